/*
 * Routes many unrelated callbacks through one class that holds an int kind and a target object.
 * These include activity results, task continuations, Play services listeners, an accessibility
 * view command and app-specific listeners. Each callback method casts target to the type it
 * expects and acts on it. onFollowStatusChanged, onActivityResult and onSuccess() switch on type
 * to choose that target type; the remaining methods ignore type. A dispatcher built with a type
 * whose branch expects a different target class throws ClassCastException only when that callback
 * fires, not at construction.
 */
package app.listeners;

import com.google.android.gms.tasks.Continuation;

import com.google.android.gms.tasks.Task;

import android.app.Activity;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.constraintlayout.widget.ConstraintLayout;

import adventure.AdventureManager;

import app.analytics.EventTracker;

import caching.ObservableCache;

import app.campaign2.DateFormatHelper;
import app.campaign2.Debouncer;
import app.campaign2.DialogHelper;
import app.campaign2.GuestVerificationGate;
import app.campaign2.MentionHelper;
import app.campaign2.WindowTracker;

import chat.ChatInfo;

import app.checkout.PurchaseOrderCallback;

import app.listeners2.CommentEditCallback;
import app.listeners2.CommentPostCallback;

import kotlin.jvm.internal.Intrinsics;
import network.NetworkUtils;



import app.database.DatabaseHelper;

import com.google.firebase.inject.Deferred;
import com.google.firebase.inject.Provider;

import app.events.db.RemoteConfigSource;

import app.feed.HeaderAdapter;

import friends.FriendController;

import kotlin.jvm.functions.Function1;

import androidx.core.view.accessibility.AccessibilityViewCommand;

import app.shopping.ProfileAdapter;
import app.shopping.ProfileFragment2;
import app.shopping.SearchAllSoltatorFragment2;
import app.shopping.VintageDetailsCallback;

import items.CheckoutItem;

import app.sections.AdapterHolder;

import support.salesforce.SalesforceSupport;

import search.SearchExecutor;

import app.net.interceptors.SessionManager;

import app.social.adapters.UserViewHolder;

import androidx.compose.runtime.State;

import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.TaskCompletionSource;


import app.ixdatix.IxdaTixPreviewViewModel;

import com.google.android.material.bottomsheet.BottomSheetDragHandleView;
import app.campaign2.RemoteConfigManager2;
import com.stripe.android.googlepaylauncher.GooglePayLauncher;
import com.stripe.android.link.LinkActivityResult;
import com.stripe.android.payments.paymentlauncher.PaymentLauncher;
import com.stripe.android.payments.paymentlauncher.PaymentResult;
import com.stripe.android.paymentsheet.PaymentOptionResult;
import com.stripe.android.paymentsheet.PaymentSheetViewModel;
import com.stripe.android.paymentsheet.flowcontroller.DefaultFlowController;
import com.stripe.android.stripecardscan.cardimageverification.CardImageVerificationSheet;
import com.stripe.android.stripecardscan.cardimageverification.CardImageVerificationSheetResult;
import com.stripe.android.stripecardscan.cardscan.CardScanSheet;
import com.stripe.android.stripecardscan.cardscan.CardScanSheetResult;
import com.soltator.CoreApplication;
import com.soltator.activities.CapturePostPhotoActivity;
import com.soltator.activities.CommentFeedActivity;
import com.soltator.checkout.activities.OrderConfirmationActivity;
import com.soltator.databasemanager.othermodels.ActivityVerb;
import com.soltator.databasemanager.othermodels.RequestStatusType;
import com.soltator.databasemanager.othermodels.UserVisibility;
import com.soltator.databasemanager.vivinomodels.Vintage;
import com.soltator.databasemanager.vivinomodels.WineSearchHistory;
import com.soltator.fragments.BubbleGameFragment;
import com.soltator.fragments.DecimalRatingFragment;
import com.soltator.jsonModels.ActivityItemBase;
import com.soltator.jsonModels.PurchaseOrderFull;
import com.soltator.elbevik.activities.BoxedContentActivity;
import com.soltator.elbevik.activities.IxdaTixPreviewBaseActivity;
import com.soltator.restmanager.jsonModels.CommentBasic;
import com.soltator.restmanager.jsonModels.MixedCaseWithCosts;
import com.soltator.retrofit.TopListInclude;
import com.soltator.views.AnimationUtils;
import com.soltator.views.BubblesGameTextureView;
import com.soltator.views.KenBurnsButton;
import com.soltator.workers.SendFriendActionWorker;

