/*
 * Two-tab screen of wine styles: tab 0 shows the user's own styles plus a recommendations section,
 * tab 1 groups the user's stored styles by country. The pager adapter inflates both pages and
 * stores their views in activity fields, and onClick, the WineStylesUpdatedEvent handler and
 * updateAdapter later work through those fields. Tab 0 starts by queuing a RecommendationsRequest
 * job when online, or shows the retry child when offline. A matching event fills the own-styles
 * section, rebuilds the list and makes a single recommendations API call. Tab 1 is built entirely
 * from a local database query when the page is instantiated.
 */
package com.soltator.activities;
import org.greenrobot.greendao.query.QueryBuilder;
import org.greenrobot.greendao.query.WhereCondition;

import android.os.Bundle;
import android.os.Parcelable;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import app.ui.ListRowAdapter;
import app.ui.UserWineStyleAdapter;
import app.ui.WineStyleListAdapter;
import app.ui.WineStyleSectionAdapter;
import app.listeners2.EmptyPageChangeListener;
import app.listeners2.ItemClickListener;
import app.listeners2.RecommendationsCallback;
import app.database.DatabaseHelper;
import app.jobs.RecommendationsRequest;
import locale.LocaleProvider;
import network.NetworkUtils;
import rows.CountryHeaderItem;
import rows.ShowMoreItem;
import rows.WineStyleItem;
import app.campaign2.DateFormatHelper;

import com.google.android.material.tabs.TabLayout;
import com.soltator.CoreApplication;
import com.soltator.databasemanager.vivinomodels.UserWineStyle;
import com.soltator.databasemanager.vivinomodels.UserWineStyleDao;
import com.soltator.databasemanager.vivinomodels.WineStyle;
import com.soltator.views.ViewUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

import events.WineStylesUpdatedEvent;

import soltator.web.app.R;

/**
 * Pages are built by the inner WineStylesPagerAdapter; the editor-action listener does nothing and
 * always returns false.
 */
public class AllWinesStylesActivity extends BaseFragmentActivity implements View.OnClickListener, TextView.OnEditorActionListener {

    /**
     * Set in init from CoreApplication; it filters incoming WineStylesUpdatedEvents and is the
     * user id for the country query and the recommendations call.
     */
    public long userId;

    public static final int DEFAULT_SECTION = 0;

    /**
     * Roots of the two pages: allWinesFlipper is page 1 and myWinesFlipper (next line) is page 0,
     * each replaced whenever its page is instantiated again.
     */
    public ViewFlipper allWinesFlipper;
    public ViewFlipper myWinesFlipper;
    public ListView wineListView;

    /**
     * Replaced by a fresh instance on every updateAdapter call that has at least one section to
     * show.
     */
    public WineStyleSectionAdapter headerAdapter;
    /**
     * Recommendations section; updateAdapter leaves this section out while the field is null.
     */
    public WineStyleListAdapter recommendations;

    /**
     * Page 0 list that receives headerAdapter; it is null until page 0 has been instantiated.
     */
    public ListView stylesListView;
    public UserWineStyleAdapter userStylesAdapter;
    /**
     * Subtitle of the own-styles section, filled in by the event handler.
     */
    public String summaryText = "";
    /**
     * Page 0 state flipper: the code shows child 1 while a recommendations job is queued, child 2
     * once styles have arrived, and child 3 when offline with the retry button.
     */
    public ViewFlipper searchWineFlipper;
    /**
     * Guards the recommendations API call so later events only refresh the list; access goes
     * through a synchronized block on the activity.
     */
    public boolean recommendationsRequested;

    /**
     * Both page branches assign this field, so it holds the button of whichever page was
     * instantiated last.
     */
    public Button retryButton;
    public ViewPager pager;
    public String recommendationSubtitle = "";

