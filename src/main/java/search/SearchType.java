package search;

/**
 * The kinds of taste-profile items that can be searched: wine styles, regions and grapes. The
 * names are used in the local search queries and selection keys; the labels go to tracking.
 */
public enum SearchType {
    WINE_STYLE("Style"),
    REGION("Region"),
    GRAPE("Grape");

    public final String trackingName;
    public final String category;

    SearchType(String trackingName) {
        this.trackingName = trackingName;
        this.category = trackingName;
    }
}