import soltator.web.app.R;

import java.util.List;
import java.util.Objects;
import java.util.concurrent.ExecutorService;
import app.market.MarketSubscribeCallback;
import com.soltator.activities.DealsSubscribeLandingActivity;

public final class CallbackDispatcher implements ActivityResultCallback, AccessibilityViewCommand, Deferred.DeferredHandler, Continuation, OnSuccessListener, GuestVerificationGate.LikeRequestCallback, MarketSubscribeCallback, UserViewHolder.UserActionListener, BubblesGameTextureView.GameStatusCallback, Debouncer.Callback, SearchExecutor.TimeCallback, WindowTracker.WindowCallback, SalesforceSupport.ChatInfoCallback {
    /**
     * Selects the branch in the switching methods; values not listed in a switch fall to its
     * default branch.
     */
    public final int type;
    /**
     * Receiver of every callback; its required class depends on the method called and, for
     * switching methods, on type.
     */
    public final Object target;

    public CallbackDispatcher(Object obj, int i) {
        this.type = i;
        this.target = obj;
    }

    @Override
    public final void onFollowStatusChanged() {
        // Type 16 expects an AdapterHolder.AdapterCallback; every other type treats the target as
        // a ProfileAdapter.
        switch (this.type) {
            case 16:
                AdapterHolder.AdapterCallback adapterCallback = (AdapterHolder.AdapterCallback) this.target;
                adapterCallback.notifyDataSetChanged();
                return;
            default:
                ProfileAdapter profileAdapter = (ProfileAdapter) this.target;
                profileAdapter.notifyDataSetChanged();
                return;
        }
    }

    /**
     * Shows a vintage, loading it from the API when the local row is missing or has no image.
     * withVintageInfo selects the getVintageDetails overload that takes one extra true argument.
     */
    @Override
    public final void loadVintage(CheckoutItem.VintageLoadCallback vintageLoadCallback, Long vintageId, boolean withVintageInfo) {
        SearchAllSoltatorFragment2 searchAllWinesFragment = (SearchAllSoltatorFragment2) this.target;
        // The search query is stored in history only once per first page, guarded by the
        // fragment's own flag; insertOrReplace means repeating a stored query does not duplicate
        // it.
        if (!searchAllWinesFragment.firstPageLoaded) {
            searchAllWinesFragment.firstPageLoaded = true;
            WineSearchHistory wineSearchHistory = new WineSearchHistory();
            wineSearchHistory.setText(searchAllWinesFragment.lastQuery);
            DatabaseHelper.getDaoSession().getWineSearchHistoryDao().insertOrReplace(wineSearchHistory);
        }
        Vintage load = DatabaseHelper.getVintageDao2().load(vintageId);
        // A cached vintage that has a row and an image id counts as complete. Otherwise the
        // progress bar is shown and the details are fetched, with VintageDetailsCallback finishing
        // the load.
        if (load == null || load.getImage_id() == null) {
            AnimationUtils.showView(searchAllWinesFragment.progressBar);
            (withVintageInfo ? searchAllWinesFragment.apiService.getVintageDetails(String.valueOf(vintageId), true, TopListInclude.reference, true, null, null, searchAllWinesFragment.sharedPreferences.getString("pref_key_state", null), true) : searchAllWinesFragment.apiService.getVintageDetails(String.valueOf(vintageId), true, TopListInclude.reference, true, null, null, searchAllWinesFragment.sharedPreferences.getString("pref_key_state", null))).enqueue(new VintageDetailsCallback(searchAllWinesFragment, vintageLoadCallback));
            return;
        }
        // false is reported to the callback when the local row was usable and no request was made.
        vintageLoadCallback.onLoaded(false);
    }

