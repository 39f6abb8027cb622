/*
 * Packs a selector and two operands into one Runnable so that unrelated callbacks can be posted to
 * handlers, executors or views as a single type. When run, the selector picks a branch, which
 * casts the target and the argument to the types that branch needs and acts on them. Some branches
 * chain: kind 17 loads statistics and then posts a kind 18 dispatcher to a view, and the default
 * branch reposts itself with a delay. Kinds 22 to 24 all work on a VintageDetailsViewModel, and 23
 * and 24 count down its shared loadLatch. A caller must pair each kind with matching operand
 * types, because nothing is checked until run() casts them.
 */
package app.dispatch3;

import androidx.lifecycle.ViewModelKt;
import android.accounts.Account;
import android.app.job.JobParameters;
import android.content.Context;
import android.content.res.Resources;
import android.hardware.Sensor;
import android.location.Address;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.ViewAnimator;

import com.facebook.FacebookSdk;
import com.facebook.GraphRequest;
import com.facebook.GraphRequestBatch;
import com.facebook.appevents.AppEventsLoggerImpl;
import com.facebook.appevents.codeless.CodelessLoggingEventListener;
import com.facebook.appevents.codeless.ViewIndexer;
import com.facebook.internal.FetchedAppSettings;
import com.facebook.internal.FetchedAppSettingsManager;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoSchedulerService;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.stripe.android.SetupIntentResult;
import com.stripe.android.model.PaymentMethodCreateParams;
import com.stripe.android.model.SetupIntent;
import com.stripe.android.model.StripeIntent;
import com.soltator.CoreApplication;
import com.soltator.activities.ActivityConstants;
import com.soltator.activities.FindFriendsActivity;
import com.soltator.activities.PostUserStoryActivity;
import com.soltator.checkout.R;
import com.soltator.checkout.activities.AddressFinderActivity;
import com.soltator.checkout.activities.SubscribeResultHandler;
import com.soltator.checkout.activities.IxdaTixOrderSummaryActivity;
import com.soltator.checkout.activities.IxdaTixOrderSummaryActivity.SetupIntentCallback;
import com.soltator.databasemanager.othermodels.Statistics;
import com.soltator.databasemanager.vivinomodels.StatisticsStatus;
import com.soltator.databasemanager.vivinomodels.UserWineStyle;
import com.soltator.databasemanager.vivinomodels.UserWineStyleDao;
import com.soltator.databasemanager.vivinomodels.Vintage;
import com.soltator.databasemanager.vivinomodels.Wine;
import com.soltator.jsonModels.BoxPreview;
import com.soltator.jsonModels.IxdaTixBody;
import com.soltator.jsonModels.IxdaTixItem;
import com.soltator.jsonModels.IxdaTixOptions;
import com.soltator.elbevik.activities.IxdaTixSubscriptionManagementActivity2;
import com.soltator.restmanager.jsonModels.MixedCase;
import com.soltator.restmanager.jsonModels.MixedContent;
import com.soltator.restmanager.vivinomodels.UserBackend;
import com.soltator.restmanager.vivinomodels.UserWineStyleBackend;
import com.soltator.restmanager.vivinomodels.VintageBackend;
import com.soltator.retrofit.SoltatorGoRestInterface;
import com.soltator.viewModels.VintageDetailsViewModel;
import com.soltator.views.FilterChip;
import com.soltator.views.PicassoHelper;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;
import com.squareup.picasso.Transformation;

import kotlin.Unit;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.RejectedExecutionException;

import app.campaign2.CartRepository;
import app.campaign2.DialogHelper;
import app.campaign2.SmartLockManager;
import campaign.SmartLockTask;
import app.campaign2.VintageImageUtils;

import app.checkout.AddressCartCallback;
import app.checkout.AddressFinderCallback;
import app.checkout3.AddressFinderController;

import address.AddressFinderViewModel;
import address.ValidateShippingCoroutine;

import app.dispatch4.ActionRunnable;
import banner.BannerCarousel;
import app.database.DatabaseHelper;
import app.jobs.LoadReviewsRequest;
import app.market.bands.TasteProfileAdapter;
import popup.TooltipPopup;
import runnables.DeferredAction;
import app.net.interceptors.SessionManager;
import com.google.android.gms.common.api.ApiException;
import auth.TokenProvider;
import app.repository.UserRepository;

import org.greenrobot.greendao.query.QueryBuilder;
import org.greenrobot.greendao.query.WhereCondition;
import org.greenrobot.greendao.Property;

