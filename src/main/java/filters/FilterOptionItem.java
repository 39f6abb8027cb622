package filters;

import com.soltator.databasemanager.othermodels.WineType;

/**
 * One wine type of the filter picker and whether it is chosen.
 */
public final class FilterOptionItem {
    public final WineType type;
    public boolean selected;

    public FilterOptionItem(WineType type) {
        this.type = type;
    }
}
