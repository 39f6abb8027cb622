/*
 * Comparator with three orderings, chosen by the variant and the data object passed with it:
 * grapes by name through a Collator, vintages by wishlist date, and activities by their position
 * in an id list. Variants 0 and 2 have their own cases. Every other variant, including 1, uses the
 * id-list ordering, so data must be an ArrayList there.
 */
package app.listeners2;

import com.soltator.databasemanager.vivinomodels.Activity;
import com.soltator.databasemanager.vivinomodels.Grape;
import com.soltator.databasemanager.vivinomodels.UserVintage;
import com.soltator.databasemanager.vivinomodels.Vintage;

import java.text.Collator;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.Map;

public final class SortComparator implements Comparator {
    public final Cloneable data;
    public final int variant;

    public SortComparator(Cloneable cloneable, int i) {
        this.variant = i;
        this.data = cloneable;
    }

    @Override
    public final int compare(Object obj, Object obj2) {
        switch (this.variant) {
            case 0:
                {
                    Collator collator = (Collator) this.data;
                    Grape grape = (Grape) obj;
                    Grape grape2 = (Grape) obj2;
                    // The Collator compares names by its locale rules instead of by raw character
                    // codes.
                    return collator.compare(grape.getName(), grape2.getName());
                }
            case 2:
                {
                    // WishlistBand: data maps vintage id to the user's wishlist row: the
                    // most recently wishlisted vintage first; rows without a date sort last.
                    Map wishlisted = (Map) this.data;
                    Date lhsDate = wishlistedAt(wishlisted, (Vintage) obj);
                    Date rhsDate = wishlistedAt(wishlisted, (Vintage) obj2);
                    if (lhsDate == null || rhsDate == null) {
                        // With one date missing, the dated vintage comes first; with both missing,
                        // the two compare as equal.
                        return lhsDate == rhsDate ? 0 : (lhsDate == null ? 1 : -1);
                    }
                    // Arguments are swapped so that later dates sort earlier, putting the newest
                    // first.
                    return rhsDate.compareTo(lhsDate);
                }
            default:
                {
                    ArrayList order = (ArrayList) this.data;
                    Activity lhs = (Activity) obj;
                    Activity rhs = (Activity) obj2;
                    return Integer.compare(order.indexOf(lhs.getId()), order.indexOf(rhs.getId()));
                }
        }
    }

    private static Date wishlistedAt(Map wishlisted, Vintage vintage) {
        // Returns null both when the vintage has no row and when its row has no date.
        UserVintage userVintage = (UserVintage) wishlisted.get(vintage.getId());
        return userVintage != null ? userVintage.getWishlisted_at() : null;
    }
}
