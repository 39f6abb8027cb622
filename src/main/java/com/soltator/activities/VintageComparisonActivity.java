/*
 * Shows one swipeable page per sort option for a wine's vintages, each page holding a nested list
 * built by VintageComparisons.queryVintages. onCreate builds the pages at once with no prices,
 * then queues a VintagePricesJob and records its id. When a VintagePricesLoadedEvent with that id
 * arrives on the main thread, the prices are stored and the pages are rebuilt so every list is
 * queried again with them. Events are received only between onStart and onStop. The activity also
 * supplies the price map and the selected vintage id through VintageListSource.
 */
package com.soltator.activities;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.PagerSnapHelper;

import app.campaign2.VintageComparisons;
import events.VintagePricesLoadedEvent;
import app.jobs.BaseJob;
import app.jobs.VintagePricesJob;
import app.reviews.Section2;

import com.soltator.jsonModels.MerchantCheckoutPricesAndAvailability;
import com.soltator.views.CustomTabLayout;
import com.soltator.views.ViewUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import soltator.web.app.R;

public class VintageComparisonActivity extends BaseActivity implements VintageComparisons.VintageListSource {
    public RecyclerView recyclerView;
    public CustomTabLayout tabLayout;
    public long wineId;
    public String pendingRequestId;
    /**
     * Raw map that stays null until the matching price event; getPriceAvailabilityMap returns it
     * unchecked as Long to price entries.
     */
    public HashMap merchantPrices;

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.vintage_comparison_activity);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        ViewUtils.setActionBarTypeface(this);
        tabLayout = (CustomTabLayout) findViewById(R.id.tab_layout);
        recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        // Snapping makes the horizontal list settle on exactly one page at a time, so it behaves
        // like a pager for the tab layout.
        new PagerSnapHelper().attachToRecyclerView(recyclerView);

        wineId = getIntent().getLongExtra("ARG_WINE_ID", 0);
        // The id defaults to 0, so a missing or non-positive id closes the screen instead of
        // loading.
        if (wineId > 0) {

            VintageTabAdapter viewPagerAdapter = new VintageTabAdapter(wineId, VintageComparisons.buildSortOptions(this));

            recyclerView.setAdapter(viewPagerAdapter);
            tabLayout.setSelectedTabIndex(getIntent().getIntExtra("ARG_SELECTED_TAB", 0));
            tabLayout.setRecyclerView(recyclerView);

            // The job's id is kept before queueing so the event handler can ignore results of any
            // other request.
            BaseJob vintagePricesJob = new VintagePricesJob(wineId, null);
            pendingRequestId = vintagePricesJob.getId();
            jobManager.addJobInBackground(vintagePricesJob);
        } else {
            supportFinishAfterTransition();
        }

    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(VintagePricesLoadedEvent result) {

        // TextUtils.equals treats two nulls as equal and null against text as different; an event
        // whose requestId differs from pendingRequestId is dropped.
        if (TextUtils.equals(pendingRequestId, result.requestId)) {
            merchantPrices = result.prices;

            // A fresh adapter rebinds every page, and each bind calls queryVintages again, now
            // with the loaded prices instead of null.
            VintageTabAdapter viewPagerAdapter = new VintageTabAdapter(wineId, VintageComparisons.buildSortOptions(this));

            recyclerView.setAdapter(viewPagerAdapter);
            tabLayout.setRecyclerView(recyclerView);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();
        switch (itemId) {
            default:
                return super.onOptionsItemSelected(item);
            // The action bar's home arrow acts as back.
            case android.R.id.home:
                onBackPressed();
                return true;
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Paired with unregister in onStop, so price events arriving while the screen is stopped
        // are not handled here.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        EventBus.getDefault().unregister(this);
        super.onStop();
    }

    @Override
    public Map<Long, MerchantCheckoutPricesAndAvailability> getPriceAvailabilityMap() {
        return merchantPrices;
    }

    @Override
    public long getSelectedVintageId() {
        // Read from the intent on every call; 0 when the extra is absent.
        return getIntent().getLongExtra("ARG_CURRENT_VINTAGE_ID", 0);
    }

    /**
     * Outer adapter with one page per sort order; it reads the activity's merchantPrices at bind
     * time rather than holding a copy.
     */
    public final class VintageTabAdapter extends RecyclerView.Adapter implements Section2 {
        public List<VintageComparisons.SortOrder> sortTypes;
        public long wineId;

        public VintageTabAdapter(long wineId, ArrayList<VintageComparisons.SortOrder> sortTypes) {
            this.sortTypes = sortTypes;
            this.wineId = wineId;
        }

        @Override
        public int getItemCount() {
            // A null or empty sort list yields zero pages.
            return sortTypes != null && !sortTypes.isEmpty() ? sortTypes.size() : 0;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder h, final int position) {
            final TabViewHolder holder = (TabViewHolder) h;
            VintageComparisons.VintageAdapter adapter = new VintageComparisons.VintageAdapter(
                    VintageComparisons.queryVintages(wineId, getSelectedVintageId(), sortTypes.get(position), merchantPrices, null));
            holder.recyclerView.setAdapter(adapter);
        }

        @Override
        public int getTitle(Integer position) {
            if (sortTypes != null && !sortTypes.isEmpty()) {
                switch (sortTypes.get(position)) {
                    case BEST_PRICE:
                        return R.string.best_price;
                    case TOP_RATING:
                        return R.string.top_rating;
                    case RECENT:
                        return R.string.recent;
                    default:
                        return android.R.id.empty;
                }
            } else {
                return Integer.MIN_VALUE;
            }
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View itemViewMain = android.support.v4.media.d_2.h(parent, R.layout.vintage_comparison_activity_item, parent, false);
            return new TabViewHolder(itemViewMain);
        }


        public final class TabViewHolder extends RecyclerView.ViewHolder {
            public final RecyclerView recyclerView;

            public TabViewHolder(View itemView) {
                super(itemView);
                recyclerView = (RecyclerView) itemView.findViewById(R.id.recycler_view);
            }
        }
    }
}
