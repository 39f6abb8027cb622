package app.bandlist;

/**
 * The lists of bands shown on content screens (editorial articles, sponsored pages).
 */
public final class BandListAdapter {
    private BandListAdapter() {
    }

    /** The screen content the bands of a list are drawn from (the article's buckets). */
    public interface Listener {
    }
}
