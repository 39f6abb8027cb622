/*
 * Mixed-case purchase page. When opened from a data URI, handleDataUri parses style, price limits
 * and market from the query, requests matching mixed cases and shows the first one through
 * bindExtras, or hands off to CartRepository.handleLoadFailure and closes. bindExtras fills the
 * price footer, the pager, the shipping notice, an optional blurred background and the checkout
 * and Google Pay buttons, then logs a shown event. The checkout label and Google Pay visibility
 * depend on whether a cart for the case's merchant exists and on googlePayAvailable, and are
 * refreshed on resume. submitAsync runs order submission on a background thread.
 */
package app.market;
import com.squareup.picasso.Picasso;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import app.analytics.EventTracker;
import app.campaign.MixedCaseUtils;
import app.campaign2.CartRepository;
import app.checkout3.AuthActivityHelper;
import app.checkout3.DispatchClickListener;
import app.checkout3.DispatchingClickListener;
import app.market2.MixedCasePagerAdapter;
import app.net.interceptors.SessionManager;
import app.orders.OrderSubmitter;
import com.soltator.databasemanager.othermodels.Country;
import com.soltator.elbevik.R;
import com.soltator.elbevik.activities.BaseMixedCaseActivity;
import com.soltator.restmanager.jsonModels.MixedCase;
import com.soltator.restmanager.jsonModels.MixedCases;
import com.soltator.retrofit.SoltatorGoRestInterface;
import com.soltator.views.FancyPriceView;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class MixedCasePageActivity extends BaseMixedCaseActivity {

    public SoltatorGoRestInterface mixedCaseApi;
    /** Picasso holds its targets weakly: the targets in flight are kept here. */
    public final java.util.ArrayList<Object> items = new java.util.ArrayList<>();

    public View googlePayView;
    /**
     * False until the availability check succeeds; updateCheckoutButton shows Google Pay only when
     * this is true.
     */
    public boolean googlePayAvailable;
    public View paymentFooter;

    public FancyPriceView fancyPriceView;
    public static final int INITIAL_VALUE = 0;
    public Button checkoutButton;
    public TextView shippingInfoView;
    public TextView freeShippingView;

    @Override
    public final void initViews() {
        shippingInfoView = (TextView) findViewById(R.id.shipping_info);
        freeShippingView = (TextView) findViewById(R.id.free_shipping);
        googlePayView = findViewById(R.id.google_pay);
        checkoutButton = (Button) findViewById(R.id.checkout);
        fancyPriceView = (FancyPriceView) findViewById(R.id.fancy_price);
        paymentFooter = findViewById(R.id.payment_footer);
    }

    @Override
    public final int getLayoutResId() {
        return R.layout.activity_mixed_case;
    }

    @Override
    public final int getNavigationIconResId() {
        return R.drawable.ic_close_white_24dp;
    }

    @Override
    public final void handleDataUri() {

        // Posting to the loading bar runs the update on the UI thread after pending view work.
        loadingBar.post(new LoadingViewRunnable(this, 0));

        // Try to parse data in the uri.
        Uri data = getIntent().getData();
        String wineStyleId = data.getQueryParameter("wine_style_id");
        String minBottlePrice = data.getQueryParameter("min_bottle_price");
        String maxCasePrice = data.getQueryParameter("max_case_price");
        String countryCode = data.getQueryParameter("country_code");
        String state = data.getQueryParameter("state");
        Long wineStyleIdL = null;
        Float minBottlePriceF = null;
        Float maxCasePriceF = null;
        // One try covers all three parses: a missing or malformed wine_style_id leaves every value
        // null, a bad min_bottle_price also leaves the max null because parsing stops there, and a
        // bad max_case_price keeps only the style and min.
        try {
            wineStyleIdL = Long.valueOf(wineStyleId);
            if (minBottlePrice != null) {
                minBottlePriceF = Float.valueOf(minBottlePrice);
            }
            if (maxCasePrice != null) {
                maxCasePriceF = Float.valueOf(maxCasePrice);
            }
        } catch (Exception e) {
            // Ignored.
        }
        // Check if we support the requested marketing area.
        boolean isOtherCountry = (countryCode != null || state != null)
                && ((countryCode != null && !TextUtils.equals(countryCode, SessionManager.getCountryCode()))
                || (state != null && !TextUtils.equals(state, SessionManager.getStateCode())));
        // isOtherCountry is true when a supplied country_code or state differs from the session's,
        // e.g. country_code=fr while the session country is us. Then the URI's price limits and
        // market are dropped.
        if (isOtherCountry) {
            minBottlePriceF = null;
            maxCasePriceF = null;
            countryCode = null;
            state = null;
        }

        // Lets submit the request.
        if (wineStyleIdL != null && (isOtherCountry || maxCasePriceF != null)) {
            // A request goes out only with a style id plus either a foreign market or a max case
            // price. After the reset above, the foreign case queries without price limits in the
            // session's country.
            String rCountryCode = countryCode != null ? countryCode : SessionManager.getCountryCode();
            // For the US only, a missing state is filled from the session's state code when it is
            // non-empty; otherwise the state stays as given, possibly null.
            String rState = "us".equalsIgnoreCase(rCountryCode) && state == null
                    && !TextUtils.isEmpty(SessionManager.getStateCode()) ? SessionManager.getStateCode() : state;
            // 0 is sent when no user id is stored.
            long user = preferences.getLong("userId", 0L);
            Long style = wineStyleIdL;
            Float price = maxCasePriceF;
            Float minPrice = minBottlePriceF;

            // Only user, style, prices, country and state are set; every other filter is null.
            Call<MixedCases> mixedCaseCall = mixedCaseApi.getUserMixedCases(user, style, null, null, price, minPrice, null, null, null,
                    null, null, null, null, null, null, rCountryCode, rState);
            mixedCaseCall.enqueue(new Callback<MixedCases>() {
                @Override
                public final void onFailure(Call<MixedCases> call, Throwable t) {
                    // A network failure is handled like an empty reply: report the load failure
                    // and close.
                    CartRepository.handleLoadFailure(MixedCasePageActivity.this);
                    supportFinishAfterTransition();
                }

                @Override
                public final void onResponse(Call<MixedCases> call, Response<MixedCases> response) {
                    MixedCase firstMixedCase = null;
                    if (response.isSuccessful()) {
                        firstMixedCase = MixedCaseUtils.firstMixedCase(response.body());
                    }
                    if (firstMixedCase != null) {
                        // mixedCase must be set before bindExtras, which only closes the page when
                        // it is null.
                        mixedCase = firstMixedCase;
                        // A null bundle gives the default source name "Mixed-case" and no blurred
                        // background.
                        bindExtras(null);
                        loadingBar.post(new androidx.compose.ui.platform.p_2(MixedCasePageActivity.this, 26));
                    } else {
                        CartRepository.handleLoadFailure(MixedCasePageActivity.this);
                        supportFinishAfterTransition();
                    }
                }
            });
        } else {
            CartRepository.handleLoadFailure(this);
            supportFinishAfterTransition();
        }
    }

    @Override
    public final void bindExtras(Bundle savedInstanceState) {
        // The saved source name wins when the bundle has one; otherwise "Mixed-case".
        sourceName = savedInstanceState != null && savedInstanceState.containsKey("mixed_case_source") ?
                savedInstanceState.getString("mixed_case_source") : "Mixed-case";

        if (mixedCase != null) {

            // The footer is shown only for a positive total. The total is rounded to the nearest
            // whole unit, e.g. 89.5 becomes 90, and shown in the first item's currency, so
            // contents must hold at least one item.
            if (mixedCase.totalPrice > 0) {
                paymentFooter.setVisibility(View.VISIBLE);
                int roundPrice = Math.round(mixedCase.totalPrice);
                fancyPriceView.setPrice(roundPrice, mixedCase.contents.get(0).item.price.currency);
            }
            viewPager.setAdapter(new MixedCasePagerAdapter(getSupportFragmentManager(), mixedCase, source,
                    EventTracker.EventName.MARKET_ACTION_BAND, null));

            // Show free shipping or not.
            if (mixedCase.qualifyFreeShipping) {
                // Qualifying cases hide the shipping info at once and post a delayed action 200 ms
                // later.
                shippingInfoView.setVisibility(View.GONE);
                shippingInfoView.postDelayed(new ViewActionRunnable(this, 0), 200);

                if (Country.US.countryCode.equals(SessionManager.getCountryCode())) {
                    // Free shipping is only advertised to US
                    freeShippingView.setText(R.string.shipping_included);
                }
            } else {
                freeShippingView.setVisibility(View.GONE);
                freeShippingView.postDelayed(new androidx.compose.ui.platform.p_2(this, 25), 200);
            }

            // A background is loaded only when the bundle carries its URL.
            if (savedInstanceState != null && savedInstanceState.containsKey("mixed_case_background")) {
                // Set blur background.
                viewPager.setParallax(null);
                ParallaxImageTarget parallaxImageTarget = new ParallaxImageTarget(this);
                items.add(parallaxImageTarget);
                Picasso.get().load(savedInstanceState.getString("mixed_case_background")).into(parallaxImageTarget);
            }

            checkoutButton.setOnClickListener(new DispatchClickListener(this, 13));
            googlePayView.setOnClickListener(new DispatchingClickListener(this, 20));

            // The check reports back asynchronously. onSuccess hides Google Pay when a cart
            // already exists for the merchant, matching updateCheckoutButton.
            AuthActivityHelper.getInstance().checkAvailability(this, new AuthActivityHelper.AvailabilityCallback() {
                @Override
                public final void onFailure() {
                    MixedCasePageActivity.this.googlePayAvailable = false;
                    MixedCasePageActivity.this.googlePayView.setVisibility(View.GONE);
                }

                @Override
                public final void onSuccess() {
                    MixedCasePageActivity.this.googlePayAvailable = true;
                    if (CartRepository.findCart(mixedCase.merchantId) != null) {
                        googlePayView.setVisibility(View.GONE);
                    } else {
                        googlePayView.setVisibility(View.VISIBLE);
                    }
                }
            });

            // This can run before the availability callback, while googlePayAvailable may still be
            // false; the callbacks set visibility themselves when they arrive.
            updateCheckoutButton();

            // Send shown event.
            eventTracker.trackEvent(EventTracker.EventName.MARKET_SHOW_BAND, "Band type", "Mixed case page", "style_id", mixedCase.contents.get(0).item.vintage.wine.getStyle_id(), "merchant_id", mixedCase.merchantId, "total_price", mixedCase.totalPrice, "average_rating", mixedCase.averageRating, "qualify_free_shipping", mixedCase.qualifyFreeShipping);
        } else {
            // Without a mixed case there is nothing to show, so the page closes.
            supportFinishAfterTransition();
        }
    }

    /**
     * Does nothing without a mixed case. Otherwise posts a UI update to the loading bar, then runs
     * AnchorScrollTask with the submitter and retry flag on a new single-thread executor that
     * shuts down once the task is queued.
     */
    public final void submitAsync(OrderSubmitter orderSubmitter, boolean isRetry) {

        if (mixedCase == null) {
            return;
        }

        loadingBar.post(new ViewActionRunnable(this, 1));
        ExecutorService executor = Executors.newSingleThreadExecutor();
        executor.execute(new AnchorScrollTask(this, isRetry, orderSubmitter));
        executor.shutdown();
    }

    /**
     * An existing cart for the merchant turns the button into add to cart and hides Google Pay.
     * Without one the button reads checkout and Google Pay shows only when available. Without a
     * mixed case the button is blanked and Google Pay hidden.
     */
    public final void updateCheckoutButton() {
        if (mixedCase != null) {
            if (CartRepository.findCart(mixedCase.merchantId) != null) {
                checkoutButton.setText(R.string.add_to_cart);
                googlePayView.setVisibility(View.GONE);
            } else {
                checkoutButton.setText(R.string.checkout);
                if (googlePayAvailable) {
                    googlePayView.setVisibility(View.VISIBLE);
                }
            }
        } else {
            checkoutButton.setText("");
            googlePayView.setVisibility(View.GONE);
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Re-run on resume so a cart created or removed on another screen is reflected when the
        // page returns.
        updateCheckoutButton();
    }

}
