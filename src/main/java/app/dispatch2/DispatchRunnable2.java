/*
 * Packs several unrelated tasks into one Runnable, choosing the task from an integer kind and
 * casting the three Object slots target, arg and extra to whatever that task needs. The default
 * branch loads a vintage's details, checkout prices and first review over blocking REST calls,
 * stores them locally, then posts a follow-up through the list row's view. Other kinds load a
 * winery's best-rated vintages into a view model, look up and cache an address format for a
 * country, render a profile list, finish a Google Pay checkout by posting a confirm event, or
 * start an app-settings load. Kind 0 throws, and kinds 2 and 3 only touch target. Callers must
 * pair each kind with objects of the matching types, or the casts in run() fail.
 */
package app.dispatch2;

import org.greenrobot.greendao.query.QueryBuilder;
import org.greenrobot.greendao.query.WhereCondition;
import org.greenrobot.eventbus.EventBus;
import retrofit2.Response;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.util.Log;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.internal.FetchedAppSettingsManager;
import com.stripe.android.model.Source;
import com.soltator.CoreApplication;
import com.soltator.checkout.jsonModels.google.GooglePaymentMethod;
import com.soltator.databasemanager.othermodels.Address;
import com.soltator.databasemanager.othermodels.Coupon;
import com.soltator.databasemanager.othermodels.PriceAvailabilityType;
import com.soltator.databasemanager.vivinomodels.Vintage;
import com.soltator.databasemanager.vivinomodels.VintageDao;
import com.soltator.databasemanager.vivinomodels.Wine;
import com.soltator.jsonModels.ErrorResponse;
import com.soltator.jsonModels.MerchantCheckoutPricesAndAvailability;
import com.soltator.jsonModels.MerchantWithCheckoutPrices;
import com.soltator.jsonModels.Payment;
import com.soltator.jsonModels.PurchaseOrderBody;
import com.soltator.jsonModels.address.AddressFormat;
import com.soltator.models.OneVintage;
import com.soltator.restmanager.jsonModels.PriceAvailabilityBackend;
import com.soltator.restmanager.jsonModels.PriceAvailabilityResponse;
import com.soltator.restmanager.vivinomodels.CartBackend;
import com.soltator.restmanager.vivinomodels.CheckoutPriceBackend;
import com.soltator.restmanager.vivinomodels.ReviewBackend;
import com.soltator.restmanager.vivinomodels.VintageBackend;
import com.soltator.retrofit.TopListInclude;
import com.soltator.viewModels.VintageDetailsViewModel;
import com.soltator.views.R;

import app.campaign2.AddressLookupRunnable;
import app.campaign2.CartRepository;
import app.campaign2.MerchantUtils;
import app.campaign2.ResultsParser;
import app.campaign2.VintageImageUtils;
import app.checkout2.BaseCheckoutPresenter;
import app.checkout2.CheckoutPresenter;
import app.checkout2.GooglePaySourceCallback;
import app.database.DatabaseHelper;
import app.dispatch4.ActionRunnable;
import app.jobresults.BestRatedVintages;
import app.events.ConfirmEvent;
import app.reviews.ReviewLoader;
import app.jobs.WineryBestRatedJob;
import app.api2.ApiClient;
import errors.ErrorParser;
import app.market2.DispatchRunnable;
import app.net.interceptors.SessionManager;
import app.shopping.ProfileFragment2;
import app.ui.lists.ListRenderer;
import app.ui.lists.VintageUtils;
import app.ui.vintage.VintageLoader;
import network.NetworkUtils;