    /**
     * Builds one or two sections, always own styles first and recommendations second. With only
     * userStylesAdapter set you get one "my styles" section; with only recommendations set you get
     * one recommendations section. With neither set, the list keeps its previous adapter.
     */
    public final void updateAdapter() {
        if (userStylesAdapter != null && recommendations != null) {
            headerAdapter = new WineStyleSectionAdapter(this);
            headerAdapter.headerTag = "RankActivity";
            headerAdapter.headerLayout = R.layout.spacingheader_winestyle;
            headerAdapter.addSection(getResources().getString(R.string.my_wines_styles_header), summaryText, userStylesAdapter);
            headerAdapter.addSection(getResources().getString(R.string.my_wines_styles_header_recommendation), recommendationSubtitle, recommendations);
            stylesListView.setAdapter(headerAdapter);
        } else if (userStylesAdapter != null) {
            headerAdapter = new WineStyleSectionAdapter(this);
            headerAdapter.headerTag = "RankActivity";
            headerAdapter.headerLayout = R.layout.spacingheader_winestyle;
            headerAdapter.addSection(getResources().getString(R.string.my_wines_styles_header), summaryText, userStylesAdapter);
            stylesListView.setAdapter(headerAdapter);
        } else if (recommendations != null) {
            headerAdapter = new WineStyleSectionAdapter(this);
            headerAdapter.headerTag = "RankActivity";
            headerAdapter.headerLayout = R.layout.spacingheader_winestyle;
            headerAdapter.addSection(getResources().getString(R.string.my_wines_styles_header_recommendation), recommendationSubtitle, recommendations);
            stylesListView.setAdapter(headerAdapter);
        }
    }

    @Override
    public final void finish() {
        // Sections are cleared before finishing; an exception here is only logged, so finish still
        // goes ahead.
        if (headerAdapter != null) {
            try {
                headerAdapter.sections.clear();
            } catch (Exception e) {
                Log.e(WineStyleSectionAdapter.TAG, "Exception: ", e);
            }
        }
        super.finish();
        SimpleDateFormat dateFormat = DateFormatHelper.dateFormat;
        // Runs after super.finish so that this slide-out pair replaces the default exit animation.
        overridePendingTransition(R.anim.in_from_left_animation, R.anim.out_from_right_animation);
    }

    @Override
    public final void handleJsonResponse(JSONObject responseJSON, boolean success) {
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The screen view is reported before the layout is set.
        analyticsTracker.trackScreen("Android - My Wines - Search");

        setContentView(R.layout.all_wine_styles);
        Toolbar toolbar = (Toolbar) findViewById(R.id.tabanim_toolbar);
        setSupportActionBar(toolbar);

        // Runs before the pager gets its adapter, so userId and the subtitle are set by the time
        // the pages query and label by them.
        init();

        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setHomeButtonEnabled(true);
            ViewUtils.setActionBarTypeface(this);
        }

        pager = (ViewPager) findViewById(R.id.pager);
        pager.addOnPageChangeListener(new EmptyPageChangeListener());
        // Pages come from the inner adapter, and setupWithViewPager below creates one tab per page
        // using getPageTitle.
        pager.setAdapter(new WineStylesPagerAdapter());
        TabLayout tabLayout = (TabLayout) findViewById(R.id.tabs);
        tabLayout.setupWithViewPager(pager);

        // Both tabs get the same custom tab layout; only tab 0 is selected here.
        TabLayout.Tab tab = tabLayout.getTabAt(0);
        if (tab != null) {
            tab.setCustomView(R.layout.search_tab);
            tab.select();
        }

