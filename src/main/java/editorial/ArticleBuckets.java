package editorial;

import java.util.ArrayList;

/** The content of an editorial article, sorted by item type. */
public final class ArticleBuckets {

    /**
     * One list per item type (explores, single vintages, top lists, explore bands, banner grids,
     * slideshows); items of other types are not kept here.
     */
    public static final class Buckets implements app.bandlist.BandListAdapter.Listener {
        public final ArrayList<com.soltator.models.Explore> explores = new ArrayList<>();
        public final ArrayList<com.soltator.models.OneVintage> vintages = new ArrayList<>();
        public final ArrayList<com.soltator.models.TopListBand> topLists = new ArrayList<>();
        public final ArrayList<com.soltator.models.ExploreBand> bands = new ArrayList<>();
        public final ArrayList<com.soltator.models.BannerGrid> banners = new ArrayList<>();
        public final ArrayList<com.soltator.models.Slideshow> slideshows = new ArrayList<>();
    }
}
