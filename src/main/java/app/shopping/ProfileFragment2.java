/*
 * Shows a user's profile as one RecyclerView whose StableIdAdapter receives section adapters in
 * turn: the profile header first, then adventures, recent scans, taste and badge sections and
 * market bands, depending on whose profile it is and when data arrives. The user is read from the
 * local greenDAO database or fetched over Retrofit (fetchUser), bound into the views (bindUser),
 * and pushed to the header through the delayed postRefresh, while loadProfileData counts wines and
 * reloads recent scans on an AsyncTask. Most extra work, such as the onboarding bottom sheet, the
 * wine club observers and the event-driven reloads, runs only when userId equals
 * CoreApplication.getUserId(). EventBus registration in onCreate is paired with unregistration in
 * onDestroy, and onCreateView must run before onViewCreated because the latter uses the ids and
 * views it sets.
 */
package app.shopping;

import androidx.work.WorkInfo;
import androidx.fragment.app.FragmentTransaction;

import static app.analytics.EventTracker.EventName.ANOTHER_PROFILE_SCREEN_SHOW;
import static app.analytics.EventTracker.EventName.PROFILE_BAND_ACTION;
import static app.analytics.EventTracker.EventName.PROFILE_BAND_SHOW;
import static app.analytics.EventTracker.EventName.PROFILE_ONBOARDING_ACTION;
import static app.analytics.EventTracker.EventName.PROFILE_ONBOARDING_SHOW;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Looper;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.snackbar.Snackbar;
import com.soltator.CoreApplication;
import com.soltator.UserVintageQueries;
import com.soltator.databasemanager.othermodels.Progress;
import com.soltator.databasemanager.vivinomodels.LabelScan;
import com.soltator.databasemanager.vivinomodels.User;
import com.soltator.databasemanager.vivinomodels.UserAdventure;
import com.soltator.databasemanager.vivinomodels.UserAdventureDao;
import com.soltator.databasemanager.vivinomodels.UserVintage;
import com.soltator.databasemanager.vivinomodels.UserVintageDao;
import com.soltator.databasemanager.vivinomodels.UserWineStyleDao;
import com.soltator.fragments.ProfileOnboardingFragment;
import com.soltator.jsonModels.BoxStatus;
import com.soltator.jsonModels.SubscriptionStatus;
import com.soltator.jsonModels.IxdaTix;
import com.soltator.jsonModels.IxdaTixBox;
import com.soltator.jsonModels.IxdaTixSubscriptionInfo;
import com.soltator.profile.UserProfileActivity;
import com.soltator.restmanager.vivinomodels.UserBackend;
import com.soltator.retrofit.SoltatorGoRestInterface;
import com.soltator.viewModels.ProfileViewModel;
import com.soltator.views.ViewUtils;
import com.soltator.workers.CheckQueuedPositionWorker;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.Executors;

import app.checkout3.IxdaTixViews;
import app.checkout3.DispatchClickListener;
import app.checkout3.BackgroundTask;
import app.events.AdventuresUpdatedEvent;
import adventurelists.ExtrasAdapter;
import app.reviews.ItemsAdapter;
import adventure.AdventureManager;
import adventures.UserAdventuresCallback;
import app.adventure.ui.AdventureAdapter;
import app.analytics.EventTracker;
import app.market.bands.WishlistBand;
import app.market.bands.WorthTastingAgainBand;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import callbacks.AdventuresConsumer;
import app.viewmodel.jobs.IxdaTixCallback;
import consumers.RecentScansConsumer;
import org.greenrobot.greendao.DaoException;
import app.database.DatabaseHelper;
import queries.QueryHelper;
import decorations.SpacingItemDecoration;
import events.LabelScanEvent;
import events.LoadVintagesEvent;
import events.MarketRefreshEvent;
import events.PostRefreshEvent;
import events.RefreshVintagesEvent;
import events.ReloadProfileEvent;
import events.UpdateOnboardingEvent;
import events.WishlistChangedEvent;
import events.WishlistUpdatedEvent;
import handlers.DelayedHandler;
import app.campaign2.BandSource;
import app.campaign2.CountryNames;
import app.campaign2.DateFormatHelper;
import app.campaign2.ViewModelHelper;
import app.campaign2.OnboardingStep;
import app.campaign2.PrefsHelper;
import app.campaign2.UrlUtils;
import app.campaign2.UserVintageUtils;
import retrofit2.Response;
import retrofit2.Call;
import retrofit2.Callback;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;
import com.birbit.android.jobqueue.JobManager;
import jobs.RefreshUserJob;
import app.jobs.UpdateMyWinesJob;
import app.observers.LiveDataDispatcher;
import app.listeners2.DispatchRunnable;
import org.greenrobot.greendao.query.Query;
import org.greenrobot.greendao.query.QueryBuilder;
import org.greenrobot.greendao.query.WhereCondition;
import app.net.interceptors.SessionManager;
import app.ui.LoadingAdapter;
import app.ui.RecentScansSection;
import app.ui.StableIdAdapter;
import app.ui.TasteProfileAdapter;
import app.ui.TasteProfileBadgeAdapter;
import app.repository.UserRepository;
import account.DeviceIdProvider;
import app.session.SessionUtils;
import app.work.WorkSuccessObserver;

import org.greenrobot.eventbus.ThreadMode;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import soltator.web.app.R;

/**
 * Serves as ProfileAdapter's callback target and as an Observer of WorkInfo. onCreate registers it
 * for successful work tagged "queue_background_image", and onChanged then rebinds the user, but
 * only on the signed-in user's own profile.
 */
