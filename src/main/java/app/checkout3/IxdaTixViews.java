/*
 * Static helpers for a club signup screen. They turn a club's options into discount and shipping
 * labels, match a user's subscription to an option, fetch subscription data with blocking REST
 * calls, and set up two price pickers. computeDiscountSummary feeds both bindDiscountViews and
 * trackSignupDiscount. setupPricePickers waits for the first layout, then scrollSelectedIntoView
 * sizes the marker views and stores a shared offset. While items are not laid out it retries
 * through LayoutRetryRunnable; otherwise it posts a DeferredAction that calls animatePriceMarker.
 */
package app.checkout3;
import retrofit2.Call;
import retrofit2.Response;

import android.animation.ObjectAnimator;
import android.content.res.Resources;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.recyclerview.widget.RecyclerView;

import app.analytics.EventTracker;
import app.net.interceptors.SessionManager;

import checkout.ui.IxdaTixPriceAdapter;

import com.soltator.CoreApplication;
import com.soltator.checkout.R;
import com.soltator.jsonModels.AcquisitionSource;
import com.soltator.jsonModels.SubscriptionStatus;
import com.soltator.jsonModels.IxdaTix;
import com.soltator.jsonModels.IxdaTixOptions;
import com.soltator.jsonModels.IxdaTixSubscription;
import com.soltator.jsonModels.IxdaTixSubscriptionInfo;

import java.io.IOException;
import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.Collections;
import java.util.Comparator;
import java.util.Currency;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.atomic.AtomicInteger;

public final class IxdaTixViews {

    public static final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Read only by trackSignupDiscount, which sends it in lowercase; it stays ORGANIC until some
     * caller assigns another value.
     */
    public static AcquisitionSource acquisitionSource = AcquisitionSource.ORGANIC;

    /**
     * Orders by ascending price using BigDecimal.compareTo, so equal values with different scales
     * tie; a null price throws NullPointerException.
     */
    public static final Comparator<IxdaTixOptions> priceComparator = (a, b) -> a.price.compareTo(b.price);

    /**
     * A percentage wins over an amount. For example, options at 10% and 15% give 15 with the "up
     * to" wording, because they do not share one value. With no percentage but a positive amount,
     * the amount is formatted with the summary currency; with neither, the view is hidden.
     */
    public static void bindDiscountViews(IxdaTix club, TextView discountView, TextView shippingView) {

        DiscountSummary summary = computeDiscountSummary(club);

        boolean exactDiscount = false;
        boolean exactGlobalDiscount = false;

        if (club.options != null && !club.options.isEmpty()) {
            IxdaTixOptions option = club.options.get(0);
            // exactDiscount compares every non-null option with the first one on both amount and
            // percentage, while exactGlobalDiscount compares the amount only. A null or empty list
            // leaves both false.
            exactDiscount = club.options.stream()
                    .filter(Objects::nonNull)
                    .allMatch(o -> sameAmount(o.discountAmount, option.discountAmount)
                            && o.discountPercentage == option.discountPercentage);

            exactGlobalDiscount = club.options.stream()
                    .filter(Objects::nonNull)
                    .allMatch(o -> sameAmount(o.discountAmount, option.discountAmount));
        }

        if (summary.percent > 0) {
            discountView.setText(discountView.getResources().getString(
                    exactDiscount ? R.string.exact_discount_percent
                            : R.string.up_to_discount_percent,
                    summary.percent));
            discountView.setVisibility(View.VISIBLE);
        } else if (summary.amount.compareTo(BigDecimal.ZERO) > 0) {
            String priceText = android.support.v4.media.f_2.i(summary.amount.floatValue(), summary.currency);
            discountView.setText(discountView.getResources().getString(
                    exactGlobalDiscount ? R.string.exact_discount
                            : R.string.up_to_discount,
                    priceText));
            discountView.setVisibility(View.VISIBLE);
        } else {
            discountView.setVisibility(View.GONE);
        }

        if (summary.freeShipping) {
            shippingView.setVisibility(View.VISIBLE);
            shippingView.setText(getShippingLabelRes());
        } else {
            shippingView.setVisibility(View.GONE);
        }
    }

