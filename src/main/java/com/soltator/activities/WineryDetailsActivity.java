/*
 * Shows one winery's header and its wines in a segmented pager with three wine lists and an
 * optional map page, using local greenDAO data and refreshing it from the network. onCreate binds
 * the views and pager adapter, then init works out the winery id or SEO name from the deep-link
 * path or saved state and loads any local copy. Each onResume runs loadWineryData, which requests
 * fresh details through the view model and, when a local winery exists, binds it at once.
 * bindWineryData fills the pager fragments and the header, and EventBus events either rebind or
 * merge vintage prices. selectedTab and updateTabSelection keep the four segment buttons and the
 * pager page in step.
 */
package com.soltator.activities;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.widget.BaseExpandableListAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.appcompat.app.ActionBar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewpager.widget.ViewPager;

import com.google.firebase.appindexing.FirebaseUserActions;
import com.google.firebase.appindexing.builders.Actions;
import com.soltator.databasemanager.vivinomodels.Place;
import com.soltator.databasemanager.vivinomodels.Vintage;
import com.soltator.databasemanager.vivinomodels.Wine;
import com.soltator.databasemanager.vivinomodels.WineDao;
import com.soltator.databasemanager.vivinomodels.Winery;
import com.soltator.databasemanager.vivinomodels.WineryDao;
import com.soltator.fragmentactivities.GoogleMapFragment;
import com.soltator.fragments.WineryListFragment;
import com.soltator.viewModels.WineryDetailsViewModel;
import com.soltator.views.ViewUtils;
import com.soltator.views.databinding.OfflineScreenBinding;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import app.viewmodel.jobs.WineryDetailsCallback;

import androidx.core.content.ContextCompat;

import app.database.DatabaseHelper;

import app.campaign2.ViewModelHelper;
import app.campaign2.RemoteConfigManager2;
import app.campaign2.DateFormatHelper;

import databinding.WineryDetailsBinding;

import app.listeners2.WineryDetailsObserver;
import app.listeners2.WineryPageChangeListener;

import locale.LocaleProvider;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.greendao.query.QueryBuilder;
import org.json.JSONObject;

import app.jobs.WineryWinesJob;

import events.VintagePricesLoadedEvent;
import events.TasteProfilePagerAdapter;

import soltator.web.app.R;

import androidx.viewbinding.ViewBindings;

/**
 * State lives in public fields: wineryId and seoName say what to fetch, winery and wines hold the
 * local copy, and pagerAdapter exposes the per-tab fragments that bindWineryData and the event
 * handlers update.
 */
public class WineryDetailsActivity extends BaseFragmentActivity implements View.OnClickListener {
    /**
     * Highlighted segment: 0 for the red button, 1 white, 2 other, 3 map. It equals the pager page
     * index, so setCurrentItem(selectedTab) shows the matching page.
     */
    public int selectedTab = 0;
    public static final int DEFAULT_TAB = 0;
    public Winery winery;
    /**
     * Null until bindWineryData queries the local database, so the adapter built in onCreate
     * starts with no wines.
     */
    public List<Wine> wines;
    public WineryPagerAdapter pagerAdapter;
    /**
     * Zero means no winery could be resolved, and init finishes the activity in that case.
     */
    public long wineryId;
    /**
     * Non-null only when the deep-link path named the winery by a non-numeric segment;
     * loadWineryData then fetches by this name instead of by id.
     */
    public String seoName;
    public WineryDetailsBinding binding;
    public WineryDetailsViewModel viewModel;
    /**
     * Prices from VintagePricesLoadedEvent, merged by key; a later event with the same key
     * replaces the earlier value.
     */
    public HashMap<Long, com.soltator.jsonModels.MerchantCheckoutPricesAndAvailability> pendingValues = new HashMap();
    public final HashSet visibleWineIds = new HashSet();
    /**
     * Request ids whose price events this screen accepts; events with any other id are ignored.
     */
    public final HashSet watchedIds = new HashSet();