public class ProfileFragment2 extends Fragment implements ProfileAdapter.ProfileCallbacks, Observer<WorkInfo> {
    /**
     * Request code checked in onActivityResult; only results with this code are read for a
     * LOCAL_USER_VINTAGE_ID extra.
     */
    private static final int REQUEST_REFRESH_VINTAGE = 3001;
    public static boolean sFlag = false;
    public ProfileAdapter profileAdapter;
    public AdventureAdapter adventureAdapter;
    public TasteProfileAdapter wishlistAdapter;
    /**
     * Each of these two flags makes PROFILE_BAND_SHOW fire at most once per fragment instance for
     * its entry point, "Avatar" and "Bottom" respectively, however many times loadProfileData
     * finishes.
     */
    public boolean levelBandShown;
    public boolean bottomBandShown;
    /**
     * The one adapter set on profileCards. onViewCreated replaces it and adds profileAdapter
     * first, so the header is always the first section; other sections are appended as bindUser,
     * setupObservers and onRecentScansLoaded run.
     */
    public StableIdAdapter mainAdapter;
    public ProfileViewModel viewModel;
    /**
     * goRestInterface, prefs, jobQueue, configStore and tracker are read throughout but never
     * assigned in this class, so they have to be set from outside before onCreateView and
     * onViewCreated run; a null prefs or tracker throws at its first use.
     */
    public SoltatorGoRestInterface goRestInterface;
    public SharedPreferences prefs;
    public JobManager jobQueue;
    public PrefsHelper configStore;
    public EventTracker tracker;
    public TasteProfileBadgeAdapter labelScanAdapter;
    public RecentScansSection vintageAdapter;
    /**
     * Guards trackIxdaTixBand so the wine club band's show event is sent once per fragment
     * instance.
     */
    public boolean ixdaTixBandShown;
    /**
     * Placeholder section that setupObservers adds only when the user has no UserWineStyle rows
     * with a null level id.
     */
    public LoadingAdapter emptyStateItem;
    /**
     * Both come from the fragment arguments. isPrivate makes the header start in its loading-wines
     * state, and blocked reveals the blocked overlay.
     */
    public boolean isPrivate;
    public boolean blocked;
    /**
     * Profile owner. It defaults to the signed-in user when there are no arguments, and comparing
     * it with CoreApplication.getUserId() selects the own-profile paths everywhere. userSeo, when
     * present, replaces it in the fetchUser request.
     */
    public long userId;
    public String userSeo;
    public View progressBar;
    public View rootView;
    public User user;
    /**
     * onPostExecute of loadProfileData assigns these on the main thread from the counts array:
     * wineCount from slot 0, scanCount from 1, ratingCount from 2, followingCount from 3.
     */
    public Integer wineCount;
    public Integer ratingCount;
    public Integer followingCount;
    public Integer scanCount;
    /** Set to 1 once the profile onboarding event was sent, so it is sent once. */
    public Integer onboardingVariant;
    public View noWinesView;
    /**
     * Non-null while a load runs. loadProfileData starts nothing while it is set, so reload
     * requests that arrive mid-load are dropped rather than queued. onPostExecute and onDestroy
     * clear it.
     */
    public AsyncTask<Void, Void, Integer[]> loadTask;
    /**
     * The recent-scans list currently handed to vintageAdapter. A new load replaces it only when
     * the size or the set of local ids changed, and LabelScanEvent refreshes its entries in place.
     */
    public List<UserVintage> vintages;
    public RecyclerView profileCards;
    /**
     * Behaviour of the sheet container, set in onCreateView for every profile. When there is no
     * onboarding, collapseOnboardingSheet keeps the sheet expanded and not draggable.
     */
    public BottomSheetBehavior<?> bottomSheet;
    /**
     * True when an onboarding type applies; collapseOnboardingSheet shows onboardingGroup only
     * when it is set.
     */
    public boolean onboardingVisible;
    public View onboardingBarBackground;
    public View onboardingPercentBar;
    public TextView onboardingPercent;
    public View shadowView;
    public ImageView chevronView;
    /**
     * The angle, 0 or 180, that the chevron ends at after its last animation; rotateChevron
     * compares against it to skip a repeat run.
     */
    public int chevronRotation;
    /**
     * The host activity when it implements OnItemTouchListener, attached to profileCards in
     * onViewCreated; otherwise null.
     */
    public RecyclerView.OnItemTouchListener touchListener;
    public Group dragHandleGroup;
    public Group onboardingGroup;
    /**
     * BASIC or LEVEL_UP, chosen in onCreateView or updateOnboardingState; it is passed to the
     * child onboarding fragment and used in tracking labels.
     */
    public OnboardingStep.Type onboardingType;
    /**
     * Posts onto the main looper, so updateProgress can hand its value to UI code from any thread
     * and postRefresh can delay its update.
     */
    public final DelayedHandler handler = new DelayedHandler(Looper.getMainLooper());
    /**
     * The single instance that postRefresh hands both to the inner handler's
     * removeCallbacksAndMessages and to postDelayed.
     */
    public final androidx.compose.ui.platform.p_2 updateRunnable = new androidx.compose.ui.platform.p_2(this, 20);
    public ImageView backgroundImage;
    public Integer clubId;
    /**
     * Latest wine club data; ixdaTixInfo supplies the subscription and box statuses that
     * trackIxdaTixBand adds to its event.
     */
    public IxdaTix ixdaTix;
    public IxdaTixSubscriptionInfo ixdaTixInfo;

    /**
     * Appends the taste sections for the profile user: the TasteProfileAdapter always, a
     * LoadingAdapter when no level-less wine style rows exist yet, and a TasteProfileBadgeAdapter
     * only on one's own profile. It also observes the view model's void result and queues a
     * RefreshUserJob. It needs user to be non-null, and every call appends new sections; bindUser
     * calls it for other users and onRecentScansLoaded for one's own.
     */
    private void setupObservers() {
        this.wishlistAdapter = new TasteProfileAdapter(this.user, this.mainAdapter, getActivity(), this);
        mainAdapter.addItem(this.wishlistAdapter);
        long profileUserId = user.getId();
        // Counts this user's UserWineStyle rows whose Level_id is null; the count runs on the
        // calling thread. A result of 0 adds the loading placeholder ahead of the badge section.
        QueryBuilder queryBuilder = DatabaseHelper.getUserWineStyleDao2().queryBuilder();
        WhereCondition levelCondition = UserWineStyleDao.Properties.Level_id.isNull();
        WhereCondition[] moreConditions = {UserWineStyleDao.Properties.User_id.eq(profileUserId)};
        queryBuilder.where(levelCondition, moreConditions);
        if (queryBuilder.count() == 0L) {
            LoadingAdapter loadingAdapter = new LoadingAdapter(mainAdapter);
            emptyStateItem = loadingAdapter;
            mainAdapter.addItem(loadingAdapter);
        }

        // Only the signed-in user's own profile gets the badge section.
        if (CoreApplication.getUserId() == user.getId().longValue()) {
            labelScanAdapter = new TasteProfileBadgeAdapter(user, mainAdapter, getActivity());
            mainAdapter.addItem(labelScanAdapter);
        }

        // With the activity as lifecycle owner, this subscription follows the activity's lifecycle
        // rather than the fragment's.
        viewModel.getVoidResult().observe(getActivity(), new LiveDataDispatcher(this, 22));
        jobQueue.addJobInBackground(new RefreshUserJob(user.getId().longValue()));
    }

    /**
     * Gives the share of BASIC onboarding actions completed as a whole percent: 3 of 8 gives
     * 3/8*100 = 37.5, which rounds to 38, and 0/0 gives NaN, which Math.round turns into 0. The
     * value is computed on the calling thread and posted through the main-looper handler in a
     * DispatchRunnable. Nothing happens once the fragment is detached.
     */
    public final void updateProgress() {
        if (isAdded()) {
            OnboardingStep.Type basic = OnboardingStep.Type.BASIC;
            int countCompleted = OnboardingStep.countCompleted(basic);
            int size = OnboardingStep.OnboardingAction.getActions(basic).size();
            handler.post(
                new DispatchRunnable(
                    Math.round((float) countCompleted / size * 100.0f),
                    3,
                    this
                )
            );
        }
    }