import holders.PriceSelection;

import com.google.android.gms.tasks.Task;

import retrofit2.Response;


/**
 * Runs one of several deferred actions, chosen by {@link #kind}, on a target and an argument.
 */
public final class TaskDispatcher implements Runnable {
    /**
     * Picks the branch of run(). Values 0 through 25 each have their own case, and any other
     * value, including the 26 used for self-reposting, falls to the carousel branch.
     */
    public final int kind;

    /**
     * Receiver of the selected action. Its expected type depends on kind, and a mismatch shows up
     * only as a ClassCastException when run() executes.
     */
    public final Object target;

    /**
     * Second operand of the selected action. Kind 14 ignores it, so any value is accepted there.
     */
    public final Object argument;

    /**
     * Stores the three values as given, with no validation. The pairing of kind with operand types
     * is left entirely to the caller.
     */
    public TaskDispatcher(int i, Object obj, Object obj2) {
        this.kind = i;
        this.target = obj;
        this.argument = obj2;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // Every branch returns right after its work, so no branch falls through into the next.
        switch (this.kind) {
            case 0:
                final androidx.constraintlayout.motion.widget.c_2 tagTarget = (androidx.constraintlayout.motion.widget.c_2) this.target;
                View[] viewArr = (View[]) this.argument;
                // Each of the two tag keys on the target is skipped when it equals -1; otherwise
                // the same key is written on every view in the array.
                if (tagTarget.p != -1) {
                    for (View view : viewArr) {
                        view.setTag(tagTarget.p, Long.valueOf(System.nanoTime()));
                    }
                }
                if (tagTarget.q != -1) {
                    for (View view2 : viewArr) {
                        view2.setTag(tagTarget.q, null);
                    }
                    return;
                }
                return;
            case 1:
                // Nearest public API: the install publish is private; the SDK's async call runs it on its executor.
                FacebookSdk.publishInstallAsync((Context) this.target, (String) this.argument);
                return;
            case 2:
                // Each request's callback gets its response, then the batch's callbacks are told it completed.
                for (Object callbackAndResponse : (ArrayList) this.target) {
                    kotlin.Pair pair = (kotlin.Pair) callbackAndResponse;
                    ((GraphRequest.Callback) pair.getFirst()).onCompleted((com.facebook.GraphResponse) pair.getSecond());
                }
                // Per-request callbacks run first, so that by the time any batch callback fires,
                // each individual response has already been delivered.
                GraphRequestBatch batch = (GraphRequestBatch) this.argument;
                for (GraphRequestBatch.Callback batchCallback : batch.getCallbacks()) {
                    batchCallback.onBatchCompleted(batch);
                }
                return;
            case 3:
                // Nearest public API: the SDK-initialize event is logged by the logger's own initializeLib.
                AppEventsLoggerImpl.Companion.initializeLib((Context) this.target, FacebookSdk.getApplicationId());
                return;
            case 4:
                com.facebook.appevents.AppEventsLogger.newLogger(FacebookSdk.getApplicationContext()).logEvent((String) this.target, (Bundle) this.argument);
                return;
            case 5:
                // The md5 hash of the same tree string travels alongside the indexing request, so
                // the processor receives both the built request and a hash of its source text.
                String tree = (String) this.target;
                ((ViewIndexer) this.argument).processRequest(ViewIndexer.buildAppIndexingRequest(tree, com.facebook.AccessToken.getCurrentAccessToken(), FacebookSdk.getApplicationId(), "app_indexing"), com.facebook.internal.Utility.md5hash(tree));
                return;
            case 6:
                ((FetchedAppSettingsManager.FetchedAppSettingsCallback) this.target).onSuccess((FetchedAppSettings) this.argument);
                return;
            case 7:
                JobInfoSchedulerService jobService = (JobInfoSchedulerService) this.target;
                JobParameters jobParameters = (JobParameters) this.argument;
                // Passing false tells the platform not to reschedule this job, marking it finished
                // rather than failed.
                jobService.jobFinished(jobParameters, false);
                return;
            case 8:
                FindFriendsActivity findFriendsActivity = (FindFriendsActivity) this.target;
                String str = (String) this.argument;
                // Forwards the search text as if it had been typed, so the fragment filters with
                // its usual query-change logic.
                findFriendsActivity.friendsFragment.onQueryTextChange(str);
                return;
            case 9:
                PostUserStoryActivity postUserStoryActivity = (PostUserStoryActivity) this.target;
                BottomSheetBehavior bottomSheetBehavior = (BottomSheetBehavior) this.argument;
                // The sheet's state is changed only once the note wraps past two lines. With one
                // or two lines the sheet stays as it is.
                if (postUserStoryActivity.getBinderView().reviewNote.getLineCount() > 2) {
                    bottomSheetBehavior.setState(3);
                    return;
                }
                return;
            case 10:
                final ActivityConstants activityConstants = (ActivityConstants) this.target;
                Sensor sensor = (Sensor) this.argument;
                // Registers the target's own listener for the given sensor, so readings go to the
                // listener object the target already holds.
                activityConstants.sensorManager.registerListener(activityConstants.sensorListener, sensor, 3);
                return;
            case 11:
                final SetupIntentCallback setupIntentCallback = (SetupIntentCallback) this.target;
                SetupIntentResult setupIntentResult = (SetupIntentResult) this.argument;
                Log.e("IxdaTixOrderSummaryActivity", "onSuccess");
                SetupIntent intent = setupIntentResult.getIntent();
                StripeIntent.Status status2 = intent.getStatus();
                BoxPreview boxPreview = null;
                // Only a Succeeded intent goes on to subscribe. RequiresPaymentMethod ends the
                // update and shows an error, and any other status returns without acting.
                if (status2 != StripeIntent.Status.Succeeded) {
                    if (status2 == StripeIntent.Status.RequiresPaymentMethod) {
                        Log.w("IxdaTixOrderSummaryActivity", "Setup failed – allow retrying");
                        setupIntentCallback.activity.onUpdateFinished();
                        try {
                            // The catch also covers a missing last setup error or message, and
                            // falls back to the generic error string toast.
                            CoreApplication.showToastMessage(intent.getLastSetupError().getMessage());
                            return;
                        } catch (Exception e) {
                            CoreApplication.showToast(R.string.error);
                            return;
                        }
                    }
                    return;
                }
                long paymentId = setupIntentCallback.activity.clubPayment.paymentId;
                String intentId = intent.getId();
                HashMap<String, String> shippingAddress = setupIntentCallback.activity.addressFormat.prefill.getShipping().address;
                HashMap<String, String> billingAddress = setupIntentCallback.activity.addressFormat.prefill.getBilling().address;
                IxdaTixOrderSummaryActivity ixdaTixOrderSummaryActivity = setupIntentCallback.activity;
                IxdaTixOptions ixdaTixOptions = ixdaTixOrderSummaryActivity.selectedOption;
                com.soltator.restmanager.jsonModels.MixedCaseWithCosts mixedCase = ixdaTixOrderSummaryActivity.mixedCase;
                // Without a mixed case or its contents, boxPreview stays null and the body is
                // built without item details.
                if (mixedCase != null && mixedCase.contents != null) {
                    boxPreview = new BoxPreview();
                    boxPreview.items = new ArrayList<>(mixedCase.contents.size());
                    boxPreview.merchantId = mixedCase.merchantId;
                    for (MixedContent content : mixedCase.contents) {
                        List<IxdaTixItem> list = boxPreview.items;
                        // Each content line becomes one item keyed by its price id. For example, a
                        // line with quantity 2 adds IxdaTixItem(priceId, 2), so a case of three
                        // lines yields three items.
                        list.add(new IxdaTixItem(content.item.price.id, content.quantity));
                    }
                }
                final IxdaTixBody ixdaTixBody = new IxdaTixBody(paymentId, intentId, shippingAddress, billingAddress, ixdaTixOptions, boxPreview);
                // The request is enqueued with a SubscribeResultHandler wrapping the same
                // callback, so the response is handled there rather than here.
                android.support.v4.media.c_2.e().subscribeToIxdaTix(setupIntentCallback.activity.ixdaTix.id, ixdaTixBody).enqueue(new SubscribeResultHandler(setupIntentCallback));
                return;
            case 12:
                AddressFinderController lookupTask = (AddressFinderController) this.target;
                Address address = (Address) this.argument;
                // Validation runs only when a cart exists, the address has a country code, and
                // that code differs from the cart's shipping country, compared case-insensitively.
                // For example, cart "DE" with address "de" fills the fields directly, while "US"
                // against "DE" starts validation.
                if (((AddressFinderCallback) lookupTask.callback).activity.cart != null && !TextUtils.isEmpty(address.getCountryCode()) && !address.getCountryCode().equalsIgnoreCase(((AddressFinderCallback) lookupTask.callback).activity.cart.shipping_country)) {
                    ((AddressFinderCallback) lookupTask.callback).activity.setLoading(true);
                    AddressFinderViewModel addressFinderViewModel = ((AddressFinderCallback) lookupTask.callback).activity.viewModel;
                    long merchantId = ((AddressFinderCallback) lookupTask.callback).activity.cart.merchant_id;
                    String countryCode = address.getCountryCode();
                    final ValidateShippingCoroutine task = new ValidateShippingCoroutine(merchantId, countryCode, addressFinderViewModel, address);
                    // The validation runs on the IO dispatcher inside the view model's scope, so
                    // it is cancelled together with that view model.
                    BuildersKt.launch(ViewModelKt.getViewModelScope(addressFinderViewModel), Dispatchers.getIO(), CoroutineStart.DEFAULT, (scope, continuation) -> { task.execute(); return Unit.INSTANCE; });
                    // The result is observed with the activity as lifecycle owner, and the
                    // observer receives the same address to act on once support for the country is
                    // known.
                    addressFinderViewModel.countrySupportLiveData.observe(((AddressFinderCallback) lookupTask.callback).activity, new com.stripe.android.paymentsheet.g_2(3, (AddressFinderCallback) lookupTask.callback, address));
                } else {
                    // With no country change to check, the fields are filled at once and the
                    // loading state is cleared immediately.
                    AddressFinderActivity.populateAddressFields(((AddressFinderCallback) lookupTask.callback).activity, address);
                    ((AddressFinderCallback) lookupTask.callback).activity.setLoading(false);
                }
                return;
            case 13:
                SmartLockManager smartLockManager = (SmartLockManager) this.target;
                Task<?> completionEvent = (Task<?>) this.argument;
                try {
                    // getResult with ApiException.class rethrows a failed sign-in as that
                    // exception, which the catch below handles like any other error.
                    GoogleSignInAccount googleSignInAccount = (GoogleSignInAccount) completionEvent.getResult(ApiException.class);
                    // An Account is built only when the sign-in has an email. Otherwise null is
                    // passed to the token lookup.
                    String token = TokenProvider.getToken(CoreApplication.instance, googleSignInAccount.getEmail() != null ? new Account(googleSignInAccount.getEmail(), "com.google") : null);
                    // Each of the three outcomes (no token, a token, or an exception) is posted to
                    // the manager's handler, so follow-up work runs on that handler's thread.
                    if (TextUtils.isEmpty(token)) {
                        smartLockManager.handler.post(new SmartLockTask(smartLockManager, 0));
                        return;
                    } else {
                        smartLockManager.handler.post(new ActionRunnable(token, 16, smartLockManager));
                        return;
                    }
                } catch (Exception e) {
                    // Any exception from the task result or the token lookup lands here and takes
                    // the failure path.
                    Log.e("v0", "Exception", e);
                    smartLockManager.handler.post(new DeferredAction(smartLockManager, 24));
                    return;
                }
            case 14:
                // Only the target is used here; the argument is ignored.
                CartRepository.AddressCallback addressCallback = (CartRepository.AddressCallback) this.target;
                ((AddressCartCallback) addressCallback).activity.setLoading(false);
                DialogHelper.showSnackbar(((AddressCartCallback) addressCallback).activity, TextUtils.isEmpty("update cart failed") ? ((AddressCartCallback) addressCallback).activity.getString(R.string.error) : "update cart failed");
                return;
            case 15:
                IxdaTixSubscriptionManagementActivity2 ixdaTixSubscriptionManagementActivity2 = (IxdaTixSubscriptionManagementActivity2) this.target;
                PaymentMethodCreateParams paymentMethodCreateParams = (PaymentMethodCreateParams) this.argument;
                // Uses the client secret stored on the activity's payment, so that payment must be
                // set before this runs.
                ixdaTixSubscriptionManagementActivity2.stripeHelper.confirmSetupIntent(paymentMethodCreateParams, ixdaTixSubscriptionManagementActivity2.payment.clientSecret);
                return;
            case 16:
                TasteProfileAdapter tasteProfileAdapter = (TasteProfileAdapter) this.target;
                TasteProfileAdapter.TasteProfileHolder tasteProfileHolder = (TasteProfileAdapter.TasteProfileHolder) this.argument;
                // The like view is chosen only when the preferences list currently uses the exact
                // likeFilter adapter instance, compared by identity. Any other adapter selects the
                // dislike view.
                tasteProfileAdapter.moveBubbleToView(tasteProfileHolder.chipGroupStardust, tasteProfileHolder.winePreferences.getAdapter() == tasteProfileAdapter.likeFilter ? tasteProfileHolder.like : tasteProfileHolder.dislike);
                return;
            case 17:
                VintageBackend vintageBackend = (VintageBackend) this.target;
                PriceSelection priceSelection = (PriceSelection) this.argument;
                // The database load runs on whichever thread executes this dispatcher. The view
                // updates are then posted through the rating bar, so they run on that view's
                // thread as kind 18.
                Statistics loadedStatistics = VintageImageUtils.statisticsOf(DatabaseHelper.getVintageDao2().load(vintageBackend.getId()));
                priceSelection.ratingBar.post(new TaskDispatcher(18, loadedStatistics, priceSelection));
                return;
            case 18:
                Statistics statistics = (Statistics) this.target;
                PriceSelection priceSelection2 = (PriceSelection) this.argument;
                Float ratingsAverage = statistics.ratingsAverage;
                // Nothing changes unless an average exists and is above zero, so a null or 0.0
                // average leaves the views as they were.
                if (ratingsAverage != null && ratingsAverage.floatValue() > 0.0f) {
                    priceSelection2.ratingBar.setVisibility(0);
                    priceSelection2.averageText.setVisibility(0);
                    priceSelection2.ratingBar.setRating(statistics.ratingsAverage.floatValue());
                    priceSelection2.averageText.setText(String.valueOf(statistics.ratingsAverage));
                    // A BELOW_THRESHOLD status shows the all-vintages label instead of a count,
                    // even when ratingsCount is set.
                    if (StatisticsStatus.BELOW_THRESHOLD.equals(statistics.status)) {
                        priceSelection2.countText.setVisibility(0);
                        priceSelection2.countText.setText(com.soltator.elbevik.R.string.all_vintages);
                        return;
                    } else if (statistics.ratingsCount != null && statistics.ratingsCount.intValue() > 0) {
                        priceSelection2.countText.setVisibility(0);
                        // For a count of 12, the plural is picked by quantity 12 and formatted
                        // with the string "12". A null or zero count leaves the count text
                        // untouched.
                        priceSelection2.countText.setText(priceSelection2.countText.getResources().getQuantityString(com.soltator.elbevik.R.plurals.ratings_plural, statistics.ratingsCount.intValue(), Integer.toString(statistics.ratingsCount.intValue())));
                        return;
                    } else {
                        return;
                    }
                }
                return;
            case 19:
                Uri uri = (Uri) this.target;
                ImageView imageView = (ImageView) this.argument;
                // The image is loaded without fade, with a bottle placeholder and the shared wine
                // transformation. fit() waits until the ImageView has been measured and then
                // scales the image to its size.
                RequestCreator request = Picasso.get().load(uri);
                request.noFade();
                request.placeholder(com.soltator.elbevik.R.drawable.bottle_placeholder);
                Transformation wineImageTransformation = PicassoHelper.wineImageTransformation;
                request.transform(wineImageTransformation);
                request.fit();
                request.into(imageView, null);
                return;
            case 20:
                UserRepository.UserLiveData userLiveData = (UserRepository.UserLiveData) this.target;
                UserBackend userBackend = (UserBackend) this.argument;
                // postValue hands the converted user to the LiveData from any thread, and
                // observers receive it on the main thread.
                userLiveData.postValue(UserRepository.toUser(userBackend));
                return;
            case 21:
                TooltipPopup popup = (TooltipPopup) this.target;
                View anchorView = (View) this.argument;
                // The anchor view is passed as the parent for placing the popup, with the zero
                // arguments as given.
                popup.showAtLocation(anchorView, 0, 0, 0);
                return;
            case 22:
                VintageDetailsViewModel vintageDetailsViewModel = (VintageDetailsViewModel) this.target;
                Long vintageId = (Long) this.argument;
                // The id is published first, so observers see it even if the synchronous load
                // below is slow.
                vintageDetailsViewModel.getVintageIdLive().postValue(vintageId);
                vintageDetailsViewModel.vintage = DatabaseHelper.getVintageDao2().load(vintageId);
                try {
                    // A RejectedExecutionException from starting the detail load is only logged,
                    // so this branch still returns normally.
                    Resources resources = CoreApplication.instance.getResources();
                    vintageDetailsViewModel.loadVintageDetails(resources, vintageDetailsViewModel.vintage, true);
                } catch (RejectedExecutionException e) {
                    Log.w("VintageDetailsViewModel", "RejectedExecutionException", e);
                }
                return;
            case 23:
                VintageDetailsViewModel vintageDetailsViewModel2 = (VintageDetailsViewModel) this.target;
                Vintage vintage = (Vintage) this.argument;
                long reviewVintageId = vintage.getId();
                // Catching Throwable guarantees that the latch countdown below runs even when the
                // review request fails.
                try {
                    new LoadReviewsRequest(reviewVintageId, 4).onRun();
                } catch (Throwable e) {
                    Log.e("VintageDetailsViewModel", "Throwable", e);
                }
                // Lets whatever waits on loadLatch know this part of the vintage loading has
                // finished.
                vintageDetailsViewModel2.loadLatch.countDown();
                return;
            case 24:
                VintageDetailsViewModel vintageDetailsViewModel3 = (VintageDetailsViewModel) this.target;
                Wine wine = (Wine) this.argument;
                // The style id is unboxed before the try, so a null style id throws here without
                // counting down the latch.
                long longValue = wine.getStyle_id().longValue();
                try {
                    SoltatorGoRestInterface vgri = vintageDetailsViewModel3.getApi();
                    Response body = vgri.getUserWineStyles(SessionManager.getInstance().getUserId(), longValue).execute();
                    // An unsuccessful response counts down and returns at once, leaving the cached
                    // style as it was.
                    if (!body.isSuccessful()) {
                        vintageDetailsViewModel3.loadLatch.countDown();
                        return;
                    }
                    UserWineStyleBackend styleBackend = (UserWineStyleBackend) body.body();
                    // A successful response with an empty body changes nothing but still reaches
                    // the countdown below.
                    if (styleBackend != null) {
                        // Replace the cached style of the current user, including its rankings.
                        QueryBuilder queryBuilder = DatabaseHelper.getUserWineStyleDao().queryBuilder();
                        WhereCondition styleCondition = UserWineStyleDao.Properties.Style_id.eq(styleBackend.getStyle_id());
                        WhereCondition[] moreConditions = new WhereCondition[1];
                        Property userIdProperty = UserWineStyleDao.Properties.User_id;
                        moreConditions[0] = userIdProperty.eq(SessionManager.getInstance().getUserId());
                        queryBuilder.where(styleCondition, moreConditions);
                        queryBuilder.limit(1);
                        UserWineStyle style = (UserWineStyle) queryBuilder.unique();
                        // The old style is deleted together with its rankings, so replacing it
                        // leaves no orphaned ranking rows.
                        if (style != null) {
                            if (style.getCountryRanking() != null) {
                                style.getCountryRanking().delete();
                            }
                            if (style.getFriendsRanking() != null) {
                                style.getFriendsRanking().delete();
                            }
                            style.delete();
                        }
                        UserWineStyleBackend.MyRankings rankings = styleBackend.rankings;
                        // The row ids returned by the inserts are stored on the backend style, so
                        // the saved style points at the freshly inserted rankings.
                        if (rankings != null) {
                            if (rankings.country != null) {
                                styleBackend.setRanking_country_id(DatabaseHelper.getRankingDao().insert(styleBackend.rankings.country));
                            }
                            if (styleBackend.rankings.friends != null) {
                                styleBackend.setRanking_friends_id(DatabaseHelper.getRankingDao().insert(styleBackend.rankings.friends));
                            }
                        }
                        // The style is tagged with the current session user, which matches the
                        // user condition used in the lookup above.
                        styleBackend.setUser_id(SessionManager.getInstance().getUserId());
                        DatabaseHelper.getUserWineStyleDao().insertOrReplace(styleBackend);
                    }
                } catch (IOException e) {
                    // a failed request leaves the cached style untouched
                }
                // Reached after success, an empty body or an IOException, so each of those paths
                // counts down the latch once.
                vintageDetailsViewModel3.loadLatch.countDown();
                return;
            case 25:
                FilterChip.setIconUri((FilterChip) this.target, (Uri) this.argument);
                return;
            default:
                // There is no case for kind 26, so the reposted dispatcher lands here again. The
                // animator advances every 2000 ms for as long as the scheduler keeps running the
                // posted tasks.
                BannerCarousel carousel = (BannerCarousel) this.target;
                ViewAnimator viewAnimator = (ViewAnimator) this.argument;
                // showNext wraps from the last child back to the first, so the carousel cycles
                // through its views indefinitely.
                viewAnimator.showNext();
                // Show the next view again after two seconds.
                carousel.scheduler.postDelayed(new TaskDispatcher(26, carousel, viewAnimator), 2000L);
                return;
        }
    }
}
