/*
 * A search filter adapter for the wine explorer that uses a chip layout and puts the selected or
 * unselected background on the row container rather than on the title text. It also shows a left
 * icon chosen by the filter's group: a wine type drawable, a country flag or a food drawable. For
 * one group it instead hides the icon and replaces the title with a structure-dimension label. Any
 * exception while choosing the icon is swallowed, leaving the image visible with whatever it
 * showed before.
 */
package app.ui;

import androidx.fragment.app.FragmentActivity;

import androidx.core.content.ContextCompat;
import app.search.ui.FilterKey;

import com.soltator.databasemanager.othermodels.StructureDimension;
import com.soltator.databasemanager.othermodels.WineType;
import com.soltator.views.R;
import com.soltator.views.ViewUtils;

import java.util.LinkedList;

public final class WineExplorerFilterAdapter extends SearchFilterAdapter {
    /**
     * The base constructor stores the list and takes the first position snapshot from it.
     */
    public WineExplorerFilterAdapter(FragmentActivity fragmentActivity, LinkedList list, SearchFilterAdapter.FilterListener filterListener) {
        super(fragmentActivity, list, filterListener);
    }

    @Override
    public final int getItemLayout() {
        return R.layout.wine_explorer_search_filter_item;
    }

    @Override
    public final void applySelectionStyle(SearchFilterAdapter.FilterViewHolder filterViewHolder, FilterKey filterKey) {
        if (filterKey.required) {
            filterViewHolder.titleText.setTextColor(ContextCompat.getColor(this.activity, R.color.glass_bright));
            filterViewHolder.container.setBackgroundResource(R.drawable.filter_chip_selected_background);
        } else {
            filterViewHolder.titleText.setTextColor(ContextCompat.getColor(this.activity, R.color.smoke));
            filterViewHolder.container.setBackgroundResource(R.drawable.filter_chip_background);
        }
        // Made visible before the group check, so chips that were hidden get their icon back; the
        // branches below hide it again where no icon applies.
        filterViewHolder.leftImage.setVisibility(0);
        // A null group, a non-numeric value or an unknown dimension name throws inside this block
        // and is ignored.
        try {
            // The icon depends on the filter's group, identified by its ordinal.
            int ordinal = filterKey.group.ordinal();
            if (ordinal != 0) {
                if (ordinal == 1) {
                    // For this group the value is a country code and is used directly for the
                    // flag.
                    filterViewHolder.leftImage.setImageDrawable(ViewUtils.getCountryFlagDrawable(this.activity, filterKey.value));
                } else if (ordinal != 4) {
                    if (ordinal != 10) {
                        filterViewHolder.leftImage.setVisibility(8);
                    } else {
                        long parseLong = Long.parseLong(filterKey.value);
                        // Required chips use the white food drawable and the others the vector
                        // one, to match the selected background.
                        filterViewHolder.leftImage.setImageResource(filterKey.required ? ViewUtils.getFoodDrawableWhite20(parseLong) : ViewUtils.getFoodDrawableVector20(parseLong));
                    }
                } else {
                    filterViewHolder.leftImage.setVisibility(8);
                    // The value must match a StructureDimension constant name exactly, for example
                    // "SWEETNESS", which gives the dry_sweet text. This text replaces the label
                    // that onBindViewHolder set just before.
                    switch (StructureDimension.valueOf(filterKey.value)) {
                        case ACIDITY:
                            filterViewHolder.titleText.setText(R.string.soft_acidic);
                            break;
                        case FIZZINESS:
                            filterViewHolder.titleText.setText(R.string.gentle_fizzy);
                            break;
                        case INTENSITY:
                            filterViewHolder.titleText.setText(R.string.light_bold);
                            break;
                        case SWEETNESS:
                            filterViewHolder.titleText.setText(R.string.dry_sweet);
                            break;
                        case TANNIN:
                            filterViewHolder.titleText.setText(R.string.smooth_tannic);
                            break;
                        default:
                            break;
                    }
                }
            } else {
                // The value is parsed as an integer wine type id; required chips get the white
                // drawable.
                WineType wineType = WineType.get(Integer.parseInt(filterKey.value));
                filterViewHolder.leftImage.setImageResource(filterKey.required ? ViewUtils.getWineTypeDrawableWhite20(wineType) : ViewUtils.getWineTypeDrawable20(wineType));
            }
        } catch (Exception unused) {
        }
    }
}