    /**
     * Runs the count queries and the recent-scan reload off the main thread, then applies the
     * results on the main thread. A second call while loadTask is set returns at once.
     */
    public final void loadProfileData() {
        if (loadTask == null) {
            loadTask = new AsyncTask<Void, Void, Integer[]>() {
                // result holds the fresh recent scans, localIds their local ids, and changed
                // whether a shown vintage dropped out of them. All are written in doInBackground
                // and read in onPostExecute, which AsyncTask runs after it.
                public List<UserVintage> result;
                public boolean changed;
                public ArrayList<Long> localIds;

                {
                    this.localIds = new ArrayList<>();
                    this.changed = false;
                }

                @Override
                protected Integer[] doInBackground(Void... params) {
                    // Cellar counts for the signed-in user; only index 1 is used, as counts[3] and
                    // as followingCount.
                    int[] count =
                        UserVintageQueries.getCellarCounts(DatabaseHelper.getInstance().daoSession, CoreApplication.getUserId());
                    // The slot order is the contract with onPostExecute: 0 is wines by the user, 1
                    // is user reviews, 2 is wishlisted, 3 is the cellar count. Slot 4 is left
                    // null.
                    Integer[] counts = new Integer[5];
                    counts[0] = UserVintageUtils.countByUserId(CoreApplication.getUserId());
                    counts[1] = UserVintageQueries.countUserReviews();
                    counts[2] = UserVintageQueries.countWishlisted();
                    counts[3] = count[1];
                    Calendar cal = Calendar.getInstance();
                    cal.add(2, -1);
                    // These background writes are overwritten in onPostExecute by counts[2] and
                    // counts[3], which come from the same calls.
                    ratingCount = UserVintageQueries.countWishlisted();
                    followingCount = count[1];
                    // Collects the local ids of the fresh scans so the loop below can spot shown
                    // vintages that dropped out.
                    result = UserVintageQueries.getRecentScans();
                    if (result != null) {
                        Iterator<UserVintage> resultIterator = result.iterator();

                        while (resultIterator.hasNext()) {
                            UserVintage vintage = resultIterator.next();
                            if (vintage.getLocal_id() != null) {
                                localIds.add(vintage.getLocal_id());
                            }
                        }
                    }

                    // Re-reads every shown vintage and its local review from the database in
                    // place, so an unchanged list still shows updated fields. A DaoException from
                    // refresh, which greenDAO raises for a detached entity or a deleted row, is
                    // ignored so one entry cannot stop the loop.
                    if (vintages != null) {
                        Iterator<UserVintage> vintageIterator = vintages.iterator();

                        while (vintageIterator.hasNext()) {
                            UserVintage v = vintageIterator.next();

                            try {
                                v.refresh();
                                if (v.getLocal_review() != null) {
                                    v.getLocal_review().refresh();
                                }
                            } catch (DaoException ignored) {
                            }

                            // A shown vintage whose local id is missing from the fresh ids marks
                            // the list changed even when the sizes match. For example, shown ids 5
                            // and 7 against fresh ids 5 and 9 give changed = true.
                            if (v.getLocal_id() != null && !localIds.contains(v.getLocal_id())) {
                                changed = true;
                            }
                        }
                    }

                    return counts;
                }

                @Override
                protected void onPostExecute(Integer[] counts) {
                    // Cleared before the isAdded check, so a later call can start a new load even
                    // when this result is discarded.
                    loadTask = null;
                    if (isAdded()) {
                        wineCount = counts[0];
                        scanCount = counts[1];
                        ratingCount = counts[2];
                        followingCount = counts[3];
                        // Stats show only while a sync is pending for userId and
                        // "downloading_user_wine_data" is true; that preference counts as true
                        // when absent.
                        if (UserRepository.isSyncPending(userId)
                            && prefs.getBoolean(
                            "downloading_user_wine_data",
                            true
                        )) {
                            profileAdapter.statsVisible = true;
                        } else {
                            profileAdapter.statsVisible = false;
                        }

                        // Schedules the header refresh with the new counts before the scans list
                        // is touched.
                        postRefresh();
                        // A null list counts as 0. For example, with nothing shown yet and 3 fresh
                        // scans, 3 != 0, so vintages becomes result and changed becomes true.
                        int count = result != null ? result.size() : 0;
                        int previousCount = vintages != null ? vintages.size() : 0;
                        if (count != previousCount || changed) {
                            vintages = result;
                            changed = true;
                        }

                        if (vintageAdapter != null) {
                            if (changed) {
                                List<UserVintage> newVintages = vintages;
                                RecentScansSection.RecentScansAdapter scansAdapter = vintageAdapter.recentScans;
                                // The clear and addAll run while holding the scans adapter's
                                // monitor, so code that locks the same adapter sees either the old
                                // list or the new one.
                                synchronized (scansAdapter) {
                                    scansAdapter.vintages.clear();
                                    if (newVintages != null) {
                                        scansAdapter.vintages.addAll(newVintages);
                                    }
                                }
                                vintageAdapter.recentScans.notifyDataSetChanged();
                                mainAdapter.notifyDataSetChanged();
                            } else {
                                // For an unchanged list, only the scans adapter is notified,
                                // because doInBackground already refreshed its entries in place.
                                vintageAdapter.recentScans.notifyDataSetChanged();
                            }
                        }

                        // Band impressions are tracked only on one's own profile.
                        if (user != null && CoreApplication.getUserId() == user.getId().longValue()) {
                            if (!levelBandShown
                                && wineCount != null
                                && wineCount > 0) {
                                levelBandShown = true;
                                Serializable[] vars = {
                                    "Band type",
                                    "Taste Profile",
                                    "Entry point",
                                    "Avatar"};
                                tracker.trackEvent(PROFILE_BAND_SHOW, vars);
                            }

                            // Counts again on the main thread instead of using wineCount; both
                            // read UserVintageUtils.countByUserId for the signed-in user.
                            if (!bottomBandShown && UserVintageUtils.countByUserId(CoreApplication.getUserId()) > 0) {
                                bottomBandShown = true;
                                Serializable[] vars = {
                                    "Band type",
                                    "Taste Profile",
                                    "Entry point",
                                    "Bottom"};
                                tracker.trackEvent(PROFILE_BAND_SHOW, vars);
                            }
                        }

                        // The empty-scan hint is hidden once any load finishes, whatever the
                        // counts.
                        noWinesView.setVisibility(View.GONE);
                    }
                }
            };
            // execute uses AsyncTask's default serial executor, so this load queues behind other
            // AsyncTasks in the process.
            loadTask.execute(new Void[0]);
        }
    }

    /**
     * On one's own profile, returns the URL stored under "pref_key_logo"; for another user, the
     * large variation of their wine image. Returns null when there is no user or no such image.
     */
    public final String getProfileImageUrl() {
        String profileImageUrl = null;
        if (this.user != null) {
            if (DeviceIdProvider.isCurrentUser(this.user)) {
                profileImageUrl = prefs.getString("pref_key_logo", null);
            } else if (this.user.getWineImage() != null
                && this.user.getWineImage().getVariation_large() != null) {
                profileImageUrl = this.user.getWineImage().getVariation_large().toString();
            }
        }

        return profileImageUrl;
    }

    /**
     * Puts the sheet in STATE_EXPANDED, locks dragging and hides the drag handle. When onboarding
     * applies it shows the onboarding group, and for BASIC it also shows the percent bar and
     * starts OwnerRunnable(this, 1) on a new single-thread executor. Without a sheet only the
     * tracking runs. toggle is true only from the sheet callback on reaching STATE_EXPANDED; it
     * tracks a "Collapse" action with the type label plus " expanded", or an empty type when none
     * is set.
     */
    public final void collapseOnboardingSheet(boolean toggle) {
        if (bottomSheet != null) {
            bottomSheet.setState(BottomSheetBehavior.STATE_EXPANDED);
            bottomSheet.setDraggable(false);
            if (dragHandleGroup != null) {
                dragHandleGroup.setVisibility(View.GONE);
            }

            if (onboardingVisible) {
                onboardingGroup.setVisibility(View.VISIBLE);
                if (OnboardingStep.Type.BASIC.equals(onboardingType)) {
                    Executors.newSingleThreadExecutor().execute(new OwnerRunnable(this, 1));
                    onboardingPercentBar.setVisibility(View.VISIBLE);
                }
            }
        }

        if (toggle) {
            tracker.trackEvent(
                PROFILE_ONBOARDING_ACTION,
                "Type",
                onboardingType != null ? onboardingType.label + " expanded" : "",
                "Action",
                "Collapse"
            );
        }
    }

    /**
     * Pushes the current user into the header adapter and schedules updateRunnable 500 ms ahead,
     * after asking the inner handler to remove anything keyed on it. Does nothing until
     * onViewCreated has built profileAdapter.
     */
    public final void postRefresh() {
        if (profileAdapter != null) {
            profileAdapter.user = user;
            handler.innerHandler.removeCallbacksAndMessages(updateRunnable);
            handler.postDelayed(updateRunnable, 500L);
        }
    }

