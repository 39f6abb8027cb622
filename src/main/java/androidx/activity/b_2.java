/*
 * Runs one of many unrelated UI and bookkeeping tasks through one Runnable type. The constructor
 * stores a selector and a target object, and run() switches on the selector, casts the target to
 * the type that branch expects and acts on it. Each instance does one fixed task, so the target
 * must match its selector or the cast throws ClassCastException when run. Because this is a plain
 * Runnable, the caller that runs or posts it decides the thread and timing, which matters for the
 * many branches that touch views, adapters and activities.
 */
package androidx.activity;
import dagger.hilt.EntryPoints;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RoundRectShape;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.TypedValue;
import android.widget.Button;
import android.widget.SeekBar;

import androidx.appcompat.widget.c1_2;
import androidx.compose.ui.platform.h2_2;
import androidx.core.widget.ContentLoadingProgressBar;


import com.facebook.appevents.AnalyticsUserIDStore;
import com.facebook.appevents.UserDataStore;
import com.facebook.internal.FileLruCache;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.soltator.activities.BlurActivity;
import com.soltator.activities.ExploreResultsActivity;
import com.soltator.activities.FilterSelectActivity;
import com.soltator.activities.NotificationsActivityImpl;
import com.soltator.activities.PostUserStoryActivity;
import com.soltator.activities.SearchWineActivity;
import com.soltator.activities.WineListResultActivity.Clicker;
import com.soltator.checkout.activities.OrderConfirmationActivity;
import com.soltator.databasemanager.othermodels.CarrierService;
import com.soltator.databasemanager.othermodels.CartTotal;
import com.soltator.databasemanager.othermodels.Coupon;
import com.soltator.fragments.FilterTypeFragment;
import com.soltator.views.AnimationUtils;

import app.analytics.EventTracker;
import app.api2.ApiClient;
import api.ApiComponent;
import app.campaign2.CartRepository;
import app.checkout3.AuthActivityHelper;
import app.checkout3.CartTracking;
import app.dispatch2.ChainStub;
import app.dispatch2.DispatchRunnable;
import app.dispatch2.QueryStub;
import listeners.ButtonHolder;
import app.listeners2.SearchPageChangeListener;
import app.market.bands.WishlistBand;
import app.shopping.FindFriendsFragment2;
import app.shopping.HomeFeedFragment2;
import app.ui.SearchPagerAdapter;
import app.solbenor.TasteCharacteristicsAdapter;
import checkout2.PaymentMethod2;





import jp.wasabeef.blurry.Blurry;




import reporting.ErrorReporter;


import androidx.core.content.ContextCompat;






import java.io.File;
import java.io.Serializable;
import java.lang.ref.WeakReference;
import java.math.BigDecimal;
import java.nio.MappedByteBuffer;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import soltator.web.app.R;

/**
 * Runs one of several small tasks on {@link #b}, selected by {@link #a}.
 */
public final class b_2 implements Runnable {

    /**
     * Target object of the task; each branch casts it to its own type, and it never changes after
     * construction.
     */
    public final Object b;

    /**
     * Selector read by run(): values 0 to 28 each have a branch, and any other value falls to the
     * default branch, which expects a WishlistBand.
     */
    public final int a;

