/*
 * Runs one of ten jobs picked by taskType, treating target, arg and extra as that job's inputs and
 * casting them to different types in each case. Several cases make blocking Retrofit calls with
 * execute() and then post results back with runOnUiThread, so those cases expect to run on a
 * worker thread. Other cases work on views or presenters directly. The three inputs are set once
 * in the constructor and only read afterwards, so one instance carries exactly one job. A taskType
 * paired with the wrong kinds of objects fails only when run() casts them.
 */
package app.dispatch2;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.d1_2;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Lifecycle;

import app.dispatch4.ActionRunnable;
import app.analytics.EventTracker;
import app.campaign2.MentionAutocomplete;
import app.campaign2.ShopAlternativePresenter;
import app.campaign2.VintageImageUtils;
import app.campaign2.ViewStateNotifier;
import app.campaign2.ViewStateNotifierCopy;
import checkout.CartState;
import com.squareup.picasso.Picasso;
import app.shopping.SearchAllSoltatorFragment2;
import app.jobs.WineryReviewsJob;
import app.market.ReferralCallback;
import retrofit2.Response;
import app.checkout3.StripePaymentHelper;
import reviews.ReviewRepository;
import app.search.ui.SearchResultsAdapter;
import app.net.interceptors.SessionManager;
import search.suggestions.SearchSuggestionMode;
import app.tasks.TaskRunnable;
import app.solbenor.ReviewTabsDelegate;

import com.facebook.appevents.ondeviceprocessing.OnDeviceProcessingManager;
import com.facebook.login.LoginClient;
import com.facebook.login.NativeAppLoginMethodHandler;
import com.stripe.android.model.PaymentMethodCreateParams;
import com.soltator.CoreApplication;
import com.soltator.databasemanager.vivinomodels.User;
import com.soltator.databasemanager.vivinomodels.Vintage;
import com.soltator.databasemanager.vivinomodels.Wine;
import com.soltator.fragments.takeover.WinePromoFragment;
import com.soltator.jsonModels.PurchaseOrderBody;
import com.soltator.jsonModels.Referral;
import com.soltator.jsonModels.WebSocketSearchRequest;
import com.soltator.jsonModels.IxdaTixPayment;
import com.soltator.jsonModels.address.AddressFormat;
import com.soltator.jsonModels.address.Prefill;
import com.soltator.jsonModels.address.PrefillBase;
import com.soltator.elbevik.activities.ReferralCodeActivity;
import com.soltator.elbevik.activities.IxdaTixSubscriptionManagementActivity2;
import com.soltator.restmanager.vivinomodels.ReviewBackend;
import com.soltator.viewModels.VintageDetailsViewModel;
import com.soltator.views.BaseShopAlternative;
import com.soltator.views.ShopAlternativeCTAFooter;
import com.soltator.views.ShopAlternativeTextFooter;
import com.soltator.views.databinding.AlternativeWineCtaFooterBottomSheetBinding;
import com.soltator.views.databinding.AlternativeWineTextFooterBottomSheetBinding;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;

public final class BackgroundTaskRunnable implements Runnable {
    /**
     * Chooses the branch in run(): the values 0 to 9 have their own cases, and any other value,
     * negatives included, runs the default winery-reviews job.
     */
    public final int taskType;

    /**
     * What this holds depends on taskType: the fragment, delegate, presenter, callback, activity
     * or view model the job acts on. Case 1 never reads it.
     */
    public final Object target;
    public final Object arg;
    public final Object extra;

    /**
     * Stores the four values without checking them. Nothing is validated until run() casts them
     * for the chosen case.
     */
    public BackgroundTaskRunnable(int taskType, Object target, Object arg, Object extra) {
        this.taskType = taskType;
        this.target = target;
        this.arg = arg;
        this.extra = extra;
    }

