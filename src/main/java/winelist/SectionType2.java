package winelist;

/** The sorts of a wine list, stored by ordinal. */
public enum SectionType2 {
    LATEST_WINES,
    PRICE_LOW_TO_HIGH,
    PRICE_HIGH_TO_LOW,
    AVERAGE_RATING,
    MY_RATING,
    WINERY_NAME,
    DRINKING_WINDOW,
    VINTAGE_YEAR
}
