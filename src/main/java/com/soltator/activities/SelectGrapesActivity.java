/*
 * Lets the user pick grapes from a local grape table and returns the chosen ids to the caller. On
 * start, an empty table is filled by a background download that goes through storeGrapes, while a
 * table that already has rows is read at once. loadGrapes then builds the popular and full lists
 * and pre-selects the ids passed in, and showGrapeTabs switches the flipper to a two-tab pager.
 * getGrapesByFilter, isGrapeSelected and toggleGrape serve the
 * GrapeIndexAdapter.GrapeSelectionListener interface, and search text rebuilds the shared filtered
 * lists while EventBus events ask the grape fragments to redraw. The check FAB or the done item
 * hands the selection back through finishWithSelection.
 */
package com.soltator.activities;

import org.greenrobot.greendao.query.QueryBuilder;
import org.greenrobot.eventbus.EventBus;
import retrofit2.Response;

import android.content.Intent;
import android.content.res.TypedArray;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.ViewFlipper;

import app.ui.GrapeIndexAdapter;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.compose.ui.platform.l2_2;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.tabs.TabLayout;
import com.soltator.databasemanager.vivinomodels.Grape;
import com.soltator.databasemanager.vivinomodels.GrapeDao;
import com.soltator.fragments.GrapeFragment;
import com.soltator.views.ViewUtils;

import app.listeners2.SortComparator;

import app.database.DatabaseHelper;
import androidx.core.view.ViewCompat;
import androidx.core.view.ViewPropertyAnimatorCompat;

import java.io.IOException;
import java.text.Collator;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import app.net.interceptors.SessionManager;

import org.json.JSONObject;

import network.NetworkUtils;

import soltator.web.app.R;
public class SelectGrapesActivity extends BaseFragmentActivity implements GrapeIndexAdapter.GrapeSelectionListener
{
    /**
     * One interpolator instance, shared by both the show and the hide animation of the check FAB.
     */
    public static final androidx.interpolator.view.animation.FastOutSlowInInterpolator animationTag = new androidx.interpolator.view.animation.FastOutSlowInInterpolator();
    /**
     * Ids of the chosen grapes in the order they were added. They are filled from the incoming
     * extra in loadGrapes, changed by toggleGrape and copied out by finishWithSelection.
     */
    public final ArrayList<Long>       selectedGrapeIds      = new ArrayList();
    public List<Grape>                 popularGrapes;
    public List<Grape>                 allGrapes;
    /**
     * Filtered copies of popularGrapes and allGrapes. These same list objects are cleared and
     * refilled in place, so whoever holds them from getGrapesByFilter sees each new filter result.
     */
    public final ArrayList<Grape>      filteredPopularGrapes = new ArrayList();
    public final ArrayList<Grape>      filteredAllGrapes     = new ArrayList();
    public FloatingActionButton        checkFab;
    public ViewPager                   pager;
    public TabLayout                   tabLayout;
    public ViewFlipper                 viewFlipper;
    public Button                      retryButton;
    public TextView                    errorMessage;
    public TextView                    tryAgainMessage;

    /**
     * Upserts downloaded grapes by id. An existing row keeps its other columns and only gets
     * has_detailed_info and name copied over, while an unknown id gets a fresh row. A null or
     * empty array stores nothing. It is called from the download's background thread.
     */
    public static void storeGrapes(SelectGrapesActivity grapesActivity, Grape[] grapes) {
        if (grapes != null && grapes.length > 0) {
            for (Grape grape:grapes) {
                GrapeDao grapeDao = DatabaseHelper.getGrapeDao2();
                Grape dbGrape = grapeDao.load(grape.getId());

                if (dbGrape == null) {
                    dbGrape = new Grape();
                    dbGrape.setId(grape.getId());
                }

                dbGrape.setHas_detailed_info(grape.getHas_detailed_info());
                dbGrape.setName(grape.getName());

                DatabaseHelper.getGrapeDao2().insertOrReplace(dbGrape);
            }
        }
    }

