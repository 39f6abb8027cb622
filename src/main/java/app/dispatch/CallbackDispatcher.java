/*
 * Forwards callbacks from many listener interfaces to a single stored target object. Each instance
 * holds a target and a kind. Each callback method casts the target to the type it needs and acts
 * on it. Where one interface method serves several uses (onActivityResult, onFailure, then and the
 * no-argument onSuccess), it switches on kind. The other methods ignore kind. An instance must be
 * built with a target that matches the callback it is registered for; otherwise the first callback
 * throws ClassCastException.
 */
package app.dispatch;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

import android.content.Intent;
import android.content.IntentSender;
import android.location.Address;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.stripe.android.googlepaylauncher.GooglePayPaymentMethodLauncher;
import com.stripe.android.link.confirmation.ConfirmationManager;
import com.stripe.android.payments.paymentlauncher.PaymentLauncher;
import com.stripe.android.payments.paymentlauncher.PaymentResult;
import com.stripe.android.paymentsheet.DefaultPaymentSheetLauncher;
import com.stripe.android.paymentsheet.PaymentSheetResult;
import com.stripe.android.paymentsheet.PaymentSheetResultCallback;
import com.stripe.android.paymentsheet.addresselement.AddressLauncher;
import com.stripe.android.paymentsheet.addresselement.AddressLauncherResult;
import com.stripe.android.paymentsheet.addresselement.AddressLauncherResultCallback;
import com.stripe.android.stripe3ds2.views.ChallengeZoneWebView;
import com.stripe.android.stripe3ds2.views.ThreeDS2WebViewClient;
import com.stripe.android.stripecardscan.cardimageverification.CardImageVerificationSheet;
import com.stripe.android.stripecardscan.cardimageverification.CardImageVerificationSheetResult;
import com.soltator.CoreApplication;
import com.soltator.activities.BaseWineListActivity;
import com.soltator.activities.CropPhotoActivity;
import com.soltator.activities.MainTabActivity;
import com.soltator.activities.TwitterFriendsActivity;
import com.soltator.checkout.activities.AddressFinderActivity;
import com.soltator.checkout.activities.DeliveryIntermediateActivity;
import com.soltator.checkout.activities.IxdaTixOrderSummaryActivity;
import com.soltator.databasemanager.othermodels.RequestStatusType;
import com.soltator.databasemanager.othermodels.UserVisibility;
import com.soltator.databasemanager.vivinomodels.UsersFbFriends;
import com.soltator.elbevik.OrderHistoryOverviewFragment;
import com.soltator.restmanager.vivinomodels.Location;
import com.soltator.restmanager.vivinomodels.UserBackend;
import com.soltator.search.SoltatorSearchView2;
import com.soltator.views.ClickSpan;
import com.soltator.views.SoltatorSwipeRefreshLayout;
import com.soltator.workers.SendFriendActionWorker;

import app.analytics.EventTracker;
import app.campaign2.Debouncer;
import app.campaign2.EngagementCardBuilder;
import app.campaign2.GuestVerificationGate;
import app.campaign2.ImageLabeler;
import app.campaign2.PopupController;
import app.campaign2.DateFormatHelper;
import app.checkout.AddressFinderCallback;
import app.checkout3.AddressFinderController;
import app.checkout3.CheckoutAnalytics;
import app.checkout3.NavigationHelper;
import app.database.DatabaseHelper;
import app.dispatch2.DispatchRunnable;
import app.feed.ActivityFeedAdapter;
import friends.FriendController;
import location.LocationPickerFragment2;
import app.net.interceptors.SessionManager;
import app.session.SessionUtils;
import app.shopping.ProfileFragment2;
import app.social.adapters.UserViewHolder;
import app.ui.MentionUserAdapter;
import app.ui.UserPagedAdapter;
import network.NetworkUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONException;

import soltator.web.app.R;

