/*
 * Bundles a target object with a case number so that many unrelated deferred actions can share one
 * Runnable type. run() switches on caseId and casts target to the type that case needs, so the
 * pair given to the constructor must agree or run() throws ClassCastException. The cases act on
 * views, activities, fragments, analytics trackers, the local database and blocking Retrofit
 * calls, and the class keeps no state of its own between runs. Cases 21 and 24 do the most: 21
 * loads a club and its payment over the network, and 24 rebuilds the onboarding checklist and
 * reacts once every item is done.
 */
package androidx.activity;
import org.greenrobot.eventbus.EventBus;
import retrofit2.Response;

import android.content.SharedPreferences;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ScrollView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.appcompat.widget.c1_2;
import androidx.compose.ui.platform.p_2;

import com.facebook.appevents.AppEventQueue;
import com.facebook.appevents.FlushReason;
import com.facebook.appevents.suggestedevents.ViewObserver;
import com.facebook.internal.FetchedAppGateKeepersManager;
import com.facebook.login.DeviceAuthDialog;
import com.soltator.CoreApplication;
import com.soltator.activities.ImageUploadActivity;
import com.soltator.activities.MainTabActivity;
import com.soltator.activities.SearchWineActivity;
import com.soltator.activities.SplashActivity;
import com.soltator.activities.WelcomebackActivity;
import com.soltator.activities.WhyNotRegisterActivity;
import com.soltator.activities.WineListResultActivity;
import com.soltator.checkout.activities.IxdaTixOrderSummaryActivity;
import com.soltator.fragments.ProfileOnboardingFragment;
import com.soltator.fragments.ProfileOnboardingPagerFragment;
import com.soltator.jsonModels.IxdaTix;
import com.soltator.jsonModels.IxdaTixPayment;
import com.soltator.views.AnimationUtils;
import com.soltator.views.databinding.ProgressBarFullscreenBinding;

import app.analytics.EventTracker;
import app.campaign2.AddressFinderClient;
import app.campaign2.DateFormatHelper;
import app.campaign2.OnboardingStep;
import app.campaign2.SmartLockManager;
import campaign.SocketCallback;
import app.checkout3.IxdaTixViews;
import app.database.DatabaseHelper;
import events.LevelUpEvent;
import app.jobs.MenuImageUploadJob;
import app.listeners2.DelayedAction;
import app.listeners2.CurrentUserHolder;
import app.net.interceptors.SessionManager;
import app.progress.ProgressHolder;
import app.ui.OnboardingAdapter;
import app.solbenor.ReviewTabsDelegate;

import app.shopping.ActionRunnable2;
import app.shopping.ProfileFragment2;
import app.shopping.ProfileOnboardingUpdater;
import app.shopping.FindFriendsFragment2;
import app.shopping.SearchAllSoltatorFragment2;




import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import soltator.web.app.R;

/**
 * Runs one of several posted actions on {@link #target}, selected by {@link #caseId}.
 */
public final class g_2 implements Runnable {
    /**
     * Chooses the branch in run(): values 0 to 28 each have their own case, and every other value
     * falls to the default branch.
     */
    public final int caseId;
    /**
     * Cast in run() to the type the chosen case expects. Cases that only call getClass() on it
     * still throw NullPointerException when it is null.
     */
    public final Object target;