    /**
     * Rebuilds both filtered lists from the source lists with a case-insensitive substring match,
     * lower-casing both sides with English rules; a null or empty query keeps every grape. For
     * example, the query "LOT" keeps a grape named "Merlot". A source list that is still null
     * leaves its filtered list empty.
     */
    public final void filterGrapes(String str) {
        filteredPopularGrapes.clear();

        if (popularGrapes != null) {
            for (Grape grape : popularGrapes) {
                if ((str != null && !str.isEmpty())) {
                    if (!grape.getName().toLowerCase(Locale.ENGLISH).contains(str.toLowerCase(Locale.ENGLISH))) {
                        continue;
                    }
                }

                filteredPopularGrapes.add(grape);
            }
        }

        filteredAllGrapes.clear();
        if (allGrapes != null) {
            for (Grape grape : allGrapes) {
                if ((str != null && !str.isEmpty())) {
                    if (!grape.getName().toLowerCase(Locale.ENGLISH).contains(str.toLowerCase(Locale.ENGLISH))) {
                        continue;
                    }
                }

                filteredAllGrapes.add(grape);
            }
        }
    }

    @Override
    public final ArrayList<Grape> getGrapesByFilter(GrapeFragment.GrapeType grapeType) {
        // Returns the live filtered list for the tab type; any type other than POPULAR or ALL
        // throws an IncompatibleClassChangeError.
        switch (grapeType) {
            case POPULAR: {
                return filteredPopularGrapes;
            }
            case ALL: {
                return filteredAllGrapes;
            }
        }
        throw new IncompatibleClassChangeError();
    }

    /**
     * Runs on the main thread, after a download or when the table already has rows.
     */
    public final void loadGrapes() {
        // Popular grapes are the 40 rows with the highest wines_count. That order only decides
        // which rows are picked, because the list is re-sorted below.
        QueryBuilder<Grape> grapeQueryBuilder = DatabaseHelper.getGrapeDao2().queryBuilder();
        grapeQueryBuilder.orderDesc(GrapeDao.Properties.Wines_count);
        grapeQueryBuilder.limit(40);
        popularGrapes = grapeQueryBuilder.list();

        grapeQueryBuilder = DatabaseHelper.getGrapeDao2().queryBuilder();
        grapeQueryBuilder.orderAsc(GrapeDao.Properties.Name);
        // The full list is every row, ordered by name.
        allGrapes = grapeQueryBuilder.list();

        Collator collator = Collator.getInstance(Locale.ENGLISH);
        if (popularGrapes != null) {
            // Re-sorts the 40 picked grapes with SortComparator, given an English Collator and 0.
            popularGrapes.sort(new SortComparator(collator, 0));
        }

        // Pre-selects only incoming ids that match a stored grape, so unknown ids are dropped. The
        // selection follows the name order of allGrapes, not the order of the extra. For example,
        // an extra of {30, 5, 999}, where grape 5 sorts before grape 30 by name and 999 is not
        // stored, yields [5, 30].
        if (getIntent().hasExtra("grapes_list")) {
            long[] grapeIds = getIntent().getLongArrayExtra("grapes_list");
            for (Grape grape : allGrapes) {
                for (long grapeId : grapeIds) {
                    if (grapeId == grape.getId()) {
                        selectedGrapeIds.add(grape.getId());
                    }
                }
            }
        }
    }

    /**
     * For example, a selection of 12 then 7 is returned as long[]{12, 7}.
     */
    public final void finishWithSelection() {
        if (selectedGrapeIds != null) {
            Intent intent = new Intent();
            // Copies the boxed ids into a primitive array in selection order, because the extra is
            // read back as long[].
            long[] grapeList = new long[selectedGrapeIds.size()];

            int i = 0;
            for (Long grapeId : selectedGrapeIds) {
                grapeList[i] = grapeId;
                i++;
            }

            intent.putExtra("grapes_list", grapeList);
            intent.putExtra("grapes_list", grapeList);

            setResult(RESULT_OK, intent);
        }

        // Closes the screen after the result is set, using the activity's exit transition.
        supportFinishAfterTransition();
    }

    @Override
    public final boolean isGrapeSelected(Grape grape) {
        // A linear search over the boxed ids, matching by value.
        return selectedGrapeIds.contains(grape.getId());
    }

    public final void showGrapeTabs() {
        // Child 1 of the flipper is the tab page; child 0 is shown while downloading and child 2
        // holds the error messages.
        viewFlipper.setDisplayedChild(1);

        if (allGrapes != null) {
            // The adapter is attached only once allGrapes exists, with one page per GrapeType
            // value. Both tabs then get the same search_tab custom view, which needs at least two
            // tabs.
            pager.setAdapter(new GrapePagerAdapter(getSupportFragmentManager()));
            tabLayout.setupWithViewPager(pager);
            tabLayout.getTabAt(0).setCustomView(R.layout.search_tab);
            tabLayout.getTabAt(1).setCustomView(R.layout.search_tab);
            // A null query fills both filtered lists with every grape, so the tabs start
            // unfiltered.
            filterGrapes(null);
        }
    }

