/*
 * Builds and runs the app's main tabbed screen: a four-page ViewPager2 tied to a TabLayout, with a
 * toolbar, a floating add-friends button and a debug label, all bound by hand in onCreate. Launch
 * extras, deep-link URIs and new intents are turned into page moves or other screens through
 * handleLaunchExtras and onNewIntent. Creation also queues background workers and jobs, wires
 * static listener lists that onDestroy empties, and shows one-time dialogs. EventBus handlers on
 * the main thread react to prompt, update, market-refresh and feed events. Shared state is mostly
 * selectedTab, pagerAdapter, the binding and keys in sharedPreferences, and the binding must exist
 * before any method touching the pager runs.
 */
package com.soltator.activities;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import androidx.viewbinding.ViewBindings;
import androidx.work.ExistingWorkPolicy;

import androidx.appcompat.app.AlertDialog;
import dagger.hilt.EntryPoints;

import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.query.QueryBuilder;
import org.greenrobot.greendao.query.WhereCondition;
import androidx.core.content.ContextCompat;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.tabs.TabLayout;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.firebase.perf.metrics.Trace;
import com.soltator.CoreApplication;
import com.soltator.databasemanager.vivinomodels.MarketSettings;
import com.soltator.databasemanager.vivinomodels.UserVintage;
import com.soltator.databasemanager.vivinomodels.UserVintageDao;
import com.soltator.dialogfragments.NetPromoterDialogFragment;
import com.soltator.dialogfragments.ShareRatingDialogFragment;
import com.soltator.fragments.HomeFeedFragment;
import com.soltator.fragments.ProfileFragment;
import com.soltator.fragments.TopListsFragment;
import com.soltator.jsonModels.NetPromoterPrompt;
import com.soltator.elbevik.MerchandizingFragment;
import com.soltator.models.Band;
import com.soltator.restmanager.vivinomodels.CartBackend;
import com.soltator.restmanager.vivinomodels.ContentWidget;
import com.soltator.retrofit.SoltatorGoRestInterface;
import com.soltator.settings.SettingsActivity;
import com.soltator.viewModels.MainViewModel;
import com.soltator.views.BottomNavigationBehavior;
import com.soltator.views.FloatingActionMenu;
import com.soltator.views.PicassoHelper;
import com.soltator.views.ViewUtils;
import com.soltator.views.designcomponents.CustomGenericBannerDialog;
import com.soltator.wineexplorer.fragments.WineExplorerFragment;
import com.soltator.workers.ConnectedWorker;
import com.soltator.workers.DownloadPriceAvailabilityWorker;
import com.soltator.workers.LoadCompetitionsWorker;
import com.soltator.workers.LoadReferenceDataWorker;
import com.soltator.workers.LoadPriceRangeWorker;
import com.soltator.workers.LoadUserNotificationsWorker;
import com.soltator.workers.LoadWineCriticsWorker;
import app.shopping.ProfileFragment2;

import account.DeviceIdProvider;
import app.ui.HomeTabsAdapter;
import app.analytics.EventTracker;
import binding.ActivityMainBinding;
import callbacks.BannerDialogListener;
import app.market.band.MerchantCartBand;
import chat.dialog.DialogClickHandler;
import app.database.DatabaseHelper;
import di.AppComponent;
import dialogs.BannerDialog;
import dialogs.CreatePasswordDialog;
import dialogs.GuestAccountDialog;
import dialogs.SecondaryDialogFragment;
import app.dispatch.CallbackDispatcher;
import events.FeedTopStoriesEvent;
import events.MarketRefreshEvent;
import app.events.NetPromoterPromptEvent;
import app.events.ReviewEventMessage;
import events.SourcePositionEvent;
import events.UpdateAvailableEvent;
import explore.OpenExploreEvent;
import app.feed.TopStoriesSectionAdapter;
import app.campaign2.AuthFragmentType;
import app.campaign2.BadgeHelper;
import app.campaign2.BandSource;
import app.campaign2.CampaignWidgetManager;
import app.campaign2.CartRepository;
import app.campaign2.ExploreHelper;
import app.campaign2.MetricsTracker;
import app.campaign2.RemoteConfigManager2;
import app.campaign2.VintageDetailsLauncher;
import app.campaign2.ViewModelHelper;
import app.jobs.AppStartJob;
import app.jobs.NetPromoterPromptJob;
import app.jobs.NetPromoterScoreJob;
import app.jobs.UpdateMyWinesJob;
import app.winestyles.WineStyleJob;
import app.listeners2.ActivityObserver;
import app.listeners2.DialogModeClickListener;
import app.listeners2.GuestAccountBannerListener;
import app.listeners2.LongClickEasterEggListener;
import app.listeners2.PagerAdapterSetter;
import app.listeners2.RestoreDataCallback;
import app.listeners2.ReviewFlowCompleteListener;
import listeners.UpdateCheckListener;
import listeners.UpdateInstallStateListener;
import app.listeners2.ViewPagerTouchInterceptor;
import app.campaign.ActivityStateRegistry;
import app.campaign.MarketSettingsManager;
import app.market2.AddMoreCallback;
import app.market2.HomeFeedAdapter;
import app.settings.LocaleChangeListener;
import app.compat.TaggedCallback;
import queries.QueryHelper;
import refresh.TabsRefreshEvent;
import app.viewmodel.jobs.AnnouncementCallback;
import app.viewmodel.jobs.LaunchWidgetCallback;
import runnables.MarketRunnable;
import app.net.interceptors.SessionManager;
import app.elbevik.SearchSectionType;
import tasks.ImageCacheTask;
import jp.wasabeef.blurry.Blurry;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.concurrent.Executors;

import javax.inject.Inject;

import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

import soltator.web.app.R;
import androidx.lifecycle.ViewModelProvider;

/**
 * The item-touch callbacks do their work only in onInterceptTouchEvent. The other touch callbacks
 * and the rating-shared callback are empty, so those events are accepted and ignored.
 */