    /**
     * Keeps the largest amount, the largest percentage and the first non-null currency.
     * freeShipping turns false at the first positive shipping cost, so null or zero costs still
     * count as free. A null club or option list returns the defaults: zero, zero, null currency
     * and free shipping.
     */
    @NonNull
    public static DiscountSummary computeDiscountSummary(IxdaTix club) {
        DiscountSummary summary = new DiscountSummary();
        if (club != null && club.options != null) {
            for (IxdaTixOptions option : club.options) {
                if (option.discountAmount != null && option.discountAmount.compareTo(summary.amount) > 0) {
                    summary.amount = option.discountAmount;
                }
                if (option.discountPercentage != null && option.discountPercentage > summary.percent) {
                    summary.percent = option.discountPercentage;
                }
                if (summary.freeShipping && option.shippingCost != null && option.shippingCost.compareTo(BigDecimal.ZERO) > 0) {
                    summary.freeShipping = false;
                }
                if (summary.currency == null && option.currencyCode != null) {
                    summary.currency = option.currencyCode;
                }
            }
        }
        return summary;
    }

    /**
     * Returns the second option's bottle count when there are at least two options; fewer or null
     * gives 6.
     */
    public static int getDefaultBottleCount(IxdaTix club) {
        if (club.options != null && club.options.size() >= 2) {
            return club.options.get(1).bottleCount;
        } else {
            return 6;
        }
    }

    /**
     * Index of the first option whose price equals the selected price under compareTo, so 10.0
     * matches 10.00. Returns -1 if any input is null or no price matches.
     */
    public static int findSelectedOptionIndex(IxdaTix ixdaTix, IxdaTixSubscriptionInfo userSubscriptionInfo) {
        if (ixdaTix.options != null && userSubscriptionInfo != null && userSubscriptionInfo.selectedOption != null && userSubscriptionInfo.selectedOption.price != null) {
            for (IxdaTixOptions option : ixdaTix.options) {
                if (option.price.compareTo(userSubscriptionInfo.selectedOption.price)==0) {
                    return ixdaTix.options.indexOf(option);
                }
            }
        }

        return -1;
    }

    /**
     * Two nulls are equal and one null is not; non-null amounts are compared with compareTo, so
     * scale is ignored.
     */
    private static boolean sameAmount(BigDecimal a, BigDecimal b) {
        return a == null ? b == null : b != null && a.compareTo(b) == 0;
    }

    /**
     * Only the exact code "us" gets the shipping-included wording; any other code, including null,
     * gets free shipping.
     */
    @StringRes
    public static int getShippingLabelRes() {
        return "us".equals(SessionManager.getCountryCode())
                ? R.string.shipping_included
                : R.string.free_shipping;
    }

    /**
     * Blocks on a synchronous call, so it must run off the main thread. Returns null on an
     * unsuccessful response or an IOException.
     */
    @Nullable
    public static IxdaTixSubscriptionInfo fetchSubscriptionInfo(long clubId, long subscriptionId) {
        try {
            Call<IxdaTixSubscriptionInfo> userIxdaTixSubscription = SessionManager
                    .getInstance()
                    .getRestService()
                    .getSubscriptionInfo(clubId, subscriptionId);

            Response<IxdaTixSubscriptionInfo> apiResponse = userIxdaTixSubscription.execute();
            if (apiResponse.isSuccessful()) {
                return apiResponse.body();
            }
        } catch (IOException e) {
        }
        return null;
    }