import org.json.JSONObject;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
public final class DispatchRunnable2
implements Runnable {
    /**
     * Selects the branch in run(): kinds 0 through 7 have their own cases, and every other value
     * falls to the default vintage-loading branch.
     */
    public final int kind;
    /**
     * Payload slots with no fixed type, cast in run() according to kind; for kind 6, target is the
     * Activity, arg the country code and extra the listener.
     */
    public final Object target;
    public final Object arg;
    public final Object extra;

    // Runs one of several small tasks, selected by kind.
    @Override
    public final void run() {
        // The default label is listed first but still only catches kinds that match no case, so
        // kind 9 or -1, for example, runs the vintage loader.
        switch (this.kind) {
            default: {
                VintageLoader vintageLoader = (VintageLoader)this.target;
                OneVintage oneVintage = (OneVintage)this.arg;
                RecyclerView.ViewHolder holder = (VintageLoader.VintageHolder)this.extra;
                // Captures the loader's cache binding now; the main-thread bind posted further
                // down uses this reference.
                VintageUtils.Binding binding = vintageLoader.cache;
                int count = VintageUtils.count;
                CheckoutPriceBackend checkoutPrice = null;
                Response vintageResponse = null;
                try {
                    // execute() blocks until the response arrives; an IOException leaves the
                    // response null, which skips the network steps and goes straight to the
                    // stored-vintage and review handling below.
                    vintageResponse = SessionManager.getInstance().getRestService().getVintageDetails(String.valueOf(oneVintage.vintageId), true, TopListInclude.reference, false, null, null, CoreApplication.instance.getWineListPreferences().getString("pref_key_state", null)).execute();
                }
                catch (IOException ignored) {}
                // Marked complete before the result is checked, so a failed or empty request still
                // counts as finished.
                oneVintage.callComplete = true;
                if (vintageResponse != null && vintageResponse.isSuccessful()) {
                    VintageBackend vintageBackend = (VintageBackend)vintageResponse.body();
                    VintageImageUtils.saveVintage(vintageBackend, false);
                    // Reloads the vintage from the local DAO after saving, so the entity placed on
                    // oneVintage is the stored one rather than the backend model.
                    Vintage vintage = DatabaseHelper.getVintageDao2().load(vintageBackend.getId());
                    Response pricesResponse = null;
                    try {
                        pricesResponse = SessionManager.getInstance().getRestService().getMerchantCheckoutPricesAndAvailability(oneVintage.vintageId, CoreApplication.instance.getWineListPreferences().getString("pref_key_country", null), CoreApplication.instance.getWineListPreferences().getString("pref_key_state", null)).execute();
                    }
                    catch (IOException ignored) {}
                    if (pricesResponse != null && pricesResponse.isSuccessful()) {
                        MerchantCheckoutPricesAndAvailability checkoutPricesAndAvailability = (MerchantCheckoutPricesAndAvailability)pricesResponse.body();
                        if (checkoutPricesAndAvailability != null) {
                            PriceAvailabilityBackend priceAvailabilityBackend = checkoutPricesAndAvailability.availability;
                            if (priceAvailabilityBackend != null) {
                                PriceAvailabilityResponse.Price price = priceAvailabilityBackend.price;
                                // Merchant prices are only picked when the availability type is
                                // xdo; otherwise checkoutPrice stays null.
                                if (price != null && PriceAvailabilityType.xdo.equals(price.type)) {
                                    List<MerchantWithCheckoutPrices> merchantWithCheckoutPricesList = checkoutPricesAndAvailability.merchants_with_prices;
                                    if (merchantWithCheckoutPricesList != null) {
                                        Iterator<MerchantWithCheckoutPrices> iterator = merchantWithCheckoutPricesList.iterator();
                                        while (iterator.hasNext()) {
                                            MerchantWithCheckoutPrices merchantWithCheckoutPrices = iterator.next();
                                            // Takes only the first merchant whose prices list is
                                            // non-empty, and only its first price: with merchants
                                            // A (no prices), B ([p1, p2]) and C ([p3]),
                                            // checkoutPrice becomes p1 and only B is saved.
                                            if (merchantWithCheckoutPrices.prices == null || merchantWithCheckoutPrices.prices.isEmpty()) continue;
                                            checkoutPrice = merchantWithCheckoutPrices.prices.get(0);
                                            MerchantUtils.saveMerchant(merchantWithCheckoutPrices.merchant);
                                            break;
                                        }
                                    }
                                }
                            }
                        }
                        // These assignments run only when the price request succeeded, even if its
                        // body was null; a failed price request leaves oneVintage.vintage and
                        // checkoutPrice untouched.
                        oneVintage.vintage = vintage;
                        oneVintage.checkoutPrice = checkoutPrice;
                        if (checkoutPricesAndAvailability != null) {
                            ResultsParser.storePriceAvailability(oneVintage.vintageId, checkoutPricesAndAvailability.availability, checkoutPricesAndAvailability.market);
                            PriceAvailabilityBackend priceAvailabilityBackend = checkoutPricesAndAvailability.availability;
                            if (priceAvailabilityBackend != null) {
                                PriceAvailabilityResponse.Price price = priceAvailabilityBackend.price;
                                if (price != null) {
                                    // When the response has no price, priceAvailabilityType keeps
                                    // whatever value oneVintage already held, and that value
                                    // drives the check below.
                                    oneVintage.priceAvailabilityType = price.type;
                                }
                            }
                        }
                        // For any type other than xdo, a separate availability fetch starts for
                        // this single id and the view binding is posted to the main handler; the
                        // xdo path binds nothing here.
                        if (!PriceAvailabilityType.xdo.equals(oneVintage.priceAvailabilityType)) {
                            long vintageId = oneVintage.vintageId;
                            Handler handler = ResultsParser.mainHandler;
                            // A one-element list, since fetchPriceAvailability takes a batch of
                            // ids.
                            ArrayList<Long> vintageIds = new ArrayList<>(1);
                            vintageIds.add(Long.valueOf(vintageId));
                            ResultsParser.fetchPriceAvailability(vintageIds);
                            handler.post(() -> VintageUtils.bind(vintage, binding));
                        }
                    }
                }
                // Runs whether or not the network steps succeeded, so a vintage already in the
                // local database still gets its review handled.
                QueryBuilder queryBuilder = DatabaseHelper.getVintageDao2().queryBuilder();
                WhereCondition idCondition = VintageDao.Properties.Id.eq(oneVintage.vintageId);
                WhereCondition[] moreConditions = new WhereCondition[0];
                queryBuilder.where(idCondition, moreConditions);
                Vintage storedVintage = (Vintage)queryBuilder.unique();
                if (storedVintage != null) {
                    // Asks for one review; a non-empty result stores the first one while holding
                    // the loader's monitor, and a null or empty result hands off to loadReviewsFor
                    // instead.
                    List<ReviewBackend> list = ReviewLoader.loadReviews(storedVintage, 1);
                    if (list != null && !list.isEmpty()) {
                        long id = storedVintage.getId();
                        ReviewBackend review = list.get(0);
                        synchronized (vintageLoader) {
                            vintageLoader.reviewStore.saveReview(id, review);
                        }
                    } else {
                        vintageLoader.loadReviewsFor(storedVintage.getId());
                    }
                }
                // Posted last through the row's view, so it runs on the UI thread after the
                // storing above, even when every request failed.
                holder.itemView.post(new DispatchRunnable(vintageLoader, 6));
                return;
            }
            // The latch is counted down after the try block, so anyone waiting on it is released
            // whether the job returns a result, returns null or throws.
            case 7: {
                VintageDetailsViewModel viewModel = (VintageDetailsViewModel)this.target;
                Vintage vintage = (Vintage)this.arg;
                Wine wine = (Wine)this.extra;
                long vintageId = vintage.getId();
                Number wineryId = wine.getWinery_id();
                long wineryIdValue = wineryId.longValue();
                try {
                    // loadBestRatedVintages runs synchronously on the calling thread; postValue
                    // hands a non-null result to the main thread for observers.
                    BestRatedVintages result = new WineryBestRatedJob(vintageId, wineryIdValue).loadBestRatedVintages();
                    if (result != null) {
                        viewModel.priceStateLive.postValue(result);
                    }
                }
                catch (Throwable throwable) {
                    Log.e("VintageDetailsViewModel", "Throwable", throwable);
                }
                viewModel.loadLatch.countDown();
                return;
            }
            // Resolves the address format for countryCode: a cached entry is used as is, otherwise
            // it is fetched and cached, and the listener is then told through
            // AddressLookupRunnable on the UI thread.
            case 6: {
                String countryCode = (String)this.arg;
                Activity activity = (Activity)this.target;
                CartRepository.CartListener cartListener = (CartRepository.CartListener)this.extra;
                boolean success = true;
                AddressFormat format;
                // A null country code never reads the cache and never sends a request, so when
                // online it ends with success false and no message.
                if (countryCode != null) {
                    format = CartRepository.formats.containsKey(countryCode) ? CartRepository.formats.get(countryCode) : null;
                } else {
                    ArrayList<CartBackend> pending = CartRepository.pending;
                    format = null;
                }
                String errorMessage;
                // Offline with no cached format: no request is made, success is false, and this is
                // the only path that sets a non-null errorMessage.
                if (format == null) {
                    if (!NetworkUtils.isConnected()) {
                        errorMessage = activity.getString(R.string.no_internet_connection);
                        success = false;
                    } else {
                        Response formatResponse;
                        if (countryCode != null) {
                            try {
                                formatResponse = SessionManager.getInstance().getRestService().getAddressFormat(countryCode).execute();
                            }
                            catch (Exception exception) {
                                formatResponse = null;
                            }
                        } else {
                            formatResponse = null;
                        }
                        if (formatResponse != null) {
                            // An HTTP error reports through ActionRunnable (kind 18) and returns
                            // before AddressLookupRunnable, so the listener gets that callback, or
                            // none if the activity is gone, but never both; the message prefers
                            // the parsed error body and falls back to the HTTP status message.
                            if (!formatResponse.isSuccessful()) {
                                if (activity != null && !activity.isFinishing()) {
                                    ErrorResponse errorResponse = null;
                                    if (formatResponse.errorBody() != null) {
                                        errorResponse = ErrorParser.parseError(formatResponse);
                                    }
                                    String message = errorResponse != null && errorResponse.getError() != null ? errorResponse.getError().getMessage() : formatResponse.raw().message();
                                    activity.runOnUiThread(new ActionRunnable(message, 18, cartListener));
                                }
                                return;
                            }
                            format = (AddressFormat)formatResponse.body();
                            // Cached by country code so later lookups for the same country skip
                            // the network.
                            CartRepository.formats.put(countryCode, format);
                        } else {
                            success = false;
                        }
                        errorMessage = null;
                    }
                } else {
                    errorMessage = null;
                }
                // Skipped when the activity is null or finishing; errorMessage fills two
                // arguments. Example: cached format gives success true and both messages null,
                // while offline with no cache gives success false and the no-connection text.
                if (activity != null && !activity.isFinishing()) {
                    activity.runOnUiThread(new AddressLookupRunnable(success, cartListener, format, errorMessage, errorMessage, 0));
                }
                return;
            }
            // Renders the extra list into the container with the fragment's current Activity,
            // passing false and null for the remaining render options.
            case 5: {
                Fragment fragment = (ProfileFragment2)this.target;
                ViewGroup container = (ViewGroup)this.arg;
                ArrayList items = (ArrayList)this.extra;
                boolean shown = ProfileFragment2.sFlag;
                ListRenderer.render(fragment.getActivity(), container, items, false, null);
                return;
            }
            // Completes a Google Pay checkout: the payment method is applied to the presenter's
            // order body, then the Stripe source id, seen total, coupon code and confirm URL are
            // filled in before a ConfirmEvent carrying the checkout key and body is posted on the
            // default EventBus.
            case 4: {
                GooglePaySourceCallback callback = (GooglePaySourceCallback)this.target;
                JSONObject paymentData = (JSONObject)this.arg;
                Source source = (Source)this.extra;
                // Gson ignores JSON fields GooglePaymentMethod does not declare, so only those
                // fields reach applyGooglePaymentMethod.
                GooglePaymentMethod method = ApiClient.gson.fromJson(paymentData.toString(), GooglePaymentMethod.class);
                BaseCheckoutPresenter basePresenter = callback.presenter;
                basePresenter.applyGooglePaymentMethod(method, basePresenter.orderBody);
                callback.presenter.orderBody.payment.stripe_token = source.getId();
                CheckoutPresenter presenter = callback.presenter;
                PurchaseOrderBody orderBody = presenter.orderBody;
                orderBody.seen_total = presenter.seenTotal;
                Coupon coupon = presenter.coupon;
                // No coupon sends an empty code rather than null.
                orderBody.coupon_code = coupon != null ? coupon.code : "";
                Payment payment = orderBody.payment;
                // The payment address falls back to the shipping Address object itself, before
                // either is stripped, so in that case both references point at the same instance.
                if (payment.address == null) {
                    payment.address = orderBody.shipping.address;
                }
                Address shippingAddress = orderBody.shipping.address;
                if (shippingAddress != null) {
                    shippingAddress.applyBrazilStripping();
                }
                Address paymentAddress = callback.presenter.orderBody.payment.address;
                if (paymentAddress != null) {
                    paymentAddress.applyBrazilStripping();
                }
                CheckoutPresenter confirmPresenter = callback.presenter;
                PurchaseOrderBody confirmBody = confirmPresenter.orderBody;
                confirmBody.pay_confirm_url = confirmPresenter.payConfirmUrl;
                ConfirmEvent confirmEvent = new ConfirmEvent(confirmPresenter.checkoutKey, confirmBody);
                EventBus.getDefault().post(confirmEvent);
                return;
            }
            // Kinds 2 and 3 only dereference target, which throws a NullPointerException when it
            // is null and otherwise has no effect.
            case 3:
            case 2:
                // firebase-perf logging session metadata and gauges: firebase-perf is not served.
                this.target.getClass();
                return;
            case 1: {
                // Nearest public API: the settings load is private; the manager's async load fetches them.
                FetchedAppSettingsManager.loadAppSettingsAsync();
                return;
            }
            // Kind 0 always throws a NullPointerException.
            case 0: {
                throw null;
            }
        }
    }

    /**
     * General constructor; kind must match the argument types the corresponding branch in run()
     * casts to.
     */
    public DispatchRunnable2(int kind, Object target, Object arg, Object extra) {
        this.kind = kind;
        this.target = target;
        this.arg = arg;
        this.extra = extra;
    }

    /**
     * Shortcut for the address-format lookup: maps activity to target, countryCode to arg and the
     * listener to extra, matching the casts in case 6.
     */
    public DispatchRunnable2(Activity activity, CartRepository.CartListener cartListener, String countryCode) {
        this.kind = 6;
        this.arg = countryCode;
        this.target = activity;
        this.extra = cartListener;
    }
}
