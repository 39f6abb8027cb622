package editorial;

import java.util.ArrayList;

/** The content of an editorial article, sorted by item type. */
public final class ArticleBuckets {

    /**
     * One list per item type (explores, single vintages, top lists, explore bands, banner grids,
     * slideshows); items of other types are not kept here.
     */
    public static final class Buckets {
        public final ArrayList explores = new ArrayList<>();
        public final ArrayList vintages = new ArrayList<>();
        public final ArrayList topLists = new ArrayList<>();
        public final ArrayList bands = new ArrayList<>();
        public final ArrayList banners = new ArrayList<>();
        public final ArrayList slideshows = new ArrayList<>();
    }
}