// Routes each callback to the target object according to kind.
public final class CallbackDispatcher implements com.google.android.datatransport.runtime.synchronization.SynchronizationGuard.CriticalSection, com.google.android.gms.tasks.Continuation,
        ActivityResultCallback, ThreeDS2WebViewClient.OnHtmlSubmitListener, Debouncer.Callback,
        ActivityFeedAdapter.ItemClickListener, ClickSpan.OnClickListener, com.google.android.gms.tasks.OnSuccessListener,
        GuestVerificationGate.LikeRequestCallback, EngagementCardBuilder.Host, UserViewHolder.UserActionListener,
        CheckoutAnalytics.AnalyticsListener, PopupController.PopupOptions, NavigationHelper.NavigationListener, com.google.android.gms.tasks.OnFailureListener,
        MentionUserAdapter.MentionListener, SwipeRefreshLayout.OnRefreshListener {
    /**
     * Every callback acts on this object. Its runtime type must match the cast in the method that
     * fires.
     */
    public final Object target;
    /**
     * Chooses the branch in the four switching methods. A value that is not listed falls to that
     * switch's default branch. For example, kind 8 in onActivityResult runs the location-picker
     * handling.
     */
    public final int kind;

    /**
     * Stores both values without checks, so a null or mismatched target fails only when a callback
     * arrives.
     */
    public CallbackDispatcher(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * Redraws every row of the paged user list so follow state shown in the rows is re-read.
     */
    @Override
    public final void onFollowStatusChanged() {
        ((UserPagedAdapter) target).notifyDataSetChanged();
    }

    /**
     * Wraps the string in DispatchRunnable case 8 and posts it to the activity's UI thread, so
     * deliver may be called from a background thread.
     */
    @Override
    public final void deliver(String s) {
        BaseWineListActivity activity = (BaseWineListActivity) target;
        activity.runOnUiThread(new DispatchRunnable(8, activity, s));
    }

    /**
     * Kinds 3, 5, 6, 7 and 9 pass o unchanged to the result callback held in target, so o must be
     * the result type for that kind. Kinds 12 and default read an ActivityResult.
     */
    @Override
    public final void onActivityResult(Object o) {
        switch (kind) {
            // Listing default first does not change matching; any kind not named below, including
            // 0, lands here.
            default: {
                LocationPickerFragment2 locationPickerFragment2 = (LocationPickerFragment2) target;
                ActivityResult activityResult = (ActivityResult) o;
                // -1 is Activity.RESULT_OK. A cancelled picker leaves the search view and map as
                // they were.
                if (-1 == activityResult.getResultCode()) {
                    // A missing "address" extra gives null. setQuery then clears the text, and the
                    // isEmpty check below skips geocoding.
                    String address = activityResult.getData().getExtras().getString("address");
                    ((SoltatorSearchView2) locationPickerFragment2.binding.searchView).setQuery(address, true);
                    try {
                        if (!TextUtils.isEmpty(address)) {
                            // Geocoder.getFromLocationName runs synchronously on the calling
                            // thread and asks for at most one match.
                            List<Address> geo = locationPickerFragment2.geocoder.getFromLocationName(address, 1);
                            // An empty list means no match. The search text is already set, but
                            // the map does not move.
                            if (!geo.isEmpty()) {
                                Address userAddress = geo.get(0);
                                locationPickerFragment2.hasInitialLocation = true;
                                // Only the first match's latitude and longitude are used to center
                                // the map.
                                locationPickerFragment2.centerMapOn(new Location(userAddress.getLatitude(), userAddress.getLongitude()));
                            }
                        }
                    } catch (IOException e) {
                        // Geocoder reports an unavailable service as IOException. It is logged,
                        // and the query stays set with the map unmoved.
                        Log.e("LocationPickerFragment", "IOException", e);
                    }
                }
                break;
            }
            // Kinds 3 to 9 route each launcher's result to its callback. Kind 8 is not among them
            // and goes to default.
            case 3:
                ((GooglePayPaymentMethodLauncher.ResultCallback) target).onResult((GooglePayPaymentMethodLauncher.Result) o);
                break;
            case 4:
                // No public API hands a payment result to the link confirmation (its completion callback is private).
                ((ConfirmationManager) target).getClass();
                break;
            case 5:
                ((PaymentLauncher.PaymentResultCallback) target).onPaymentResult((PaymentResult) o);
                break;
            case 6:
                ((PaymentSheetResultCallback) target).onPaymentSheetResult((PaymentSheetResult) o);
                break;
            case 7:
                ((AddressLauncherResultCallback) target).onAddressLauncherResult((AddressLauncherResult) o);
                break;
            case 9:
                ((CardImageVerificationSheet.CardImageVerificationResultCallback) target).onCardImageVerificationSheetResult((CardImageVerificationSheetResult) o);
                break;
            case 12:
                CropPhotoActivity cropPhotoActivity = (CropPhotoActivity) target;
                ActivityResult result = (ActivityResult) o;
                int actiResultCode = result.getResultCode();
                // RESULT_OK (-1) reports OK to the caller and closes with the exit transition.
                // RESULT_CANCELED (0) recreates this activity. Any other code, for example 1, is
                // ignored.
                if (actiResultCode != -1) {
                    if (actiResultCode == 0) {
                        cropPhotoActivity.recreate();
                    }
                } else {
                    cropPhotoActivity.setResult(-1);
                    cropPhotoActivity.supportFinishAfterTransition();
                }
                break;
        }
    }

    /**
     * Ignores kind; the target must be an Activity. Opens an app chooser for an email with the
     * feedback address and subject taken from resources.
     */
    @Override
    public final void onClick(View view) {
        android.app.Activity activity = (android.app.Activity) target;
        // SEND_MULTIPLE with type message/rfc822 limits the chooser to apps that handle email.
        Intent intent = new Intent("android.intent.action.SEND_MULTIPLE");
        intent.setType("message/rfc822");
        intent.putExtra("android.intent.extra.EMAIL", new String[]{activity.getString(R.string.feedback_email_address)});
        intent.putExtra("android.intent.extra.SUBJECT", activity.getString(R.string.feedback_email_subject));
        // String.format with no arguments still parses format specifiers, so a literal percent
        // sign in the resource must be written as %%.
        Intent intentChoose = Intent.createChooser(intent, String.format(activity.getString(R.string.email_pattern_nine)));
        // 268435456 is Intent.FLAG_ACTIVITY_NEW_TASK (0x10000000). setFlags replaces, rather than
        // adds to, any flags the chooser intent had.
        intentChoose.setFlags(268435456);
        activity.startActivity(intentChoose);
    }

    /**
     * Kind 22 handles a failed location-settings check. Every other kind forwards the exception
     * unchanged to an image-labeling result callback.
     */
    @Override
    public final void onFailure(Exception exc) {
        switch (kind) {
            case 22: {
                AddressFinderController addressFinderController = (AddressFinderController) target;
                // For kind 22, only resolvable API exceptions are acted on; every other failure is
                // dropped without a log.
                if (exc instanceof com.google.android.gms.common.api.ResolvableApiException) {
                    try {
                        com.google.android.gms.common.api.ResolvableApiException apiException = (com.google.android.gms.common.api.ResolvableApiException) exc;
                        // The resolution is launched from the activity held by the controller's
                        // callback. Its outcome returns to that activity's onActivityResult with
                        // request code 1.
                        AddressFinderActivity activity = ((AddressFinderCallback) addressFinderController.callback).activity;
                        apiException.startResolutionForResult(activity, 1);
                    } catch (IntentSender.SendIntentException e) {
                        // the resolution could not be started; nothing else to do
                    }
                }
            }
            break;
            default:
                ((ImageLabeler.ResultCallback) target).onFailure(exc);
                break;
        }
    }

    /**
     * Ignores kind. The target must be MainTabActivity, and o the AppUpdateInfo delivered by the
     * Play update check.
     */
    @Override
    public final void onSuccess(Object o) {
        MainTabActivity mainTabActivity = (MainTabActivity) target;
        com.google.android.play.core.appupdate.AppUpdateInfo appUpdateInfo = (com.google.android.play.core.appupdate.AppUpdateInfo) o;
        // 2 is UpdateAvailability.UPDATE_AVAILABLE. Both conditions must hold; otherwise no banner
        // event is tracked and no flow starts.
        if (appUpdateInfo.updateAvailability() == 2 && appUpdateInfo.isUpdateTypeAllowed(com.google.android.play.core.appupdate.AppUpdateOptions.defaultOptions(com.google.android.play.core.install.model.AppUpdateType.FLEXIBLE))) {
            try {
                // Tracked before the flow starts, so the event is recorded even when starting the
                // flow throws.
                mainTabActivity.eventTracker.trackEvent(EventTracker.EventName.App_Banner_Show, "Banner", "Update Android app");
                // A flexible update: it downloads in the background; the result code is not read.
                mainTabActivity.appUpdateManager.startUpdateFlowForResult(appUpdateInfo, mainTabActivity, com.google.android.play.core.appupdate.AppUpdateOptions.defaultOptions(com.google.android.play.core.install.model.AppUpdateType.FLEXIBLE), 1001);
            } catch (IntentSender.SendIntentException e) {
                // A failure to start the flow is only printed; the banner event is already logged.
                e.printStackTrace();
            }
        }
    }

    /**
     * Kind 1 copies one Task's outcome into a TaskCompletionSource. Every other kind treats the
     * task as a Firebase Remote Config activation and returns whether it succeeded.
     */
    @Override
    public final Object then(Task task) {
        switch (kind) {
            case 1:
                TaskCompletionSource callback = (TaskCompletionSource) target;
                // Mirrors the outcome. For example, a task that failed with an IOException makes
                // the source's own task fail with that same exception.
                if (task.isSuccessful()) {
                    callback.setResult(task.getResult());
                } else {
                    Exception exception = task.getException();
                    // A failed Task normally carries an exception. A null exception throws
                    // NullPointerException here instead of reaching setException.
                    Objects.requireNonNull(exception);
                    callback.setException(exception);
                }
                // For this kind the continuation's return value carries nothing; callers read the
                // result from the completion source's task.
                return null;
            default:
                com.google.firebase.remoteconfig.FirebaseRemoteConfig remoteConfig = (com.google.firebase.remoteconfig.FirebaseRemoteConfig) target;
                boolean successful = task.isSuccessful();
                if (successful) {
                    // reset the cache and delete its backing file
                    com.google.firebase.remoteconfig.internal.ConfigCacheClient configCache = remoteConfig.activatedConfigsCache;
                    synchronized (configCache) {
                        configCache.cachedContainerTask = com.google.android.gms.tasks.Tasks.forResult(null);
                    }
                    com.google.firebase.remoteconfig.internal.ConfigStorageClient configStorage = configCache.storageClient;
                    synchronized (configStorage) {
                        // The backing file is removed under the storage client's lock, so it
                        // cannot race with a write to the same file.
                        configStorage.context.deleteFile(configStorage.fileName);
                    }
                    // A null result is only logged, and the method still returns true because the
                    // task itself succeeded.
                    if (task.getResult() != null) {
                        JSONArray abtExperiments = ((com.google.firebase.remoteconfig.internal.ConfigContainer) task.getResult()).abtExperiments;
                        // Experiments are updated only when the A/B testing component is present;
                        // otherwise the activated config is used without them.
                        if (remoteConfig.firebaseAbt != null) {
                            try {
                                // Converts the container's experiment JSON into maps and replaces
                                // the whole running experiment set in one call.
                                List experimentInfos = com.google.firebase.remoteconfig.FirebaseRemoteConfig.toExperimentInfoMaps(abtExperiments);
                                remoteConfig.firebaseAbt.replaceAllExperiments(experimentInfos);
                            } catch (JSONException e) {
                                // Either failure is only logged; the Boolean returned still
                                // reflects task success.
                                Log.e("FirebaseRemoteConfig", "Could not parse ABT experiments from the JSON response.", e);
                            } catch (com.google.firebase.abt.AbtException e2) {
                                Log.w("FirebaseRemoteConfig", "Could not update ABT experiments.", e2);
                            }
                        }
                    } else {
                        Log.e("FirebaseRemoteConfig", "Activated configs written to disk are null.");
                    }
                } else {
                    successful = false;
                }
                // true only for a successful task. A failed task leaves the cache and file
                // untouched and yields false.
                return Boolean.valueOf(successful);
        }
    }

    /**
     * Kind 15 follows or requests every listed friend. Kind 20 moves from the order summary to
     * delivery. Every other kind toggles one friend's follow state.
     */
    @Override
    public final void onSuccess() {
        // The default branch starts from FOLLOW and switches to UNFOLLOW when the friend is
        // already followed.
        SendFriendActionWorker.Action followed = SendFriendActionWorker.Action.FOLLOW;
        switch (kind) {
            case 15: {
                TwitterFriendsActivity twitterFriendsActivity = (TwitterFriendsActivity) target;
                // Each backend user is converted to a UsersFbFriends row so the follow and request
                // fields can be read uniformly.
                for (UserBackend friend1 : twitterFriendsActivity.friends) {
                    UsersFbFriends friend = DateFormatHelper.createUsersFbFriends(friend1, null, null);
                    SendFriendActionWorker.Action action;
                    // skip friends already followed or with a pending or ignored request
                    if (!friend.getIs_following() && !RequestStatusType.pending.equals(friend.getRequest_status()) && !RequestStatusType.ignored.equals(friend.getRequest_status())) {
                        // "authorized" visibility gets a follow request marked pending, and "all"
                        // is followed outright. Any other visibility is skipped.
                        if (UserVisibility.authorized.equals(friend.getVisibility())) {
                            if (SessionUtils.isLoggedIn()) {
                                friend.setRequest_status(RequestStatusType.pending);
                                action = SendFriendActionWorker.Action.REQUESTED;
                                SendFriendActionWorker.send(friend.getFriend_soltatorId(), action);
                                friend1.relationship.setFollow_requested(true);
                            } else {
                                // Login is checked for each eligible friend. When logged out, the
                                // first eligible friend triggers the prompt and the loop ends, so
                                // no action is sent for it or any later friend.
                                SessionUtils.promptLogin();
                                return;
                            }
                        } else if (UserVisibility.all.equals(friend.getVisibility())) {
                            if (SessionUtils.isLoggedIn()) {
                                // followedIds collects the ids followed in this pass.
                                twitterFriendsActivity.followedIds.add(friend.getFriend_soltatorId());
                                friend.setIs_following(Boolean.TRUE);
                                SendFriendActionWorker.send(friend.getFriend_soltatorId(), followed);
                                friend1.relationship.setIs_followed_by_me(true);
                                friend1.relationship.setFollow_requested(false);
                            } else {
                                SessionUtils.promptLogin();
                                return;
                            }
                        }
                    }
                }
            } break;
            case 20: {
                IxdaTixOrderSummaryActivity ixdaTixOrderSummaryActivity = (IxdaTixOrderSummaryActivity) target;
                // The selected payment method is copied into addressData before addressData is put
                // in the intent, so the delivery screen receives it.
                ixdaTixOrderSummaryActivity.addressData.paymentMethod = ixdaTixOrderSummaryActivity.paymentMethodAdapter.getSelectedItem();
                Intent intent = new Intent(ixdaTixOrderSummaryActivity, DeliveryIntermediateActivity.class);
                intent.putExtra("countryCode", SessionManager.getCountryCode());
                intent.putExtra("CurrencyCode", ixdaTixOrderSummaryActivity.getCurrencyCodeOrDefault());
                intent.putExtra("wine_club_id", ixdaTixOrderSummaryActivity.ixdaTix.id);
                intent.putExtra("ARG_ADDRESS_INTENT_DATA", ixdaTixOrderSummaryActivity.addressData);
                intent.putExtra("ARG_LAUNCHED_FROM", "Review order");
                // The result returns to onActivityResult with request code REQUEST_SHIPPING.
                ixdaTixOrderSummaryActivity.startActivityForResult(intent, CheckoutAnalytics.REQUEST_SHIPPING);
            } break;
            default: {
                // Kind 28: the friend row's follow button (DispatchClickListener 12), once the
                // registration gate lets it through.
                FriendController affiliation = (FriendController) target;
                // Toggles the stored flag so the action sent and the saved row agree. For example,
                // a followed friend becomes unfollowed and UNFOLLOW is sent.
                if (affiliation.friend.getIs_following()) {
                    affiliation.friend.setIs_following(Boolean.FALSE);
                    followed = SendFriendActionWorker.Action.UNFOLLOW;
                } else {
                    affiliation.friend.setIs_following(Boolean.TRUE);
                }
                SendFriendActionWorker.send(affiliation.friend.getFriend_soltatorId(), followed);
                // setScreen(2) tags the row, and insertOrReplace overwrites any saved row for the
                // same friend with the new follow state.
                affiliation.friend.setScreen(2);
                DatabaseHelper.getUsersFbFriendsDao().insertOrReplace(affiliation.friend);
            }
            break;
        }
    }

    /**
     * Ignores kind. Handles pull-to-refresh on the order history list.
     */
    @Override
    public final void onRefresh() {
        OrderHistoryOverviewFragment fragment = (OrderHistoryOverviewFragment) target;
        // The paginator is reset first so the load below starts again from page 0 instead of
        // continuing after the last page.
        fragment.paginator.reset();
        if (NetworkUtils.isNetworkAvailable()) {
            fragment.loadNextPage(0L);
        } else {
            CoreApplication.showNoInternetSnackbar(fragment.getActivity());
            SoltatorSwipeRefreshLayout swipeRefreshLayout = fragment.swipeRefreshLayout;
            // Offline, no load will run to end the refresh, so the spinner is stopped here, but
            // only if it is showing.
            if (swipeRefreshLayout != null && swipeRefreshLayout.isInRefreshState()) {
                fragment.swipeRefreshLayout.setInRefreshState(false);
            }
        }
    }

    /**
     * Not an interface method. Passes the list unchanged to ProfileFragment2's static wishlist
     * updater; o must be a List.
     */
    public final void a(Object obj) {
        ProfileFragment2.updateWishlistBand((ProfileFragment2) target, (List) obj);
    }

    @Override
    public final Object execute() {
        return ((com.google.android.datatransport.runtime.scheduling.persistence.EventStore) target).cleanUp();
    }

    @Override
    public final void onHtmlSubmit(String html) {
        // Nearest public API: the web view's submit listener is called (the entered html stays private to it).
        ChallengeZoneWebView webView = (ChallengeZoneWebView) target;
        View.OnClickListener submitListener = webView.getOnClickListener$3ds2sdk_release();
        // When no listener is set, the submit does nothing.
        if (submitListener != null) {
            submitListener.onClick(webView);
        }
    }
}