    @Override
    public final boolean perform(View view, AccessibilityViewCommand.CommandArguments arguments) {
        BottomSheetDragHandleView bottomSheetDragHandleView = (BottomSheetDragHandleView) this.target;
        // Nearest public API: the handle's expand-or-collapse step is private; a click on the handle runs it.
        return bottomSheetDragHandleView.performClick();
    }

    @Override
    public final void deliver(String eventId) {
        ((DecimalRatingFragment) this.target).ratingState.edited = true;
    }

    @Override
    public final void onGameOver(int i) {
        BubbleGameFragment fragment = (BubbleGameFragment) this.target;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        // The final score is sent as the "score" parameter of the event.
        EventTracker.getInstance().trackEvent(EventTracker.EventName.STORE_HOME_PAGE_EASTER_EGG, "easter egg", "project orange", "score", i);
        ((KenBurnsButton) fragment.getBinding().bodyView).setVisibility(0);
        TextView textView = (TextView) fragment.getBinding().footerView;
        textView.setVisibility(0);
        // Visibility 0 is View.VISIBLE and 8 is View.GONE: the score replaces the game surface.
        textView.setText(String.valueOf(i));
        ((BubblesGameTextureView) fragment.getBinding().headerView).setVisibility(8);
    }

    public final void onListChanged(List list) {
        ProfileFragment2 profileFragment2 = (ProfileFragment2) this.target;
        boolean z = ProfileFragment2.sFlag;
        profileFragment2.getClass();
        // The same incoming list is split twice by AdventureManager, once for primary and once for
        // secondary items.
        profileFragment2.updateAdventureLists(AdventureManager.getInstance().primaryItems(list), AdventureManager.getInstance().secondaryItems(list));
    }

    public final Object loadValue() {
        return ((RemoteConfigSource) this.target).load();
    }

    public final Object beginTransaction() {
        // Only opens the transaction; the caller must mark it successful and end it, and the null
        // return is the continuation's value.
        SQLiteDatabase database = (SQLiteDatabase) this.target;
        database.beginTransaction();
        return null;
    }

    @Override
    public final void onSuccess(Object obj) {
        Boolean it = (Boolean) obj;
        // The Boolean activation result is not inspected; the follow-up work runs on a new thread
        // so it stays off the calling thread.
        RemoteConfigManager2 remoteConfigManager = (RemoteConfigManager2) this.target;
        // Once the fetched config is activated, its flags are logged and the tracking data set.
        new Thread(new app.dispatch2.DispatchRunnable(19, remoteConfigManager, CoreApplication.instance)).start();
    }

