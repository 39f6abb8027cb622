/*
 * Shows the active search filters as tappable, labelled items in a RecyclerView. Each FilterKey's
 * text comes from getLabel, which resolves the key's value through a database table, a locale or a
 * string resource, chosen by the filter type. Each item's style depends on whether the key is
 * required. Alongside the item list, positionItems holds a snapshot of an earlier order;
 * updateItems either retakes that snapshot or moves the new list's items back into their snapshot
 * positions, then sends range notifications sized from the old and new counts. Subclasses change
 * the row layout and styling through getItemLayout and applySelectionStyle.
 */
package app.ui;

import android.content.res.Resources;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import androidx.core.content.ContextCompat;
import filters.FilterCategory;
import app.database.DatabaseHelper;
import app.labelscan.WineTypeUtils;
import locale.LocaleProvider;
import app.search.filter.FilterType;
import app.search.ui.FilterKey;

import com.soltator.databasemanager.vivinomodels.Food;
import com.soltator.databasemanager.vivinomodels.Grape;
import com.soltator.databasemanager.vivinomodels.Place;
import com.soltator.databasemanager.vivinomodels.Region;
import com.soltator.databasemanager.vivinomodels.Volume;
import com.soltator.databasemanager.vivinomodels.WineStyle;
import com.soltator.databasemanager.vivinomodels.WineType;
import com.soltator.views.R;
import com.soltator.views.SpannableTextView;

import java.util.AbstractList;
import java.util.List;
import java.util.Locale;

public class SearchFilterAdapter extends RecyclerView.Adapter<SearchFilterAdapter.FilterViewHolder> {
    public final FragmentActivity activity;
    public final FilterListener listener;
    /**
     * Set by the constructor and swapped wholesale by updateItems; getItemCount and
     * onBindViewHolder read it directly, so it must not be null.
     */
    public List<FilterKey> items;
    /**
     * Keys run 0 to n-1 as appended by rebuildPositionMap, so get(i) reads the key that sat at
     * index i when the snapshot was taken.
     */
    public final SparseArray<FilterKey> positionItems = new SparseArray<>();

    public interface FilterListener {
        void onItemsSelected(List<FilterKey> list);

        void onItemClicked(FilterKey filterKey);
    }

    public final class FilterViewHolder extends RecyclerView.ViewHolder {
        public final View container;
        public final ImageView leftImage;
        public final SpannableTextView titleText;

        public FilterViewHolder(View view) {
            super(view);
            this.container = view.findViewById(R.id.container);
            this.leftImage = (ImageView) view.findViewById(R.id.image_view_left);
            this.titleText = (SpannableTextView) view.findViewById(R.id.title);
        }
    }

    public SearchFilterAdapter(FragmentActivity fragmentActivity, AbstractList abstractList, FilterListener filterListener) {
        this.activity = fragmentActivity;
        this.items = abstractList;
        this.listener = filterListener;
        // Takes the first snapshot, so a later updateItems without a reset has an order to
        // restore.
        rebuildPositionMap(abstractList);
    }

    // Moves items back to the positions they held when the position map was last rebuilt.
    public final synchronized void restoreSelectedOrder(List<FilterKey> list) {
        // Example: snapshot [A,B,C] and list [C,A,D]: at i=0, A moves from 1 to 0, giving [A,C,D];
        // B is absent and skipped; at i=2, C is removed, giving [A,D], and re-added at min(2,2)=2,
        // giving [A,D,C]. Matching uses equals, and indexOf finds the first duplicate; the list
        // must support remove and add at an index.
        if (this.positionItems.size() > 0) {
            for (int i = 0; i < this.positionItems.size(); i++) {
                FilterKey filterKey = this.positionItems.get(i);
                if (filterKey != null && list.contains(filterKey) && list.indexOf(filterKey) != i) {
                    FilterKey filterKey2 = list.get(list.indexOf(filterKey));
                    list.remove(filterKey2);
                    // The index is clamped because the list can be shorter than the snapshot, and
                    // add rejects an index above the list size.
                    list.add(Math.min(i, list.size()), filterKey2);
                }
            }
        }
    }

