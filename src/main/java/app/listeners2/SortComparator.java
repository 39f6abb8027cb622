package app.listeners2;

import com.soltator.databasemanager.vivinomodels.Activity;
import com.soltator.databasemanager.vivinomodels.Grape;

import java.text.Collator;
import java.util.ArrayList;
import java.util.Comparator;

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
                    // For variant 0, data must be a Collator, which gives a locale-aware
                    // comparison of grape names.
                    Collator collator = (Collator) this.data;
                    Grape grape = (Grape) obj;
                    Grape grape2 = (Grape) obj2;
                    return collator.compare(grape.getName(), grape2.getName());
                }
            default:
                {
                    // Every other variant needs data to be an ArrayList of activity ids.
                    // Activities not in the list get index -1 and sort first.
                    ArrayList order = (ArrayList) this.data;
                    Activity lhs = (Activity) obj;
                    Activity rhs = (Activity) obj2;
                    return Integer.compare(order.indexOf(lhs.getId()), order.indexOf(rhs.getId()));
                }
        }
    }
}
