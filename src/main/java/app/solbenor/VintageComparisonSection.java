/*
 * Builds the vintage comparison block of the wine page: a snapping list with one page per sort
 * order, tabs linked to that list, and a button that shows all vintages. The hosting activity
 * supplies the data, so it must implement both VintageCountProvider and
 * VintageComparisons.VintageListSource; otherwise binding throws a ClassCastException. Each page
 * queries at most five vintages for its sort order and inflates one item view per vintage.
 */
package app.solbenor;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import app.campaign2.VintageComparisons;
import app.listeners2.ClickDispatcher;
import app.reviews.Section2;
import app.ui.StableIdAdapter;

import com.soltator.databasemanager.vivinomodels.Vintage;
import com.soltator.jsonModels.MerchantCheckoutPricesAndAvailability;
import com.soltator.views.CustomTabLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import soltator.web.app.R;

/**
 * Vintage comparison section shown on the wine page, with one page of vintages per sort order.
 */
public final class VintageComparisonSection extends OptionalHeaderAdapter {

    public final FragmentActivity activity;
    public final long userId;

    /**
     * Supplies the number of vintages of the wine; more than five shows the "show all vintages" button.
     */
    public interface VintageCountProvider {
        int getVintageCount();
    }

    public VintageComparisonSection(StableIdAdapter config, FragmentActivity activity, long userId) {
        super(config);
        this.activity = activity;
        this.userId = userId;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final ComparisonPageHolder pageHolder = (ComparisonPageHolder) holder;
        // Example: a count of 6 shows the button, while a count of 5 or fewer hides it.
        pageHolder.showAllButton.setVisibility(((VintageCountProvider) activity).getVintageCount() > 5 ? View.VISIBLE : View.GONE);
        pageHolder.showAllButton.setOnClickListener(new ClickDispatcher(9, this, pageHolder));
        // A new page adapter is built on every bind, which rebuilds the sort options from the
        // activity each time.
        pageHolder.recyclerView.setAdapter(new VintageRowAdapter(userId, activity, VintageComparisons.buildSortOptions((VintageComparisons.VintageListSource) activity)));
        pageHolder.tabLayout.setRecyclerView(pageHolder.recyclerView);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        RecyclerView.ViewHolder holder = new ComparisonPageHolder(android.support.v4.media.d_2.h(parent, R.layout.vintage_comparison_wine_page, parent, false));
        // PagerSnapHelper makes the list settle on one whole page, and so one sort order, at a
        // time.
        new androidx.recyclerview.widget.PagerSnapHelper().attachToRecyclerView(((ComparisonPageHolder) holder).recyclerView);
        return holder;
    }

    /** Tab layout, the pages of vintages and the "show all vintages" button. */
    public static final class ComparisonPageHolder extends RecyclerView.ViewHolder {
        public final CustomTabLayout tabLayout = itemView.findViewById(R.id.tab_layout);
        public final RecyclerView recyclerView = itemView.findViewById(R.id.recycler_view);
        public final View showAllButton = itemView.findViewById(R.id.show_all_vintages_available);

        public ComparisonPageHolder(View view) {
            super(view);
        }
    }

    /** One page per sort order, each listing up to five vintages. */
    public static final class VintageRowAdapter extends RecyclerView.Adapter implements Section2 {

        public final List<VintageComparisons.SortOrder> vintages;
        public final FragmentActivity activity;
        public final long userId;

        public VintageRowAdapter(long user, FragmentActivity activity, ArrayList<VintageComparisons.SortOrder> vintageList) {
            this.activity = activity;
            this.vintages = vintageList;
            this.userId = user;
        }

        @Override
        public int getItemCount() {
            // A null list gives zero pages instead of throwing.
            if (vintages == null || vintages.isEmpty()) return 0;
            return vintages.size();
        }

        @Override
        public int getTitle(Integer itemPos) {
            // Integer.MIN_VALUE is returned when there are no sort orders.
            if (vintages == null || vintages.isEmpty()) return Integer.MIN_VALUE;

            // Titles follow the enum's ordinal: 0 is recent, 1 is best price, 2 is top rating, and
            // any later constant returns android.R.id.empty.
            switch (vintages.get(itemPos).ordinal()) {
                case 0:
                    return R.string.recent;
                case 1:
                    return R.string.best_price;
                case 2:
                    return R.string.top_rating;
                default:
                    return android.R.id.empty;
            }
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder baseViewHolder, int position) {
            VintageRowHolder holder = (VintageRowHolder) baseViewHolder;
            // Removes item views left from another sort order when this holder is reused for a
            // different page.
            holder.container.removeAllViews();

            // The selected vintage id and the price map are read from the activity again on every
            // bind.
            Long wineId = ((VintageComparisons.VintageListSource) activity).getSelectedVintageId();
            Map<Long, MerchantCheckoutPricesAndAvailability> priceAvailabilityMap = ((VintageComparisons.VintageListSource) activity).getPriceAvailabilityMap();
            // The final argument caps the query at five vintages per page.
            List<Vintage> availableVintages = VintageComparisons.queryVintages(userId, wineId, vintages.get(position), priceAvailabilityMap, 5);

            for (Vintage vintage : availableVintages) {
                View vintageItemView = LayoutInflater.from(activity).inflate(R.layout.vintage_comparison_item_view, holder.container, false);
                VintageComparisons.bindVintageItem(wineId, vintage, new VintageComparisons.VintageViewHolder(vintageItemView), priceAvailabilityMap);
                holder.container.addView(vintageItemView);
            }
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new VintageRowHolder(android.support.v4.media.d_2.h(parent, R.layout.vintage_comparison_wine_page_item, parent, false));
        }

        /** Container for the vintage item views of one page. */
        public static final class VintageRowHolder extends RecyclerView.ViewHolder {
            public final LinearLayout container;

            public VintageRowHolder(View view) {
                super(view);
                container = view.findViewById(R.id.container);
            }
        }
    }
}
