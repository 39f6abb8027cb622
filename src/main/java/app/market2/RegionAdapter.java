/*
 * Lists countries, regions and sub-regions as one flat RecyclerView list of RegionItem rows, and
 * each row's view type comes from its viewType bitmask. setItems fills two parallel lists,
 * allItems and items, and removeItems trims both at the same positions; items drives what is
 * shown. Binding goes through the static bindCountry and bindRegion helpers, click listeners are
 * attached once per holder, and on attach two item decorations draw sticky headers over the list.
 */
package app.market2;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.chip.Chip;
import com.soltator.elbevik.R;
import com.soltator.views.TextUtils;
import com.soltator.views.ViewUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.listeners2.ClickHandler;
import app.listeners2.MultiActionClickListener2;
import app.elbevik.WineStyleModels;
import app.solbenor.ActionClickListener2;
import click.dispatch.DispatchingClickListener;
import util.BitmaskUtil;

public final class RegionAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * View type codes returned by getItemViewType and switched on when creating and binding
     * holders; country is also the fallback.
     */
    public final static int TYPE_COUNTRY = 0;
    private final static int TYPE_REGION = 1;
    private final static int TYPE_SUB_REGION = 2; 
    /**
     * After setItems, allItems and items hold the same rows in the same order; both start with
     * room for 100 entries.
     */
    public final ArrayList<RegionItem> allItems = new ArrayList<>(100);
    public final TopSnapScroller resourceHelper;
    public ArrayList<RegionItem> items = new ArrayList<>(100);
    /**
     * Keyed by each entry's ownerId, not its id; if two entries share an ownerId, the later one in
     * the list wins.
     */
    public final HashMap<Long, WineStyleModels.WineStyleEntry> regionsById = new HashMap<>();
    public RecyclerView recyclerView;

    public RegionAdapter(Context context, ArrayList<WineStyleModels.WineStyleEntry> regions) {
        for (WineStyleModels.WineStyleEntry region : regions)
            this.regionsById.put(region.ownerId, region);

        // Stable ids come from getItemId, so each row's region.id has to be distinct within items.
        setHasStableIds(true);
        resourceHelper = new TopSnapScroller(context);
    }
    
    public static void bindCountry(Context context, RegionItem item, TextView regionsIn, TextView count) {
        // Html.fromHtml lets markup in the regions_in_x string render; the flag drawable is looked
        // up from region.description and placed at the start edge.
        regionsIn.setText(Html.fromHtml(context.getString(R.string.regions_in_x, item.region.name)));
        Drawable flag = ViewUtils.getCountryFlagDrawable(context, item.region.description);
        regionsIn.setCompoundDrawablesRelativeWithIntrinsicBounds(flag, null, null, null);
        count.setText(context.getString(R.string._count, item.count));
    }

    /**
     * Shared by region and sub-region rows; passing a null subRegions view skips the sub-region
     * link, which only region rows have.
     */
    public static void bindRegion(Context context, RegionItem item, TextView name, TextView subRegions,  TextView ratings, TextView notYetRated, Chip avgRating) {
        if (subRegions != null) {
            // Example: a count of 3 makes the link visible with the plural text for 3, while a
            // count of 0 hides it, which also clears state left over from a recycled holder.
            if (item.count > 0) {
                subRegions.setVisibility(View.VISIBLE);
                subRegions.setText(context.getResources().getQuantityString(R.plurals.show_x_subregions, item.count, item.count));
            } else {
                subRegions.setVisibility(View.GONE);
            }
        }

        // Both branches set the visibility of ratings, notYetRated and avgRating, so a recycled
        // holder keeps none of the previous row's state; with a ratingsCount of 0, only
        // notYetRated is shown.
        if (item.region.ratingsCount > 0) {
            ratings.setText(context.getResources().getQuantityString(R.plurals.x_ratings, item.region.ratingsCount, item.region.ratingsCount));
            ratings.setVisibility(View.VISIBLE);
            notYetRated.setVisibility(View.GONE);
            avgRating.setText(TextUtils.getRatingString(item.region.rating));
            avgRating.setVisibility(View.VISIBLE);
        } else {
            ratings.setVisibility(View.GONE);
            notYetRated.setVisibility(View.VISIBLE);
            avgRating.setVisibility(View.GONE);
        }

        name.setText(item.region.name);
    }
    
    @Override
    public final synchronized int getItemCount() {
        return this.items.size();
    }
    
    @Override
    public final synchronized long getItemId(int position) {
        return this.getItem(position).region.id;
    }

    @Override
    public final int getItemViewType(int position) {
        // The index that BitmaskUtil.index returns for the row's viewType picks the type: 1 is
        // region, 2 is sub-region and anything else is country.
        switch (BitmaskUtil.index(this.getItem(position).viewType)) {
            case 1:
                return TYPE_REGION;
            case 2:
                return TYPE_SUB_REGION;
            default:
                return TYPE_COUNTRY;
        }
    }

    public final synchronized RegionItem getItem(int position) {
        return this.items.get(position);
    }

    /**
     * Removes the count rows that follow position index from both lists, always at index + 1,
     * because each removal shifts the rest down; with index 3 and count 2, the rows first at 4 and
     * 5 go. It throws if fewer than count rows follow, and it sends no notification to the
     * RecyclerView, so the caller has to.
     */
    public final void removeItems(int index, int count) {
        for (int i = 0; i < count; i++) {
            this.allItems.remove(index + 1);
            this.items.remove(index + 1);
        }

    }
    
    /**
     * Replaces both lists with the same rows; like removeItems, it sends no change notification.
     */
    public final synchronized void setItems(List<RegionItem> items) {
        this.allItems.clear();
        this.items.clear();
        this.allItems.addAll(items);
        this.items.addAll(items);
    }

    @Override
    public final void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
        // Decorations draw over the list in the order they were added, so the region header is
        // painted on top of the country header when both show.
        recyclerView.addItemDecoration(new CountryHeaderDecoration());
        recyclerView.addItemDecoration(new RegionHeaderDecoration());
    }

    @NonNull
    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int itemType) {
        // Region and sub-region rows share the item_region layout; region rows get a second
        // listener on the sub-region link, while sub-region rows get only the row listener. Each
        // listener is created once per holder, not on each bind.
        switch (itemType) {
            case TYPE_REGION:
                RecyclerView.ViewHolder regionHolder = new RegionViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_region, parent, false));
                regionHolder.itemView.setOnClickListener(new ClickHandler(7, this, regionHolder, parent));
                ((RegionViewHolder) regionHolder).subRegions.setOnClickListener(new MultiActionClickListener2(4, this, regionHolder, parent));
                return regionHolder;
            case TYPE_SUB_REGION:
                RecyclerView.ViewHolder subRegionHolder = new SubRegionViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_region, parent, false));
                subRegionHolder.itemView.setOnClickListener(new ActionClickListener2(4, this, subRegionHolder, parent));
                return subRegionHolder;
            default:
                RecyclerView.ViewHolder countryHolder = new RegionAdapter.CountryViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_country, parent, false));
                countryHolder.itemView.setOnClickListener(new DispatchingClickListener(20, this, countryHolder));
                return countryHolder;
        }
    }

    @Override
    public final void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        RegionAdapter.RegionItem item = this.getItem(position);
        switch (holder.getItemViewType()) {
            case TYPE_REGION:
                RegionViewHolder regionVH = (RegionViewHolder) holder;
                bindRegion(holder.itemView.getContext(), item, regionVH.name, regionVH.subRegions, regionVH.ratings, regionVH.notYetRated, regionVH.avgRating);
                return;
            case TYPE_SUB_REGION:
                SubRegionViewHolder subRegionVH = (SubRegionViewHolder) holder;
                // Sub-region rows pass null for the link view, so bindRegion skips it.
                bindRegion(holder.itemView.getContext(), item, subRegionVH.name, null, subRegionVH.ratings, subRegionVH.notYetRated, subRegionVH.avgRating);
                return;
            case TYPE_COUNTRY:
                RegionAdapter.CountryViewHolder countryHolder = (RegionAdapter.CountryViewHolder) holder;
                bindCountry(holder.itemView.getContext(), item, countryHolder.regionsIn, countryHolder.count);
        }
    }

    /**
     * One list row: parent is the enclosing row, whose region name RegionHeaderDecoration draws,
     * count is the number bindCountry prints and bindRegion uses for the sub-region link, and
     * viewType holds the type bitmask.
     */
    public final static class RegionItem {
        public final RegionItem parent;
        public final int count;
        public final int viewType;

        public WineStyleModels.WineStyleEntry region;
        public int flags;

        /**
         * The flags argument is stored as viewType; the flags field is left at 0.
         */
        public RegionItem(int flags, RegionItem parent, int count, WineStyleModels.WineStyleEntry region) {
            this.viewType = flags;
            this.parent = parent;
            this.count = count;
            this.region = region;
        }
    }

    public final static class CountryViewHolder extends RecyclerView.ViewHolder {
        public TextView regionsIn;
        public TextView count;

        public CountryViewHolder(View view) {
            super(view);

            regionsIn = view.findViewById(R.id.regions_in);
            count = view.findViewById(R.id.count);
        }
    }

    public final static class RegionViewHolder extends RecyclerView.ViewHolder {
        public TextView name;
        public Chip avgRating;
        public TextView ratings;
        public TextView notYetRated;
        public TextView subRegions;

        public RegionViewHolder(View view) {
            super(view);

            name = view.findViewById(R.id.name);
            avgRating = view.findViewById(R.id.avg_rating);
            ratings = view.findViewById(R.id.ratings);
            notYetRated = view.findViewById(R.id.not_yet_rated);
            subRegions = view.findViewById(R.id.sub_regions);
        }
    }

    public final static class SubRegionViewHolder extends RecyclerView.ViewHolder {
        public TextView name;
        public Chip avgRating;
        public TextView ratings;
        public TextView notYetRated;

        public SubRegionViewHolder(View view) {
            super(view);

            name = view.findViewById(R.id.name);
            avgRating = view.findViewById(R.id.avg_rating);
            ratings = view.findViewById(R.id.ratings);
            notYetRated = view.findViewById(R.id.not_yet_rated);
        }
    }

    /**
     * DiffUtil callback over two RegionItem lists; its constructor takes the new list first and
     * the old list second.
     */
    public final static class RegionDiffCallback extends DiffUtil.Callback {
        public final List<RegionItem> newItems;
        public final List<RegionItem> oldItems;

        public RegionDiffCallback(ArrayList<RegionItem> newItems, ArrayList<RegionItem> oldItems) {
            this.newItems = newItems;
            this.oldItems = oldItems;
        }

        // Old list size
        @Override
        public final int getOldListSize() {
            return oldItems.size();
        }

        // New list size
        @Override
        public final int getNewListSize() {
            return newItems.size();
        }

        // Same item: compares region ids
        @Override
        public final boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
            RegionItem oldItem = oldItems.get(oldItemPosition);
            RegionItem newItem = newItems.get(newItemPosition);

            // Rows count as the same item when their region ids match, the same key getItemId
            // uses.
            return oldItem.region.id == newItem.region.id;
        }

        // Same contents: compares the items themselves
        @Override
        public final boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
            RegionItem oldItem = oldItems.get(oldItemPosition);
            RegionItem newItem = newItems.get(newItemPosition);

            // RegionItem does not override equals, so contents count as unchanged only when both
            // lists hold the very same instance.
            return oldItem.equals(newItem);
        }

        // Change payload
        @Override
        public final Object getChangePayload(int oldItemPosition, int newItemPosition) {
            // Returning no payload means a changed row is rebound in full.
            return null;
        }
    }
}