    /**
     * Stores the WINE_CLUB_SUBSCRIBED flag before searching, so the flag is refreshed even when
     * this club has no subscription. It then fetches the info of the first subscription with a
     * matching club id through a second blocking call.
     */
    @Nullable
    public static IxdaTixSubscriptionInfo fetchUserSubscription(IxdaTix ixdaTix) {
        try {
            Call<List<IxdaTixSubscription>> userIxdaTixSubscriptions = SessionManager
                    .getInstance()
                    .getRestService()
                    .getIxdaTixUserSubscriptions();

            Response<List<IxdaTixSubscription>> apiResponse = userIxdaTixSubscriptions.execute();
            if (apiResponse.isSuccessful()) {
                List<IxdaTixSubscription> subscriptions = apiResponse.body();
                CoreApplication.instance.getWineListPreferences().edit().putBoolean("WINE_CLUB_SUBSCRIBED", hasActiveSubscription(subscriptions)).apply();
                if (subscriptions == null || subscriptions.isEmpty()) {
                    return null;
                }
                for (IxdaTixSubscription subscription : subscriptions) {
                    long clubId = ixdaTix.id;
                    long ixdaTixId = subscription.ixdaTixId;
                    if (clubId == ixdaTixId) {
                        return fetchSubscriptionInfo(ixdaTixId, subscription.id);
                    }
                }
            }
        } catch (IOException e) {
        }
        return null;
    }

