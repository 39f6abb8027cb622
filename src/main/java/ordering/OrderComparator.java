package ordering;

import com.soltator.databasemanager.othermodels.WineType;

import java.util.Comparator;

/**
 * Orders wine types by their type number (red, white, sparkling, rose, dessert, fortified). kind 3
 * is the wine type order; other kinds leave the order unchanged.
 */
public final class OrderComparator<T> implements Comparator<T> {
    public final int kind;

    public OrderComparator(int kind) {
        this.kind = kind;
    }

    @Override
    public int compare(T first, T second) {
        if (kind != 3) {
            return 0;
        }
        return Integer.compare(((WineType) first).number(), ((WineType) second).number());
    }
}
