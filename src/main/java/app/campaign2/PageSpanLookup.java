package app.campaign2;

import androidx.recyclerview.widget.GridLayoutManager;

/**
 * Column spans of a detail page's ratings grid: with fewer items than columns, the items share
 * the whole row; otherwise each item takes one column.
 */
public final class PageSpanLookup extends GridLayoutManager.SpanSizeLookup {
    public final PageTracker args;
    public final int itemCount;

    public PageSpanLookup(PageTracker args, int itemCount) {
        this.args = args;
        this.itemCount = itemCount;
    }

    @Override
    public final int getSpanSize(int position) {
        if (itemCount > 0 && itemCount < args.spanCount) {
            return args.spanCount / itemCount;
        }
        return 1;
    }
}