    @Override
    public final void onActivityResult(Object obj) {
        ActivityResult activityResult;
        Intent data;
        switch (this.type) {
            case 0:
                State resultHolder = (State) this.target;
                // The Compose State is read when the result arrives, so the latest callback stored
                // in it is invoked, not the one present at registration.
                Intrinsics.checkNotNullParameter(resultHolder, "$currentOnResult");
                ((Function1) resultHolder.getValue()).invoke(obj);
                return;
            case 8:
                ((GooglePayLauncher.ResultCallback) this.target).onResult((GooglePayLauncher.Result) obj);
                return;
            case 9:
                ((PaymentLauncher.PaymentResultCallback) this.target).onPaymentResult((PaymentResult) obj);
                return;
            case 10:
                // No public API takes a Link result into the sheet's view model (its handler is private).
                ((PaymentSheetViewModel) this.target).getClass();
                return;
            case 11:
                // The flow controller's payment-option result handler is internal to stripe's
                // paymentsheet: no public API reaches it.
                ((DefaultFlowController) this.target).getClass();
                return;
            case 12:
                ((CardImageVerificationSheet.CardImageVerificationResultCallback) this.target).onCardImageVerificationSheetResult((CardImageVerificationSheetResult) obj);
                return;
            case 13:
                ((CardScanSheet.CardScanResultCallback) this.target).onCardScanSheetResult((CardScanSheetResult) obj);
                return;
            case 17:
                OrderConfirmationActivity orderConfirmationActivity = (OrderConfirmationActivity) this.target;
                ActivityResult activityResult2 = (ActivityResult) obj;
                int i = OrderConfirmationActivity.INITIAL_STATE;
                orderConfirmationActivity.getClass();
                // -1 is Activity.RESULT_OK; any other result code leaves the screen untouched.
                if (activityResult2.getResultCode() == -1) {
                    ((ConstraintLayout) orderConfirmationActivity.binding.extraView).setVisibility(0);
                    PurchaseOrderFull purchaseOrderFull = orderConfirmationActivity.purchaseOrderFull;
                    // The refresh is skipped when the order has not loaded or has an empty id,
                    // though the extra view is already shown.
                    if (purchaseOrderFull != null && !TextUtils.isEmpty(purchaseOrderFull.id)) {
                        android.support.v4.media.c_2.e().getPurchaseOrder(orderConfirmationActivity.purchaseOrderFull.id).enqueue(new PurchaseOrderCallback(orderConfirmationActivity));
                        return;
                    }
                    return;
                }
                return;
            case 26:
                activityResult = (ActivityResult) obj;
                BoxedContentActivity boxedContentActivity = (BoxedContentActivity) this.target;
                int i2 = BoxedContentActivity.PAGE_START2;
                boxedContentActivity.getClass();
                // The preferences_updated flag defaults to false when absent and is passed back to
                // this activity's caller before it closes.
                if (activityResult.getResultCode() == -1 && (data = activityResult.getData()) != null) {
                    Intent intent = new Intent();
                    intent.putExtra("preferences_updated", data.getBooleanExtra("preferences_updated", false));
                    boxedContentActivity.setResult(-1, intent);
                    boxedContentActivity.supportFinishAfterTransition();
                    return;
                }
                return;
            default:
                activityResult = (ActivityResult) obj;
                IxdaTixPreviewBaseActivity ixdaTixPreviewBaseActivity = (IxdaTixPreviewBaseActivity) this.target;
                ixdaTixPreviewBaseActivity.getClass();
                // Only an OK result whose data carries preferences_updated = true refreshes; a
                // missing extra or false leaves the preview as it is.
                if (activityResult.getResultCode() == -1 && (data = activityResult.getData()) != null && (data.hasExtra("preferences_updated") && data.getBooleanExtra("preferences_updated", false))) {
                    ObservableCache<IxdaTixPreviewViewModel.PreviewCacheKey, MixedCaseWithCosts> observableCache = ixdaTixPreviewBaseActivity.viewModel.cache;
                    // Clearing under the cache's own monitor keeps readers that lock it from
                    // seeing a half-cleared map before the forced requery.
                    synchronized (observableCache) {
                        observableCache.entries.clear();
                    }
                    // The query is rerun for the current state code with the second argument true,
                    // after the cache is empty so stale previews are not reused.
                    ixdaTixPreviewBaseActivity.viewModel.updateQuery(SessionManager.getStateCode(), true);
                    return;
                }
                return;
        }
    }

    @Override
    public final void handle(Provider pendingResult) {
        // Crashlytics taking its settings from a deferred provider: library-internal, no public
        // API reaches the controller's settings.
        this.target.getClass();
    }