    /**
     * Each segment button stores its tab index and then moves the pager through
     * updateTabSelection(false); clicks from any other view change nothing.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btnRedWines) {
            this.selectedTab = 0;
            updateTabSelection(false);
        } else if (v.getId() == R.id.btnWhiteWines) {
            this.selectedTab = 1;
            updateTabSelection(false);
        } else if (v.getId() == R.id.btnOtherWines) {
            this.selectedTab = 2;
            updateTabSelection(false);
        } else if (v.getId() == R.id.btnLocationOnMap) {
            this.selectedTab = 3;
            updateTabSelection(false);
        }
    }

    /**
     * Binds the views by hand, wires the pager and buttons, then resolves the winery in init. The
     * view model must exist before init, which reads its live data and saved state, and before
     * onResume, whose loadWineryData uses it.
     */
    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        AnalyticsTracker.trackScreen("Android - Wine Page - Winery Details");
        // Inflated without a parent because the root itself becomes the content view below.
        View view = getLayoutInflater().inflate(R.layout.winery_detail_layout, null, false);
        // i holds the id currently being looked up, so when any lookup returns null the code falls
        // through to the exception that names that id.
        int i = R.id.avg_rating;
        TextView avgRating = (TextView) ViewBindings.findChildViewById(view, R.id.avg_rating);
        if (avgRating != null) {
            i = R.id.btnLocationOnMap;
            TextView btnLocationOnMap = (TextView) ViewBindings.findChildViewById(view, R.id.btnLocationOnMap);
            if (btnLocationOnMap != null) {
                i = R.id.btnOtherWines;
                TextView btnOtherWines = (TextView) ViewBindings.findChildViewById(view, R.id.btnOtherWines);
                if (btnOtherWines != null) {
                    i = R.id.btnRedWines;
                    TextView btnRedWines = (TextView) ViewBindings.findChildViewById(view, R.id.btnRedWines);
                    if (btnRedWines != null) {
                        i = R.id.btnWhiteWines;
                        TextView btnWhiteWines = (TextView) ViewBindings.findChildViewById(view, R.id.btnWhiteWines);
                        if (btnWhiteWines != null) {
                            i = R.id.country_icon_imageview;
                            ImageView countryIcon = (ImageView) ViewBindings.findChildViewById(view, R.id.country_icon_imageview);
                            if (countryIcon != null) {
                                i = R.id.divider1;
                                if (ViewBindings.findChildViewById(view, R.id.divider1) != null) {
                                    i = R.id.divider2;
                                    if (ViewBindings.findChildViewById(view, R.id.divider2) != null) {
                                        i = R.id.llForRegionCountry;
                                        if ((LinearLayout) ViewBindings.findChildViewById(view, R.id.llForRegionCountry) != null) {
                                            i = R.id.llForWinery_rating;
                                            if ((LinearLayout) ViewBindings.findChildViewById(view, R.id.llForWinery_rating) != null) {
                                                i = R.id.offline_screen;
                                                View offlineView = ViewBindings.findChildViewById(view, R.id.offline_screen);
                                                if (offlineView != null) {
                                                    OfflineScreenBinding offlineScreen = OfflineScreenBinding.bind(offlineView);
                                                    i = R.id.pager;
                                                    ViewPager pager = (ViewPager) ViewBindings.findChildViewById(view, R.id.pager);
                                                    if (pager != null) {
                                                        i = R.id.regionCountry_txt;
                                                        TextView regionCountry = (TextView) ViewBindings.findChildViewById(view, R.id.regionCountry_txt);
                                                        if (regionCountry != null) {
                                                            i = R.id.tabsFrameLayout;
                                                            if ((FrameLayout) ViewBindings.findChildViewById(view, R.id.tabsFrameLayout) != null) {
                                                                i = R.id.total_rating;
                                                                TextView totalRating = (TextView) ViewBindings.findChildViewById(view, R.id.total_rating);
                                                                if (totalRating != null) {
                                                                    // The root is a ViewFlipper and goes into the
                                                                    // binding twice, as the root and as viewFlipper.
                                                                    // Child 0 is shown at the start of every load and
                                                                    // child 1 once bindWineryData has wines to show.
                                                                    ViewFlipper flipper = (ViewFlipper) view;
                                                                    i = R.id.winery_name_textView;
                                                                    TextView wineryName = (TextView) ViewBindings.findChildViewById(view, R.id.winery_name_textView);
                                                                    if (wineryName != null) {
                                                                        i = R.id.wineryWineCount;
                                                                        TextView wineryWineCount = (TextView) ViewBindings.findChildViewById(view, R.id.wineryWineCount);
                                                                        if (wineryWineCount != null) {
                                                                            i = R.id.wineryWineMaker;
                                                                            TextView wineryWineMaker = (TextView) ViewBindings.findChildViewById(view, R.id.wineryWineMaker);
                                                                            if (wineryWineMaker != null) {
                                                                                this.binding = new WineryDetailsBinding(flipper, avgRating, btnLocationOnMap, btnOtherWines,
                                                                                        btnRedWines, btnWhiteWines, countryIcon, offlineScreen, pager,
                                                                                        regionCountry, totalRating, flipper, wineryName, wineryWineCount,
                                                                                        wineryWineMaker);
                                                                                setContentView(flipper);
                                                                                ActionBar supportActionBar = getSupportActionBar();
                                                                                if (supportActionBar != null) {
                                                                                    supportActionBar.setDisplayHomeAsUpEnabled(true);
                                                                                    supportActionBar.setHomeButtonEnabled(true);
                                                                                    ViewUtils.setActionBarTypeface(this);
                                                                                }
                                                                                this.binding.pager.addOnPageChangeListener(new WineryPageChangeListener(this));
                                                                                // this.wines is still null here and the adapter has
                                                                                // no winery yet, so getCount returns 0 until init
                                                                                // hands it one.
                                                                                this.pagerAdapter = new WineryPagerAdapter(getSupportFragmentManager(), this.wines);
                                                                                this.binding.pager.setAdapter(this.pagerAdapter);
                                                                                this.binding.btnRedWines.setOnClickListener(this);
                                                                                this.binding.btnWhiteWines.setOnClickListener(this);
                                                                                this.binding.btnOtherWines.setOnClickListener(this);
                                                                                this.binding.btnLocationOnMap.setOnClickListener(this);
                                                                                // true only paints the buttons; the pager is left
                                                                                // alone because it has no pages yet.
                                                                                updateTabSelection(true);
                                                                                // Retry on the offline screen runs the same fetch
                                                                                // that onResume runs.
                                                                                this.binding.offlineScreen.btnRetry.setOnClickListener(v -> loadWineryData());
                                                                                // Opening from the map uses the normal click path,
                                                                                // which sets selectedTab to 3; onResume reapplies
                                                                                // the selection once winery is set.
                                                                                if (getIntent().getBooleanExtra("arg_from_map", false)) {
                                                                                    this.binding.btnLocationOnMap.performClick();
                                                                                }
                                                                                ViewModelHelper.getInstance();
                                                                                // ViewModelProvider returns the same view model
                                                                                // across configuration changes, so its live data and
                                                                                // saved state outlive a recreated activity.
                                                                                this.viewModel = new ViewModelProvider(this).get(WineryDetailsViewModel.class);
                                                                                // init must come after both the view model and the
                                                                                // adapter: it reads the former and hands the
                                                                                // resolved winery to the latter.
                                                                                init();
                                                                                return;
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a required view is absent; getResourceName turns the stored id into a
        // readable name for the message.
        String resourceName = view.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * Clears each list fragment's cache before teardown; a fragment the pager never created is
     * null and is skipped.
     */
    @Override
    public final void onDestroy() {
        WineryPagerAdapter wineryPagerAdapter = this.pagerAdapter;
        if (wineryPagerAdapter != null) {
            if (wineryPagerAdapter.redWinesFragment != null) {
                wineryPagerAdapter.redWinesFragment.clearCache();
            }
            if (wineryPagerAdapter.whiteWinesFragment != null) {
                wineryPagerAdapter.whiteWinesFragment.clearCache();
            }
            if (wineryPagerAdapter.otherWinesFragment != null) {
                wineryPagerAdapter.otherWinesFragment.clearCache();
            }
        }
        super.onDestroy();
    }

    @Override
    public final void handleJsonResponse(JSONObject jSONObject, boolean z) {
    }

    /**
     * Rebinds from the local database when the event carries this screen's winery id; events for
     * other wineries are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(TasteProfilePagerAdapter tasteProfilePagerAdapter) {
        if (tasteProfilePagerAdapter.wineryId == this.wineryId) {
            bindWineryData();
        }
    }

    /**
     * KeyEvent.KEYCODE_BACK is 4. The press is consumed here so the default back handling does not
     * run, and the release in onKeyUp closes the screen instead.
     */
    @Override
    public final boolean onKeyDown(int i, KeyEvent keyEvent) {
        if (i == 4) {
            return true;
        }
        return super.onKeyDown(i, keyEvent);
    }

    @Override
    public final boolean onKeyUp(int i, KeyEvent keyEvent) {
        if (i != 4) {
            return super.onKeyUp(i, keyEvent);
        }
        // supportFinishAfterTransition lets any shared-element return transition play before the
        // activity closes.
        supportFinishAfterTransition();
        // With the with_animation extra the screen slides out to the right. The override has to
        // follow the finish call to apply to this exit.
        if (getIntent().getBooleanExtra("with_animation", false)) {
            SimpleDateFormat dateFormat = DateFormatHelper.dateFormat;
            overridePendingTransition(R.anim.in_from_left_animation, R.anim.out_from_right_animation);
        }
        return true;
    }

    /**
     * The toolbar's home button closes the screen the same way as the back key in onKeyUp; other
     * items go to the superclass.
     */
    @Override
    public final boolean onOptionsItemSelected(MenuItem menuItem) {
        if (menuItem.getItemId() != android.R.id.home) {
            return super.onOptionsItemSelected(menuItem);
        }
        supportFinishAfterTransition();
        if (getIntent().getBooleanExtra("with_animation", false)) {
            SimpleDateFormat dateFormat = DateFormatHelper.dateFormat;
            overridePendingTransition(R.anim.in_from_left_animation, R.anim.out_from_right_animation);
        }
        return true;
    }

    /**
     * Reapplies the stored tab before reloading, so a screen that already has a winery comes back
     * on the same segment. While winery is still null, the buttons keep what onCreate painted.
     */
    @Override
    public final void onResume() {
        if (this.winery != null) {
            updateTabSelection(false);
        }
        // Runs on every resume, so the winery is fetched again each time the screen returns to the
        // foreground.
        loadWineryData();
        super.onResume();
    }

    /**
     * Ends the app-indexing view that reportWineryView started, using the action kept on the
     * RemoteConfigManager2 singleton. It then stops EventBus delivery while the screen is not
     * visible.
     */
    @Override
    public final void onStop() {
        RemoteConfigManager2 b = RemoteConfigManager2.getInstance();
        Context baseContext = getBaseContext();
        if (b.appIndexAction != null) {
            FirebaseUserActions.getInstance(baseContext).end(b.appIndexAction);
        }
        EventBus.getDefault().unregister(this);
        super.onStop();
    }

    /**
     * Starts a network fetch for the winery and, when a local copy exists, shows that copy
     * straight away. Needs viewModel from onCreate and wineryId or seoName from init.
     */
    public final void loadWineryData() {
        // Whether a local winery was already present when this load started; the value is passed
        // to WineryDetailsObserver.
        boolean z = this.winery != null;
        // Shows the flipper's first child until bindWineryData switches to child 1.
        this.binding.viewFlipper.setDisplayedChild(0);
        WineryDetailsViewModel wineryDetailsViewModel = this.viewModel;
        long j = this.wineryId;
        String str = this.seoName;
        WineryDetailsCallback jobCallback = new WineryDetailsCallback(wineryDetailsViewModel);
        // A non-null seoName takes priority and fetches by name; otherwise the numeric id is used.
        // Both requests report to one callback built around the view model.
        if (str == null) {
            wineryDetailsViewModel.getApi().getWineryDetails(j).enqueue(jobCallback);
        } else {
            wineryDetailsViewModel.getApi().getWineryDetailsFromSeo(str).enqueue(jobCallback);
        }
        // Drops observers left by earlier calls before adding one, so repeated loads from onResume
        // and Retry do not stack observers that would each handle the same result.
        wineryDetailsViewModel.getWineryDataResult().removeObservers(this);
        wineryDetailsViewModel.getWineryDataResult().observe(this, new WineryDetailsObserver(this, z));
        // With a local copy, the header and lists are filled from the database at once, the page
        // view is reported for app indexing, and a background job is queued for this winery's
        // wines.
        if (this.winery != null) {
            bindWineryData();
            reportWineryView(this.winery);
            this.jobManager.addJobInBackground(new WineryWinesJob(this.wineryId, true));
        }
    }

    /**
     * Resets all four buttons to their inactive icon and smoke_backdrop text colour, then marks
     * the selectedTab button active in smoke. The pager scrolls smoothly to the same index only
     * when z is false and the adapter exists. A selectedTab outside 0 to 3 leaves every button
     * inactive.
     */
    public final void updateTabSelection(boolean z) {
        this.binding.btnRedWines.setCompoundDrawablesWithIntrinsicBounds(null, ContextCompat.getDrawable(this, R.drawable.winetype_red), null, null);
        this.binding.btnWhiteWines.setCompoundDrawablesWithIntrinsicBounds(null, ContextCompat.getDrawable(this, R.drawable.winetype_white), null, null);
        this.binding.btnOtherWines.setCompoundDrawablesWithIntrinsicBounds(null, ContextCompat.getDrawable(this, R.drawable.winetype_other), null, null);
        this.binding.btnLocationOnMap.setCompoundDrawablesWithIntrinsicBounds(null, ContextCompat.getDrawable(this, R.drawable.segment_map), null, null);
        this.binding.btnRedWines.setTextColor(ContextCompat.getColor(this, R.color.smoke_backdrop));
        this.binding.btnWhiteWines.setTextColor(ContextCompat.getColor(this, R.color.smoke_backdrop));
        this.binding.btnOtherWines.setTextColor(ContextCompat.getColor(this, R.color.smoke_backdrop));
        this.binding.btnLocationOnMap.setTextColor(ContextCompat.getColor(this, R.color.smoke_backdrop));
        int i = this.selectedTab;
        if (i != 0) {
            if (i != 1) {
                if (i != 2) {
                    // Page 3 exists only when getCount returns 4, which happens when the winery
                    // has usable coordinates.
                    if (i == 3) {
                        this.binding.btnLocationOnMap.setCompoundDrawablesWithIntrinsicBounds(null, ContextCompat.getDrawable(this, R.drawable.segment_map_active), null, null);
                        this.binding.btnLocationOnMap.setTextColor(ContextCompat.getColor(this, R.color.smoke));
                        if (!z && this.pagerAdapter != null) {
                            this.binding.pager.setCurrentItem(3, true);
                        }
                    }
                } else {
                    this.binding.btnOtherWines.setCompoundDrawablesWithIntrinsicBounds(null, ContextCompat.getDrawable(this, R.drawable.winetype_other_active), null, null);
                    this.binding.btnOtherWines.setTextColor(ContextCompat.getColor(this, R.color.smoke));
                    if (!z && this.pagerAdapter != null) {
                        this.binding.pager.setCurrentItem(2, true);
                    }
                }
            } else {
                this.binding.btnWhiteWines.setCompoundDrawablesWithIntrinsicBounds(null, ContextCompat.getDrawable(this, R.drawable.winetype_white_active), null, null);
                this.binding.btnWhiteWines.setTextColor(ContextCompat.getColor(this, R.color.smoke));
                if (!z && this.pagerAdapter != null) {
                    this.binding.pager.setCurrentItem(1, true);
                }
            }
        } else {
            this.binding.btnRedWines.setCompoundDrawablesWithIntrinsicBounds(null, ContextCompat.getDrawable(this, R.drawable.winetype_red_active), null, null);
            this.binding.btnRedWines.setTextColor(ContextCompat.getColor(this, R.color.smoke));
            if (!z && this.pagerAdapter != null) {
                this.binding.pager.setCurrentItem(0, true);
            }
        }
    }

    /**
     * Merges the prices from a matching request into pendingValues, then calls
     * notifyDataSetChanged on the adapter of each created list fragment so the lists are redrawn
     * after the merge.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(VintagePricesLoadedEvent resultsParser) {
        // Events whose requestId is not in watchedIds are ignored entirely.
        if (this.watchedIds.contains(resultsParser.requestId)) {
            this.pendingValues.putAll(resultsParser.prices);
            WineryPagerAdapter wineryPagerAdapter = this.pagerAdapter;
            if (wineryPagerAdapter != null) {
                WineryListFragment redWinesFragment = wineryPagerAdapter.redWinesFragment;
                if (redWinesFragment != null) {
                    BaseExpandableListAdapter adapter = redWinesFragment.adapter;
                    if (adapter != null) {
                        adapter.notifyDataSetChanged();
                    }
                }
                WineryListFragment whiteWinesFragment = wineryPagerAdapter.whiteWinesFragment;
                if (whiteWinesFragment != null) {
                    BaseExpandableListAdapter adapter = whiteWinesFragment.adapter;
                    if (adapter != null) {
                        adapter.notifyDataSetChanged();
                    }
                }
                WineryListFragment otherWinesFragment = wineryPagerAdapter.otherWinesFragment;
                if (otherWinesFragment != null) {
                    BaseExpandableListAdapter adapter = otherWinesFragment.adapter;
                    if (adapter != null) {
                        adapter.notifyDataSetChanged();
                    }
                }
            }
        }
    }

    /**
     * Loads this winery's wines from the local database and pushes them to the pager adapter and
     * each created list fragment. It then hands each wine's first yearless vintage to the
     * fragments and fills the header. The header part reads this.winery without a null check, so a
     * winery must be set whenever local wines exist.
     */
    public final void bindWineryData() {
        QueryBuilder<Wine> queryBuilder = DatabaseHelper.getWineDao2().queryBuilder();
        queryBuilder.where(WineDao.Properties.Winery_id.eq(this.wineryId));
        this.wines = queryBuilder.list();
        WineryPagerAdapter wineryPagerAdapter = this.pagerAdapter;
        List<Wine> list = this.wines;
        // The adapter keeps the list so fragments that getItem creates later start with the same
        // wines.
        wineryPagerAdapter.wines = list;
        if (list != null) {
            if (wineryPagerAdapter.redWinesFragment != null) {
                wineryPagerAdapter.redWinesFragment.setWines(list);
            }
            if (wineryPagerAdapter.whiteWinesFragment != null) {
                wineryPagerAdapter.whiteWinesFragment.setWines(list);
            }
            if (wineryPagerAdapter.otherWinesFragment != null) {
                wineryPagerAdapter.otherWinesFragment.setWines(list);
            }
        }
        // With no local wines the header is not filled, and the flipper stays on child 0.
        if (!this.wines.isEmpty()) {
            for (Wine wine : this.wines) {
                // resetVintageList drops the cached to-many list, so getVintageList queries the
                // database again. This also brings back any vintage that an earlier bind removed
                // from the cached list.
                wine.resetVintageList();
                List vintageList = wine.getVintageList();
                // Index of the first vintage without a year, or -1
                int i = -1;
                // Linear scan that stops at the first empty year; for years "2019", "", "2016" the
                // index becomes 1.
                int i2 = 0;
                while (true) {
                    if (i2 >= vintageList.size()) {
                        break;
                    } else if (TextUtils.isEmpty(((Vintage) vintageList.get(i2)).getYear())) {
                        i = i2;
                        break;
                    } else {
                        i2++;
                    }
                }
                if (i != -1) {
                    WineryPagerAdapter wineryPagerAdapter2 = this.pagerAdapter;
                    long longValue = wine.getId();
                    // The yearless vintage is removed from the wine's list and passed, with the
                    // wine id, to each created fragment through addUVVintage. A wine with no such
                    // vintage is left as it is.
                    Vintage vintage = (Vintage) vintageList.remove(i);
                    if (wineryPagerAdapter2.redWinesFragment != null) {
                        wineryPagerAdapter2.redWinesFragment.addUVVintage(longValue, vintage);
                    }
                    if (wineryPagerAdapter2.whiteWinesFragment != null) {
                        wineryPagerAdapter2.whiteWinesFragment.addUVVintage(longValue, vintage);
                    }
                    if (wineryPagerAdapter2.otherWinesFragment != null) {
                        wineryPagerAdapter2.otherWinesFragment.addUVVintage(longValue, vintage);
                    }
                }
            }
            Winery winery2 = this.winery;
            // Child 1 of the flipper holds the details and replaces what loadWineryData showed.
            this.binding.viewFlipper.setDisplayedChild(1);
            this.binding.wineryNameTextView.setText(winery2.getName());
            String str = null;
            // Region name and country come from the local region first; the address country is
            // used only when the region gives none.
            String name = winery2.getLocal_region() != null ? winery2.getLocal_region().getName() : null;
            String country = winery2.getLocal_region() != null ? winery2.getLocal_region().getCountry() : null;
            if (TextUtils.isEmpty(country) && winery2.getAddress() != null && !TextUtils.isEmpty(winery2.getAddress().country)) {
                country = winery2.getAddress().country;
            }
            if (country != null) {
                // The country value is used as a Locale region under the app's language, so the
                // name is localized. For example region Bordeaux, country FR and language en give
                // Bordeaux, France.
                str = new Locale(LocaleProvider.getInstance().getLanguage(), country).getDisplayCountry();
                if (TextUtils.isEmpty(name)) {
                    name = str;
                } else if (!TextUtils.isEmpty(str)) {
                    name = name + ", " + str;
                }
            }
            // 8 and 0 are View.GONE and View.VISIBLE. The flag is hidden whenever no country code
            // is known.
            if (TextUtils.isEmpty(country)) {
                this.binding.countryIconImageview.setVisibility(8);
            } else {
                this.binding.countryIconImageview.setVisibility(0);
                this.binding.countryIconImageview.setImageDrawable(ViewUtils.getCountryFlagDrawable(getApplicationContext(), country));
            }
            if (!TextUtils.isEmpty(name)) {
                this.binding.regionCountryTxt.setVisibility(0);
                this.binding.regionCountryTxt.setText(name);
            } else {
                this.binding.regionCountryTxt.setVisibility(8);
            }
            // A winemaker that is empty or starts with "null" hides the row. The wine count is
            // then placed below the region row so no gap remains.
            if (TextUtils.isEmpty(winery2.getWinemaker()) || winery2.getWinemaker().startsWith("null")) {
                this.binding.wineryWineMaker.setVisibility(8);
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) this.binding.wineryWineCount.getLayoutParams();
                layoutParams.addRule(RelativeLayout.BELOW, R.id.llForRegionCountry);
                this.binding.wineryWineCount.setLayoutParams(layoutParams);
            } else {
                this.binding.wineryWineMaker.setText(String.format(getString(R.string.winemaker_space), new Object[]{winery2.getWinemaker()}));
            }
            // Missing statistics or a count of zero or less clear the text instead of showing a
            // zero count.
            if (!(winery2.getWineryStatistics() == null || winery2.getWineryStatistics().getWines_count() <= 0)) {
                this.binding.wineryWineCount.setText(getResources().getQuantityString(R.plurals.wine_plural, winery2.getWineryStatistics().getWines_count(), new Object[]{Integer.valueOf(winery2.getWineryStatistics().getWines_count())}));
            } else {
                this.binding.wineryWineCount.setText("");
            }
            // An average of exactly 0.0 counts as no rating; otherwise the float is printed as is,
            // so 4.2f shows as 4.2.
            if (!(winery2.getWineryStatistics() == null || winery2.getWineryStatistics().getRatings_average() == 0.0f)) {
                this.binding.avgRating.setText(String.valueOf(winery2.getWineryStatistics().getRatings_average()));
            } else {
                this.binding.avgRating.setText("");
            }
            if (!(winery2.getWineryStatistics() == null || winery2.getWineryStatistics().getRatings_count() == 0)) {
                // NumberFormat for Locale.ENGLISH groups thousands with commas, so 12345 ratings
                // show as 12,345 whatever the device locale.
                DecimalFormat decimalFormat = (DecimalFormat) NumberFormat.getInstance(Locale.ENGLISH);
                decimalFormat.getDecimalFormatSymbols().setGroupingSeparator(',');
                this.binding.totalRating.setText(getResources().getQuantityString(R.plurals.ratings_plural, winery2.getWineryStatistics().getRatings_count(), new Object[]{decimalFormat.format((long) winery2.getWineryStatistics().getRatings_count())}));
            } else {
                this.binding.totalRating.setText("");
            }
            // Hidden when either coordinate is missing or both are exactly zero. This is the same
            // test getCount uses to drop the map page, so the button and the page appear together.
            if (winery2.getLatitude() == null || winery2.getLongitude() == null || (winery2.getLatitude().doubleValue() == 0.0d && winery2.getLongitude().doubleValue() == 0.0d)) {
                this.binding.btnLocationOnMap.setVisibility(8);
            } else {
                this.binding.btnLocationOnMap.setVisibility(0);
            }
        }
    }

    /**
     * Builds a view action from the winery name and a web address ending in its SEO name, stores
     * it on the RemoteConfigManager2 singleton so onStop can end it, and starts it with Firebase
     * app indexing. Each call replaces the stored action.
     */
    public final void reportWineryView(Winery winery2) {
        RemoteConfigManager2 b = RemoteConfigManager2.getInstance();
        Context baseContext = getBaseContext();
        String name = winery2.getName();
        StringBuilder builder = new StringBuilder("https://www.wineguide.example/wineries/");
        builder.append(winery2.getSeo_name());
        String sb = builder.toString();
        b.appIndexAction = Actions.newView(name, sb);
        FirebaseUserActions.getInstance(baseContext).start(b.appIndexAction);
    }

    /**
     * Works out which winery to show from the intent's deep-link path, the view model's saved
     * state and the local database. It stores the result in wineryId, seoName and the view model's
     * live winery, and finishes the activity when no id can be found.
     */
    public final void init() {
        // LiveData delivers values only once the activity is started, so this.winery is still
        // unset when init returns even though a value is posted below.
        this.viewModel.getWineryLive().observe(this, value -> {
            this.winery = value;
        });
        WineryDetailsViewModel wineryDetailsViewModel = this.viewModel;
        Uri data = getIntent().getData();
        Long l = null;
        String str;
        long j;
        if (data != null) {
            String str2 = data.getPath();
            if (str2 != null) {
                Pattern compile;
                // Paths that mention vintages use the longer pattern so group 1 stops before
                // /vintages/; for /wineries/123/vintages/456, group 1 is 123.
                if (str2.contains("vintages")) {
                    compile = Pattern.compile("/wineries/(.*)/vintages/(.*)");
                } else {
                    compile = Pattern.compile("/wineries/(.*)");
                }
                Matcher matcher = compile.matcher(str2);
                // A path that does not fully match leaves no name and id 0, which falls through to
                // the saved state below.
                if (matcher.matches()) {
                    str = matcher.group(1);
                    j = 0L;
                    // For /wineries/1234 the parse gives id 1234 and clears the name. For
                    // /wineries/some-winery it throws, j stays 0, and the text is kept as the SEO
                    // name.
                    try {
                        j = Long.parseLong(str);
                        // A numeric path segment is a winery id rather than an SEO name
                        str = null;
                    } catch (Throwable th) {
                    }
                } else {
                    str = null;
                    j = 0L;
                }
            } else {
                str = null;
                j = 0L;
            }
        } else {
            str = null;
            j = 0L;
        }
        Winery winery2;
        // A name is looked up in the local winery table, taking at most one row; if none matches,
        // the id becomes 0 and the activity finishes below.
        if (str != null) {
            QueryBuilder<Winery> queryBuilder = DatabaseHelper.getWineryDao2().queryBuilder();
            queryBuilder.where(WineryDao.Properties.Seo_name.eq(str));
            queryBuilder.limit(1);
            winery2 = queryBuilder.unique();
            if (winery2 != null) {
                l = winery2.getId();
            }
            if (l == null) {
                j = 0L;
            } else {
                j = l;
            }
        } else {
            // Without an id from the path, the value stored under winery_id in the view model's
            // saved state is used, and a missing entry leaves 0. A failing read, such as a value
            // that is not a Long, is swallowed and leaves the id unchanged.
            if (j == 0L) {
                try {
                    Long storedId = (Long) wineryDetailsViewModel.getSavedStateHandle().get("winery_id");
                    if (storedId != null) {
                        j = storedId;
                    } else {
                        j = 0L;
                    }
                } catch (Throwable th) {
                }
            }
            // loadDeep loads the winery together with its to-one related entities and returns null
            // when no row has this id.
            winery2 = DatabaseHelper.getWineryDao2().loadDeep(j);
        }
        wineryDetailsViewModel.getWineryLive().setValue(winery2);
        this.wineryId = j;
        this.seoName = str;
        // With no usable id there is nothing to fetch, so the screen closes and the pager keeps a
        // count of 0.
        if (this.wineryId == 0L) {
            supportFinishAfterTransition();
            return;
        }
        // Giving the adapter its winery makes getCount return 3 or 4, and notifyDataSetChanged
        // lets the pager build those pages.
        WineryPagerAdapter wineryPagerAdapter = this.pagerAdapter;
        if (wineryPagerAdapter != null) {
            wineryPagerAdapter.winery = winery2;
            wineryPagerAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Pager for the segment pages: position 1 is the white list, 2 the other list, 3 the map, and
     * 0 or any other value the red list. Created fragments are kept in fields so the activity can
     * reach them, and each stays null until the pager first asks for its page.
     */
    public static final class WineryPagerAdapter extends FragmentPagerAdapter {
        /**
         * Null until init sets it, and getCount returns 0 while it is null.
         */
        public Winery winery;
        public GoogleMapFragment mapFragment;
        public WineryListFragment redWinesFragment;
        public WineryListFragment whiteWinesFragment;
        public WineryListFragment otherWinesFragment;
        /**
         * Passed to each list fragment when getItem creates it; bindWineryData replaces it and
         * updates the existing fragments itself.
         */
        public List<Wine> wines;

        public WineryPagerAdapter(FragmentManager fragmentManager, List<Wine> list) {
            super(fragmentManager);
            this.wines = list;
        }

        /**
         * With a winery, the count is 3 when either coordinate is missing or both are zero, which
         * drops the map page, and 4 otherwise. Latitude 0.0 with longitude 12.5 still gives 4,
         * since only both being zero removes the map.
         */
        @Override
        public final int getCount() {
            Winery winery = this.winery;
            if (winery == null) {
                return 0;
            }
            if (winery.getLatitude() == null || this.winery.getLongitude() == null || (this.winery.getLatitude().doubleValue() == 0.0d && this.winery.getLongitude().doubleValue() == 0.0d)) {
                return 3;
            }
            return 4;
        }

        /**
         * Creates each list fragment once, passing the type value shown and the current winery,
         * and gives it the wines if they are already loaded. The pager asks for pages only while
         * getCount is above 0, so winery is set by then.
         */
        @Override
        public final Fragment getItem(int i) {
            if (i == 1) {
                if (this.whiteWinesFragment == null && this.winery != null) {
                    this.whiteWinesFragment = WineryListFragment.newInstance(2, this.winery);
                    List<Wine> list = this.wines;
                    if (list != null) {
                        this.whiteWinesFragment.setWines(list);
                    }
                }
                return this.whiteWinesFragment;
            } else if (i == 2) {
                if (this.otherWinesFragment == null && this.winery != null) {
                    this.otherWinesFragment = WineryListFragment.newInstance(0, this.winery);
                    List<Wine> list2 = this.wines;
                    if (list2 != null) {
                        this.otherWinesFragment.setWines(list2);
                    }
                }
                return this.otherWinesFragment;
            } else if (i != 3) {
                if (this.redWinesFragment == null && this.winery != null) {
                    this.redWinesFragment = WineryListFragment.newInstance(1, this.winery);
                    List<Wine> list3 = this.wines;
                    if (list3 != null) {
                        this.redWinesFragment.setWines(list3);
                    }
                }
                return this.redWinesFragment;
            } else {
                // The map fragment is created once and reused, but its place is rebuilt from the
                // winery's coordinates on every call.
                if (this.mapFragment == null) {
                    this.mapFragment = new GoogleMapFragment();
                }
                if (this.winery != null) {
                    Place place = new Place();
                    place.setLat(this.winery.getLatitude());
                    place.setLng(this.winery.getLongitude());
                    this.mapFragment.place = place;
                }
                return this.mapFragment;
            }
        }
    }
}