        tab = tabLayout.getTabAt(1);
        if (tab != null) {
            tab.setCustomView(R.layout.search_tab);
        }
    }

    public final void init() {
        userId = CoreApplication.getUserId();
        recommendationSubtitle = getString(R.string.based_experience);
    }

    @Override
    public void onClick(View view) {

        // Retry repeats page 0's startup choice: when online it shows the loading child and queues
        // the job again, and when offline it stays on the offline child and re-attaches this
        // listener.
        if (view.getId() == R.id.btnRetry) {
            if (NetworkUtils.isConnected()) {
                searchWineFlipper.setDisplayedChild(1);
                eventBus.addJobInBackground(new RecommendationsRequest());
            } else {
                searchWineFlipper.setDisplayedChild(3);
                retryButton.setOnClickListener(this);
            }
        }
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // The Up button goes through the overridden finish, so section cleanup and the exit
            // animation also apply to it.
            case android.R.id.home:
                finish();

                return true;

            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public final boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Returning false leaves the editor action unconsumed, so default handling continues.
        return false;
    }

    /**
     * Delivered on the main thread, so the views and fields touched below need no extra locking.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(WineStylesUpdatedEvent specificUserEvent) {
        // Events for other users are ignored entirely.
        if (specificUserEvent.userId == userId) {
            List<UserWineStyle> mUserWineStyles = specificUserEvent.wineStyles;
            // A null list is treated as empty, so the summary reads 0 tried styles rather than
            // failing.
            if (mUserWineStyles == null) {
                mUserWineStyles = new ArrayList<>();
            }
            long allWineStylesCount = DatabaseHelper.getWineStyleDao2().count();
            // The tried count is checked against the full WineStyle table count; for example, 5
            // user styles out of 120 stored styles are passed as the format arguments (5, 120).
            summaryText = String.format(getString(R.string.you_have_tried_of_wine_styles), mUserWineStyles.size(), allWineStylesCount);
            // The flipper moves to the content child, the own-styles adapter is replaced, and then
            // the sections are rebuilt; the list is scrolled back to the top afterwards.
            searchWineFlipper.setDisplayedChild(2);
            userStylesAdapter = new UserWineStyleAdapter(getApplicationContext().getApplicationContext(), mUserWineStyles);
            updateAdapter();
            stylesListView.setSelectionFromTop(0, 0);
            // Only request recommendations once.
            synchronized (this) {
                if (!recommendationsRequested) {
                    recommendationsRequested = true;
                    apiService.getUsersWineStylesRecommendation(userId).enqueue(new RecommendationsCallback(this));
                }
            }
        }
    }

    /**
     * Keeps its two page views in activity fields rather than in fragments.
     */
    public final class WineStylesPagerAdapter extends PagerAdapter {
        @Override
        public final int getCount() {
            return 2;
        }

        @Override
        public final Object instantiateItem(ViewGroup container, int position) {
            View view;
            int sectionId = DEFAULT_SECTION;
            if (position == 1) {
                view = allWinesFlipper;
                // Inflated with attachToRoot false; it is attached at the end through
                // container.addView.
                allWinesFlipper = (ViewFlipper) getLayoutInflater().inflate(R.layout.change_winelist_new, container, false);
                allWinesFlipper.setDisplayedChild(0);

                wineListView = (ListView) allWinesFlipper.findViewById(R.id.listviewWineListActivity);
                wineListView.setNestedScrollingEnabled(true);

                wineListView.setFastScrollEnabled(false);

                // On this page the offline screen is hidden and the retry button is wired to the
                // activity's onClick.
                ViewGroup rlOfflineScreen = allWinesFlipper.findViewById(R.id.rlOfflineScreen);
                rlOfflineScreen.setVisibility(View.GONE);
                retryButton = allWinesFlipper.findViewById(R.id.btnRetry);
                retryButton.setOnClickListener(AllWinesStylesActivity.this);

                ViewFlipper topFlipper = allWinesFlipper.findViewById(R.id.rl_top);
                topFlipper.setBackgroundColor(getResources().getColor(android.R.color.transparent));

                allWinesFlipper.setDisplayedChild(0);
                // Wine styles of this user, most rated first
                QueryBuilder queryBuilder = DatabaseHelper.getUserWineStyleDao2().queryBuilder();
                WhereCondition userCondition = UserWineStyleDao.Properties.User_id.eq(userId);
                queryBuilder.where(userCondition, new WhereCondition[0]);
                queryBuilder.orderDesc(UserWineStyleDao.Properties.Ratings_count);

                List<UserWineStyle> mUserWineStyles = queryBuilder.list();
                if (!mUserWineStyles.isEmpty()) {
                    // A TreeMap keyed by the localized country name, so the country headers come
                    // out in alphabetical order of that name.
                    TreeMap<String, List<UserWineStyle>> stylesMap = new TreeMap<>();
                    for (int i = 0; i < mUserWineStyles.size(); i++) {
                        UserWineStyle userStyle = mUserWineStyles.get(i);
                        String country = null;
                        WineStyle wineStyle = userStyle.getWineStyle();
                        if (wineStyle != null) {
                            country = wineStyle.getCountry();
                        }
                        // Styles with no WineStyle or no country are left out of every group.
                        if (country != null) {
                            Locale userLocale = LocaleProvider.getInstance().getLocale();
                            // getDisplayCountry() without an argument names the country in the
                            // default display locale, and that name becomes the grouping key.
                            Locale continentLocale = new Locale(userLocale.getLanguage(), country);
                            String displayCountry = continentLocale.getDisplayCountry();
                            if (stylesMap.containsKey(displayCountry)) {
                                stylesMap.get(displayCountry).add(userStyle);
                            } else {
                                List<UserWineStyle> list = new ArrayList<>();
                                list.add(userStyle);
                                stylesMap.put(displayCountry, list);
                            }
                        }
                    }
                    List rows = new ArrayList<>();

                    for (Map.Entry<String, List<UserWineStyle>> entry : stylesMap.entrySet()) {
                        if (entry.getValue() != null && !entry.getValue().isEmpty()) {
                            // The header shows the group key in upper case inside the
                            // styles_from_country format.
                            String countryHeader = String.format(getString(R.string.styles_from_country), entry.getKey().toUpperCase(Locale.getDefault()));
                            // The group's first style supplies the country code for both the
                            // header and the show-more row; if it has no WineStyle, the whole
                            // group is skipped.
                            WineStyle wineStyle = entry.getValue().get(0).getWineStyle();
                            if (wineStyle != null) {
                                rows.add(new CountryHeaderItem(AllWinesStylesActivity.this, countryHeader, wineStyle.getCountry()));
                                List<UserWineStyle> wineStylesByCountry = entry.getValue();
                                // At most three styles are shown per country. For example, 5
                                // styles give a header, 3 style rows and a ShowMoreItem, while
                                // exactly 3 styles give no ShowMoreItem.
                                List<UserWineStyle> filteredWineByCountry = wineStylesByCountry.subList(0, wineStylesByCountry.size() > 3 ? 3 : wineStylesByCountry.size());
                                for (int j = 0; j < filteredWineByCountry.size(); j++) {
                                    UserWineStyle wineStyleByCountry = filteredWineByCountry.get(j);
                                    rows.add(new WineStyleItem(AllWinesStylesActivity.this, wineStyleByCountry));
                                }
                                if (entry.getValue().size() > 3) {
                                    rows.add(new ShowMoreItem(AllWinesStylesActivity.this, wineStyle.getCountry()));
                                }
                            }
                        }
                    }

                    // The adapter is only set when the user has stored styles; otherwise the list
                    // is left without an adapter.
                    ListRowAdapter adapter = new ListRowAdapter(AllWinesStylesActivity.this, (ArrayList) rows);
                    wineListView.setAdapter(adapter);
                }

                view = allWinesFlipper;
            } else {
                view = myWinesFlipper;
                // Page 0 stores its list, retry button and state flipper in activity fields for
                // the event handler, onClick and updateAdapter.
                myWinesFlipper = (ViewFlipper) getLayoutInflater().inflate(R.layout.all_my_wines_style, container, false);
                stylesListView = (ListView) myWinesFlipper.findViewById(R.id.listView);
                stylesListView.setNestedScrollingEnabled(true);
                retryButton = (Button) myWinesFlipper.findViewById(R.id.btnRetry);
                searchWineFlipper = (ViewFlipper) myWinesFlipper.findViewById(R.id.searchWine_flipper);
                // When online, it shows the loading child and queues the recommendations job; when
                // offline, it shows the offline child and wires retry.
                if (NetworkUtils.isConnected()) {
                    searchWineFlipper.setDisplayedChild(1);
                    eventBus.addJobInBackground(new RecommendationsRequest());
                } else {
                    searchWineFlipper.setDisplayedChild(3);
                    retryButton.setOnClickListener(AllWinesStylesActivity.this);
                }
                stylesListView.setOnItemClickListener(new ItemClickListener(AllWinesStylesActivity.this));

                view = myWinesFlipper;
            }

            // The returned view is its own key, which is why isViewFromObject compares by
            // identity.
            container.addView(view);
            return view;
        }

        @Override
        public final void destroyItem(ViewGroup container, int position, Object object) {
            // Only detaches the view; the activity fields still refer to it until the page is
            // instantiated again.
            container.removeView((View) object);
        }

        @Override
        public final boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public final CharSequence getPageTitle(int position) {
            // Position 0 is titled as the user's styles and any other position as all styles.
            switch (position) {
                case 0:
                    return getString(R.string.my_wines_styles);
                default:
                    return getString(R.string.all_wines_styles);
            }
        }

        @Override
        public final Parcelable saveState() {
            // Returning null means the pager saves no adapter state.
            return null;
        }
    }
}