public class MainTabActivity extends BaseShoppingCartIconFragmentActivity implements PicassoHelper.BlurCallback, ShareRatingDialogFragment.RatingListener, RecyclerView.OnItemTouchListener,
        FloatingActionMenu.OnMenuToggleListener {
    /**
     * Static, so it outlives this instance. onStop sets it after asking for the app-launch
     * widgets, and onBackPressed clears it, so the next onStop after a back press asks again.
     */
    public static boolean appLaunchShown;
    /** True while the main screen is resumed. */
    public static boolean active;
    /**
     * Created in onCreate and set on the pager there, in onResume when ProfileFragment2.sFlag is
     * set, and in the market refresh. onDestroy and onDetachedFromWindow null it, and
     * updateSelectedTab moves the pager only while it is non-null.
     */
    public HomeTabsAdapter pagerAdapter;

    /**
     * Set together with netPromoterShowing by showNetPromoterIfDue and cleared by the
     * NetPromoterPromptEvent handler, so only an event that follows a queued prompt job is acted
     * on.
     */
    public boolean pendingNetPromoter;
    /**
     * Blocks showNetPromoterIfDue from queueing a second prompt job until the
     * NetPromoterPromptEvent handler clears it.
     */
    public boolean netPromoterShowing;
    public final p5.a_2 handler = new p5.a_2();
    public ViewGroup rootView;
    /**
     * Registered on sharedPreferences near the end of onCreate, then unregistered and nulled in
     * onDestroy.
     */
    public LocaleChangeListener prefChangeListener = new LocaleChangeListener(this);
    @Inject
    public AppUpdateManager appUpdateManager;
    /**
     * Registered with appUpdateManager in onStart and removed in onStop, so install-state updates
     * arrive only while the screen is started.
     */
    public UpdateInstallStateListener installStateListener = new UpdateInstallStateListener(this);
    /**
     * Created only when the remote value "jank_reporting" is 1 (the default is 0). Every use
     * checks for null first.
     */
    public MetricsTracker jankReporter;
    /**
     * Registered in onCreate with LocalBroadcastManager for the "goto_home_screen" action.
     * Receiving it simply finishes this activity. onDestroy unregisters it and nulls the field.
     */
    public BroadcastReceiver homeScreenReceiver = new BroadcastReceiver() {
        @Override
        public final void onReceive(Context context, Intent intent) {
            // finish() ends only this activity. Whatever runs next is decided by the back stack.
            MainTabActivity.this.finish();
        }
    };

    /**
     * Page index 0 to 3. onPageSelected, init, and the "selected_tab" extra in onResume write it.
     * updateSelectedTab, onMenuToggle and the feed-badge logic read it.
     */
    public int selectedTab;
    /**
     * The third view of the tab strip, found in onCreate. The feed badge is drawn on it and
     * cleared from it.
     */
    public View feedTabView;
    /**
     * Set from SourcePositionEvent. onActivityResult inserts a merchant band one row after it.
     */
    public int topStoriesCount;
    public MainViewModel viewModel;
    /**
     * Filled by the hand-written view lookup in onCreate. It stays null if onCreate returned early
     * for a deep link or logout, and every pager access here assumes it is set.
     */
    public ActivityMainBinding binding;

    @Inject
    public SoltatorGoRestInterface goRestApi;

    /**
     * Created only when a new intent's URI contains "sisu_create_password". Kept so dismissDialogs
     * can close it.
     */
    public CreatePasswordDialog sisuPasswordDialog;
    /**
     * Created lazily by onCreate or showGuestReminder and reused after that, so at most one guest
     * dialog object exists per activity.
     */
    public GuestAccountDialog guestReminderDialog;

    /**
     * Built once in onCreate without a message. Each UpdateAvailableEvent sets the text and shows
     * it if it is hidden.
     */
    public AlertDialog updateDialog;

    /** The floating action menu of the wine list page, when that page has created one. */
    public FloatingActionMenu floatingActionMenu;

    /** Set while a market refresh waits to be applied by MarketRefreshEvent. */
    public boolean refreshPending;

    public boolean isPaused;

    /**
     * Called from onPause and onMenuOpened only when the "new_app_sisu" remote value is one of two
     * set strings. Each dialog is checked for null because both are created lazily, and only a
     * showing dialog is dismissed.
     */
    public final void dismissDialogs() {
        Dialog dialog = sisuPasswordDialog;
        if (dialog != null && dialog.isShowing()) {
            sisuPasswordDialog.dismiss();
        }
        Dialog dialog2 = guestReminderDialog;
        if (dialog2 != null && dialog2.isShowing()) {
            guestReminderDialog.dismiss();
        }
    }

    /**
     * Routes by the "profile_modified" preference, which defaults to false. An unmodified profile
     * goes to RegisterActivity, or to GuestUserSiSuActivity with the anonymous flag when
     * "unverified_users_alert" is "on". A modified profile goes to FindFriendsActivity. Each path
     * logs the same event with its user type.
     */
    public final void openAddFriends() {
        if (!sharedPreferences.getBoolean("profile_modified", false)) {
            tracker.trackEvent(EventTracker.EventName.ADD_FRIENDS_SCREEN_SHOW, "Type", "Unregistered User");
            Intent intent1 = new Intent(this, RegisterActivity.class);
            if ("on".equals(analysis.getString("unverified_users_alert"))) {
                intent1 = new Intent(this, GuestUserSiSuActivity.class);
                intent1.putExtra("IS_ANONYMOUS_USER_SISU", true);
            }
            startActivity(intent1);
        } else {
            tracker.trackEvent(EventTracker.EventName.ADD_FRIENDS_SCREEN_SHOW, "Type", "Registered User");
            startActivity(new Intent(this, FindFriendsActivity.class));
        }
    }

    /**
     * Adapter positions of touched rows that onInterceptTouchEvent found to hold no nested
     * RecyclerView. Later touches on these rows are skipped. The set is emptied when a pager
     * scroll settles back to state 0. 10 is only the starting capacity.
     */
    public final HashSet<Integer> swipeBlockedPositions = new HashSet<>(10);

    /** Shared interceptor so a nested list holds at most one registration of it. */
    private final ViewPagerTouchInterceptor touchInterceptor = new ViewPagerTouchInterceptor(this);

    /**
     * "ask_again_at" defaults to 0, so a prompt is due on first use and afterwards only once the
     * stored time has passed. For example, a stored time one hour ahead blocks the prompt until
     * then. The queued NetPromoterPromptJob answers through NetPromoterPromptEvent, handled below.
     */
    public final void showNetPromoterIfDue() {
        if (sharedPreferences.getLong("ask_again_at", 0) < (new Date()).getTime() && !netPromoterShowing) {
            pendingNetPromoter = true;
            netPromoterShowing = true;
            jobManager.addJobInBackground(new NetPromoterPromptJob());
        }
    }

    /**
     * Acts only after showNetPromoterIfDue queued the job, and reads the static prompt the job
     * stored in NetPromoterPromptJob.netPromoterPrompt.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(NetPromoterPromptEvent event) {
        if (pendingNetPromoter) {
            netPromoterShowing = false;
            SharedPreferences preferences = this.sharedPreferences;
            NetPromoterPrompt netPromoterPrompt = NetPromoterPromptJob.netPromoterPrompt;

            com.birbit.android.jobqueue.JobManager bus = EntryPoints.get(this.getApplicationContext(), AppComponent.class).jobManager();

            // If can_rate is set, the score job is queued at once. Otherwise a server-given
            // ask_again_at is saved, and the score job is still queued if that time has already
            // passed. With neither value set, nothing is queued.
            if (NetPromoterPromptJob.netPromoterPrompt.can_rate) {
                bus.addJobInBackground(new NetPromoterScoreJob());
            } else if (NetPromoterPromptJob.netPromoterPrompt.ask_again_at != null) {
                preferences.edit().putLong("ask_again_at", NetPromoterPromptJob.netPromoterPrompt.ask_again_at.getTime()).apply();
                if (new Date().after(NetPromoterPromptJob.netPromoterPrompt.ask_again_at)) {
                    bus.addJobInBackground(new NetPromoterScoreJob());
                }
            }

            // Cleared last, so any later NetPromoterPromptEvent without a new showNetPromoterIfDue
            // call is ignored.
            pendingNetPromoter = false;
        }
    }


    @Override
    public final void onRatingShared(JSONObject paramJSONObject, boolean paramBoolean) {
    }

    @Override
    public final void onRequestDisallowInterceptTouchEvent(boolean paramBoolean) {
    }

    @Override
    public final void onTouchEvent(RecyclerView paramRecyclerView, MotionEvent paramMotionEvent) {
    }

    /**
     * Finds the current page's fragment through ViewPager2's FragmentStateAdapter tag format, "f"
     * followed by the item id, which this code takes to match the page position. It returns a
     * fixed code for each fragment type and 27 when no fragment matches, including when the page
     * has no fragment yet.
     */
    @Override
    public final int getSourceName() {
        Fragment fragment = getSupportFragmentManager().findFragmentByTag("f" + this.binding.pager.getCurrentItem());
        if (fragment instanceof HomeFeedFragment) {
            return 11;
        }
        if (fragment instanceof MerchandizingFragment) {
            return 6;
        }

        if (fragment instanceof TopListsFragment) {
            return 7;
        }
        if (fragment instanceof WineExplorerFragment) {
            return 17;
        }
        if (fragment instanceof ProfileFragment) {
            return 14;
        }
        return 27;
    }

    /**
     * Any OpenExploreEvent moves the pager to page 1 with animation.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(OpenExploreEvent event) {
        ((ViewPager2) binding.pager).setCurrentItem(1, true);
    }

    /**
     * "start_sign_in" is added unless the account was marked deleted. This activity then finishes,
     * so going back does not return here.
     */
    public final void openSignInScreen() {
        Intent intent = new Intent(MainTabActivity.this, SiSuActivity.class);
        if (!sharedPreferences.getBoolean("account_deleted", false)) {
            intent.putExtra("start_sign_in", true);
        }
        startActivity(intent);
        this.finish();
    }

    /**
     * Skipped while finishing, so no dialog is attached to a closing window. The positive button
     * uses the same DialogClickHandler mode, 1, as the update dialog built in onCreate.
     */
    public final void showRestartDialog() {
        if (!this.isFinishing()) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle(R.string.restart_app);
            builder.setMessage(R.string.update_has_been_downloaded);
            builder.setPositiveButton(R.string.restart_button_text, new DialogClickHandler(this, 1));
            AlertDialog alertDialog = builder.create();
            alertDialog.show();
            tracker.trackEvent(EventTracker.EventName.App_Banner_Show, "Restart app");
        }
    }

    /**
     * The checks are one else-if chain, so only the first matching key acts. "show_tab" values 1
     * to 4 map to pages 0 to 3. For example, 4 moves to page 3. Value 1 moves only when the pager
     * is not already on page 0, 2 jumps without animation and hides the FAB, and any other value
     * does nothing. A null bundle does nothing.
     */
    public final void handleLaunchExtras(Bundle extras) {
        if (extras != null) {
            if (extras.containsKey("show_tab")) {
                extras.getInt("show_tab");
                int currentTabNumber = extras.getInt("show_tab");
                if (currentTabNumber == 1 && ((ViewPager2) binding.pager).getCurrentItem() != 0) {
                    ((ViewPager2) binding.pager).setCurrentItem(0, true);
                } else if (currentTabNumber == 2) {
                    ((ViewPager2) binding.pager).setCurrentItem(1, false);
                    setFabVisible(false);
                } else if (currentTabNumber == 3) {
                    ((ViewPager2) binding.pager).setCurrentItem(2, true);
                } else if (currentTabNumber == 4) {
                    ((ViewPager2) binding.pager).setCurrentItem(3, true);
                }
            } else if (extras.containsKey("show_my_wines")) {
                // The job is queued alongside opening MyWinesActivity, so the list updates in the
                // background while that screen opens.
                startActivity(new Intent(this, MyWinesActivity.class));
                jobManager.addJobInBackground(new UpdateMyWinesJob());
            } else if (extras.containsKey("show_friends")) {
                ((ViewPager2) binding.pager).setCurrentItem(2, true);
            } else if (extras.containsKey("show_add_friends")) {
                openAddFriends();
            } else if (extras.containsKey("show_settings")) {
                Intent intent2 = new Intent(this, SettingsActivity.class);
                intent2.setFlags(268435456);
                startActivity(intent2);
            } else if (extras.containsKey("winelist_showcase")) {
                // The target file sits in the cache directory and is passed both to the task's
                // callback and to execute.
                File writeTo = new File(getCacheDir(), "demoWinelistFull.webp");
                new ImageCacheTask(this, new com.facebook.appevents.codeless.a_2(4, this, writeTo)).execute(writeTo);
            } else if (extras.containsKey("last_scanned_vintage") || extras.containsKey("last_rated_wine")) {
                ((ViewPager2) binding.pager).setCurrentItem(1, false);
                // Page 1 is selected and the FAB hidden before the lookup, so the page changes
                // even when no vintage is found.
                setFabVisible(false);
                UserVintage vintage;
                // Both branches fetch the current user's single newest UserVintage by Created_at,
                // descending, with a limit of 1. The second branch adds one not-null condition, so
                // it picks the newest vintage that has that field.
                if (extras.containsKey("last_scanned_vintage")) {
                    QueryBuilder queryBuilder = DatabaseHelper.getUserVintageDao2().queryBuilder();
                    WhereCondition.PropertyCondition userCondition = QueryHelper.userCondition(UserVintageDao.Properties.User_id);
                    // where() takes extra conditions as varargs, and this branch has none, so an
                    // empty array is passed.
                    WhereCondition[] moreConditions = new WhereCondition[0];
                    queryBuilder.where(userCondition, moreConditions);
                    vintage = (UserVintage) QueryHelper.firstOrdered(queryBuilder, " DESC",
                            new Property[]{UserVintageDao.Properties.Created_at}, 1);
                } else {
                    QueryBuilder queryBuilder = DatabaseHelper.getUserVintageDao2().queryBuilder();
                    WhereCondition.PropertyCondition userCondition = QueryHelper.userCondition(UserVintageDao.Properties.User_id);
                    WhereCondition[] moreConditions = {UserVintageDao.Properties.Review_id.isNotNull()};
                    queryBuilder.where(userCondition, moreConditions);
                    vintage = (UserVintage) QueryHelper.firstOrdered(queryBuilder, " DESC",
                            new Property[]{UserVintageDao.Properties.Created_at}, 1);
                }

                // With no matching row the query gives null and nothing is launched.
                if (vintage != null) {
                    VintageDetailsLauncher launcher = new VintageDetailsLauncher(this);
                    launcher.setUserVintage(vintage);
                    // The source is marked as a deep link before launch.
                    launcher.source = BandSource.DEEP_LINK.value;
                    launcher.launch();
                }
            } else if (extras.containsKey("offer_subscription")) {
                ((ViewPager2) binding.pager).setCurrentItem(0, true);
                // Only sets a preference flag after moving to page 0. Acting on
                // "SHOW_OFFER_SUBSCRIPTION" is left to whatever reads it.
                sharedPreferences.edit().putBoolean("SHOW_OFFER_SUBSCRIPTION", true).apply();
            }
        }

    }

    /**
     * Skipped while finishing. The application context is preferred and the activity itself is the
     * fallback. The rating flow request is asynchronous, and ReviewFlowCompleteListener receives
     * the same manager so it can continue the flow from the result.
     */
    @Override
    public final void onRequestReview() {
        if (!this.isFinishing()) {
            Context context = this.getApplicationContext();
            if (context == null) {
                context = this;
            }
            com.google.android.play.core.review.ReviewManager reviewManager = com.google.android.play.core.review.ReviewManagerFactory.create(
                    context);
            reviewManager.requestReviewFlow().addOnCompleteListener(new ReviewFlowCompleteListener(this, reviewManager));
        }
    }

    /**
     * Only positions 0 to 3 are mapped. Page 0 reads the market settings on each call and shows
     * "for you" when either has_vc or has_deals is true, and "top lists" otherwise. The typeface
     * is applied even when there is no action bar.
     */
    public final void updateActionBarTitle(int position) {
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            int titleResources = 0;
            if (position == 0) {
                MarketSettings settings = MarketSettingsManager.loadMarketSettings();
                boolean showForYou = settings.getHas_vc() || settings.getHas_deals();
                titleResources = showForYou ? R.string.for_you : R.string.top_lists;
            } else if (position == 1) {
                titleResources = R.string.search;
            } else if (position == 2) {
                titleResources = R.string.friends;
            } else if (position == 3) {
                titleResources = R.string.my_profile;
            }
            actionBar.setTitle(titleResources);
        }
        ViewUtils.setActionBarTypeface(this);
    }

    /**
     * Showing sets the view visible first and then animates alpha to 1. Hiding starts the
     * animation toward 0 and sets GONE in the same call.
     */
    public final void setFabVisible(boolean visible) {
        if (visible) {
            ((FloatingActionButton) binding.fabAddFriends).setVisibility(View.VISIBLE);
            ((FloatingActionButton) binding.fabAddFriends).animate().alpha(1);
        } else {
            ((FloatingActionButton) binding.fabAddFriends).animate().alpha(0);
            ((FloatingActionButton) binding.fabAddFriends).setVisibility(View.GONE);
        }
    }

    /**
     * Static, so it can be called from the page callback with the activity passed in. The app bar
     * counts as at the top only when its behavior is an AppBarLayout.Behavior with offset 0. In
     * every other case a callback built on the activity is handed to handler together with 1000.
     */
    public static void updatePagerSwipeState(MainTabActivity activity) {
        CoordinatorLayout.Behavior behavior = ((CoordinatorLayout.LayoutParams) activity.binding.appBar.getLayoutParams()).getBehavior();
        boolean atTop = behavior instanceof AppBarLayout.Behavior && ((AppBarLayout.Behavior) behavior).getTopAndBottomOffset() == 0;
        if (!atTop) {
            activity.handler.b(
                    new androidx.compose.ui.platform.p_2(activity, 14),
                    1000);
        }
    }

    /**
     * The FAB is hidden first and then shown again only on page 2. isSwipe is true when the pager
     * already moved, so only tracking and FAB state are updated. Otherwise the pager jumps without
     * animation, provided an adapter exists. Page 0 logs nothing.
     */
    public final void updateSelectedTab(boolean isSwipe) {
        setFabVisible(false);
        if (selectedTab == 0) {
            if (!isSwipe) {
                if (pagerAdapter != null) {
                    ((ViewPager2) binding.pager).setCurrentItem(0, false);
                }
            }
        } else if (selectedTab == 1) {
            tracker.trackEvent(EventTracker.EventName.TAB_BAR_BUTTON_RECOMMENDATIONS);
            if (!isSwipe) {
                if (pagerAdapter != null) {
                    ((ViewPager2) binding.pager).setCurrentItem(1, false);
                    setFabVisible(false);
                }
            }
        } else if (selectedTab == 2) {
            tracker.trackEvent(EventTracker.EventName.TAB_BAR_BUTTON_HOME);
            if (!isSwipe) {
                if (pagerAdapter != null) {
                    ((ViewPager2) binding.pager).setCurrentItem(2, false);
                }
            }
            FloatingActionMenu menu = floatingActionMenu;
            // The FAB comes back only if the wine list page has created its menu and that menu is
            // closed.
            setFabVisible(menu != null && !menu.isOpened());
        } else if (selectedTab == 3) {
            // The label comes from "profile_modified", the same flag openAddFriends uses to tell
            // registered from unregistered users.
            final String userType = sharedPreferences.getBoolean("profile_modified", false) ? "Registered" : "Unregistered";
            tracker.trackEvent(EventTracker.EventName.TAB_BAR_BUTTON_MY_WINES, "User type", userType);
            if (!isSwipe) {
                if (pagerAdapter != null) {
                    ((ViewPager2) binding.pager).setCurrentItem(3, false);
                }
            }
        }
    }

    /**
     * Resets to page 0 and writes both flags in one editor, so they are applied together.
     */
    public final void init() {
        selectedTab = 0;
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putBoolean("isTabChanged", false);
        editor.putBoolean("my_home", true);
        editor.apply();
    }

    /**
     * Walks all four tab positions. getTabAt gives null before the mediator has built the tabs,
     * and those positions are skipped. Page 0's icon follows the market settings, like its title.
     * Custom views for pages 2 and 3 are inflated only once, but page 3's image is reloaded on
     * every call.
     */
    public final void updateTabIcons() {
        for (int i = 0; i < 4; i++) {
            HomeTabsAdapter adapter = pagerAdapter;
            TabLayout.Tab tab = binding.tabs.getTabAt(i);
            if (tab != null) {
                switch (i) {
                    case 0:
                        MarketSettings settings = MarketSettingsManager.loadMarketSettings();
                        boolean showForYou = settings.getHas_vc() || settings.getHas_deals();
                        if (showForYou) {
                            tab.setIcon(R.drawable.ic_foryou_24dp);
                        } else {
                            tab.setIcon(R.drawable.tab_icon_toplists_new);
                        }
                        break;

                    case 1:
                        tab.setIcon(R.drawable.tab_icon_wine_explorer_new);
                        break;

                    case 2:
                        if (tab.getCustomView() == null) {
                            tab.setCustomView(R.layout.friends_tab_with_badge);
                        }
                        break;

                    case 3:
                        if (tab.getCustomView() == null) {
                            tab.setCustomView(R.layout.tab_user_image);
                        }
                        View customView = tab.getCustomView();
                        ImageView tabImageView = (ImageView) customView.findViewById(R.id.user_image);
                        // The logo URL is read from the preferences the pager adapter was given. An empty or
                        // absent "pref_key_logo" falls back to the default icon.
                        String logoURL = sharedPreferences.getString("pref_key_logo", null);
                        if (!TextUtils.isEmpty(logoURL)) {
                            // The profile transformation is applied first, then fit and center
                            // crop, then the bordered transformation, and the result loads into
                            // the tab image with no callback. The tint is cleared so the photo
                            // keeps its own colours. The fallback icon gets the main_tab colour
                            // state list instead.
                            RequestCreator request = Picasso.get().load(logoURL);
                            request.transform(PicassoHelper.profileImageTransformation);
                            request.fit();
                            request.centerCrop();
                            request.transform(PicassoHelper.borderedProfileImageTransformation);
                            request.into(tabImageView, null);

                            androidx.core.widget.ImageViewCompat.setImageTintList(tabImageView, null);
                        } else {
                            tabImageView.setImageResource(R.drawable.ic_profile_icon);
                            androidx.core.widget.ImageViewCompat.setImageTintList(tabImageView,
                                    ContextCompat.getColorStateList(tabImageView.getContext(), R.color.main_tab));
                        }
                        break;
                }

            }
        }
    }

    /**
     * Each request code has its own branch. super.onActivityResult runs after every branch,
     * matched or not.
     */
    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case 1008: {
                if (resultCode == RESULT_OK && data != null) {
                    // -1 is the default for a missing extra, so an absent merchant id skips the
                    // whole band insertion.
                    long merchantGuid = data.getLongExtra("ARG_WINE_ADDED_CART_MERCHANT", -1);
                    if (merchantGuid != -1) {
                        CartBackend cachedCart = CartRepository.getCachedCart(merchantGuid);
                        // A cached cart qualifies when its shipping country equals the session's
                        // and either the cart has no state or the session state matches it
                        // ignoring case. For example, cart state "CA" and session state "ca" pass,
                        // and an empty cart state passes whatever the session holds.
                        if (cachedCart != null &&
                                SessionManager.getShippingCountry().equals(cachedCart.shipping_country) &&
                                (TextUtils.isEmpty(cachedCart.shipping_state) || !TextUtils.isEmpty(SessionManager.getShippingState())
                                        && TextUtils.equals(SessionManager.getShippingState().toLowerCase(), cachedCart.shipping_state.toLowerCase()))) {

                            // Acts only if the current page is the merchandizing fragment. On any
                            // other page the result is dropped.
                            Fragment fragment = getSupportFragmentManager().findFragmentByTag("f" + binding.pager.getCurrentItem());
                            if (fragment instanceof MerchandizingFragment) {
                                MerchandizingFragment merchandizingFragment = (MerchandizingFragment) fragment;
                                // Inserts one row after the top stories. For example, with 3 top
                                // stories the band goes at position 4.
                                int insertionPositionStart = topStoriesCount + 1;
                                HomeFeedAdapter adapter = merchandizingFragment.adapter;
                                // The adapter is locked while its merchant band is looked up.
                                // Loading the merchant's wines then runs on a new single-thread
                                // executor, away from the main thread, and AddMoreCallback
                                // receives the adapter, position and band for the insertion.
                                synchronized (adapter) {
                                    MerchantCartBand band = (MerchantCartBand) adapter.binderFor(BandSource.ADD_MORE_FROM_MERCHANT);
                                    if (band != null) {
                                        AddMoreCallback callback = new AddMoreCallback(adapter, insertionPositionStart, band);
                                        Executors.newSingleThreadExecutor()
                                                .execute(new com.facebook.appevents.internal.c_2(band, merchantGuid, callback));
                                    }
                                }
                            }
                        }
                    }
                }
                break;
            }
            case 6000: {
                if (resultCode == RESULT_OK && data != null) {
                    // The refresh happens only if the launched screen reports a changed user
                    // state. The optional FROM_SCREEN value's label is handed to the
                    // MarketRefreshEvent handler by a direct call rather than through the bus, and
                    // that handler acts only while refreshPending is set.
                    boolean hasUserStateChanged = data.getBooleanExtra("ARG_USER_STATE_UPDATED", false);
                    if (hasUserStateChanged) {
                        BandSource fromScreen = data.hasExtra("FROM_SCREEN") ? (BandSource) data.getSerializableExtra("FROM_SCREEN") : null;
                        onEventMainThread(new MarketRefreshEvent(fromScreen != null ? fromScreen.label : null));
                    }
                }
                break;
            }
            // Refreshes the merchandizing page whatever the result code or data, as long as that
            // page is showing.
            case 7653: {
                Fragment fragment = getSupportFragmentManager()
                        .findFragmentByTag("f" + binding.pager.getCurrentItem());
                if (fragment instanceof MerchandizingFragment) {
                    ((MerchandizingFragment) fragment).refresh();
                }

                break;
            }
        }

        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public final void onBackPressed() {
        // Clearing the static flag lets the next instance's onStop fetch the app-launch widgets
        // again.
        appLaunchShown = false;
        super.onBackPressed();
    }

    @Override
    public final void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // The title string is resolved again so it follows the new configuration, for example a
        // changed locale.
        updateActionBarTitle(((ViewPager2) binding.pager).getCurrentItem());
        ViewUtils.setActionBarTypeface(this);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // Every unique work request below uses REPLACE, so an enqueue with a name already pending
        // replaces the earlier request.
        ExistingWorkPolicy policy = ExistingWorkPolicy.REPLACE;
        super.onCreate(savedInstanceState);
        Uri uri = getIntent().getData();
        // A deep link without an access token is never handled here. It goes to SplashActivity
        // when a user id is known, and otherwise to SiSuActivity or OOTB depending on the
        // "new_app_sisu" value. Every route carries the URI and the same flags.
        if (uri != null) {
            if (DeviceIdProvider.getAccessToken() == null) {
                Intent intent1;
                if (CoreApplication.getUserId() != 0) {
                    intent1 = new Intent(this, SplashActivity.class);
                    intent1.setData(uri);
                    intent1.addFlags(268533760);
                    startActivity(intent1);
                } else {
                    if ("no_unverified_users".equals(analysis.getString("new_app_sisu")) ||
                            "with_unverified_users".equals(analysis.getString("new_app_sisu"))) {
                        intent1 = new Intent(this, SiSuActivity.class);
                        intent1.putExtra("start_sign_in", true);
                        intent1.setData(uri);
                        intent1.addFlags(268533760);
                        startActivity(intent1);
                    } else {
                        intent1 = new Intent(this, OOTB.class);
                        intent1.putExtra("start_sign_in", true);
                        intent1.setData(uri);
                        intent1.addFlags(268533760);
                        startActivity(intent1);
                    }
                }
                // Returning before the binding is built means nothing below, including the pager
                // and listener setup, runs for this instance.
                supportFinishAfterTransition();
                return;
            }
            String scheme = uri.getScheme();
            // With a token, any scheme other than "vivinobackdoor" is forwarded to
            // RedirectActivity while this screen keeps being created behind it.
            if (!"vivinobackdoor".equals(scheme)) {
                Intent intent1 = new Intent(this, RedirectActivity.class);
                intent1.setData(uri);
                startActivity(intent1);
            }
        }
        // A logout extra goes to the sign-in screen before any work is scheduled or views are
        // built.
        if (getIntent().getBooleanExtra("logout", false)) {
            openSignInScreen();
            return;
        }
        // Only a signed-in user, with id above 0, gets push-token and notification handling. A
        // stored token is passed to SessionManager. Otherwise a token is requested from Firebase
        // Messaging and the completion callback receives the preferences.
        if (CoreApplication.getUserId() > 0) {
            if (sharedPreferences.getString("push_token", null) != null) {
                SessionManager.setPushToken(sharedPreferences.getString("push_token", null));
            } else {
                SharedPreferences preferences = sharedPreferences;
                Task task = FirebaseMessaging.getInstance().getToken();
                task.addOnCompleteListener(new TaggedCallback(preferences, 1));
            }
            ConnectedWorker.enqueueUnique("LoadUserNotificationsWorker", LoadUserNotificationsWorker.class, policy);
        }
        // These run for every user. The market refresh calls schedule with true instead of false.
        LoadPriceRangeWorker.schedule(false);
        ConnectedWorker.enqueueUnique("LoadWineCriticsWorker", LoadWineCriticsWorker.class, policy);
        ConnectedWorker.enqueueUnique("LoadCompetitionsWorker", LoadCompetitionsWorker.class, policy);
        ConnectedWorker.enqueueUnique("LoadReferenceDataWorker", LoadReferenceDataWorker.class, policy);
        jobManager.addJobInBackground(new WineStyleJob());

        // The update dialog is built here without text. Its neutral button has no listener and
        // only closes it.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setNeutralButton(android.R.string.ok, null);
        builder.setPositiveButton(R.string.update_now, new DialogClickHandler(this, 1));
        updateDialog = builder.create();

        // The adapter is created before the extras are read, so "top_shop_item" can set its
        // section type before the pager gets the adapter.
        pagerAdapter = new HomeTabsAdapter(this, sharedPreferences);
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            if (bundle.getBoolean("logout", false)) {
                Intent intent1 = new Intent(MainTabActivity.this, SignInActivity.class);
                intent1.putExtra("showSplash", false);
                startActivity(intent1);
                MainTabActivity.this.finish();
                return;
            }
            // The camera screen opens on top while this activity finishes creating.
            if (bundle.containsKey("scan_mode")) {
                Intent intent1 = new Intent(this, CaptureCameraActivity.class);
                intent1.putExtra("scan_mode", bundle.getString("scan_mode"));
                this.startActivity(intent1);
            }

            if (bundle.containsKey("top_shop_item")) {
                HomeTabsAdapter adapter = this.pagerAdapter;
                SearchSectionType selectedTopShopItem = (SearchSectionType) bundle.getSerializable("top_shop_item");
                adapter.setSectionType(selectedTopShopItem);
            }
        }

        ViewModelHelper.getInstance();
        viewModel = new ViewModelProvider(this).get(MainViewModel.class);
        // Inflated without a parent. The root is attached later by setContentView.
        View inflate = getLayoutInflater().inflate(R.layout.activity_main, null, false);

        // id always holds the view being looked up, so if a required view is missing the exception
        // below names that one. For example, a missing pager leaves id at R.id.pager. The binding
        // is built only when all seven lookups succeed.
        int id = R.id.appBar;
        AppBarLayout appBar = (AppBarLayout) ViewBindings.findChildViewById(inflate, R.id.appBar);
        if (appBar != null) {
            id = R.id.fab_add_friends;
            FloatingActionButton fabAddFriends = (FloatingActionButton) ViewBindings.findChildViewById(inflate, R.id.fab_add_friends);
            if (fabAddFriends != null) {
                id = R.id.fab_container;
                FrameLayout frameLayout = (FrameLayout) ViewBindings.findChildViewById(inflate, R.id.fab_container);
                if (frameLayout != null) {
                    id = R.id.pager;
                    ViewPager2 pager = (ViewPager2) ViewBindings.findChildViewById(inflate, R.id.pager);
                    if (pager != null) {
                        id = R.id.pi;
                        TextView pi = (TextView) ViewBindings.findChildViewById(inflate, R.id.pi);
                        if (pi != null) {
                            // The inflated root is a CoordinatorLayout. It fills both the root and
                            // the coordinator slots of the binding.
                            CoordinatorLayout root = (CoordinatorLayout) inflate;
                            id = R.id.tabanim_toolbar;
                            Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(inflate, R.id.tabanim_toolbar);
                            if (toolbar != null) {
                                id = R.id.tabs;
                                TabLayout tabs = (TabLayout) ViewBindings.findChildViewById(inflate, R.id.tabs);
                                if (tabs != null) {
                                    binding = new ActivityMainBinding(root, appBar, fabAddFriends, frameLayout, pager, pi, root, toolbar, tabs);

                                    setContentView(root);
                                    // Reporting is on only when the remote integer is 1. Every
                                    // later use of jankReporter checks for null.
                                    if (analysis.getIntOr(0, "jank_reporting").intValue() == 1) {
                                        jankReporter = new MetricsTracker((CoordinatorLayout) binding.coordinator, getWindow(), "MainActivity");
                                    }
                                    // Kept so onResume can remove blur from the whole window's
                                    // root.
                                    rootView = (ViewGroup) this.findViewById(android.R.id.content).getRootView();
                                    ((FloatingActionButton) binding.fabAddFriends).setOnClickListener(new com.facebook.internal.j_2(this, 10));
                                    ((CoordinatorLayout.LayoutParams) binding.fabContainer.getLayoutParams()).setBehavior(new BottomNavigationBehavior<>());

                                    // Runs before the page callbacks are registered, so they start
                                    // from page 0 and freshly written flags.
                                    init();
                                    setSupportActionBar((Toolbar) binding.toolbar);

                                    ActionBar actionBar = getSupportActionBar();
                                    if (actionBar != null) {
                                        // The toolbar starts with an empty title. onPageSelected
                                        // sets the real one.
                                        actionBar.setTitle("");
                                        actionBar.hide();
                                        actionBar.setDisplayShowCustomEnabled(false);
                                        actionBar.show();
                                    }

                                    Toolbar toolbarView = (Toolbar) binding.toolbar;
                                    // Despite its name, fHasDescription is true when the logo has
                                    // no description. Only then is the placeholder text set and
                                    // later removed. An existing description is searched for as it
                                    // is and left in place.
                                    boolean fHasDescription = TextUtils.isEmpty(toolbarView.getLogoDescription());
                                    String tempLogoDescription = String.valueOf(fHasDescription ? "soltatorLogoContentDescription" : toolbarView.getLogoDescription());
                                    toolbarView.setLogoDescription(tempLogoDescription);
                                    // The logo view is found through a temporary content description
                                    ArrayList<View> fogoViews = new ArrayList<>();
                                    toolbarView.findViewsWithText(fogoViews, tempLogoDescription, 2);
                                    // The first match is taken. If no logo view is found, no
                                    // long-click listener is attached.
                                    View logoView = fogoViews.size() > 0 ? fogoViews.get(0) : null;
                                    if (fHasDescription) {
                                        toolbarView.setLogoDescription(null);
                                    }
                                    if (logoView != null) {
                                        logoView.setLongClickable(true);
                                        logoView.setOnLongClickListener(new LongClickEasterEggListener(this, 1));
                                    }

                                    binding.pager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
                                        @Override
                                        public final void onPageScrollStateChanged(int state) {
                                            // Only state 0 is handled. It empties
                                            // swipeBlockedPositions, so the next swipe checks
                                            // nested lists again, and, when jank reporting is on,
                                            // records the state as the string "0".
                                            if (state == 0) {
                                                MainTabActivity.this.swipeBlockedPositions.clear();
                                                MetricsTracker reporter = MainTabActivity.this.jankReporter;
                                                if (reporter != null) {
                                                    String stateValue = String.valueOf(state);
                                                    androidx.metrics.performance.PerformanceMetricsState metricsState = reporter.getHolder().getState();
                                                    if (metricsState != null) {
                                                        // Ends the open scroll state and records the new one.
                                                        metricsState.putState("onPageScrollStateChanged", stateValue);
                                                    }
                                                }
                                            }
                                        }

                                        @Override
                                        public final void onPageSelected(int position) {
                                            MainTabActivity activity = MainTabActivity.this;
                                            activity.setFabVisible(false);
                                            if (position == 0) {
                                                MainTabActivity.updatePagerSwipeState(activity);
                                            } else if (position == 1) {
                                                activity.tracker.trackEvent(EventTracker.EventName.TAB_BAR_BUTTON_EXPLORE);
                                            } else if (position == 2) {
                                                // Pages 2 and 3 are the only places this callback
                                                // may start the prompt flow.
                                                activity.showNetPromoterIfDue();
                                                activity.tracker.trackEvent(EventTracker.EventName.TAB_BAR_BUTTON_HOME);
                                                FloatingActionMenu fab = activity.floatingActionMenu;
                                                activity.setFabVisible(fab != null && !fab.isOpened());
                                                // Entering page 2 hides its badge.
                                                // FeedTopStoriesEvent sets no new badge while page 2
                                                // is selected.
                                                View feedTab = activity.feedTabView;
                                                if (feedTab != null) {
                                                    View badge = feedTab.findViewById(R.id.badge);
                                                    if (badge != null) {
                                                        badge.setVisibility(View.GONE);
                                                    }
                                                }
                                                // The guest reminder can show at most once per
                                                // session, since it checks only the per-session
                                                // flag.
                                                MainTabActivity.showGuestReminder(activity);
                                            } else if (position == 3) {
                                                activity.showNetPromoterIfDue();
                                                final String userType = activity.sharedPreferences.getBoolean("profile_modified", false)
                                                        ? "Registered" : "Unregistered";
                                                activity.tracker.trackEvent(EventTracker.EventName.TAB_BAR_BUTTON_MY_WINES, "User type", userType);
                                                MainTabActivity.updatePagerSwipeState(activity);
                                                MainTabActivity.showGuestReminder(activity);
                                            }
                                            activity.updateActionBarTitle(position);
                                            activity.selectedTab = position;
                                            activity.updateSelectedTab(true);
                                        }
                                    });

                                    ((ViewPager2) binding.pager).setAdapter(pagerAdapter);
                                    // Goes into the static MarketSettingsManager list, which
                                    // onDestroy and the market refresh empty completely.
                                    PagerAdapterSetter pagerSetter = new PagerAdapterSetter(this);
                                    MarketSettingsManager.listeners.add(pagerSetter);
                                    // Called with true, so it hides the FAB and logs without
                                    // moving the pager.
                                    updateSelectedTab(true);

                                    LocalBroadcastManager.getInstance(MainTabActivity.this).registerReceiver(homeScreenReceiver,
                                            new IntentFilter("goto_home_screen"));

                                    // Runs after the adapter is set, so a requested page move
                                    // lands on an existing page.
                                    handleLaunchExtras(getIntent().getExtras());
                                    sharedPreferences.registerOnSharedPreferenceChangeListener(prefChangeListener);

                                    // The mediator creates the tabs. updateTabIcons must come
                                    // after it, because before that getTabAt finds no tabs.
                                    new com.google.android.material.tabs.TabLayoutMediator(binding.tabs, binding.pager,
                                            new com.facebook.h_2(10)).attach();
                                    updateTabIcons();

                                    binding.tabs.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
                                        @Override
                                        public final void onTabSelected(TabLayout.Tab tab) {
                                            binding.pager.setCurrentItem(tab.getPosition());
                                        }

                                        @Override
                                        public final void onTabReselected(TabLayout.Tab tab) {
                                            // Re-tapping page 2's tab posts a task onto the feed
                                            // view with a 200 ms delay. Nothing happens if that
                                            // page is not a HomeFeedFragment or its feed view is
                                            // not set up.
                                            if (tab.getPosition() == 2) {
                                                Fragment fragment = getSupportFragmentManager()
                                                        .findFragmentByTag("f" + binding.pager.getCurrentItem());

                                                if (fragment instanceof HomeFeedFragment) {
                                                    HomeFeedFragment homeFeedFragment = (HomeFeedFragment) fragment;
                                                    if (homeFeedFragment.feedView != null) {
                                                        homeFeedFragment.feedView.postDelayed(new androidx.activity.b_2(homeFeedFragment, 28), 200);
                                                    }
                                                }
                                            }
                                        }

                                        @Override
                                        public final void onTabUnselected(TabLayout.Tab tab) {
                                        }
                                    });

                                    // The TabLayout's first child is the tab strip. Its children
                                    // are the tab views in page order, and fixed ids are given to
                                    // them. The third is also stored as feedTabView.
                                    ViewGroup tabLayout = (LinearLayout) ((TabLayout) binding.tabs).getChildAt(0);

                                    tabLayout.getChildAt(0).setId(R.id.top_list_tab);
                                    View explorerTabView = tabLayout.getChildAt(1);
                                    if (explorerTabView != null)
                                        explorerTabView.setId(R.id.wine_explorer_tab);

                                    feedTabView = tabLayout.getChildAt(2);
                                    if (feedTabView != null)
                                        feedTabView.setId(R.id.feed_tab);
                                    View myProfileTabView = tabLayout.getChildAt(3);
                                    if (myProfileTabView != null)
                                        myProfileTabView.setId(R.id.my_profile_tab);

                                    // The observer is attached before the request is sent, and
                                    // AnnouncementCallback writes the result into the same view
                                    // model.
                                    viewModel.announcements.observe(this, new ActivityObserver(this, 0));
                                    MainViewModel model = viewModel;
                                    model.restInterface.getAnnouncements().enqueue(new AnnouncementCallback(model));
                                    // The preference defaults to true, so the request is sent
                                    // unless it has been set false. A Firebase Performance trace
                                    // is started first and handed to RestoreDataCallback together
                                    // with this activity.
                                    if (sharedPreferences.getBoolean("kill_switch_2023.2.1", true)) {
                                        com.google.firebase.perf.FirebasePerformance.getInstance();
                                        Trace killSwitchTrace = Trace.create("kill_switch");
                                        killSwitchTrace.start();
                                        goRestApi.instruct().enqueue(new RestoreDataCallback(this, killSwitchTrace));
                                    }

                                    final MainViewModel themeViewModel = viewModel;
                                    Resources resources = getResources();
                                    // Shown at most once. The uiMode test and the
                                    // "dark_mode_alert" flag must both pass, and the flag is
                                    // written false before the dialog appears.
                                    if (((resources.getConfiguration().uiMode & 0x30) == 0x20)
                                            && themeViewModel.prefs.getBoolean("dark_mode_alert", true)) {
                                        tracker.trackEvent(EventTracker.EventName.App_Banner_Show, "Banner", "Dark mode popup");
                                        sharedPreferences.edit().putBoolean("dark_mode_alert", false).apply();
                                        final AlertDialog.Builder darkModeDialog = new AlertDialog.Builder(this);
                                        darkModeDialog.setTitle(R.string.soltator_in_dark_mode);
                                        {
                                            int nightMode = androidx.appcompat.app.AppCompatDelegate.getDefaultNightMode();
                                            // Maps the default night mode to the checked item: 1
                                            // gives index 2, 2 gives index 1, and any other value
                                            // gives 0. For example, mode 2 preselects the second
                                            // entry.
                                            themeViewModel.darkModeIndex = nightMode != 1 ? (nightMode != 2 ? 0 : 1) : 2;
                                        }
                                        int a = viewModel.darkModeIndex;

                                        DialogModeClickListener listener = new DialogModeClickListener(this, 0);
                                        darkModeDialog.setSingleChoiceItems(R.array.pref_dark_mode_entries, a, listener);

                                        darkModeDialog.setPositiveButton(android.R.string.ok, new com.stripe.android.camera.d_2(this, 4));

                                        // The dialog cannot be cancelled by touching outside or by
                                        // back, so it closes only through its buttons.
                                        Dialog dialog = darkModeDialog.create();
                                        dialog.setCanceledOnTouchOutside(false);
                                        dialog.setCancelable(false);
                                        dialog.show();
                                    }

                                    jobManager.addJobInBackground(new AppStartJob());

                                    ActivityStateRegistry.getInstance();
                                    // A method reference is added to the static registry list.
                                    // onDestroy empties that whole list.
                                    ActivityStateRegistry.listeners.add(this::refreshTabsAndTitle);

                                    // Update info is checked once here through CallbackDispatcher
                                    // and again on every resume through UpdateCheckListener.
                                    appUpdateManager.getAppUpdateInfo().addOnSuccessListener(new CallbackDispatcher(this, 14));

                                    // The default is true, so only an explicit false opens the
                                    // merge-accounts page of the sign-in flow.
                                    if (!sharedPreferences.getBoolean("MERGE_POPUP_SELECTION_CONFIRMED", true)) {
                                        Intent intent1 = new Intent(this, SiSuActivity.class);
                                        intent1.putExtra("NEXT_PAGE_DATA", AuthFragmentType.MergeAccountsFragment);
                                        startActivity(intent1);
                                    }
                                    if (!DeviceIdProvider.isRegistered()) {
                                        // The first reminder needs the remote switch "on" and
                                        // neither flag set. Both flags are written before showing,
                                        // so neither this check nor showGuestReminder repeats it
                                        // in the same session.
                                        if ("on".equals(analysis.getString("unverified_users_alert")) &&
                                                !sharedPreferences.getBoolean("GUEST_USER_SISU_FIRST_REMINDER_SHOWN", false) &&
                                                !sharedPreferences.getBoolean("GUEST_USER_SISU_REMINDER_PER_SESSION_SHOWN", false)) {
                                            if (guestReminderDialog == null) {
                                                guestReminderDialog = new GuestAccountDialog(this, new GuestAccountBannerListener(MainTabActivity.this));
                                            }
                                            sharedPreferences.edit().putBoolean("GUEST_USER_SISU_FIRST_REMINDER_SHOWN", true).apply();
                                            sharedPreferences.edit().putBoolean("GUEST_USER_SISU_REMINDER_PER_SESSION_SHOWN", true).apply();
                                            guestReminderDialog.show();
                                            tracker.trackEvent(EventTracker.EventName.App_Banner_Show, "Banner", "Guest account alert");
                                        }
                                    }

                                    // The long-click listener is attached for everyone. Only the
                                    // check below makes the label visible.
                                    binding.pi.setOnLongClickListener(new LongClickEasterEggListener(this, 0));
                                    // The debug label fades in only for these accounts
                                    if (CoreApplication.getUserId() == 19405419L || CoreApplication.getUserId() == 578770L) {
                                        binding.pi.setVisibility(View.VISIBLE);
                                        binding.pi.animate().alpha(1).setStartDelay(2000).setDuration(2000).start();
                                    }
                                    return;
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when one of the required views is missing. The message carries that view's
        // resource name.
        String missingId = inflate.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @Override
    public final void onDestroy() {
        // Each value is written with its own editor and apply. The location is reset to the string
        // "0.0".
        sharedPreferences.edit().putString("file_downloaded", "N").apply();
        sharedPreferences.edit().putString("lat", String.valueOf("0.0")).apply();
        sharedPreferences.edit().putString("lng", String.valueOf("0.0")).apply();
        if (pagerAdapter != null) {
            pagerAdapter = null;
        }
        // The receiver is unregistered and then nulled, so it is never unregistered twice.
        if (homeScreenReceiver != null) {
            LocalBroadcastManager.getInstance(MainTabActivity.this).unregisterReceiver(homeScreenReceiver);
        }
        homeScreenReceiver = null;
        if (prefChangeListener != null) {
            sharedPreferences.unregisterOnSharedPreferenceChangeListener(prefChangeListener);
            prefChangeListener = null;
        }
        // Both static lists are emptied completely, which also drops entries added by any other
        // instance.
        MarketSettingsManager.listeners.clear();
        ActivityStateRegistry.getInstance();
        ActivityStateRegistry.listeners.clear();
        super.onDestroy();
    }

    @Override
    public final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Drops the adapter reference when the window detaches. Later code that moves the pager
        // checks for null or sets the adapter again.
        if (pagerAdapter != null) {
            pagerAdapter = null;
        }
    }

    @Override
    public final boolean onInterceptTouchEvent(RecyclerView view, MotionEvent e) {
        // Finds the row under the touch and its adapter position. Rows already known to lack a
        // nested list are skipped.
        View finger = view.findChildViewUnder(e.getX(), e.getY());
        int touchPosition = view.getChildAdapterPosition(finger);
        if (swipeBlockedPositions.contains(touchPosition)) {
            return false;
        }
        // A nested list gets the shared interceptor removed and then added again, so it never
        // holds the interceptor twice.
        if (finger instanceof RecyclerView) {
            ((RecyclerView) finger).removeOnItemTouchListener(touchInterceptor);
            ((RecyclerView) finger).addOnItemTouchListener(touchInterceptor);
        } else if (finger instanceof ViewGroup) {
            ViewGroup vg = ((ViewGroup) finger);
            // Only the first RecyclerView child gets the interceptor, and the method returns at
            // once. With none found, the row's position is remembered as blocked and pager swiping
            // is enabled.
            for (int i = 0; i < vg.getChildCount(); i++) {
                View child = vg.getChildAt(i);
                if (child instanceof RecyclerView) {
                    RecyclerView rece = ((RecyclerView) child);
                    rece.removeOnItemTouchListener(touchInterceptor);
                    rece.addOnItemTouchListener(touchInterceptor);
                    return false;
                }
            }
            swipeBlockedPositions.add(touchPosition);
            ((ViewPager2) binding.pager).setUserInputEnabled(true);
        }
        // Every path returns false, so this listener never takes over the gesture. It only
        // attaches interceptors and records positions.
        return false;
    }

    @Override
    public final void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        Uri launchURI;
        Bundle bundle = intent.getExtras();
        // A missing extras bundle becomes an empty one, so the checks below and the later putInt
        // calls work without null checks.
        if (bundle == null) {
            bundle = new Bundle();
        }

        // Restart and logout are checked first, and each ends the method before any other extra or
        // the URI is looked at.
        if (bundle.getBoolean("restart_activity", false)) {
            supportFinishAfterTransition();
            startActivity(new Intent(this, MainActivity.class));
            return;
        }
        if (bundle.getBoolean("logout", false)) {
            openSignInScreen();
            return;
        } else {
            if (bundle.containsKey("takeover band")) {
                // The band is read, the pager moves to page 0, and that page's fragment is looked
                // up by tag. If it is not a merchandizing fragment, for example because it has not
                // been created yet, the band is dropped.
                Band incomingBand = (Band) bundle.getSerializable("takeover band");
                ((ViewPager2) binding.pager).setCurrentItem(0, true);
                Fragment fragment = getSupportFragmentManager()
                        .findFragmentByTag("f" + binding.pager.getCurrentItem());
                if (fragment instanceof MerchandizingFragment) {
                    if (incomingBand.explore_query != null) {
                        String location = SessionManager.getShippingState();
                        // The state is added only when known. For example, query "a=1" with state
                        // "NY" becomes "a=1&state=NY" before buildExploreUrl.
                        String stateQuery = location != null ? "&state=" + location : "";
                        HomeFeedAdapter adapter = ((MerchandizingFragment) fragment).adapter;
                        Uri exploreUri = Uri.parse(ExploreHelper.buildExploreUrl(incomingBand.explore_query + stateQuery));
                        String image = incomingBand.image;
                        String description = incomingBand.description;
                        adapter.executor.execute(new MarketRunnable(adapter, exploreUri, image, description, 3));
                    } else {
                        MerchandizingFragment merchandizingFragment = (MerchandizingFragment) fragment;
                        Band.Type type = incomingBand.type;
                        FragmentActivity activity = merchandizingFragment.getActivity();
                        BandSource sectionType;
                        // Four band types map to sections, and any other type gives a null
                        // section. A new HomeFeedAdapter replaces the fragment's adapter on its
                        // list, and the bands are loaded again.
                        switch (type) {
                            case computational:
                                sectionType = BandSource.COMPUTATIONAL_TOP_LISTS;
                                break;
                            case offers:
                                sectionType = BandSource.HANDPICKED_SOLTATOR_OFFERS;
                                break;
                            case price_agent:
                                sectionType = BandSource.PRICE_AGENT_TOP_LIST;
                                break;
                            case MIXED_CASES:
                                sectionType = BandSource.MIXED_CASES;
                                break;
                            default:
                                sectionType = null;
                                break;
                        }
                        HomeFeedAdapter adapter = merchandizingFragment.adapter = new HomeFeedAdapter(activity, sectionType);
                        merchandizingFragment.recyclerView.setAdapter(adapter);
                        merchandizingFragment.loadBands();
                    }
                }
            }
        }

        // A top-shop item restarts the flow. This activity finishes and MainActivity starts with
        // "show_tab" 1 and the item, so the URI checks below do not run.
        if (bundle.containsKey("top_shop_item")) {
            finish();
            Intent intent2 = new Intent(MainTabActivity.this, MainActivity.class);
            intent2.putExtra("show_tab", 1);
            intent2.putExtra("top_shop_item", bundle.getSerializable("top_shop_item"));
            startActivity(intent2);
            return;
        }

        // The URI comes from the new intent. Checks are substring matches on
        // the whole URI, so one link can trigger several. "market" and "GUEST_USER_SIGNUP_SUCCESS"
        // both write "show_tab", and the later one (4, page 3) wins.
        launchURI = intent.getData();
        if (launchURI != null) {
            if (launchURI.toString().contains("market")) {
                bundle.putInt("show_tab", 1);
            }
            if (launchURI.toString().contains("wine-news")) {
                Intent intent2 = new Intent(MainTabActivity.this, WebViewActivity.class);
                intent2.putExtra("web_url", launchURI.toString());
                startActivity(intent2);
            }
            if (launchURI.toString().contains("sisu_create_password")) {
                UpdateCheckListener dialogHandler = new UpdateCheckListener(this);
                // The dialog is stored so dismissDialogs can close it on pause or when a menu
                // opens.
                sisuPasswordDialog = new CreatePasswordDialog(this, dialogHandler);
                sisuPasswordDialog.show();
                tracker.trackEvent(EventTracker.EventName.SISU_MAGIC_POST_LOGIN_POPUP);
            }
            if (launchURI.toString().contains("MERGE_USERS_SUCCESS")) {
                BannerDialogListener bCallback = new BannerDialogListener() {
                    @Override
                    public final void onActionClick() {
                        tracker.trackEvent(EventTracker.EventName.App_Banner_Action,
                                "Banner", "Successful merge alert",
                                "Action", "See wines");
                        // The banner's action opens MyWinesActivity after logging the action.
                        // Cancel and dismiss do nothing.
                        startActivity(new Intent(MainTabActivity.this, MyWinesActivity.class));
                    }

                    @Override
                    public final void onCancelClick() {
                    }

                    @Override
                    public final void onDismiss() {
                    }
                };
                BannerDialog d = new SecondaryDialogFragment(this, bCallback);
                tracker.trackEvent(EventTracker.EventName.App_Banner_Show, "Banner", "Successful merge alert");
                d.show();
            }
            if (launchURI.toString().contains("GUEST_USER_SIGNUP_SUCCESS")) {
                bundle.putInt("show_tab", 4);
                String message = getString(R.string.guest_user_signup_success_dialog);
                final CustomGenericBannerDialog arg19 = new CustomGenericBannerDialog(this, message, CustomGenericBannerDialog.BannerLevel.INFO);
                arg19.show();
            }
        }
        // Gets the bundle with any "show_tab" written by the URI checks, so a link's target tab is
        // applied here.
        handleLaunchExtras(bundle);
        EventBus.getDefault().post(new com.google.android.play.core.appupdate.d_2());
    }

    @Override
    public final void onPause() {
        super.onPause();
        // active is cleared first, so it is false even if something below throws.
        active = false;
        if ("no_unverified_users".equals(analysis.getString("new_app_sisu")) ||
                "with_unverified_users".equals(analysis.getString("new_app_sisu"))) {
            dismissDialogs();
        }
        if (jankReporter != null) {
            // Inset tracking stops while paused and starts again in onResume.
            jankReporter.getWindowTracker().getInsetsHelper().setTrackingEnabled(false);
        }
        handler.b.removeCallbacksAndMessages(null);
    }

    @Override
    public final boolean onMenuOpened(int id, Menu menu) {
        // Opening a menu closes the sign-in dialogs under the same remote switch values as
        // onPause.
        if ("no_unverified_users".equals(analysis.getString("new_app_sisu")) ||
                "with_unverified_users".equals(analysis.getString("new_app_sisu"))) {
            dismissDialogs();
        }
        return super.onMenuOpened(id, menu);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(TabsRefreshEvent event) {
        // Fires on any TabsRefreshEvent. Icons and title are both redone from current settings.
        refreshTabsAndTitle();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(UpdateAvailableEvent event) {
        AlertDialog alertDialog = updateDialog;
        String message = event.message;
        // Repeated events only update the text of a dialog that is already showing.
        alertDialog.setMessage(message);
        if (!updateDialog.isShowing()) {
            updateDialog.show();
        }
    }

    /**
     * Does nothing unless refreshPending is set. It replaces any pending price download, empties
     * the market listeners, sets the adapter on the pager again, returns to the calling screen's
     * page ("Market" to 0, "Wine-Explorer" to 1, any other label stays), refreshes tabs and clears
     * the flag last.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(MarketRefreshEvent event) {
        if (refreshPending) {
            ConnectedWorker.enqueueUnique("DownloadPriceAvailabilityWorker", DownloadPriceAvailabilityWorker.class, ExistingWorkPolicy.REPLACE);
            MarketSettingsManager.listeners.clear();
            ((ViewPager2) binding.pager).setAdapter(pagerAdapter);
            if ("Market".equals(event.fromScreen)) {
                ((ViewPager2) binding.pager).setCurrentItem(0, false);
            } else if ("Wine-Explorer".equals(event.fromScreen)) {
                ((ViewPager2) binding.pager).setCurrentItem(1, false);
            }
            refreshTabsAndTitle();
            LoadPriceRangeWorker.schedule(true);
            refreshPending = false;
        }
    }

    /**
     * Shared by TabsRefreshEvent, the ActivityStateRegistry listener and the market refresh. Icons
     * are updated before the title from the pager's current page.
     */
    public final void refreshTabsAndTitle() {
        updateTabIcons();
        updateActionBarTitle(((ViewPager2) binding.pager).getCurrentItem());
    }

    @Override
    public final void onResume() {
        super.onResume();
        active = true;
        if (jankReporter != null) {
            jankReporter.getWindowTracker().getInsetsHelper().setTrackingEnabled(true);
        }
        // Remote config is fetched again on every resume, with the base context.
        RemoteConfigManager2.getInstance().fetchRemoteConfig(getBaseContext());
        invalidateOptionsMenu();
        // "registration_step" is set to 4 on every resume.
        sharedPreferences.edit().putInt("registration_step", 4).apply();
        isPaused = false;

        // A stored redirect is used once. For a comment-like or stream type, a REDIRECT_VAL such
        // as "123" opens CommentFeedActivity with activity_id 123, and a value that does not parse
        // is ignored. Both keys are then cleared for every type, so unknown types are dropped.
        String redirect_type = sharedPreferences.getString("REDIRECT_TYPE", "");
        if (!TextUtils.isEmpty(redirect_type)) {
            String redirect_value = sharedPreferences.getString("REDIRECT_VAL", "");
            if ("REDIRECT_TYPE_COMMENT_LIKE".equals(redirect_type) || "deeplinked_stream".equals(redirect_type)) {
                try {
                    long activityId = Long.parseLong(redirect_value);
                    Intent intent2 = new Intent(MainTabActivity.this, CommentFeedActivity.class);
                    intent2.putExtra("activity_id", activityId);
                    intent2.setFlags(335544320);
                    startActivity(intent2);
                } catch (Exception ignored) {
                }
            }
            sharedPreferences.edit().putString("REDIRECT_TYPE", "").apply();
            sharedPreferences.edit().putString("REDIRECT_VAL", "").apply();
        }
        long userId = CoreApplication.getUserId();
        // The key is per user. For example, user 42 reads "new_user_my_wines42". The pager jumps
        // to page 3 once and the flag is cleared.
        if (sharedPreferences.getBoolean("new_user_my_wines" + userId, false)) {
            ((ViewPager2) binding.pager).setCurrentItem(3);
            sharedPreferences.edit().putBoolean("new_user_my_wines" + userId, false).apply();
        }
        // The new-user news flag is cleared once the user is on page 0.
        if (sharedPreferences.getBoolean("IS_NEWS_BADGE_TO_BE_SHOWED_FOR_NEW_USER", false) && selectedTab == 0) {
            sharedPreferences.edit().putBoolean("IS_NEWS_BADGE_TO_BE_SHOWED_FOR_NEW_USER", false).apply();
        }
        updateActionBarTitle(((ViewPager2) binding.pager).getCurrentItem());
        // A static flag set elsewhere makes this resume set the adapter on the pager again, clear
        // the flag and move back to selectedTab.
        if (ProfileFragment2.sFlag) {
            ((ViewPager2) binding.pager).setAdapter(pagerAdapter);
            ProfileFragment2.sFlag = false;
            updateSelectedTab(false);

        }
        updateTabIcons();
        // -1 marks the extra as absent. After it is applied, -1 is written back into the intent so
        // later resumes do not apply it again.
        if (getIntent().getIntExtra("selected_tab", -1) != -1) {
            selectedTab = getIntent().getIntExtra("selected_tab", 0);
            updateSelectedTab(false);
            getIntent().putExtra("selected_tab", -1);
        }
        if (rootView != null) {
            // Any blur left on the window root is removed on return.
            Blurry.delete(rootView);
        }
        appUpdateManager.getAppUpdateInfo().addOnSuccessListener(new UpdateCheckListener(MainTabActivity.this));
    }

    @Override
    public final void onStart() {
        super.onStart();
        // Paired with unregisterListener in onStop, so install updates are listened to only while
        // the screen is visible.
        appUpdateManager.registerListener(installStateListener);
        FloatingActionMenu menu = floatingActionMenu;
        if (menu != null) {
            // The toggle listener is set only if the wine list page has already created its menu,
            // and onStop removes it.
            menu.setOnMenuToggleListener(this);
        }
    }

    @Override
    public final void onStop() {
        super.onStop();
        appUpdateManager.unregisterListener(installStateListener);
        FloatingActionMenu menu = floatingActionMenu;
        if (menu != null) {
            menu.setOnMenuToggleListener(null);
        }
        MainViewModel themeViewModel = viewModel;
        // The campaign widget manager is built only when none exists and all three of its inputs
        // are present.
        if (themeViewModel.campaignWidgetManager == null &&
                (themeViewModel.restInterface != null &&
                        themeViewModel.prefs != null &&
                        themeViewModel.config != null)) {
            themeViewModel.campaignWidgetManager = new CampaignWidgetManager(themeViewModel.restInterface, themeViewModel.prefs, themeViewModel.config);
        }
        // Runs once until onBackPressed clears the static flag. Only the editorial takeover widget
        // type is asked for at "app_launch", and with no manager no request is sent, though the
        // observer is still attached.
        if (!MainTabActivity.appLaunchShown) {
            MainViewModel launchViewModel = viewModel;
            List<ContentWidget.CampaignType> widgetTypes = Collections.singletonList(
                    ContentWidget.CampaignType.editorial_card_take_over);
            CampaignWidgetManager campaignWidgetManager = launchViewModel.campaignWidgetManager;
            if (campaignWidgetManager != null) {
                campaignWidgetManager.fetchActiveWidgets("app_launch", widgetTypes, null, new LaunchWidgetCallback(launchViewModel));
            }
            launchViewModel.contentWidgets.observe(this, new ActivityObserver(this, 1));
            MainTabActivity.appLaunchShown = true;
        }
    }

    @Override
    public final void onMenuToggle(boolean isMenuOpened) {
        // Only page 2 reacts, and the FAB is hidden while the floating menu is open.
        if (selectedTab == 2) {
            setFabVisible(!isMenuOpened);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ReviewEventMessage event) {
        boolean isEnthusiast = SessionManager.isEnthusiast();
        NetPromoterPrompt prompt = NetPromoterPromptJob.netPromoterPrompt;
        boolean canShow;
        // The dialog may show only when a prompt exists and either allows rating or gives no
        // ask-again time. A given ask-again time is stored instead, in the wine-list preferences,
        // and blocks the dialog.
        if (prompt != null) {
            if (prompt.can_rate || prompt.ask_again_at == null) {
                canShow = true;
            } else {
                CoreApplication.instance.getWineListPreferences().edit()
                        .putLong("ask_again_at", NetPromoterPromptJob.netPromoterPrompt.ask_again_at.getTime()).apply();
                canShow = false;
            }
        } else {
            canShow = false;
        }
        // Enthusiast users never see it, and an existing "NetPromoterDialog" fragment prevents a
        // second one. The transaction is executed at once, so the next event's tag lookup already
        // finds it.
        if (canShow && !isEnthusiast && getSupportFragmentManager().findFragmentByTag("NetPromoterDialog") == null) {
            FragmentManager fm = getSupportFragmentManager();
            FragmentTransaction ft = fm.beginTransaction();
            Bundle arguments = new Bundle();
            NetPromoterDialogFragment fragment = new NetPromoterDialogFragment();
            fragment.setArguments(arguments);
            fragment.setCancelable(false);
            fragment.listener = this;
            fragment.show(ft, "NetPromoterDialog");
            fm.executePendingTransactions();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(SourcePositionEvent event) {
        // Only stores the position for the band insertion in onActivityResult.
        topStoriesCount = event.position;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(FeedTopStoriesEvent event) {
        // Badges are set only while the feed tab view exists and page 2 is not selected. The count
        // is always logged, but a badge appears only above 2. For example, 3 new stories give a
        // badge of 3, while 2 give none.
        if (feedTabView != null && 2 != selectedTab) {

            int newStoriesCount = TopStoriesSectionAdapter.countNewStories(event.stories);
            tracker.trackEvent(EventTracker.EventName.FEED_TOP_STORIES_CALCULATED, "count", newStoriesCount);

            if (newStoriesCount > 2) {
                BadgeHelper.setBadgeCount(newStoriesCount, feedTabView, true);
            }
        }
    }

    /**
     * Unlike the first reminder in onCreate, this ignores the first-reminder flag and checks only
     * the per-session one. The dialog is created lazily and the flag is written before it shows.
     */
    public static void showGuestReminder(MainTabActivity activity) {
        if (!DeviceIdProvider.isRegistered()) {
            if ("on".equals(activity.analysis.getString("unverified_users_alert")) &&
                    !activity.sharedPreferences.getBoolean("GUEST_USER_SISU_REMINDER_PER_SESSION_SHOWN", false)) {
                if (activity.guestReminderDialog == null) {
                    activity.guestReminderDialog = new GuestAccountDialog(activity, new GuestAccountBannerListener(activity));
                }
                activity.sharedPreferences.edit().putBoolean("GUEST_USER_SISU_REMINDER_PER_SESSION_SHOWN", true).apply();
                activity.guestReminderDialog.show();
                activity.tracker.trackEvent(EventTracker.EventName.App_Banner_Show, "Banner", "Guest account alert");
            }
        }
    }
}