    public final void loadInitialData() {
        // An empty grape table starts a download; otherwise the stored rows are shown at once
        // without any network call.
        if (DatabaseHelper.getGrapeDao2().count() == 0L) {
            viewFlipper.setDisplayedChild(0);

            if (NetworkUtils.isNetworkAvailable()) {
                (new AsyncTask<Void, Void, Boolean>() {
                    @Override
                    public final Boolean doInBackground(Void... params) {
                        try {
                            // Runs off the main thread. A response that is not successful falls
                            // through to false, the same as an IOException.
                            Response response = SessionManager.getInstance().getRestService().getAllGrapes().execute();
                            if (response.isSuccessful()) {
                                // The body is cast to Grape[] and upserted before returning, so
                                // the rows exist when onPostExecute reads them.
                                SelectGrapesActivity.this.storeGrapes(SelectGrapesActivity.this, (Grape[])response.body());

                                return true;
                            }
                        } catch (IOException e) {
                            // A failed download leaves the grape lists empty.
                        }
                        return false;
                    }

                    @Override
                    public final void onPostExecute(Boolean result) {
                        // Runs on the main thread after success or failure. After a failed
                        // download the error page is shown.
                        if (result) {
                            // Reading comes before showing because showGrapeTabs builds the pager
                            // only when allGrapes is set.
                            SelectGrapesActivity.this.loadGrapes();
                            SelectGrapesActivity.this.showGrapeTabs();
                        } else {
                            SelectGrapesActivity.this.viewFlipper.setDisplayedChild(2);
                            SelectGrapesActivity.this.errorMessage.setText(SelectGrapesActivity.this.getString(R.string.networkconnectivity_title));
                            SelectGrapesActivity.this.tryAgainMessage.setText(SelectGrapesActivity.this.getString(R.string.networkconnectivity_desc));
                        }
                    }
                }).execute(new Void[0]);

            } else {
                // With no network at start, the error page is shown at once, and its wording
                // depends on a second network check.
                viewFlipper.setDisplayedChild(2);
                if (NetworkUtils.isNetworkAvailable()) {
                    this.errorMessage.setText(this.getString(R.string.networkconnectivity_title));
                    this.tryAgainMessage.setText(this.getString(R.string.networkconnectivity_desc));
                } else {
                    this.errorMessage.setText(this.getString(R.string.no_internet_connection));
                    this.tryAgainMessage.setText(this.getString(R.string.try_again_when_you_are_online));
                }
            }
        } else {
            loadGrapes();
            showGrapeTabs();
        }
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Views are looked up before loadInitialData because it may use the flipper, pager, tabs
        // and error texts right away.
        this.setContentView(R.layout.select_grapes);
        Toolbar toolbar = (Toolbar)this.findViewById(R.id.tabanim_toolbar);
        toolbar.setTitle(R.string.select_grapes);
        ViewUtils.setActionBarTypeface(this, toolbar);
        this.setSupportActionBar(toolbar);
        this.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        this.getSupportActionBar().setHomeButtonEnabled(true);
        this.viewFlipper = (ViewFlipper)this.findViewById(R.id.viewFlipper);
        this.retryButton = (Button)this.findViewById(R.id.btnRetry);
        this.errorMessage = (TextView)this.findViewById(R.id.txtErrorMessage);
        this.tryAgainMessage = (TextView)this.findViewById(R.id.txtTryAgain);
        this.pager = (ViewPager)this.findViewById(R.id.pager);
        this.tabLayout = (TabLayout)this.findViewById(R.id.tabs);
        this.retryButton.setOnClickListener(new com.facebook.internal.j_2(this, 17));
        this.loadInitialData();
        checkFab = (FloatingActionButton)findViewById(R.id.checkFab);
        checkFab.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                SelectGrapesActivity.this.finishWithSelection();
            }
        });
        ((AppBarLayout)this.findViewById(R.id.appBar)).addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public final void onOffsetChanged(AppBarLayout appBarLayout, int offset) {
                // The action bar height is read from the theme on every offset change, and the
                // typed array is recycled right after.
                TypedArray attributes = SelectGrapesActivity.this.getTheme().obtainStyledAttributes(new int[]{com.facebook.R.attr.actionBarSize});
                int actionBarSize = (int)attributes.getDimension(0, 0.0F);
                attributes.recycle();
                // The check FAB grows in once the app bar has scrolled away by at least one action
                // bar height, and shrinks out otherwise. For example, with a 168 px action bar, an
                // offset of -200 shows it and -100 hides it.
                if (Math.abs(offset) >= actionBarSize) {
                    FloatingActionButton fab = SelectGrapesActivity.this.checkFab;
                    fab.setVisibility(0);
                    ViewPropertyAnimatorCompat animator = ViewCompat.animate(fab);
                    animator.scaleX(1.0F);
                    animator.scaleY(1.0F);
                    animator.alpha(1.0F);
                    animator.setInterpolator(SelectGrapesActivity.animationTag);
                    animator.withLayer();
                    animator.setListener(null);
                    animator.start();
                } else {
                    ViewPropertyAnimatorCompat animator = ViewCompat.animate(SelectGrapesActivity.this.checkFab);
                    animator.scaleX(0.0F);
                    animator.scaleY(0.0F);
                    animator.alpha(0.0F);
                    animator.setInterpolator(SelectGrapesActivity.animationTag);
                    animator.withLayer();
                    animator.setListener(new l2_2());
                    animator.start();
                }
            }
        });
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = this.getMenuInflater();
        inflater.inflate(R.menu.filter_search_menu, menu);
        SearchView searchView = (SearchView)menu.findItem(R.id.search).getActionView();
        searchView.setQueryHint(this.getString(R.string.search_grapes));
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public final boolean onQueryTextChange(String newText) {
                // Each change to the text refilters both lists and posts a reload event for the
                // grape fragments. Returning false leaves the SearchView's default handling in
                // place, and submit adds nothing more.
                SelectGrapesActivity.this.filterGrapes(newText);
                EventBus.getDefault().post(new GrapeFragment.GrapeListReloadEvent());
                return false;
            }

            @Override
            public final boolean onQueryTextSubmit(String query) {
                return false;
            }
        });
        return true;
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        boolean result;
        // The done item ends the screen the same way as the check FAB.
        if (item.getItemId() == R.id.action_done) {
            this.finishWithSelection();
            result = true;
        } else {
            result = super.onOptionsItemSelected(item);
        }
        return result;
    }

    @Override
    public final void handleJsonResponse(JSONObject json, boolean failed) {
    }

    @Override
    public final void toggleGrape(Grape grape) {
        // Flips the membership of the grape's id. The call resolves to remove(Object), so it drops
        // the first equal id, never an index. The refresh event that follows lets subscribers
        // redraw the checked state.
        if (selectedGrapeIds.contains(grape.getId())) {
            selectedGrapeIds.remove(grape.getId());
        } else {
            selectedGrapeIds.add(grape.getId());
        }

        EventBus.getDefault().post(new GrapeFragment.GrapeListRefreshEvent());
    }

    /**
     * Pages follow GrapeType order: position 0 is the popular tab and 1 is the full list. Each
     * page is a GrapeFragment that gets its type through the BUNDLE_KEY_TYPE argument.
     */
    public final class GrapePagerAdapter extends FragmentPagerAdapter {
        public GrapePagerAdapter(FragmentManager fragmentManager) {
            super(fragmentManager);
        }

        @Override
        public final CharSequence getPageTitle(int position) {
            String title;
            // values()[position].ordinal() equals position, so a third enum value would throw
            // here.
            int i = GrapeFragment.GrapeType.values()[position].ordinal();
            if (i == 0) {
                title = SelectGrapesActivity.this.getString(R.string.popular_grapes);
            } else {
                if (i != 1) {
                    throw new IncompatibleClassChangeError();
                }
                title = SelectGrapesActivity.this.getString(R.string.all_grapes);
            }
            return title;
        }

        @Override
        public final Fragment getItem(int position) {
            int index = GrapeFragment.GrapeType.values()[position].ordinal();
            GrapeFragment fragment;
            if (index == 0) {
                fragment = newFragment(GrapeFragment.GrapeType.POPULAR);
            } else {
                if (index != 1) {
                    throw new IncompatibleClassChangeError();
                }
                fragment = newFragment(GrapeFragment.GrapeType.ALL);
            }
            return fragment;
        }

        @Override
        public final int getCount() {
            // The page count follows the number of GrapeType values.
            return GrapeFragment.GrapeType.values().length;
        }

        private GrapeFragment newFragment(GrapeFragment.GrapeType grapeType) {
            GrapeFragment fragment = new GrapeFragment();
            Bundle bundle = new Bundle();
            bundle.putSerializable("BUNDLE_KEY_TYPE", grapeType);
            fragment.setArguments(bundle);
            return fragment;
        }
    }
}