    /**
     * The arguments arrive as (target, selector), the reverse of the order in which the fields are
     * assigned.
     */
    public b_2(Object object, int i) {
        this.a = i;
        this.b = object;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int i = this.a;
        Object obj3 = this.b;
        // Counter used only by the tab loop of selector 20.
        int i2 = 0;

        switch (i) {
            case 0:
                ((ComponentActivity) obj3).invalidateMenu();
                return;
            case 1:
                // appcompat's tooltip handler showing its tooltip: library-internal, no public API reaches it.
                obj3.getClass();
                return;
            case 2: {
                Activity activity = (Activity) obj3;
                // A finishing activity is left alone, so a screen that is going away is never
                // restarted. The library's recreate picks the platform path for each API level.
                if (!activity.isFinishing()) {
                    androidx.core.app.ActivityCompat.recreate(activity);
                }
                return;
            }
            case 3: {
                // Hides the bar once it has been shown for at least 500 ms (the library's hide).
                ((ContentLoadingProgressBar) obj3).hide();
                return;
            }
            case 4: {
                // emoji2's font-request metadata loader: library-internal, no public API reaches it.
                obj3.getClass();
                return;
            }
            case 5:
                ((QueryStub) obj3).getClass();
                Collections.emptyList();
                throw null;
            case 6:
                ((ChainStub) obj3).getClass();
                throw null;
            case 7:
                // Nearest public API: the store's setUserID (it writes the id on its executor).
                AnalyticsUserIDStore.setUserID((String) obj3);
                return;
            case 8:
                // Nearest public API: the store's setUserDataAndHash (it hashes and writes on its executor).
                UserDataStore.setUserDataAndHash((Bundle) obj3);
                return;
            case 9:
                // Deletes each file in the array and ignores each result, so a file that cannot be
                // deleted is skipped silently. An empty array does nothing, and a null array
                // throws NullPointerException.
                for (File file : (File[]) obj3) {
                    file.delete();
                }
                return;
            case 10:
            case 11:
                // firebase-perf start-up steps: firebase-perf is not served, nothing runs.
                obj3.getClass();
                return;
            case 12:
                // The card scanner's camera adapter (stripe camera-core, not served): nothing runs.
                obj3.getClass();
                return;
            case 13: {
                BlurActivity blurActivity = (BlurActivity) obj3;
                List<String> list3 = BlurActivity.blurTargets;
                blurActivity.getClass();
                try {
                    // The overlay tint comes from the glass_bright_40 color resource and is
                    // resolved against the activity's theme.
                    int color = ContextCompat.getColor(blurActivity, R.color.glass_bright_40);
                    // Blurs asynchronously with radius 20 and sampling 3 onto blurTarget. An Error
                    // is reported to ErrorReporter and an Exception is dropped, and in both cases
                    // the screen simply stays unblurred.
                    Blurry.with(blurActivity).color(color).radius(20).sampling(3).async().onto(blurActivity.blurTarget);
                    return;
                } catch (Error e2) {
                    ErrorReporter.getInstance().record(e2);
                    return;
                } catch (Exception unused3) {
                    return;
                }
            }
            case 14:
                // Reveals the button kept in the holder's view through the shared animation
                // helper.
                AnimationUtils.showView((Button) ((ButtonHolder) obj3).holder.view);
                return;
            case 15:
                ((ExploreResultsActivity) obj3).adapter.notifyDataSetChanged();
                return;
            case 16:
                ((ExploreResultsActivity) obj3).adapter.notifyDataSetChanged();
                return;
            case 17: {
                FilterSelectActivity filterSelectActivity = (FilterSelectActivity) obj3;
                // Recomputes the badge on each filter tab from the activity's current filterTabs.
                filterSelectActivity.refreshTabBadges(filterSelectActivity.filterTabs);
                return;
            }
            case 18:
                // The notifications screen keeps its adapter to itself (private in
                // NotificationsActivityImpl); nothing here reaches it.
                obj3.getClass();
                return;
            case 19: {
                PostUserStoryActivity postUserStoryActivity = (PostUserStoryActivity) obj3;
                try {
                    // Lighter blur than selector 13 (radius 10, sampling 2), animated in.
                    // Exceptions are dropped, leaving the view unblurred.
                    Blurry.with(postUserStoryActivity).radius(10).sampling(2).async().animate().onto(postUserStoryActivity.getBlurryView());
                    return;
                } catch (Exception unused4) {
                    return;
                }
            }
            case 20: {
                SearchWineActivity searchWineActivity = (SearchWineActivity) obj3;
                // The page-change listener is attached only in the general search, when no
                // merchant is set. The listener is added each time this runs, while the adapter
                // below is replaced.
                if (searchWineActivity.merchant == null) {
                    searchWineActivity.viewPager.addOnPageChangeListener(new SearchPageChangeListener(searchWineActivity));
                }
                // A new pager adapter is built from the current merchant, suggestion mode and
                // dropdown variant, so state changed before this runs is applied.
                searchWineActivity.fragmentAdapter = new SearchPagerAdapter(searchWineActivity.getSupportFragmentManager(), searchWineActivity, searchWineActivity.merchant, searchWineActivity.suggestionsMode, searchWineActivity.dropdownVariant);
                searchWineActivity.viewPager.setAdapter(searchWineActivity.fragmentAdapter);
                // Keeps two pages on each side of the current one alive, so switching between
                // nearby tabs does not rebuild their fragments.
                searchWineActivity.viewPager.setOffscreenPageLimit(2);
                // 0 and 8 are View.VISIBLE and View.GONE, so the tab strip shows only when no
                // merchant is set.
                searchWineActivity.tabLayout.setVisibility(searchWineActivity.merchant == null ? 0 : 8);
                // setupWithViewPager recreates the tabs from the adapter, so the custom views
                // below must be set after this call or they would be lost.
                searchWineActivity.tabLayout.setupWithViewPager(searchWineActivity.viewPager);
                while (i2 < searchWineActivity.tabLayout.getTabCount()) {
                    TabLayout tabLayout = searchWineActivity.tabLayout;
                    TabLayout.Tab h = tabLayout.getTabAt(i2);
                    // getTabAt can return null, which is skipped instead of failing.
                    if (h != null) {
                        h.setCustomView(R.layout.search_tab);
                    }
                    i2++;
                }
                return;
            }
            case 21:
                ((Clicker) obj3).owner.actionButton.performClick();
                return;
            case 22: {
                TasteCharacteristicsAdapter.StructureAdapter.StructureViewHolder structureViewHolder = (TasteCharacteristicsAdapter.StructureAdapter.StructureViewHolder) obj3;
                TasteCharacteristicsAdapter.StructureAdapter structureAdapter = structureViewHolder.owner;
                SeekBar seekBar = structureViewHolder.seekBar;
                // Unit 1 is TypedValue.COMPLEX_UNIT_DIP, so this converts 8 dp to pixels; at
                // density 2.0 it gives 16 px.
                float applyDimension = TypedValue.applyDimension(1, 8.0f, structureAdapter.context.getResources().getDisplayMetrics());
                // The eight radii are an x and y pair for each of the four corners, all equal,
                // giving a uniformly rounded thumb.
                RoundRectShape roundRectShape = new RoundRectShape(new float[]{applyDimension, applyDimension, applyDimension, applyDimension, applyDimension, applyDimension, applyDimension, applyDimension}, null, null);
                int width;
                // Before layout the seek bar has width 0, so a track width is estimated instead.
                if (seekBar.getWidth() > 0) {
                    width = seekBar.getWidth();
                } else {
                    int available;
                    try {
                        // Prefers the scrollview_width dimension. If that resource is missing, the
                        // screen width in pixels is used.
                        available = (int) structureAdapter.context.getResources().getDimension(R.dimen.scrollview_width);
                    } catch (Resources.NotFoundException unused5) {
                        available = structureAdapter.context.getResources().getDisplayMetrics().widthPixels;
                    }
                    // The track is taken as five ninths of the available width minus two radii:
                    // for 1080 px and a 16 px radius, 1080 × 5 / 9 − 32 = 568.
                    width = (int) (available * 5.0f / 9.0f - 2.0f * applyDimension);
                }
                ShapeDrawable shapeDrawable = new ShapeDrawable(roundRectShape);
                // The thumb color shows whether the value came from user input (cork) or not
                // (ruby_bold_247).
                shapeDrawable.getPaint().setColor(seekBar.getResources().getColor(structureAdapter.fromUserInput ? R.color.cork : R.color.ruby_bold_247));
                shapeDrawable.setIntrinsicHeight((int) applyDimension);
                // The thumb is one fifth of the track wide, for example 568 / 5 = 113 px.
                shapeDrawable.setIntrinsicWidth(width / 5);
                int padding = shapeDrawable.getIntrinsicWidth() / 2;
                // Padding of half the thumb width on each side (56 px in that example) keeps the
                // thumb inside the bar at both extremes.
                seekBar.setPadding(padding, 0, padding, 0);
                seekBar.setThumb(shapeDrawable);
                return;
            }
            case 23: {
                OrderConfirmationActivity orderConfirmationActivity = (OrderConfirmationActivity) obj3;
                CarrierService carrierService = orderConfirmationActivity.purchaseOrderFull.carrier;
                String str;
                String str2;
                long j2;
                long j3;
                BigDecimal bigDecimal = null;
                // Without a carrier, name and service become empty strings and both delivery
                // bounds become 0. The shipping price stays null in that case, and also when the
                // carrier has no cart total.
                if (carrierService != null) {
                    str = carrierService.carrierDisplayName;
                    str2 = carrierService.service_type;
                    j3 = h2_2.C(carrierService.promisedDeliveryDateFrom);
                    j2 = h2_2.C(orderConfirmationActivity.purchaseOrderFull.carrier.promisedDeliveryDateTo);
                    CartTotal cartTotal = orderConfirmationActivity.purchaseOrderFull.carrier.cart_total;
                    if (cartTotal != null) {
                        bigDecimal = cartTotal.shipping_amount;
                    }
                } else {
                    str = "";
                    str2 = "";
                    j2 = 0;
                    j3 = 0;
                }
                // Builds an alternating list of property name and value, later flattened into the
                // varargs of the cart event.
                ArrayList arrayList = new ArrayList();
                arrayList.add("Existing customer");
                arrayList.add(Boolean.valueOf(AuthActivityHelper.isExistingCustomer()));
                arrayList.add("Order id");
                arrayList.add(orderConfirmationActivity.purchaseOrderFull.id);
                arrayList.add("Currency code");
                arrayList.add(orderConfirmationActivity.purchaseOrderFull.currency_code.getCurrencyCode());
                arrayList.add("Items total sum");
                arrayList.add(Float.valueOf(orderConfirmationActivity.purchaseOrderFull.items_total_sum));
                arrayList.add("Items shipping sum");
                arrayList.add(Float.valueOf(orderConfirmationActivity.purchaseOrderFull.items_shipping_sum));
                arrayList.add("Items tax sum");
                arrayList.add(Float.valueOf(orderConfirmationActivity.purchaseOrderFull.items_tax_sum));
                arrayList.add("Shipping Option");
                arrayList.add(Boolean.valueOf(orderConfirmationActivity.purchaseOrderFull.allows_shipping_upgrade));
                arrayList.add("Coupon code");
                Coupon coupon = orderConfirmationActivity.cartBackend.coupon_discount;
                // Each coupon field falls back to an empty string when the cart has no coupon, so
                // the key/value pairs stay aligned.
                arrayList.add(coupon != null ? coupon.code : "");
                arrayList.add("Coupon message");
                Coupon coupon2 = orderConfirmationActivity.cartBackend.coupon_discount;
                arrayList.add(coupon2 != null ? coupon2.message : "");
                arrayList.add("Coupon subtotal_amount");
                Coupon coupon3 = orderConfirmationActivity.cartBackend.coupon_discount;
                arrayList.add(coupon3 != null ? coupon3.subtotal_amount : "");
                arrayList.add("Coupon shipping_amount");
                Coupon coupon4 = orderConfirmationActivity.cartBackend.coupon_discount;
                arrayList.add(coupon4 != null ? coupon4.shipping_amount : "");
                arrayList.add("Coupon total_amount");
                Coupon coupon5 = orderConfirmationActivity.cartBackend.coupon_discount;
                arrayList.add(coupon5 != null ? coupon5.total_amount : "");
                arrayList.add("Payment method");
                PaymentMethod2 paymentMethod2 = orderConfirmationActivity.addressIntentData.paymentMethod;
                // The payment method's title is resolved from its string resource in the
                // activity's locale, or left empty when none was chosen.
                arrayList.add(paymentMethod2 != null ? orderConfirmationActivity.getString(paymentMethod2.titleRes) : "");
                arrayList.add("carrier_display_name");
                arrayList.add(str);
                arrayList.add("shipping_price");
                arrayList.add(bigDecimal);
                arrayList.add("shipping_option");
                arrayList.add(str2);
                arrayList.add("estimated_delivery_time_min_hours");
                arrayList.add(Long.valueOf(j3));
                arrayList.add("estimated_delivery_time_max_hours");
                arrayList.add(Long.valueOf(j2));
                Long priceIdForFirstValidItem = orderConfirmationActivity.cartBackend.getPriceIdForFirstValidItem();
                // Product properties are added only when the cart has a first valid item price id.
                // The price record is loaded through the Hilt entry point's database and converted
                // by CartRepository.
                if (priceIdForFirstValidItem != null) {
                    arrayList.addAll(CartRepository.eventProperties(EntryPoints.get(orderConfirmationActivity.getApplicationContext(), ApiComponent.class).database().getExplorePriceDao().load(priceIdForFirstValidItem)));
                }
                // The list is copied into a Serializable array, so every value added above must be
                // Serializable or null.
                CartTracking.logCartEvent(orderConfirmationActivity.cartBackend, EventTracker.EventName.CHECKOUT_FLOW_SHOW_ORDER_CONFIRMATION_SCREEN, (Serializable[]) arrayList.toArray(new Serializable[0]));
                return;
            }
            case 24: {
                ((ApiClient.RefreshRequest) obj3).refreshLock.release();
                Gson gson = ApiClient.gson;
                return;
            }
            case 25:
                ((FilterTypeFragment) obj3).recyclerView.getAdapter().notifyDataSetChanged();
                return;
            case 26:
                ((FilterTypeFragment.FilterAdapter.BaseViewHolder) obj3).itemView.setEnabled(true);
                return;
            case 27: {
                FindFriendsFragment2.Callback requestCallback = (FindFriendsFragment2.Callback) obj3;
                // The request gate is released before the completion handling, so a later request
                // can start.
                requestCallback.fragment.requestGate.release();
                FindFriendsFragment2 findFriendsFragment2 = requestCallback.fragment;
                FindFriendsFragment2.onRequestDone(findFriendsFragment2);
                // On the first page (offset 0) the users adapter is switched into its
                // share-loading state.
                if (findFriendsFragment2.pageOffset == 0) {
                    findFriendsFragment2.usersAdapter.setShareLoading(true);
                }
                // Posting queues the follow-up on the recycler view's message queue, so it runs
                // after the current pass and not inside it.
                requestCallback.fragment.recyclerView.post(new c1_2(requestCallback, 28));
                return;
            }
            case 28:
                ((HomeFeedFragment2) obj3).feedView.smoothScrollToPosition(0);
                return;
            default: {
                WishlistBand wishlistBand = (WishlistBand) obj3;
                // The flag is set before the change notice, so the rebind that the notice triggers
                // for item 0 sees invalidated as true.
                wishlistBand.invalidated = true;
                wishlistBand.notifyBinderItemChanged(0);
                return;
            }
        }
    }
}