    /**
     * True at the first subscription whose status equals ACTIVE; null or empty lists give false.
     */
    public static boolean hasActiveSubscription(List<IxdaTixSubscription> subscriptions) {
        if (subscriptions == null || subscriptions.isEmpty()) return false;
        for(IxdaTixSubscription subscription: subscriptions) {
            if(SubscriptionStatus.ACTIVE.equals(subscription.status)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Shows the view whenever there are options, but fills it only when the first option has a
     * send interval. A null interval leaves the previous text.
     */
    public static void bindBottleInterval(TextView bottleIntervalView, @StringRes int intervalResId, IxdaTix ixdaTix) {
        if (ixdaTix == null || ixdaTix.options == null || ixdaTix.options.isEmpty()) {
            bottleIntervalView.setVisibility(View.GONE);
            return;
        }

        bottleIntervalView.setVisibility(View.VISIBLE);

        IxdaTixOptions firstOption = ixdaTix.options.get(0);
        if (firstOption.sendBoxInterval == null)
            return;

        Resources res = bottleIntervalView.getContext().getResources();
        bottleIntervalView.setText(
                res.getString(intervalResId, firstOption.bottleCount, firstOption.sendBoxInterval));
    }

    /**
     * Sorts the caller's list in place, so selectedIdx must index the sorted order. The first
     * adapter only shows prices; the second is selectable and shares the offset with the marker
     * animation through ContentUpdateListener.
     */
    public static void setupPricePickers(ViewGroup root, List<IxdaTixOptions> options, int selectedIdx, OptionSelectedListener listener) {
        AtomicInteger offset = new AtomicInteger();
        RecyclerView priceRecycler = root.findViewById(R.id.maximum_price_recycler_view);
        RecyclerView selectedRecycler = root.findViewById(R.id.selected_maximum_price_recycler_view);
        View selectedPriceView = root.findViewById(R.id.selected_max_price);
        View underlineView = root.findViewById(R.id.selected_max_price_underline);

        Collections.sort(options, priceComparator);

        IxdaTixPriceAdapter priceAdapter = new IxdaTixPriceAdapter(options, false, null);
        priceRecycler.setAdapter(priceAdapter);

        IxdaTixPriceAdapter adapter = new IxdaTixPriceAdapter(options, true,
                new ContentUpdateListener(listener, priceRecycler, selectedPriceView, offset));
        int oldSelectedIdx = adapter.selectedPosition;

        if (selectedIdx != oldSelectedIdx) {
            adapter.selectedPosition = selectedIdx;
            adapter.notifyItemChanged(oldSelectedIdx);
            adapter.notifyItemChanged(selectedIdx);
        }

        selectedRecycler.setAdapter(adapter);
        // Item sizes are unknown before the first layout. The listener removes itself, so later
        // layouts do not reposition the marker.
        priceRecycler.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                scrollSelectedIntoView(options, selectedIdx, offset, priceRecycler,
                        selectedPriceView, underlineView, 0);
                priceRecycler.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        });
    }

    /**
     * Sizes the marker from the item at position 1. Example: with a recycler 100 tall and an item
     * 200 wide, the wrapper is 115 high, the marker 260 wide, the offset (200 - 260) / 2 = -30,
     * and the underline (115 - 100) / 2 = 7 high.
     */
    public static void scrollSelectedIntoView(List<IxdaTixOptions> options, int selectedMaxPricePosition, AtomicInteger offset, RecyclerView selectedRecycler, View selectedPriceView, View underlineView, int attempt) {
        RecyclerView.ViewHolder firstItem = selectedRecycler.findViewHolderForAdapterPosition(1);
        int wrapperHeight = (int) (selectedRecycler.getHeight() * 1.15);

        //First item is not rendered view tree is not drawn. Retry in a moment...
        if (firstItem == null) {
            // Retries every 500 ms while attempt is below 5, then gives up without sizing
            // anything.
            if (attempt < 5) {
                selectedRecycler.postDelayed(new LayoutRetryRunnable(options, selectedMaxPricePosition, offset, selectedRecycler, selectedPriceView, underlineView, attempt), 500);
            }
            return;
        }

        int maxPriceDeckWidth = (int) (firstItem.itemView.getWidth() * 1.3);

        int padding = (firstItem.itemView.getWidth() - maxPriceDeckWidth) / 2;

        offset.set(padding);

        ViewGroup.LayoutParams layoutParams = selectedPriceView.getLayoutParams();
        layoutParams.height = wrapperHeight;
        layoutParams.width = maxPriceDeckWidth;
        selectedPriceView.setLayoutParams(layoutParams);

        layoutParams = underlineView.getLayoutParams();
        layoutParams.height = (wrapperHeight - selectedRecycler.getHeight()) / 2;
        underlineView.setLayoutParams(layoutParams);

        // At position 1 no animation is posted.
        if (selectedMaxPricePosition != 1) {
            selectedRecycler.post(new DeferredAction(selectedRecycler, selectedPriceView, selectedMaxPricePosition, offset));
        }
    }

    /**
     * Sets translationX to the item's screen x plus offset minus the view's left. For example, 400
     * + (-30) - 20 gives 350, animated over 500 ms. If the item is not laid out, nothing happens.
     */
    public static void animatePriceMarker(RecyclerView recycler, View parentView, int viewPosition, int offset) {
        RecyclerView.ViewHolder holder = recycler.findViewHolderForAdapterPosition(viewPosition);
        if (holder == null) return;

        int[] parentLocation = new int[2];
        holder.itemView.getLocationOnScreen(parentLocation);

        ObjectAnimator animator = ObjectAnimator.ofFloat(parentView,
                "translationX", parentLocation[0] + offset - parentView.getLeft());
        animator.setInterpolator(new androidx.interpolator.view.animation.FastOutSlowInInterpolator());
        animator.setDuration(500);
        animator.start();
    }

    public interface OptionSelectedListener {
        void onOptionSelected(int idx);
    }

    public interface IxdaTixListener {
    }

    public static final class DiscountSummary {
        public BigDecimal amount = BigDecimal.ZERO;
        public int percent = 0;
        public Currency currency = null;
        public boolean freeShipping = true;
    }

    /**
     * Example: with no percentage, EUR and an amount of 1234.5 give "EUR1,234.5" in an English
     * locale; an unknown currency gives the "USD" prefix, and no discount gives "none".
     */
    public static void trackSignupDiscount(IxdaTix ixdaTix) {
        DiscountSummary discountSummary = computeDiscountSummary(ixdaTix);
        String discountValue;

        if (discountSummary.percent > 0) {
            discountValue = android.support.v4.media.d_2.m(new StringBuilder(), discountSummary.percent, "%");
        } else if (discountSummary.amount.compareTo(BigDecimal.ZERO) > 0) {
            DecimalFormat formatter = new DecimalFormat("###,###,###,###.##");
            discountValue = new StringBuilder()
                    .append(discountSummary.currency != null ? discountSummary.currency.getCurrencyCode() : "USD")
                    .append(formatter.format(discountSummary.amount.floatValue()))
                    .toString();
        } else {
            discountValue = "none";
        }

        final EventTracker.EventName event = EventTracker.EventName.WINE_CLUB_SIGNUP_DISCOUNT;
        EventTracker.getInstance().trackEvent(event,
                "Club ID", ixdaTix.id,
                "Type", "Signup",
                "Discount value", discountValue,
                "Acquisition source", acquisitionSource.toString().toLowerCase());
    }
}