    /**
     * Arguments come as target then caseId, the reverse of the field order.
     */
    public g_2(Object target, int caseId) {
        this.caseId = caseId;
        this.target = target;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int caseId = this.caseId;
        switch (caseId) {
            case 0:
                // A library-internal step of androidx.activity: no public API reaches it.
                this.target.getClass();
                return;
            case 1:
                ((Toolbar) this.target).showOverflowMenu();
                return;
            case 2:
                kotlin.jvm.functions.Function0 function = (kotlin.jvm.functions.Function0) this.target;
                // A null target throws NullPointerException here, before invoke is reached.
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(function, "$tmp0");
                function.invoke();
                return;
            case 3:
                // Room's invalidation tracker resetting its trigger state: library-internal, no
                // public API reaches it.
                this.target.getClass();
                return;
            case 4:
                this.target.getClass();
                Collections.emptyList();
                throw null;
            case 5:
                AppEventQueue.flushAndWait((FlushReason) this.target);
                return;
            case 6:
                // Nearest public API: a layout pass makes the observer process its views.
                ((ViewObserver) this.target).onGlobalLayout();
                return;
            case 7:
                ((FetchedAppGateKeepersManager.Callback) this.target).onCompleted();
                return;
            case 8:
                // No public API polls the device login (the poll step is private).
                ((DeviceAuthDialog) this.target).getClass();
                return;
            case 9:
                // firebase-perf logging the app-start trace: firebase-perf is not served.
                this.target.getClass();
                return;
            case 10:
                // The text shown is the target itself, which must be a String. The new toast
                // replaces whatever the shared static field held before.
                CoreApplication.toast = Toast.makeText(CoreApplication.instance, (String) this.target, 0);
                CoreApplication.toast.show();
                return;
            case 11:
                CurrentUserHolder merchantAvailabilityCallback = (CurrentUserHolder) this.target;
                merchantAvailabilityCallback.getClass();
                try {
                    // Waits five seconds before touching the database. An interrupt cuts the wait
                    // short, and the reset below still runs.
                    Thread.sleep(5000L);
                } catch (InterruptedException ignored) {
                }
                // These three calls must stay in this order: data is copied to temporary tables,
                // everything is deleted, then data is restored from the temporary tables. Only
                // after that is the holder reset and finished.
                DatabaseHelper.createTempTables(DatabaseHelper.getInstance().database);
                DatabaseHelper.deleteAllData();
                DatabaseHelper.restoreFromTempTables(DatabaseHelper.getInstance().database);
                DateFormatHelper.reset(merchantAvailabilityCallback);
                merchantAvailabilityCallback.finish();
                return;
            case 12:
                ((MainTabActivity) this.target).binding.getRoot().setAlpha(1.0f);
                return;
            case 13:
                ProgressHolder progressHolder = (ProgressHolder) this.target;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(progressHolder, "$this_run");
                // The holder's binding must be a ProgressBarFullscreenBinding, or the cast fails.
                AnimationUtils.showView(((ProgressBarFullscreenBinding) progressHolder.binding).progressBarContainer);
                return;
            case 14:
                ImageUploadActivity imageUploadActivity = (ImageUploadActivity) this.target;
                File file = imageUploadActivity.imageFile;
                imageUploadActivity.jobManager.addJobInBackground(new MenuImageUploadJob(file, imageUploadActivity.latitude, imageUploadActivity.longitude));
                // The flag is set as soon as the job is handed to the job manager, not when the
                // upload finishes.
                imageUploadActivity.uploadStarted = true;
                return;
            case 15:
                SearchWineActivity searchWineActivity = (SearchWineActivity) this.target;
                int[] location = new int[2];
                // getLocationOnScreen fills the array with the button's screen x and y. Only y is
                // used below.
                searchWineActivity.basicSwitcherButton.getLocationOnScreen(location);
                // The y offset is the button's top minus its height. For example, a top of 600 and
                // a height of 120 give 480, one button height above it.
                searchWineActivity.filterGuidePopup.showAtLocation(searchWineActivity.basicSwitcherButton, 8388661, 0, location[1] - searchWineActivity.basicSwitcherButton.getHeight());
                return;
            case 16:
                ((SplashActivity) this.target).proceed();
                return;
            case 17:
                ((WelcomebackActivity) this.target).attemptEmailSignIn();
                return;
            case 18:
                ScrollView scrollView = ((WhyNotRegisterActivity) this.target).scrollView;
                // Targets a y equal to the scroll view's own measured height, which moves toward
                // the bottom of its content.
                scrollView.smoothScrollTo(0, scrollView.getMeasuredHeight());
                return;
            case 19:
                ((WineListResultActivity) this.target).actionButton.performClick();
                return;
            case 20:
                ((ReviewTabsDelegate) this.target).notifyDataSetChanged();
                return;
            case 21:
                IxdaTixOrderSummaryActivity ixdaTixOrderSummaryActivity = (IxdaTixOrderSummaryActivity) this.target;
                ixdaTixOrderSummaryActivity.getClass();
                try {
                    SessionManager.getInstance();
                    // execute() blocks this thread until the response arrives, so the two requests
                    // run one after the other here. Screen work goes through runOnUiThread.
                    Response clubsResponse = SessionManager.getRestService().getWineClubs(SessionManager.getStateCode(), IxdaTixViews.acquisitionSource).execute();
                    // If the call fails or has no body, ixdaTix is left as it was and the code
                    // goes on to the payments request.
                    if (clubsResponse.isSuccessful() && clubsResponse.body() != null) {
                        for (IxdaTix ixdaTix : (List<IxdaTix>) clubsResponse.body()) {
                            // The first club whose id equals clubId wins, and the break ignores
                            // any later duplicates.
                            if (ixdaTixOrderSummaryActivity.clubId == ixdaTix.id) {
                                ixdaTixOrderSummaryActivity.ixdaTix = ixdaTix;
                                // The screen update for the found club is handed to the UI thread,
                                // and the search stops.
                                ixdaTixOrderSummaryActivity.runOnUiThread(new c1_2(ixdaTixOrderSummaryActivity, 27));
                                break;
                            }
                        }
                        // A successful reply with no matching club closes the screen. A value of
                        // ixdaTix already set earlier counts as found, and the screen then stays.
                        if (ixdaTixOrderSummaryActivity.ixdaTix == null) {
                            ixdaTixOrderSummaryActivity.supportFinishAfterTransition();
                        }
                    }
                } catch (IOException e) {
                    // The activity is asked to finish, but control still goes on to the payments
                    // request below.
                    ixdaTixOrderSummaryActivity.supportFinishAfterTransition();
                }
                try {
                    SessionManager.getInstance();
                    Response paymentsResponse = SessionManager.getRestService().getWineClubsPayments().execute();
                    if (paymentsResponse.isSuccessful() && paymentsResponse.body() != null) {
                        List payments = (List) paymentsResponse.body();
                        if (!payments.isEmpty()) {
                            // Only the first payment is kept. An empty list leaves clubPayment
                            // unchanged and does not close the screen.
                            ixdaTixOrderSummaryActivity.clubPayment = (IxdaTixPayment) payments.get(0);
                        }
                        return;
                    } else if (paymentsResponse.errorBody() != null) {
                        // The server's error text is shown as a toast. Reading it with string()
                        // can throw IOException, which the catch below handles by finishing.
                        CoreApplication.showToastMessage(paymentsResponse.errorBody().string());
                        ixdaTixOrderSummaryActivity.supportFinishAfterTransition();
                        return;
                    } else {
                        ixdaTixOrderSummaryActivity.supportFinishAfterTransition();
                        return;
                    }
                } catch (IOException e) {
                    ixdaTixOrderSummaryActivity.supportFinishAfterTransition();
                    return;
                }
            case 22:
                ((FindFriendsFragment2.Callback) this.target).fragment.recyclerView.enableOnScrollListener();
                return;
            case 23:
                ProfileFragment2 profileFragment2 = (ProfileFragment2) this.target;
                EventTracker eventTracker = profileFragment2.tracker;
                EventTracker.EventName eventName = EventTracker.EventName.PROFILE_ONBOARDING_ACTION;
                Object[] actionArgs = new Object[6];
                actionArgs[0] = "Type";
                OnboardingStep.Type onboardingStep = profileFragment2.onboardingType;
                // Arguments alternate key and value. A null onboardingType sends an empty string
                // in place of a label.
                actionArgs[1] = onboardingStep != null ? onboardingStep.label + " expanded" : "";
                actionArgs[2] = "Completed items";
                actionArgs[3] = Integer.valueOf(OnboardingStep.countCompleted(profileFragment2.onboardingType));
                actionArgs[4] = "Action";
                actionArgs[5] = "Collapse";
                eventTracker.trackEvent(eventName, actionArgs);
                return;
            case 24:
                ProfileOnboardingFragment profileOnboardingFragment = (ProfileOnboardingFragment) this.target;
                profileOnboardingFragment.getClass();
                // Capacity is 5 for BASIC and 4 otherwise, the exact number of items each branch
                // adds. A null category is not BASIC, so it gets the four-item list.
                ArrayList<OnboardingAdapter.OnboardingItem> onboardingItems = new ArrayList<>(!OnboardingStep.Type.BASIC.equals(profileOnboardingFragment.category) ? 4 : 5);
                if (OnboardingStep.Type.BASIC.equals(profileOnboardingFragment.category)) {
                    OnboardingStep.OnboardingAction createProfile = OnboardingStep.OnboardingAction.CREATE_PROFILE;
                    onboardingItems.add(new OnboardingAdapter.OnboardingItem(OnboardingStep.getLabel(createProfile), R.string.profile_onboarding_create_profile, OnboardingStep.isCompleted(createProfile)));
                    OnboardingStep.OnboardingAction scanLabel = OnboardingStep.OnboardingAction.SCAN_LABEL;
                    onboardingItems.add(new OnboardingAdapter.OnboardingItem(OnboardingStep.getLabel(scanLabel), R.string.profile_onboarding_scan_label, OnboardingStep.isCompleted(scanLabel)));
                    OnboardingStep.OnboardingAction searchWine = OnboardingStep.OnboardingAction.SEARCH_WINE;
                    onboardingItems.add(new OnboardingAdapter.OnboardingItem(OnboardingStep.getLabel(searchWine), R.string.profile_onboarding_search_wine, OnboardingStep.isCompleted(searchWine)));
                    OnboardingStep.OnboardingAction rateWine = OnboardingStep.OnboardingAction.RATE_WINE;
                    onboardingItems.add(new OnboardingAdapter.OnboardingItem(OnboardingStep.getLabel(rateWine), R.string.profile_onboarding_rate_wine, OnboardingStep.isCompleted(rateWine)));
                    OnboardingStep.OnboardingAction setPref = OnboardingStep.OnboardingAction.SET_PREF;
                    onboardingItems.add(new OnboardingAdapter.OnboardingItem(OnboardingStep.getLabel(setPref), R.string.profile_onboarding_set_pref, OnboardingStep.isCompleted(setPref)));
                } else {
                    OnboardingStep.OnboardingAction scanList = OnboardingStep.OnboardingAction.SCAN_LIST;
                    onboardingItems.add(new OnboardingAdapter.OnboardingItem(OnboardingStep.getLabel(scanList), R.string.profile_onboarding_scan_list, OnboardingStep.isCompleted(scanList)));
                    OnboardingStep.OnboardingAction compareWines = OnboardingStep.OnboardingAction.COMPARE_WINES;
                    onboardingItems.add(new OnboardingAdapter.OnboardingItem(OnboardingStep.getLabel(compareWines), R.string.profile_onboarding_compare_wines, OnboardingStep.isCompleted(compareWines)));
                    OnboardingStep.OnboardingAction followUser = OnboardingStep.OnboardingAction.FOLLOW_USER;
                    onboardingItems.add(new OnboardingAdapter.OnboardingItem(OnboardingStep.getLabel(followUser), R.string.profile_onboarding_follow_user, OnboardingStep.isCompleted(followUser)));
                    OnboardingStep.OnboardingAction wishlistWine = OnboardingStep.OnboardingAction.WISHLIST_WINE;
                    onboardingItems.add(new OnboardingAdapter.OnboardingItem(OnboardingStep.getLabel(wishlistWine), R.string.profile_onboarding_wishlist_wine, OnboardingStep.isCompleted(wishlistWine)));
                }
                // An item counts as completed when its selected flag is set, and that flag came
                // from OnboardingStep.isCompleted above.
                int completedCount = 0;
                for (OnboardingAdapter.OnboardingItem onboardingItem : onboardingItems) {
                    if (onboardingItem.selected) {
                        completedCount++;
                    }
                }
                // True only when every item is done, for example 5 of 5 for BASIC or 4 of 4
                // otherwise. The list is never empty, so zero of zero cannot trigger it.
                if (completedCount == onboardingItems.size()) {
                    // UI work is skipped when the fragment has no activity or its activity is
                    // finishing.
                    if (profileOnboardingFragment.getActivity() != null && !profileOnboardingFragment.getActivity().isFinishing()) {
                        profileOnboardingFragment.getActivity().runOnUiThread(new p_2(profileOnboardingFragment, 22));
                    }
                    if (OnboardingStep.Type.BASIC.equals(profileOnboardingFragment.category)) {
                        SharedPreferences.Editor editor = CoreApplication.instance.getWineListPreferences().edit();
                        // Finishing BASIC clears the "display onboarding progress" flag, while
                        // other categories clear "display onboarding level up" instead.
                        editor.putBoolean("display onboarding progress", false).apply();
                        android.support.v4.media.b_2.n(CoreApplication.instance, "display onboarding level up", true);
                    } else {
                        SharedPreferences.Editor editor = CoreApplication.instance.getWineListPreferences().edit();
                        editor.putBoolean("display onboarding level up", false).apply();
                    }
                    profileOnboardingFragment.handler.post(new ActionRunnable2(profileOnboardingFragment, 0));
                    // A LevelUpEvent goes to subscribers of the default EventBus only when all
                    // items are done.
                    EventBus.getDefault().post(new LevelUpEvent());
                }
                if (profileOnboardingFragment.getActivity() != null && !profileOnboardingFragment.getActivity().isFinishing()) {
                    // The list and count are handed to the UI thread whether or not all items are
                    // complete.
                    profileOnboardingFragment.getActivity().runOnUiThread(new ProfileOnboardingUpdater(profileOnboardingFragment, onboardingItems, completedCount));
                }
                EventTracker showTracker = EventTracker.getInstance();
                EventTracker.EventName showEventName = EventTracker.EventName.PROFILE_ONBOARDING_SHOW;
                Object[] showArgs = new Object[4];
                showArgs[0] = "Type";
                OnboardingStep.Type category = profileOnboardingFragment.category;
                showArgs[1] = category != null ? category.label + " expanded" : "";
                showArgs[2] = "Completed items";
                showArgs[3] = Integer.valueOf(completedCount);
                // The show event is tracked on every run, even when the activity is gone. It
                // reports the same completed count that the UI receives.
                showTracker.trackEvent(showEventName, showArgs);
                return;
            case 25:
                ProfileOnboardingPagerFragment profileOnboardingPagerFragment = (ProfileOnboardingPagerFragment) this.target;
                // Completion is read now and passed to the action posted on the fragment's
                // handler, so a later change is not seen by that action.
                boolean isCompleted = OnboardingStep.isCompleted(profileOnboardingPagerFragment.step);
                profileOnboardingPagerFragment.handler.post(new DelayedAction(1, profileOnboardingPagerFragment, isCompleted));
                return;
            case 26:
                SearchAllSoltatorFragment2.performSearch((SearchAllSoltatorFragment2) this.target);
                return;
            case 27:
                AnimationUtils.hideView((View) this.target);
                return;
            case 28:
                AddressFinderClient addressFinderClient = (AddressFinderClient) this.target;
                // Starts observing addresses on the client's socket, with a callback bound to this
                // client.
                addressFinderClient.socket.observeAddresses().start(new SocketCallback(addressFinderClient));
                return;
            default:
                ((SmartLockManager) this.target).signInListener.onSignInFailed();
                return;
        }
    }
}
