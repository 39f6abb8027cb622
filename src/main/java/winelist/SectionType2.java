package winelist;

/** The sorts of a wine list, stored by ordinal. */
public enum SectionType2 {
    LATEST_WINES(soltator.web.app.R.string.sort_latest_wines),
    PRICE_LOW_TO_HIGH(soltator.web.app.R.string.sort_price_low_to_high),
    PRICE_HIGH_TO_LOW(soltator.web.app.R.string.sort_price_high_to_low),
    AVERAGE_RATING(soltator.web.app.R.string.sort_average_rating),
    MY_RATING(soltator.web.app.R.string.sort_my_rating),
    WINERY_NAME(soltator.web.app.R.string.sort_winery_name),
    DRINKING_WINDOW(soltator.web.app.R.string.sort_drinking_window),
    VINTAGE_YEAR(soltator.web.app.R.string.sort_vintage_year);

    /** The sort's label shown on the list. */
    public final int titleRes;

    SectionType2(int titleRes) {
        this.titleRes = titleRes;
    }
}
