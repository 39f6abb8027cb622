package app.sections;

import java.util.ArrayList;

import app.reviews.ItemsAdapter;
import app.sortfilter.SearchKey;
import binders.BaseController;

/**
 * The list of one section of a SectionedAdapter: the wines of the section, and an optional second
 * list. Its subtitle folds and unfolds it (expanded); a "see all" row shows the rest.
 */
public final class WineListSection extends ItemsAdapter {
    public final ArrayList secondItems;
    public final boolean showPrices;
    public final SearchKey searchKey;
    public final boolean hasSubtitle;
    /** Where the section stands in its screen, for tracking; may be null. */
    public Integer position;

    public WineListSection(BaseController manager, ArrayList items, ArrayList secondItems, boolean showPrices, SearchKey searchKey, boolean hasSubtitle) {
        super(manager);
        this.items = items;
        this.secondItems = secondItems;
        this.showPrices = showPrices;
        this.searchKey = searchKey;
        this.hasSubtitle = hasSubtitle;
    }

    @Override
    public final int itemCount() {
        int count = items != null ? items.size() : 0;
        return secondItems != null ? Math.max(count, secondItems.size()) : count;
    }
}
