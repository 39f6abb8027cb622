package app.campaign2;

/**
 * Grid settings of a list of ratings on a detail page: how many columns the grid has.
 */
public final class PageTracker {
    public final int spanCount;

    public PageTracker(int spanCount) {
        this.spanCount = spanCount;
    }
}