    /**
     * Places a fresh ProfileOnboardingFragment, with onboardingType under "onboarding type", in
     * the sheet and leaves the sheet collapsed but draggable, with only the drag handle showing.
     * commitAllowingStateLoss avoids the exception that a commit after state saving throws, and
     * any IllegalStateException still raised is ignored so the sheet setup below always runs. It
     * relies on the own-profile views found in onCreateView and does nothing while the fragment is
     * being removed.
     */
    public final void showOnboarding() {
        if (!isRemoving()) {
            if (bottomSheet != null) {
                try {
                    FragmentManager childFragmentManager = getChildFragmentManager();
                    ProfileOnboardingFragment fragment = new ProfileOnboardingFragment();
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("onboarding type", onboardingType);
                    fragment.setArguments(bundle);
                    FragmentTransaction transaction =
                        childFragmentManager.beginTransaction();
                    transaction.replace(R.id.onboarding_messages_fragment_container_view, fragment, null);
                    transaction.commitAllowingStateLoss();
                } catch (IllegalStateException ignored) {
                }

                bottomSheet.setState(BottomSheetBehavior.STATE_COLLAPSED);
                bottomSheet.setDraggable(true);
                dragHandleGroup.setVisibility(View.VISIBLE);
                onboardingGroup.setVisibility(View.GONE);
                onboardingPercentBar.setVisibility(View.GONE);
                onboardingVisible = true;
            } else {
                collapseOnboardingSheet(false);
            }
        }
    }

    /**
     * Requests the profile by userSeo when present, otherwise by userId; Retrofit delivers both
     * callbacks on the main thread. bind chooses between a full bindUser and only a postRefresh
     * once the user is known.
     */
    public final void fetchUser(final boolean bind) {
        Call<UserBackend> call = this.userSeo == null
            ? this.goRestInterface.getUserInfo(this.userId, true, true)
            : this.goRestInterface.getUserInfo(this.userSeo, true, true);
        call.enqueue(new Callback<UserBackend>() {
            @Override
            public final void onFailure(Call<UserBackend> call, Throwable throwable) {
                // On failure the locally stored user is used instead, and it may be null; bindUser
                // then does nothing and postRefresh pushes null to the header.
                if (isAdded()) {
                    progressBar.setVisibility(View.GONE);
                    user = DatabaseHelper.getUserDao2().load(userId);
                    if (bind) {
                        bindUser();
                    } else {
                        postRefresh();
                    }
                }
            }

            @Override
            public final void onResponse(Call<UserBackend> call, Response<UserBackend> response) {
                if (isAdded()) {
                    progressBar.setVisibility(View.GONE);
                    if (response.isSuccessful()) {
                        UserBackend userBackend = response.body();
                        if (userBackend != null) {
                            // A body is wrapped in UserRepository.UserLiveData and observed with
                            // the activity as owner; UserChangeObserver receives bind, and the
                            // return skips the local fallback.
                            new UserRepository.UserLiveData(
                                userBackend
                            ).observe(getActivity(), new UserChangeObserver(ProfileFragment2.this, bind));
                            return;
                        }
                    }

                    // Unsuccessful or empty responses fall back to the stored user, as on failure.
                    user = DatabaseHelper.getUserDao2().load(userId);
                    if (bind) {
                        bindUser();
                    } else {
                        postRefresh();
                    }

                    // A 403 still binds the stored user, then shows a long snackbar on
                    // profileCards saying access is limited.
                    if (response.raw().code() == 403) {
                        Snackbar.make(
                            profileCards,
                            R.string.access_to_user_profile_is_limited,
                            Snackbar.LENGTH_LONG
                        ).show();
                    }
                }
            }
        });
    }

    /**
     * true targets 180 degrees and false targets 0. Starting at 0, rotateChevron(true) animates
     * from 0 to 180 and records 180; a second rotateChevron(true) then changes nothing.
     */
    public final void rotateChevron(boolean clockwise) {
        if (chevronRotation != (clockwise ? 180 : 0)) {
            // Pivots at 0.5 and 0.5 of the view's own size rotate around its centre. fillAfter keeps
            // the final angle after the 250 ms run.
            Animation animation = new RotateAnimation(clockwise ? 0.0F : 180.0f,
                clockwise ? 180.0f : 0.0f,
                Animation.RELATIVE_TO_SELF,
                0.5F,
                Animation.RELATIVE_TO_SELF,
                0.5F
            );
            animation.setDuration(250L);
            animation.setInterpolator(new LinearInterpolator());
            animation.setFillAfter(true);
            chevronView.startAnimation(animation);
            chevronRotation = clockwise ? 180 : 0;
        }
    }

    /**
     * Does nothing unless user and its id are set. It titles the action bar with the alias inside
     * UserProfileActivity, loads the background image and refreshes the header. On the first call
     * per view it also builds the adventure section and what follows it: the recent-scans query
     * for one's own profile, or cached and fetched adventures plus setupObservers for other users.
     */
    public final void bindUser() {
        boolean isRestricted = false;
        if (user != null && user.getId() != null) {
            if (getActivity() instanceof UserProfileActivity
                && !TextUtils.isEmpty(user.getAlias())) {
                UserProfileActivity userProfileActivity = (UserProfileActivity) getActivity();
                String actionBarTitle = user.getAlias();
                if (userProfileActivity.actionBar != null) {
                    userProfileActivity.actionBar.setTitle(actionBarTitle);
                    ViewUtils.setActionBarTypeface(userProfileActivity);
                }
            }

            String backgroundUrl = null;
            if (user != null) {
                if (DeviceIdProvider.isCurrentUser(user)) {
                    // On one's own profile the background URL comes from
                    // "preference_profile_background". For other users it is their background
                    // location converted by UrlUtils.toHttpsUrl, skipped when it is the default
                    // background path.
                    backgroundUrl = prefs
                        .getString("preference_profile_background", null);
                } else if (user.getBackgroundImage() != null
                    && !"//images.soltator.com/users/backgrounds/default_1.jpg".equals(
                    user.getBackgroundImage().getLocation()
                )) {
                    backgroundUrl = UrlUtils.toHttpsUrl(
                        user.getBackgroundImage().getLocation()
                    );
                }
            }

            // With a background, the cards start below it by the profile_top_margin dimension and
            // profileAdapter.isRestricted becomes true. Without one, the image is cleared and the
            // top padding is 0.
            if (!TextUtils.isEmpty(backgroundUrl)) {
                RequestCreator image = Picasso.get().load(backgroundUrl);
                image.fit();
                image.centerCrop();
                image.into(backgroundImage, null);
                profileCards.setPadding(
                    profileCards.getPaddingLeft(),
                    (int) getActivity()
                        .getResources()
                        .getDimension(R.dimen.profile_top_margin), profileCards.getPaddingRight(),
                    profileCards.getPaddingBottom()
                );
                profileCards.invalidate();
                isRestricted = true;
            } else {
                backgroundImage.setImageDrawable(null);
                profileCards.setPadding(
                    profileCards.getPaddingLeft(),
                    0,
                    profileCards.getPaddingRight(),
                    profileCards.getPaddingBottom()
                );
                profileCards.invalidate();
            }

            profileAdapter.isRestricted = isRestricted;
            postRefresh();
            // onViewCreated resets adventureAdapter to null, so only the first bindUser per view
            // gets past here; later calls only refresh the background and the header.
            if (this.adventureAdapter != null) {
                return;
            }
            this.adventureAdapter =
                new AdventureAdapter(this.mainAdapter, getActivity(), user.getId());
            mainAdapter.addItem(this.adventureAdapter);
            // Own profile: the newest 50 UserVintage rows with no Scanned_at, ordered by
            // Created_at descending, under the condition QueryHelper.asProperty builds on User_id.
            // The list goes through greenDAO's internal Rx query, is observed on the main thread,
            // mapped by j_2 and handed to RecentScansConsumer. setupObservers is not called on
            // this branch; onRecentScansLoaded calls it.
            if (CoreApplication.getUserId() == user.getId().longValue()) {
                int lastScanCount = UserVintageQueries.NONE;
                QueryBuilder queryBuilder = DatabaseHelper.getUserVintageDao2().queryBuilder();
                WhereCondition.PropertyCondition userCondition =
                    QueryHelper.asProperty(UserVintageDao.Properties.User_id);
                WhereCondition[] moreConditions = {UserVintageDao.Properties.Scanned_at.isNull()};
                queryBuilder.where(userCondition, moreConditions);
                queryBuilder.orderDesc(UserVintageDao.Properties.Created_at);
                queryBuilder.limit(50);
                Query query = queryBuilder.build();
                Observable stream = query.__InternalRx().list()
                    .observeOn(AndroidSchedulers.mainThread())
                    .observeOn(AndroidSchedulers.mainThread());
                com.facebook.j_2 mapper = new com.facebook.j_2(12);
                stream.map(mapper)
                    .subscribe(
                        new RecentScansConsumer(this, 24)
                    );
            } else {
                // Other users with adventures enabled: their cached UserAdventure rows are loaded
                // under the manager's lock, and the consumer gets that list at once. The API
                // request for fresh data is then enqueued with a UserAdventuresCallback holding
                // the same manager and consumer.
                if (AdventureManager.isAdventuresEnabled()) {
                    AdventureManager manager = AdventureManager.getInstance();
                    long profileUserId = user.getId();
                    AdventuresConsumer consumer = new AdventuresConsumer(this, 21);
                    synchronized (manager) {
                        QueryBuilder queryBuilder = DatabaseHelper.getUserAdventureDao2().queryBuilder();
                        WhereCondition userCondition =
                            UserAdventureDao.Properties.UserId.eq(profileUserId);
                        WhereCondition[] moreConditions = new WhereCondition[0];
                        queryBuilder.where(userCondition, moreConditions);
                        List list = queryBuilder.list();
                        // Resolve each adventure while the cached list is shown
                        for (UserAdventure adventure : (List<UserAdventure>) list) {
                            adventure.adventure = adventure.getAdventure();
                        }
                        consumer.accept(list);
                        SessionManager.getInstance();
                        SessionManager.getApi()
                            .getUserAdventures(profileUserId)
                            .enqueue(new UserAdventuresCallback(manager, consumer));
                    }
                }

                // Runs for every other user's profile, whether or not adventures are enabled.
                setupObservers();
            }
        }
    }