    @Override
    public final void onSuccess() {
        switch (this.type) {
            case 14:
                // A null selectedComment means a new comment is posted; otherwise the selected
                // comment is edited. Both paths drop blank text and need the network.
                CommentFeedActivity commentFeedActivity = (CommentFeedActivity) this.target;
                commentFeedActivity.commentInput.clearFocus();
                // Focus and keyboard are released before validation, so they close even when
                // nothing is sent.
                DateFormatHelper.hideKeyboard(commentFeedActivity, commentFeedActivity.commentInput);
                CommentBasic commentBasic = commentFeedActivity.selectedComment;
                if (commentBasic == null) {
                    String trim = commentFeedActivity.commentInput.getText().toString().trim();
                    if (TextUtils.isEmpty(trim)) {
                        return;
                    }
                    if (!NetworkUtils.isOnline()) {
                        DialogHelper.showSnackbarResId(commentFeedActivity, R.string.not_online_message);
                        return;
                    }
                    commentFeedActivity.tracker.trackEvent(EventTracker.EventName.HOME_ACTIVATIONS_COMMENTS);
                    ActivityItemBase activityItemBase = commentFeedActivity.activityItem;
                    // For comments on review activities, a per-user preference makes the "has
                    // commented first review" user property be set only once.
                    if (activityItemBase != null && activityItemBase.verb == ActivityVerb.reviewed) {
                        EventTracker userTracker = commentFeedActivity.tracker;
                        if (!Long.toString(CoreApplication.getUserId()).equals(CoreApplication.getUserId())) {
                            String str = CoreApplication.getUserId() + commentFeedActivity.getString(R.string.has_commented_first_review);
                            // The preference key is the user id followed by the string, so each
                            // user gets a separate flag that defaults to true until stored as
                            // false.
                            if (CoreApplication.instance.getWineListPreferences().getBoolean(str, true)) {
                                String string = commentFeedActivity.getString(R.string.has_commented_first_review);
                                Boolean bool = Boolean.TRUE;
                                userTracker.setUserProperty(string, String.valueOf(bool));
                                android.support.v4.media.b_2.n(CoreApplication.instance, str, false);
                            }
                        }
                    }
                    android.support.v4.media.c_2.e().postActivityComment(commentFeedActivity.activityId, MentionHelper.getInstance().format(trim)).enqueue(new CommentPostCallback(commentFeedActivity));
                    return;
                }
                // The edit path uses activityItem.id, so activityItem must be non-null here,
                // unlike on the posting path.
                long j = commentBasic.id;
                String trim2 = commentFeedActivity.commentInput.getText().toString().trim();
                if (TextUtils.isEmpty(trim2)) {
                    return;
                }
                if (!NetworkUtils.isOnline()) {
                    DialogHelper.showSnackbarResId(commentFeedActivity, R.string.not_online_message);
                    return;
                } else {
                    android.support.v4.media.c_2.e().editActivityComment(commentFeedActivity.activityItem.id, j, MentionHelper.getInstance().format(trim2)).enqueue(new CommentEditCallback(commentFeedActivity));
                    return;
                }
            case 24:
                HeaderAdapter headerAdapter = (HeaderAdapter) this.target;
                // Starts the photo capture screen from the adapter's host activity.
                headerAdapter.activity.startActivity(new Intent(headerAdapter.activity, CapturePostPhotoActivity.class));
                return;
            default:
                FriendController friendController = (FriendController) this.target;
                friendController.getClass();
                SendFriendActionWorker.Action action = SendFriendActionWorker.Action.REQUESTED;
                // An authorized visibility sends a request and marks it pending; any other
                // visibility withdraws it and resets the status to none.
                if (UserVisibility.authorized.equals(friendController.friend.getVisibility())) {
                    friendController.friend.setRequest_status(RequestStatusType.pending);
                } else {
                    friendController.friend.setRequest_status(RequestStatusType.none);
                    action = SendFriendActionWorker.Action.UNREQUEST;
                }
                SendFriendActionWorker.send(friendController.friend.getFriend_soltatorId(), action);
                // The updated row is persisted after the worker is queued, and screen 2 is stored
                // with it.
                friendController.friend.setScreen(2);
                DatabaseHelper.getUsersFbFriendsDao2().insertOrReplace(friendController.friend);
                return;
        }
    }

    @Override
    public final Object then(Task completionEvent) {
        TaskCompletionSource callback = (TaskCompletionSource) this.target;
        // Copies the task's outcome into the completion source. Returning null makes the
        // continuation's own task resolve with null.
        if (completionEvent.isSuccessful()) {
            callback.setResult(completionEvent.getResult());
        } else {
            Exception m = completionEvent.getException();
            // A failed task with no exception would throw NullPointerException here instead of
            // failing the completion source.
            Objects.requireNonNull(m);
            callback.setException(m);
        }
        return null;
    }

    @Override
    public final void onChatInfo(ChatInfo info) {
        // Starts the chat from the target activity.
        Activity activity = (Activity) this.target;
        List<String> list = SalesforceSupport.languageCodes;
        info.start(activity);
    }

    /**
     * Kind 15: the done button of DealsSubscribeLandingActivity's subscribe form, shown once the
     * email is subscribed; it leaves for the deals tab, like the screen's close button.
     */
    @Override
    public final void onSubscribe() {
        ((DealsSubscribeLandingActivity) this.target).openMainWithDealsTab();
    }
}
