/*
 * Compares two objects in one of four ways, chosen by sortType, with target supplying the context
 * each way needs. Type 0 orders regions by their position in a facet's id list. Type 1 orders
 * currencies by their display name in a locale. Type 2 orders vintages by the price looked up in a
 * map. Any other type delegates to a two-argument function.
 */
package app.listeners2;

import com.soltator.databasemanager.vivinomodels.Region;
import com.soltator.databasemanager.vivinomodels.Vintage;
import com.soltator.restmanager.vivinomodels.Facet;

import app.campaign2.VintageComparisons;

import java.util.Comparator;
import java.util.Currency;
import java.util.Locale;
import java.util.Map;

import kotlin.jvm.functions.Function2;

public final class SortComparator2 implements Comparator {
    /**
     * Selects the comparison: 0 compares regions, 1 compares currencies, 2 compares vintages, and
     * any other value uses a function.
     */
    public final int sortType;
    /**
     * Its type depends on sortType: a Facet for 0, a Locale for 1, a Map for 2, and a Function2
     * otherwise.
     */
    public final Object target;

    public SortComparator2(Object target, int sortType) {
        this.sortType = sortType;
        this.target = target;
    }

    @Override
    public int compare(Object lhs, Object rhs) {
        switch (sortType) {
            case 0: {
                // Regions listed in the facet come first, in the facet's order
                Facet facet = (Facet) target;
                Region lhsRegion = (Region) lhs;
                Region rhsRegion = (Region) rhs;
                // With facet ids ["5", "2"], comparing regions 2 and 5 compares indexes 1 and 0,
                // which gives a positive result, so region 5 sorts first.
                if (facet.ids.contains(lhsRegion.getId().toString()) && facet.ids.contains(rhsRegion.getId().toString())) {
                    return Integer.compare(facet.ids.indexOf(lhsRegion.getId().toString()), facet.ids.indexOf(rhsRegion.getId().toString()));
                } else if (facet.ids.contains(lhsRegion.getId().toString()) || facet.ids.contains(rhsRegion.getId().toString())) {
                    // A region in the facet sorts before one that is not. Two regions both outside
                    // the facet compare as 0, so a stable sort keeps their relative order.
                    return facet.ids.contains(lhsRegion.getId().toString()) ? -1 : 1;
                } else {
                    return 0;
                }
            }
            case 1: {
                Locale locale = (Locale) target;
                Currency lhsCurrency = (Currency) lhs;
                Currency rhsCurrency = (Currency) rhs;
                // String.compareTo is case-sensitive, so names are ordered by character code
                // rather than alphabetically ignoring case.
                return lhsCurrency.getDisplayName(locale).compareTo(rhsCurrency.getDisplayName(locale));
            }
            case 2: {
                // Vintages without a value are sorted last
                Map values = (Map) target;
                Vintage lhsVintage = (Vintage) lhs;
                Vintage rhsVintage = (Vintage) rhs;
                // A null price means no value was found for that vintage id.
                Float lhsValue = VintageComparisons.getPriceForVintage(lhsVintage.getId(), values);
                Float rhsValue = VintageComparisons.getPriceForVintage(rhsVintage.getId(), values);
                if (lhsValue == null && rhsValue == null) {
                    return 0;
                } else if (lhsValue == null) {
                    // A missing price on the left gives 1, pushing that vintage after every priced
                    // vintage; for example, null versus 12.5 gives 1.
                    return 1;
                } else if (rhsValue == null) {
                    return -1;
                } else {
                    // Priced vintages sort in ascending price order; for example, 9.0 versus 12.5
                    // gives a negative result.
                    return Float.compare(lhsValue, rhsValue);
                }
            }
            default: {
                Function2 function = (Function2) target;
                // The function must return a Number; intValue truncates any fractional result
                // toward zero.
                return ((Number) function.invoke(lhs, rhs)).intValue();
            }
        }
    }
}