    /**
     * Sends one PROFILE_BAND_SHOW event per fragment instance, built from alternating key and
     * value entries. With hasSubscription false and no subscription info, the list is "Band type",
     * "Wine Club", "Club ID", the id, "Membership", "Inactive". With info it gains three more
     * pairs, each value null when its status or box is missing.
     */
    public final void trackIxdaTixBand(IxdaTix ixdaTix, boolean hasSubscription) {
        if (!ixdaTixBandShown) {
            ixdaTixBandShown = true;
            ArrayList<Object> vars = new ArrayList<>();
            vars.add("Band type");
            vars.add("Wine Club");
            vars.add("Club ID");
            vars.add(Long.valueOf(ixdaTix.id));
            vars.add("Membership");
            if (hasSubscription) {
                vars.add("Active");
            } else {
                vars.add("Inactive");
            }

            if (ixdaTixInfo != null) {
                vars.add("Subscription status");
                SubscriptionStatus subscriptionStatus = ixdaTixInfo.status;
                vars.add(subscriptionStatus != null ? subscriptionStatus.getTrackingName() : null);
                vars.add("Previous box status");
                IxdaTixBox previousBox = ixdaTixInfo.boxPrevious;
                String previousBoxStatus = null;
                BoxStatus boxStatus;
                if (previousBox != null && (boxStatus = previousBox.status) != null) {
                    previousBoxStatus = boxStatus.getTrackingName();
                }

                vars.add(previousBoxStatus);
                vars.add("Next box status");
                IxdaTixBox nextBox = ixdaTixInfo.boxNext;
                String nextBoxStatus = null;
                if (nextBox != null) {
                    BoxStatus boxStatusNext = nextBox.status;
                    if (boxStatusNext != null) {
                        nextBoxStatus = boxStatusNext.getTrackingName();
                    }
                }

                vars.add(nextBoxStatus);
            }

            tracker.trackEvent(PROFILE_BAND_SHOW, vars.toArray(new Serializable[0]));
        }
    }

    /**
     * Chooses BASIC, LEVEL_UP or no onboarding for the sheet. Each of its two preference keys is
     * worked out only while absent, and getBoolean then reads it with a default of false.
     */
    public final void updateOnboardingState() {
        if (!prefs.contains("display onboarding progress")) {
            // With the key absent, a current user whose ratings count is exactly 0 gets true;
            // missing statistics or any other count give false. Either value is passed to a_2.n
            // with the key.
            if (DeviceIdProvider.getCurrentUser() != null
                && DeviceIdProvider.getCurrentUser().getUserStatistics() != null
                && DeviceIdProvider.getCurrentUser().getUserStatistics().getRatings_count() != null
                && DeviceIdProvider.getCurrentUser().getUserStatistics().getRatings_count() == 0) {
                android.support.v4.media.a_2.n(prefs, "display onboarding progress", true);
            } else {
                android.support.v4.media.a_2.n(prefs, "display onboarding progress", false);
            }
        }

        if (prefs.getBoolean("display onboarding progress", false)) {
            // For BASIC, OnboardingAnalyticsRunnable runs on a new single-thread executor, and the
            // group and percent bar show only while the sheet is expanded.
            Executors.newSingleThreadExecutor().execute(new OnboardingAnalyticsRunnable(this, 0));
            if (bottomSheet != null && BottomSheetBehavior.STATE_EXPANDED == bottomSheet.getState()) {
                onboardingGroup.setVisibility(View.VISIBLE);
                onboardingPercentBar.setVisibility(View.VISIBLE);
            } else {
                onboardingGroup.setVisibility(View.GONE);
                onboardingPercentBar.setVisibility(View.GONE);
            }

            onboardingType = OnboardingStep.Type.BASIC;
            onboardingVisible = true;
        } else {
            onboardingPercentBar.setVisibility(View.GONE);
            // Worked out only while the key is absent. true needs a logged-in user with a non-zero
            // ratings count and either a wishlist count of 0 or a followings count of 0. false
            // needs OnboardingStep disabled, a non-zero ratings count and a non-zero wishlist or
            // followings count. Example: 4 ratings, 2 wishlisted and 3 followings with onboarding
            // enabled match neither branch, so nothing is passed and the key is checked again on
            // the next call.
            if (!prefs.contains("display onboarding level up")) {
                if (SessionUtils.isLoggedIn()
                    && DeviceIdProvider.getCurrentUser() != null
                    && DeviceIdProvider.getCurrentUser().getUserStatistics() != null
                    && DeviceIdProvider.getCurrentUser().getUserStatistics().getRatings_count() != null
                    && DeviceIdProvider.getCurrentUser().getUserStatistics().getRatings_count() != 0
                    && (DeviceIdProvider.getCurrentUser()
                    .getUserStatistics()
                    .getWishlist_count() != null
                    && DeviceIdProvider.getCurrentUser()
                    .getUserStatistics()
                    .getWishlist_count()
                    == 0
                    || DeviceIdProvider.getCurrentUser()
                    .getUserStatistics()
                    .getFollowings_count() == 0)) {
                    android.support.v4.media.a_2.n(prefs,
                        "display onboarding level up",
                        true
                    );
                } else if (!OnboardingStep.enabled
                    && DeviceIdProvider.getCurrentUser() != null
                    && DeviceIdProvider.getCurrentUser().getUserStatistics() != null
                    && DeviceIdProvider.getCurrentUser().getUserStatistics().getRatings_count() != null
                    && DeviceIdProvider.getCurrentUser().getUserStatistics().getRatings_count() != 0
                    && (DeviceIdProvider.getCurrentUser()
                    .getUserStatistics()
                    .getWishlist_count() != null
                    && DeviceIdProvider.getCurrentUser()
                    .getUserStatistics()
                    .getWishlist_count()
                    != 0
                    || DeviceIdProvider.getCurrentUser()
                    .getUserStatistics()
                    .getFollowings_count() != 0)) {
                    android.support.v4.media.a_2.n(prefs,
                        "display onboarding level up",
                        false
                    );
                }
            }

            // Level up: fixed text replaces the percentage, the group shows only while the sheet
            // is expanded, and a show event carries the count of completed LEVEL_UP items.
            if (prefs.getBoolean("display onboarding level up", false)) {
                onboardingPercent.setText(R.string.profile_onboarding_level_up);
                if (bottomSheet != null && BottomSheetBehavior.STATE_EXPANDED == bottomSheet.getState()) {
                    onboardingGroup.setVisibility(View.VISIBLE);
                } else {
                    onboardingGroup.setVisibility(View.GONE);
                }

                onboardingType = OnboardingStep.Type.LEVEL_UP;
                onboardingVisible = true;
                tracker.trackEvent(
                    PROFILE_ONBOARDING_SHOW,
                    "Type",
                    "Level up",
                    "Completed items",
                    OnboardingStep.countCompleted(onboardingType)
                );
            } else {
                // Neither kind applies, so the sheet content stays hidden.
                onboardingGroup.setVisibility(View.GONE);
                onboardingVisible = false;
            }
        }
    }

