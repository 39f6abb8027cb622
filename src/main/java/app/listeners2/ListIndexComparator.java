/*
 * Comparator that orders filter items by where each item's key appears in a given list of keys.
 * The filter category decides how the key is taken from each item's value: a country code; a
 * grape, style, region, volume or food id turned into a string; or the value's own string form.
 * The key list is kept by reference, so changes to it affect later comparisons.
 */
package app.listeners2;

import com.soltator.activities.FilterSelectActivity;
import com.soltator.databasemanager.vivinomodels.Country;
import com.soltator.databasemanager.vivinomodels.Food;
import com.soltator.databasemanager.vivinomodels.Grape;
import com.soltator.databasemanager.vivinomodels.Region;
import com.soltator.databasemanager.vivinomodels.Volume;
import com.soltator.databasemanager.vivinomodels.WineStyle;

import filters.FilterCategory;
import reporting.ErrorReporter;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

public final class ListIndexComparator implements Comparator {
    public final FilterCategory sortType;
    /**
     * Keys are looked up with indexOf as strings, so the list must hold string keys for any item
     * to be found.
     */
    public final List order;

    @Override // java.util.Comparator
    public final int compare(Object obj, Object obj2) {
        FilterCategory sortType = this.sortType;
        List order = this.order;
        FilterSelectActivity.FilterItem lhs = (FilterSelectActivity.FilterItem) obj;
        FilterSelectActivity.FilterItem rhs = (FilterSelectActivity.FilterItem) obj2;
        try {
            String lhsKey;
            String rhsKey;
            // Each filter category is ordered by the position of its key in the order list
            switch (sortType.ordinal()) {
                case 1:
                    lhsKey = ((Country) lhs.value).getCode();
                    rhsKey = ((Country) rhs.value).getCode();
                    break;
                case 2:
                    lhsKey = String.valueOf(((Grape) lhs.value).getId());
                    rhsKey = String.valueOf(((Grape) rhs.value).getId());
                    break;
                case 3:
                    lhsKey = String.valueOf(((WineStyle) lhs.value).getId());
                    rhsKey = String.valueOf(((WineStyle) rhs.value).getId());
                    break;
                case 5:
                    lhsKey = String.valueOf(((Region) lhs.value).getId());
                    rhsKey = String.valueOf(((Region) rhs.value).getId());
                    break;
                case 6:
                    lhsKey = String.valueOf(((Volume) lhs.value).getId());
                    rhsKey = String.valueOf(((Volume) rhs.value).getId());
                    break;
                case 9:
                    lhsKey = String.valueOf(lhs.value);
                    rhsKey = String.valueOf(rhs.value);
                    break;
                case 10:
                    lhsKey = String.valueOf(((Food) lhs.value).getId());
                    rhsKey = String.valueOf(((Food) rhs.value).getId());
                    break;
                // Categories without a case make every pair of their items compare as equal.
                default:
                    return 0;
            }
            // indexOf returns -1 for a missing key, so such items sort before all listed ones. For
            // order ["FR", "IT"], comparing IT against FR gives compare(1, 0) = 1, which places FR
            // first.
            return Integer.compare(order.indexOf(lhsKey), order.indexOf(rhsKey));
        } catch (Exception e) {
            ErrorReporter.getInstance().report(e);
            return 0;
        }
    }

    public ListIndexComparator(FilterCategory sortType, ArrayList order) {
        this.sortType = sortType;
        this.order = order;
    }
}