    /**
     * Returns the error string when the key is null, its value is null or the text "null", its
     * filter type is null, or the lookup finds nothing. Cases are chosen by the FilterType
     * ordinal, so the mapping follows the enum's declaration order.
     */
    public static String getLabel(FilterKey filterKey, Resources resources) {
        if (filterKey != null && !"null".equals(filterKey.value)) {
            String str = filterKey.value;
            if (str != null) {
                FilterType filterType = filterKey.filterType;
                if (filterType != null) {
                    switch (filterType.ordinal()) {
                        case 0: {
                            // The database cases expect a numeric id; a non-numeric value throws
                            // NumberFormatException from parseLong, and it is not caught here.
                            Place place = DatabaseHelper.getPlaceDao().load(Long.valueOf(Long.parseLong(filterKey.value)));
                            if (place != null && place.getName() != null) {
                                return place.getName();
                            }
                            break;
                        }
                        case 1: {
                            // The value is treated as a country code; getDisplayCountry() with no
                            // argument names the country in the default display locale, whatever
                            // language is passed to the constructor.
                            String displayCountry = new Locale(LocaleProvider.getInstance().getLanguage(), filterKey.value).getDisplayCountry();
                            if (!TextUtils.isEmpty(displayCountry)) {
                                return displayCountry;
                            }
                            break;
                        }
                        case 2: {
                            Grape grape = DatabaseHelper.getGrapeDao2().load(Long.valueOf(Long.parseLong(filterKey.value)));
                            if (grape != null && grape.getName() != null) {
                                return grape.getName();
                            }
                            break;
                        }
                        case 3: {
                            Food food = DatabaseHelper.getFoodDao2().load(Long.valueOf(Long.parseLong(filterKey.value)));
                            if (food != null && food.getName() != null) {
                                return food.getName();
                            }
                            break;
                        }
                        case 4: {
                            WineType wineType = DatabaseHelper.getWineTypeDao2().load(Long.valueOf(Long.parseLong(filterKey.value)));
                            if (wineType != null && wineType.getId() != null) {
                                // The stored type id is mapped to the othermodels WineType, whose
                                // label comes from resources rather than a stored name.
                                return WineTypeUtils.getTypeLabel(com.soltator.databasemanager.othermodels.WineType.get(wineType.getId().intValue()), resources);
                            }
                            break;
                        }
                        case 5: {
                            WineStyle wineStyle = DatabaseHelper.getWineStyleDao2().load(Long.valueOf(Long.parseLong(filterKey.value)));
                            if (wineStyle != null && wineStyle.getName() != null) {
                                return wineStyle.getName();
                            }
                            break;
                        }
                        case 6: {
                            Region region = DatabaseHelper.getRegionDao2().load(Long.valueOf(Long.parseLong(filterKey.value)));
                            if (region != null && region.getName() != null) {
                                return region.getName();
                            }
                            break;
                        }
                        case 7: {
                            Volume volume = DatabaseHelper.getVolumeDao2().load(Long.valueOf(Long.parseLong(filterKey.value)));
                            if (volume != null && volume.getName() != null) {
                                return volume.getName();
                            }
                            break;
                        }
                        case 8: {
                            // This case also sets the key's group to TASTE, so calling getLabel
                            // changes the key; onBindViewHolder calls it on each bind.
                            filterKey.group = FilterCategory.TASTE;
                            String str2 = filterKey.value;
                            if (str2 != null) {
                                return str2;
                            }
                            break;
                        }
                        case 9: {
                            String str3 = filterKey.value;
                            if (str3 != null) {
                                return str3;
                            }
                            break;
                        }
                        case 10:
                            return resources.getString(R.string.filter_wsa);
                        case 11:
                            // Example: value "95" gives the filter_wsa text followed by " 95".
                            return resources.getString(R.string.filter_wsa) + " " + filterKey.value;
                        case 12:
                            return resources.getString(R.string.filter_natural);
                        default:
                            break;
                    }
                }
            }
        }
        return resources.getString(R.string.error);
    }

    /**
     * Keys are assigned as the current size (0, 1, 2, and so on), so the SparseArray works as an
     * index table; this method, restoreSelectedOrder and updateItems all synchronize on this
     * adapter.
     */
    public final synchronized void rebuildPositionMap(List<FilterKey> list) {
        this.positionItems.clear();
        for (FilterKey filterKey : list) {
            this.positionItems.append(this.positionItems.size(), filterKey);
        }
    }

    /**
     * With resetOrder true, the new list becomes the snapshot; otherwise the caller's list is
     * reordered in place to match the snapshot before it is stored.
     */
    public final synchronized void updateItems(List<FilterKey> list, boolean resetOrder) {
        // The old count is read before items is replaced, because the notifications below need it.
        int size = this.items != null ? this.items.size() : 0;
        if (resetOrder) {
            rebuildPositionMap(list);
        }
        else {
            restoreSelectedOrder(list);
        }
        this.items = list;
        // Example: 5 old and 3 new notifies removal of 2 from position 3 and then change of 0 to
        // 2; 2 old and 4 new notifies insertion of 2 at position 2 and then change of 0 and 1.
        if (size > list.size()) {
            notifyItemRangeRemoved(list.size(), size - list.size());
        } else if (list.size() > size) {
            notifyItemRangeInserted(size, list.size() - size);
        }
        int kept = Math.min(size, list.size());
        if (kept > 0) {
            notifyItemRangeChanged(0, kept);
        }
    }

    /**
     * Subclasses override this to use a different row layout.
     */
    public int getItemLayout() {
        return R.layout.search_filter_item;
    }

    /**
     * Required keys get the bright text and selected background; all others get the plain look, so
     * a recycled holder always has its style set again.
     */
    public void applySelectionStyle(FilterViewHolder filterViewHolder, FilterKey filterKey) {
        if (filterKey.required) {
            filterViewHolder.titleText.setTextColor(ContextCompat.getColor(this.activity, R.color.glass_bright));
            filterViewHolder.titleText.setBackgroundResource(R.drawable.search_filter_item_selected_background);
            return;
        }
        filterViewHolder.titleText.setTextColor(ContextCompat.getColor(this.activity, R.color.smoke));
        filterViewHolder.titleText.setBackgroundResource(R.drawable.search_filter_item_background);
    }

    @Override
    public final FilterViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // The view type is ignored; every row uses the one layout from getItemLayout.
        return new FilterViewHolder(LayoutInflater.from(this.activity).inflate(getItemLayout(), viewGroup, false));
    }

    @Override
    public final void onBindViewHolder(FilterViewHolder holder, int position) {
        FilterViewHolder filterViewHolder = holder;
        FilterKey filterKey = this.items.get(position);
        filterViewHolder.titleText.setText(getLabel(filterKey, this.activity.getResources()));
        // A new listener is built on each bind, with code 0, this row's key and holder, so a
        // recycled holder does not act on an old key.
        filterViewHolder.titleText.setOnClickListener(new ActionClickListener(0, this, filterKey, filterViewHolder));
        // The style is applied after the text, because the wine explorer subclass replaces the
        // title text for some groups, and its text would otherwise be overwritten.
        applySelectionStyle(filterViewHolder, filterKey);
    }

    @Override
    public final int getItemCount() {
        return this.items.size();
    }
}