    /**
     * Fills the adventure section from two lists. If no adventure held by AdventureManager has
     * started or completed, both parts get the immutable empty list. Otherwise, another user's
     * profile shows completed then active adventures in the primary list, and one's own profile
     * shows completed in the primary list and active in the secondary. Nothing happens before
     * bindUser has created adventureAdapter, or once the activity is finishing.
     */
    public final void updateAdventureLists(ArrayList activeAdventures, ArrayList completedAdventures) {
        if (adventureAdapter == null) {
            return;
        }
        if (getActivity() != null && !getActivity().isFinishing()) {
            AdventureManager instance = AdventureManager.getInstance();
            boolean hasAdventures = false;
            synchronized (instance) {
                // The scan holds the manager's lock and stops at the first started or completed
                // adventure.
                for (UserAdventure adventure : (List<UserAdventure>) instance.adventures) {
                    if (Progress.ProgressStatus.STARTED.equals(adventure.progress.status)
                        || AdventureManager.isCompleted(adventure)) {
                        hasAdventures = true;
                        break;
                    }
                }
            }

            if (hasAdventures) {
                boolean isProfileOwner = CoreApplication.getUserId() == userId;
                // Other profiles show every adventure in a single list
                if (!isProfileOwner) {
                    // Sized for both lists, with completed first: 2 completed and 3 active give 5
                    // items.
                    ArrayList totalAdventures =
                        new ArrayList<>(completedAdventures.size() + activeAdventures.size());
                    totalAdventures.addAll(completedAdventures);
                    totalAdventures.addAll(activeAdventures);
                    adventureAdapter.primaryAdventures = totalAdventures;
                    ItemsAdapter primaryAdapter = adventureAdapter.primaryAdapter;
                    if (primaryAdapter != null) {
                        primaryAdapter.items = totalAdventures;
                        primaryAdapter.notifyDataSetChanged();
                        adventureAdapter.updateEmptyState();
                    }
                } else {
                    adventureAdapter.primaryAdventures = completedAdventures;
                    ItemsAdapter primaryAdapter = adventureAdapter.primaryAdapter;
                    if (primaryAdapter != null) {
                        primaryAdapter.items = completedAdventures;
                        primaryAdapter.notifyDataSetChanged();
                        adventureAdapter.updateEmptyState();
                    }
                    adventureAdapter.secondaryAdventures = activeAdventures;
                    ExtrasAdapter secondaryAdapter = adventureAdapter.secondaryAdapter;
                    if (secondaryAdapter != null) {
                        secondaryAdapter.items = activeAdventures;
                        secondaryAdapter.notifyDataSetChanged();
                    }
                }
            } else {
                // updateEmptyState runs only when a primary adapter exists, as in the other
                // branches.
                List emptyList = Collections.EMPTY_LIST;
                adventureAdapter.primaryAdventures = emptyList;
                ItemsAdapter primaryAdapter = adventureAdapter.primaryAdapter;
                if (primaryAdapter != null) {
                    primaryAdapter.items = emptyList;
                    primaryAdapter.notifyDataSetChanged();
                    adventureAdapter.updateEmptyState();
                }
                adventureAdapter.secondaryAdventures = emptyList;
                ExtrasAdapter secondaryAdapter = adventureAdapter.secondaryAdapter;
                if (secondaryAdapter != null) {
                    secondaryAdapter.items = emptyList;
                    secondaryAdapter.notifyDataSetChanged();
                }
            }
        }
    }