    @Override
    public final void run() {
        switch (this.taskType) {
            case 5: {
                WinePromoFragment fragment = (WinePromoFragment) this.target;
                LinearLayout miniReviewsContainer = (LinearLayout) this.arg;
                View fetchReviewsButton = (View) this.extra;
                Vintage finalVintage = fragment.vintage;
                Response resp = null;
                try {
                    // The year is optional: "2015" parses to 2015, while an empty or non-numeric
                    // year such as "N.V." leaves vintage null, and that null is passed as the year
                    // argument.
                    Integer vintage = null;
                    if (!TextUtils.isEmpty(finalVintage.getYear())) {
                        try {
                            vintage = Integer.parseInt(finalVintage.getYear(), 10);
                        } catch (NumberFormatException e) {
                            // nop - era no válido
                        }
                    }

                    // The result of getInstance() is discarded; the static getRestService()
                    // supplies the client used for the request.
                    SessionManager.getInstance();
                    // Uses the local wine's id when it is positive and the vintage's own id
                    // otherwise. execute() blocks this thread, and an IOException leaves resp null
                    // while the steps below still run.
                    resp = SessionManager.getRestService()
                            .getHelpfulCommunityWineReviews(finalVintage.getLocal_wine().getId() > 0
                                    ? finalVintage.getLocal_wine().getId()
                                    : finalVintage.getId(), vintage, 1)
                            .execute();
                } catch (IOException e) {
                }

                // isAdded() skips all UI work for a fragment that was detached while the request
                // was in flight, because its activity would then be unavailable.
                if (fragment.isAdded()) {
                    // The button is handed to the UI thread whatever the request's outcome,
                    // including a failed request or a null resp.
                    fragment.getActivity().runOnUiThread(
                            new androidx.activity.g_2(fetchReviewsButton, 27));
                    // Only the first review of a successful, non-empty body is posted for display.
                    // A null body or an empty list posts nothing more.
                    if (resp != null && resp.isSuccessful()) {
                        List<ReviewBackend> reviewsPost = (List<ReviewBackend>) resp.body();
                        if (reviewsPost != null && !reviewsPost.isEmpty()) { // Not empty
                            ReviewBackend review = reviewsPost.get(0);
                            fragment.getActivity().runOnUiThread(
                                    new androidx.emoji2.text.g_2(5, fragment, miniReviewsContainer, review));
                        }
                    }
                }
                break;
            }
            case 6:
                // Sends the request through the search client obtained for this lifecycle owner.
                // Any reply is handled by that client, not here.
                MentionAutocomplete mentionAutocomplete = (MentionAutocomplete) this.target;
                LifecycleOwner lifecycleOwner = (LifecycleOwner) this.arg;
                WebSocketSearchRequest request = (WebSocketSearchRequest) this.extra;

                mentionAutocomplete.getSearchClient(lifecycleOwner).sendSearchRequest(request);
                break;
            case 4:
                SearchAllSoltatorFragment2 searchFragment = (SearchAllSoltatorFragment2) this.target;
                List list = (List) this.extra;
                // A non-zero pageOffset means a later page loaded while scrolling: its items are
                // appended after the existing ones, the loading row is switched off, and filters
                // and scroll position are left alone.
                if (searchFragment.pageOffset != 0) { // Adding to list after scroll
                    if (list != null) {
                        SearchResultsAdapter resultsAdapter = searchFragment.resultsAdapter;
                        // Locking the adapter keeps the loading flag, the items list and the item
                        // type change together for other code that synchronizes on the same
                        // adapter.
                        synchronized (resultsAdapter) {
                            resultsAdapter.loadingAdapter.setLoading(false);
                            resultsAdapter.items.addAll(list);
                            resultsAdapter.setItemType(resultsAdapter.currentType, true);
                        }
                    }
                } else { // Set as current list
                    // On a first page outside basic suggestion mode, the adapter's filters are
                    // refreshed from the fragment's query and its selected types, grapes, styles,
                    // countries and regions before the list is replaced.
                    if ((searchFragment.searchCategory != SearchSuggestionMode.SEARCH_SUGGESTIONS_BASIC)
                            && (searchFragment.resultsAdapter != null)) {
                        searchFragment.resultsAdapter.updateFilters(false, searchFragment.query, searchFragment.wineTypes,
                                searchFragment.grapes, searchFragment.wineStyles,
                                searchFragment.countries, searchFragment.regions);
                    }
                    if (list != null) {
                        SearchResultsAdapter resultsAdapter = searchFragment.resultsAdapter;
                        synchronized (resultsAdapter) {
                            // The list is cleared before addAll, so the new page replaces the old
                            // results. A null list skips this block and leaves the previous
                            // results showing.
                            resultsAdapter.items.clear();
                            synchronized (resultsAdapter) {
                                resultsAdapter.loadingAdapter.setLoading(false);
                                resultsAdapter.items.addAll(list);
                                resultsAdapter.setItemType(resultsAdapter.currentType, true);
                            }
                        }
                    }
                    // Only basic suggestion mode scrolls smoothly back to the top after a fresh
                    // list.
                    if (searchFragment.searchCategory == SearchSuggestionMode.SEARCH_SUGGESTIONS_BASIC) {
                        searchFragment.recyclerView.smoothScrollToPosition(0);
                    }
                }
                break;
            case 3:
                ReviewTabsDelegate tabsDelegate = (ReviewTabsDelegate) this.target;
                Vintage vintage = (Vintage) this.arg;
                ReviewTabsDelegate.ReviewTabsViewHolder helpful = (ReviewTabsDelegate.ReviewTabsViewHolder) this.extra;

                // state.wineId is the key for the image prefetch, both review fetches and both
                // saves. When it is null the whole case is skipped, including the UI post.
                Long vintageId = tabsDelegate.state.wineId;
                if (vintageId != null) {
                    // pre-load images for helpful
                    List<User> helpfulPrefetch = ReviewRepository.getReviewUsers(vintageId, 5);
                    // Each stored user with a small square wine image has that image fetched into
                    // Picasso's cache ahead of display. Users without an image are skipped.
                    for (User user : helpfulPrefetch) {
                        if (user.getWineImage() != null &&
                                user.getWineImage().getVariation_small_square() != null) {
                            Uri url = user.getWineImage().getVariation_small_square();
                            Objects.toString(url);
                            Picasso.get().load(url).fetch();
                        }
                    }

                    // update helpful reviews
                    try {
                        SessionManager.getInstance();
                        // The helpful and latest fetches sit in separate try blocks, so an
                        // IOException in one is logged and the other still runs.
                        Response resp = SessionManager.getRestService()
                                .getHelpfulCommunityWineReviews(tabsDelegate.state.wineId,
                                        VintageImageUtils.getYear(vintage), 5)
                                .execute();
                        if (resp.isSuccessful()) {
                            Long reviewedId = tabsDelegate.state.wineId;
                            List reviews = (List) resp.body();
                            // A successful body is stored in the repository under the wine id and
                            // the current user id. An unsuccessful response stores nothing and
                            // leaves earlier data in place.
                            ReviewRepository.saveHelpfulReviews(reviewedId, CoreApplication.getUserId(),
                                    reviews);
                        }
                    } catch (IOException e) {
                        d1_2.j("IOException: ", e, "y");
                    }
                    // update latest reviews
                    try {
                        SessionManager.getInstance();
                        Response resp = SessionManager.getRestService()
                                .getLatestCommunityWineReviews(tabsDelegate.state.wineId,
                                        VintageImageUtils.getYear(vintage), 0, 5)
                                .execute();
                        if (resp.isSuccessful()) {
                            Long reviewedId = tabsDelegate.state.wineId;
                            List reviews = (List) resp.body();
                            ReviewRepository.saveLatestReviews(reviewedId, CoreApplication.getUserId(), reviews);
                        }
                    } catch (IOException e) {
                        d1_2.j("IOException: ", e, "y");
                    }

                    // Posts ActionRunnable code 15 with the delegate and the view holder to the UI
                    // thread after both fetches, whatever their outcome.
                    tabsDelegate.activity.runOnUiThread(
                            new ActionRunnable(15, tabsDelegate, helpful));
                }
                break;
            case 2:
                // Builds an access token from the native login bundle in extra, using the
                // handler's token source and the request's application id. It then completes the
                // login client with a token result for that same request.
                NativeAppLoginMethodHandler handler = (NativeAppLoginMethodHandler) this.target;

                LoginClient.Request requestData = (LoginClient.Request) this.arg;
                Bundle fragment2 = (Bundle) this.extra;

                // Nearest public API: the code exchange is protected, so the native login's bundle completes the login.
                com.facebook.AccessToken token = com.facebook.login.LoginMethodHandler.createAccessTokenFromNativeLogin(fragment2, handler.getTokenSource(), requestData.getApplicationId());
                handler.getLoginClient().completeAndValidate(LoginClient.Result.Companion.createTokenResult(requestData, token));
                break;
            case 1:
                // Nearest public API: the install event is sent by the manager's async call (application id, preferences name).
                OnDeviceProcessingManager.sendInstallEventAsync((String) this.extra, (String) this.arg);
                break;
            case 0:
                // A library-internal step (its types are not served); R8 left it always throwing.
                this.target.getClass();
                throw null;
            case 7: {
                ShopAlternativePresenter presenter = (ShopAlternativePresenter) this.target;
                BaseShopAlternative.ViewState viewState = (BaseShopAlternative.ViewState) this.arg;
                BaseShopAlternative.ViewType viewType = (BaseShopAlternative.ViewType) this.extra;

                // clearFooter() runs before any new footer is built. If vintage is null or
                // viewType matches neither tweak type, no footer is created, and onViewCreated()
                // below runs on whatever presenter.footer still holds, if anything.
                presenter.clearFooter();
                if (presenter.vintage != null) {
                    // The CTA footer gets the vintage id and a ViewStateNotifier. The text footer
                    // gets the whole vintage, the lifecycle and a ViewStateNotifierCopy. Both
                    // branches then show the view state's matched vintages.
                    if (viewType == BaseShopAlternative.ViewType.TWEAK_CTA_FOOTER) {
                        AlternativeWineCtaFooterBottomSheetBinding ctaFooter = presenter.binding.ctaFooterBinding;
                        long id = presenter.vintage.getId();
                        EventTracker tracker = presenter.tracker;
                        ViewStateNotifier notifier = new ViewStateNotifier(presenter, viewState);
                        presenter.footer = new ShopAlternativeCTAFooter(ctaFooter, viewState, id, tracker, notifier);
                        ShopAlternativePresenter.showMatchedVintages(presenter, viewState.getMatchedVintages());
                    } else if (viewType == BaseShopAlternative.ViewType.TWEAK_TEXT_FOOTER) {
                        AlternativeWineTextFooterBottomSheetBinding textFooter = presenter.binding.textFooterBinding;
                        Vintage alternativeVintage = presenter.vintage;
                        EventTracker tracker = presenter.tracker;
                        Lifecycle lifecycle = presenter.lifecycle;
                        ViewStateNotifierCopy textNotifier = new ViewStateNotifierCopy(presenter, viewState);
                        presenter.footer = new ShopAlternativeTextFooter(textFooter, viewState, alternativeVintage,
                                tracker, lifecycle, textNotifier);
                        ShopAlternativePresenter.showMatchedVintages(presenter, viewState.getMatchedVintages());
                    }
                }
                // onViewCreated() is called only when a footer exists, so it runs after the footer
                // is fully assigned.
                BaseShopAlternative footer = presenter.footer;
                if (footer != null) {
                    footer.onViewCreated();
                }
                break;
            }
            case 8: {
                ReferralCallback callback = (ReferralCallback) this.target;
                Referral referral = (Referral) this.arg;
                String email = (String) this.extra;

                ReferralCodeActivity referralActivity = callback.activity;
                // The referral is stored on the activity before the views are filled, and the
                // claim link is shown in the input field.
                referralActivity.referral = referral;
                referralActivity.claimLinkInput.getEditText().setText(referral.claim_link);
                ReferralCodeActivity bannerActivity = callback.activity;
                // A null email falls back to the session's email for the coupon banner text.
                bannerActivity.couponEmailText.setText(bannerActivity.getString(
                        com.soltator.elbevik.R.string.refer_a_friend_banner_coupon_email,
                        email == null ? SessionManager.getEmail() : email));
                // refreshViews() comes last, so it sees the referral and texts already set above.
                callback.activity.refreshViews();
                break;
            }
            case 9: {
                IxdaTixSubscriptionManagementActivity2 subscriptionActivity =
                        (IxdaTixSubscriptionManagementActivity2) this.target;
                Intent intent = (Intent) this.arg;
                CartState cartState = (CartState) this.extra;

                subscriptionActivity.getClass();
                // The purchase order and card both come from the intent. A null card sends the
                // case down the address-update branch instead of building payment params.
                subscriptionActivity.purchaseOrder = (PurchaseOrderBody) intent.getSerializableExtra("PURCHASE_ORDER");
                PaymentMethodCreateParams.Card card =
                        (PaymentMethodCreateParams.Card) intent.getParcelableExtra("card");
                try {
                    // Blocking request for the address format of the session's country code. An
                    // unsuccessful response ends the case quietly, and an IOException from either
                    // request is only logged.
                    Response formatResponse = subscriptionActivity.restInterface
                            .getAddressFormat(SessionManager.getCountryCode()).execute();
                    if (formatResponse.isSuccessful()) {
                        AddressFormat format = (AddressFormat) formatResponse.body();
                        // When there is a cart state, a missing prefill, billing or shipping part
                        // is created first, so the assignments below have an object to write to.
                        if (cartState != null) {
                            if (format.prefill == null) {
                                format.prefill = new Prefill();
                            }
                            if (format.prefill.getBilling() == null) {
                                format.prefill.setBilling(new PrefillBase());
                            }
                            if (format.prefill.getShipping() == null) {
                                format.prefill.setShipping(new PrefillBase());
                            }
                            HashMap<String, String> billingAddress = cartState.extras;
                            // Cart extras become the billing address and cart attributes the
                            // shipping address, each only when non-empty, so an empty or null map
                            // keeps the address the server supplied. The customer is copied onto
                            // billing in every case.
                            if (billingAddress != null && !billingAddress.isEmpty()) {
                                format.prefill.getBilling().address = cartState.extras;
                            }
                            if (format.prefill.getBilling() != null) {
                                format.prefill.getBilling().customer = cartState.customer;
                            }
                            HashMap<String, String> shippingAddress = cartState.attributes;
                            if (shippingAddress != null && !shippingAddress.isEmpty()) {
                                format.prefill.getShipping().address = cartState.attributes;
                            }
                        }
                        if (card != null) {
                            subscriptionActivity.stripeHelper.getClass();
                            // Billing details are built from the possibly prefilled format and the
                            // cart state before the payments list is requested.
                            PaymentMethodCreateParams params = PaymentMethodCreateParams.create(card,
                                    StripePaymentHelper.buildBillingDetails(format, cartState));
                            Response paymentsResponse = subscriptionActivity.restInterface
                                    .getWineClubsPayments().execute();
                            if (paymentsResponse.isSuccessful() && !((List) paymentsResponse.body()).isEmpty()) {
                                // The first payment in the list becomes the activity's current
                                // payment.
                                subscriptionActivity.payment =
                                        (IxdaTixPayment) ((List) paymentsResponse.body()).get(0);
                                // The built payment params are handed to the UI thread. Nothing is
                                // posted when the payments request is unsuccessful or lists none.
                                subscriptionActivity.runOnUiThread(new app.dispatch3.TaskDispatcher(15, subscriptionActivity, params));
                            }
                        } else {
                            // Without a card, the cart state goes straight to
                            // updateSubscriptionAddress on this same thread.
                            subscriptionActivity.updateSubscriptionAddress(cartState);
                        }
                    }
                } catch (IOException e) {
                    Log.e("IxdaTixSubscriptionManagementActivity", "IOException", e);
                }
                break;
            }
            default:
                VintageDetailsViewModel viewModel = (VintageDetailsViewModel) this.target;
                Vintage vintage2 = (Vintage) this.arg;
                Wine wine = (Wine) this.extra;

                // Both ids are read before the try block, so they are fixed before the winery id
                // is unboxed.
                long vintageId2 = vintage2.getId();
                long localWineId = wine.getId();
                // Any Throwable from the winery id or the job is caught and logged, so countDown()
                // below still runs and threads waiting on loadLatch are released.
                try {
                    long wineryId = wine.getWinery_id().longValue();
                    // Winery reviews
                    new WineryReviewsJob(localWineId, vintageId2, wineryId).onRun();
                } catch (Throwable t) {
                    Log.e("VintageDetailsViewModel", "Throwable", t);
                }
                viewModel.loadLatch.countDown();
                break;
        }
    }
}