    /**
     * Loads the vintage whose local id came back in the extras and, with adventures enabled, hands
     * it to app.dispatch4.DispatchRunnable on a new executor. Any exception, including one from a
     * null data intent or missing extras, is swallowed, so such a result leaves the screen
     * unchanged.
     */
    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_REFRESH_VINTAGE) {
            try {
                long localId = data.getExtras().getLong("LOCAL_USER_VINTAGE_ID");
                UserVintage userVintage = DatabaseHelper.getUserVintageDao2().load(localId);
                if (AdventureManager.isAdventuresEnabled()) {
                    Executors.newSingleThreadExecutor()
                        .execute(
                            new app.dispatch4.DispatchRunnable(20, this, userVintage)
                        );
                }
            } catch (Exception e) {
            }
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host may optionally intercept touches on the profile cards
        try {
            // A ClassCastException means the host does not implement the listener; touchListener
            // then keeps its earlier value.
            touchListener = (RecyclerView.OnItemTouchListener) context;
        } catch (ClassCastException ignored) {
        }
    }

    /**
     * Fires for the work observed in onCreate. Only one's own profile is rebound, which reads the
     * background preference again.
     */
    @Override
    public final void onChanged(WorkInfo workStatus) {
        if (CoreApplication.getUserId() == userId) {
            bindUser();
        }
    }

    /**
     * Gets the fragment-scoped ProfileViewModel, starts BackgroundTask for a user id the model
     * already holds, registers with EventBus and watches the background image work. The
     * registration pairs with the unregister in onDestroy; EventBus throws if the same subscriber
     * registers twice.
     */
    @Override
    public final void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ViewModelHelper.getInstance();
        viewModel = new ViewModelProvider(this).get(ProfileViewModel.class);
        Number pendingUserId = viewModel.getUserId();
        if (pendingUserId != null) {
            long id = pendingUserId.longValue();
            Executors.newSingleThreadExecutor().execute(new BackgroundTask(viewModel, 1, id));
        }
        EventBus.getDefault().register(this);
        Context context = getContext();
        if (context != null) {
            new WorkSuccessObserver(context).observeSuccess("queue_background_image", this, this);
        }
    }

    /**
     * Inflates the layout, reads the arguments and finds the views. On one's own profile it also
     * wires up the onboarding sheet and the chevron; on other profiles it only leaves the sheet
     * expanded and locked.
     */
    @Override
    public final View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_profile, container, false);
        View childFragmentContainer =
            rootView.findViewById(R.id.onboarding_messages_fragment_container_view);
        // View.post defers app.dispatch2.DispatchRunnable until the container is attached and the
        // main looper reaches it.
        childFragmentContainer.post(
            new app.dispatch2.DispatchRunnable(16, this, childFragmentContainer)
        );
        Bundle arguments = getArguments();
        if (arguments != null) {
            // These are the argument keys; with no arguments at all, the fragment shows the
            // signed-in user.
            userId = arguments.getLong("arg_user_id");
            userSeo = arguments.getString("arg_user_seo");
            isPrivate = arguments.getBoolean("ARG_USER_PRIVATE");
            blocked = arguments.getBoolean("blocked");
        } else {
            userId = CoreApplication.getUserId();
        }

        if (blocked) {
            rootView.findViewById(R.id.blocked).setVisibility(View.VISIBLE);
        }

        this.progressBar =
            rootView.findViewById(R.id.progressBarContainer);
        // Html.fromHtml with flag 0 is FROM_HTML_MODE_LEGACY, used for the hint text below.
        noWinesView = rootView.findViewById(R.id.no_wines);
        ((TextView) noWinesView.findViewById(R.id.nothing_to_scan_txt))
            .setText(
                Html.fromHtml(getString(R.string.nothing_to_scan_use_search_instead), 0)
            );
        ImageView arrow =
            (ImageView) noWinesView.findViewById(R.id.img_line_dashed);
        // The dashed line is flipped vertically by a -1 y scale. Because the matrix is not the
        // identity, createBitmap returns a new bitmap, so the source can be recycled right away.
        Bitmap src = BitmapFactory.decodeResource(getResources(), R.drawable.line_dashed_upwards);
        SimpleDateFormat dateFormat = DateFormatHelper.format;
        Matrix matrix = new Matrix();
        matrix.preScale(1.0f, -1.0f);
        Bitmap transformed = Bitmap.createBitmap(src, 0, 0, src.getWidth(), src.getHeight(), matrix, true);
        src.recycle();
        arrow.setImageBitmap(transformed);
        this.profileCards = (RecyclerView) rootView.findViewById(R.id.profile_cards);
        this.backgroundImage =
            (ImageView) rootView.findViewById(R.id.user_background_image);
        this.bottomSheet =
            BottomSheetBehavior.from(rootView.findViewById(R.id.bottom_sheet_container));
        // Own profile only: the shadow, chevron and onboarding views are found here, so methods
        // that touch onboardingGroup, dragHandleGroup or the percent views expect this branch to
        // have run.
        if (CoreApplication.getUserId() == userId) {
            shadowView = rootView.findViewById(R.id.shadow);
            chevronView = (ImageView) rootView.findViewById(R.id.chevron);
            chevronRotation = 0;
            bottomSheet.addBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
                @Override
                public final void onSlide(View bottomSheet, float offset) {
                    // The offset rises from 0 when collapsed to 1 when expanded, so the shadow
                    // fades in as the sheet opens.
                    shadowView.setAlpha(offset);
                }

                @Override
                public final void onStateChanged(View bottomSheet, int newState) {
                    // Only this path passes true to collapseOnboardingSheet.
                    if (newState == BottomSheetBehavior.STATE_EXPANDED) {
                        collapseOnboardingSheet(true);
                        // Reaching expanded points the chevron at 0 degrees; reaching collapsed
                        // points it at 180.
                        rotateChevron(false);
                    } else if (newState == BottomSheetBehavior.STATE_COLLAPSED) {
                        rotateChevron(true);
                    }
                }
            });
            dragHandleGroup = (Group) rootView.findViewById(R.id.drag_handle_group);
            onboardingGroup =
                (Group) rootView.findViewById(R.id.profile_onboarding_group);
            onboardingBarBackground =
                rootView.findViewById(R.id.profile_onboarding_progress_bar_background);
            onboardingPercent =
                (TextView) rootView.findViewById(R.id.profile_onboarding_percent);
            onboardingPercentBar =
                rootView.findViewById(R.id.profile_onboarding_percent_bar);
            onboardingBarBackground.setOnClickListener(new DispatchClickListener(this, 6));
            // First run only, meaning not a test user, onboarding enabled and no stored "display
            // onboarding progress". BASIC onboarding is then shown collapsed, the key is stored as
            // true so updateOnboardingState keeps BASIC, and the chevron turns to the collapsed
            // angle. Otherwise the sheet stays expanded.
            if (!SessionManager.isTestUser()
                && OnboardingStep.enabled
                && !prefs.contains("display onboarding progress")) {
                onboardingType = OnboardingStep.Type.BASIC;
                showOnboarding();
                prefs.edit().putBoolean("display onboarding progress", true).apply();
                rotateChevron(true);
            } else {
                collapseOnboardingSheet(false);
            }
        } else {
            // Here dragHandleGroup is null and onboardingVisible is false, so the call only
            // expands the sheet and locks dragging.
            collapseOnboardingSheet(false);
        }

        return rootView;
    }

    @Override
    public final void onDestroy() {
        // A cancelled AsyncTask skips onPostExecute, so no counts are written into a destroyed
        // fragment.
        if (loadTask != null) {
            loadTask.cancel(true);
            loadTask = null;
        }

        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(PostRefreshEvent event) {
        // Only one's own profile reacts; MAIN thread mode delivers the event on the main thread.
        if (CoreApplication.getUserId() == userId) {
            postRefresh();
        }
    }

    @Override
    public final void onResume() {
        // On one's own profile, each resume reloads counts and scans, queues UpdateMyWinesJob and
        // schedules OwnerRunnable(this, 0) one second later. It also refreshes adventures,
        // subscribes to the wine club data again and re-evaluates onboarding.
        super.onResume();
        if (CoreApplication.getUserId() == userId) {
            loadProfileData();
            jobQueue.addJobInBackground(new UpdateMyWinesJob());
            handler.postDelayed(
                new OwnerRunnable(this, 0),
                1000L
            );
            AdventureManager instance;
            // Locks the fragment while splitting the manager's adventures into active and
            // completed; updateAdventureLists takes the manager's own lock.
            synchronized (this) {
                instance = AdventureManager.getInstance();
                ArrayList active = instance.filterActive(instance.adventures);
                instance = AdventureManager.getInstance();
                ArrayList completed = instance.filterCompleted(instance.adventures);
                updateAdventureLists(active, completed);
            }

            // Observers are removed before new ones are added, so repeated resumes keep one
            // observer of each kind on these LiveData.
            viewModel.getIxdaTix().removeObservers(this);
            viewModel.getSubscriptionInfo().removeObservers(this);
            viewModel.getIxdaTix().observe(this, new com.stripe.android.a_2(this, 14));

            viewModel.getSubscriptionInfo().observe(
                this,
                new com.stripe.android.payments.paymentlauncher.a_2(this, 13)
            );
            ProfileViewModel model = viewModel;
            // Show the last stored club right away, then refresh it from the server
            if (model.getSharedPreferences().contains(model.getIxdaTixTag())) {
                // Gson parses the stored JSON into IxdaTix, and postValue delivers it to the
                // observers above on a later main-thread pass. The network answer goes to
                // IxdaTixCallback with the same model.
                Object storedClub = model.getGson().fromJson(model.getSharedPreferences().getString(model.getIxdaTixTag(), null), IxdaTix.class);
                IxdaTix club = (IxdaTix) storedClub;
                model.getIxdaTix().postValue(club);
            }
            model.getApi().getWineClubs(SessionManager.getCountryCode(), IxdaTixViews.acquisitionSource).enqueue(new IxdaTixCallback(model));
            // Test users never see onboarding.
            if (!SessionManager.isTestUser()) {
                updateOnboardingState();
            } else {
                onboardingGroup.setVisibility(View.GONE);
                onboardingPercentBar.setVisibility(View.GONE);
                onboardingVisible = false;
            }
        }
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mainAdapter = new StableIdAdapter();
        // Reset so that the next bindUser builds the adventure section into this new adapter.
        this.adventureAdapter = null;
        this.profileAdapter =
            new ProfileAdapter(this.mainAdapter, this, this, this.configStore, this.prefs);
        this.mainAdapter.addItem(this.profileAdapter);
        this.profileCards.addItemDecoration(new SpacingItemDecoration(getContext()));
        this.profileCards.setAdapter(this.mainAdapter);
        if (this.touchListener != null) {
            this.profileCards.addOnItemTouchListener(this.touchListener);
        }

        if (CoreApplication.getUserId() != this.userId) {
            this.tracker.trackEvent(ANOTHER_PROFILE_SCREEN_SHOW);
        }

        if (CoreApplication.getUserId() == this.userId) {
            this.user = DatabaseHelper.getUserDao2().load(this.userId);
            if (this.user == null) {
                this.progressBar.setVisibility(View.VISIBLE);
                this.fetchUser(true);
            } else {
                this.bindUser();
            }
            this.vintageAdapter = new RecentScansSection(this.mainAdapter, getActivity(), this.tracker);
            this.mainAdapter.addItem(this.vintageAdapter);
        } else {
            if (this.isPrivate) {
                this.profileAdapter.isLoadingWines = true;
            }

            this.fetchUser(true);
        }
    }

    /**
     * Same adventure refresh as in onResume, on one's own profile only.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(AdventuresUpdatedEvent event) {
        if (CoreApplication.getUserId() == this.userId) {
            AdventureManager instance;
            synchronized (this) {
                instance = AdventureManager.getInstance();
                ArrayList active = instance.filterActive(instance.adventures);
                instance = AdventureManager.getInstance();
                ArrayList completed = instance.filterCompleted(instance.adventures);
                this.updateAdventureLists(active, completed);
            }
        }
    }

    /**
     * Reloads the taste data and redraws the wishlist section; nothing happens before
     * setupObservers has created it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(WishlistUpdatedEvent wishlistUpdatedEvent) {
        if (wishlistAdapter != null) {
            wishlistAdapter.loadTasteData();
            wishlistAdapter.update();
        }
    }

    /**
     * Handled the same way as WishlistUpdatedEvent.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(WishlistChangedEvent wishlistChangedEvent) {
        if (this.wishlistAdapter != null) {
            this.wishlistAdapter.loadTasteData();
            this.wishlistAdapter.update();
        }
    }

    /**
     * Reload requests are dropped while a load is running, because loadProfileData then returns at
     * once.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ReloadProfileEvent reloadProfileEvent) {
        if (CoreApplication.getUserId() == userId) {
            loadProfileData();
        }
    }

    /**
     * fetchUser(false) refreshes only the header with the fetched or stored user instead of
     * rebinding.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(MarketRefreshEvent event) {
        if (CoreApplication.getUserId() == userId) {
            fetchUser(false);
        }

    }

    /**
     * Matches each shown vintage to the event's scans by local label id and refreshes the vintage
     * and its label scan in place, ignoring failures; vintageAdapter.update then redraws. Nothing
     * happens when either list is null or empty, and the work grows with shown vintages times
     * scans.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(LabelScanEvent event) {
        if (vintages != null
            && !vintages.isEmpty()
            && event.scans != null
            && !event.scans.isEmpty()) {
            for (UserVintage v : vintages) {
                for (LabelScan s : event.scans) {
                    if (v.getLocal_label_id() == s.getLocal_id().longValue()) {
                        try {
                            v.refresh();
                            if (v.getLabelScan() != null) {
                                v.getLabelScan().refresh();
                            }
                        } catch (Exception e) {
                        }
                    }
                }
            }

            if (vintageAdapter != null) {
                vintageAdapter.update();
            }
        }
    }

    /**
     * LoadVintagesEvent and RefreshVintagesEvent both just run loadProfileData again on one's own
     * profile.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(LoadVintagesEvent event) {
        if (CoreApplication.getUserId() == this.userId) {
            this.loadProfileData();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(RefreshVintagesEvent event) {
        if (CoreApplication.getUserId() == this.userId) {
            this.loadProfileData();
        }
    }

    /**
     * Re-evaluates onboarding on one's own profile; a preference key that is already stored is not
     * worked out again.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(UpdateOnboardingEvent event) {
        if (CoreApplication.getUserId() == this.userId) {
            this.updateOnboardingState();
        }

    }

    /** The wishlist was loaded again: the profile's list is bound anew so its wishlist band shows it. */
    public static void updateWishlistBand(ProfileFragment2 profileFragment2, List list) {
        // Redraws the whole list only while the fragment is added and its root adapter exists.
        if (profileFragment2.isAdded() && profileFragment2.mainAdapter != null) {
            profileFragment2.mainAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Static callback that receives the fragment. Each loaded vintage with no vintage id but a
     * label scan id contributes that id to CheckQueuedPositionWorker; three vintages where only
     * one lacks a vintage id and has label scan 42 give ids [42]. In eligible countries it appends
     * a WishlistBand and a WorthTastingAgainBand set up for the profile, then calls
     * setupObservers. Nothing happens once the activity is gone or finishing.
     */
    public static void onRecentScansLoaded(ProfileFragment2 profileFragment2, List list) {
        if (profileFragment2.getActivity() != null && !profileFragment2.getActivity().isFinishing()) {
            if (list != null) {
                ArrayList<Long> ids = new ArrayList<>();
                Iterator it = list.iterator();

                while(it.hasNext()) {
                    UserVintage userVintage = (UserVintage)it.next();
                    if (userVintage.getVintage_id() == null && userVintage.getLabelScan() != null && userVintage.getLabelScan().getId() != null) {
                        ids.add(userVintage.getLabelScan().getId());
                    }
                }

                if (!ids.isEmpty()) {
                    // Enqueued only when at least one such scan exists; the first argument is
                    // null.
                    CheckQueuedPositionWorker.enqueue(null, ids);
                }
            }

            if (CountryNames.isEligibleCountry()) {
                // Both bands get a title, profile show and action events, the PROFILE source and
                // started = false. Each is then added to the root adapter and passed with the
                // fragment to a runnable on its own new Thread.
                WishlistBand wishlistBand = new WishlistBand(profileFragment2.mainAdapter, profileFragment2.getActivity(), profileFragment2.getActivity().getSupportFragmentManager());
                wishlistBand.titleRes = R.string.your_wishlisted_wines_ready_to_buy;
                wishlistBand.showBand = PROFILE_BAND_SHOW;
                wishlistBand.actionBand = PROFILE_BAND_ACTION;
                wishlistBand.bandSource = BandSource.PROFILE;
                wishlistBand.started = false;
                profileFragment2.mainAdapter.addItem(wishlistBand);
                (new Thread(new ActivityCallbackRunnable(profileFragment2, wishlistBand))).start();
                WorthTastingAgainBand worthTastingAgainBand = new WorthTastingAgainBand(profileFragment2.mainAdapter, profileFragment2.getActivity(), profileFragment2.getActivity().getSupportFragmentManager());
                worthTastingAgainBand.titleRes = R.string.restock_your_favorites;
                worthTastingAgainBand.showBandType = PROFILE_BAND_SHOW;
                worthTastingAgainBand.actionBandType = PROFILE_BAND_ACTION;
                worthTastingAgainBand.bandKind = BandSource.PROFILE;
                worthTastingAgainBand.started = false;
                profileFragment2.mainAdapter.addItem(worthTastingAgainBand);
                (new Thread(new ActivityNotifyRunnable(profileFragment2, worthTastingAgainBand))).start();
            }

            profileFragment2.setupObservers();
        }
    }
}
