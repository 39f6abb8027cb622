package app.search.filter;

/**
 * The kind of value of one filter key (a place, a country code, a grape id, ...). Screens read
 * it by ordinal, so the order is fixed.
 */
public enum FilterType {
    CATEGORYTYPE_PLACE,
    CATEGORYTYPE_COUNTRY,
    CATEGORYTYPE_GRAPE,
    CATEGORYTYPE_FOOD,
    CATEGORYTYPE_WINES_TYPE,
    CATEGORYTYPE_WINES_STYLE,
    CATEGORYTYPE_REGION,
    CATEGORYTYPE_BOTTLE_SIZE,
    CATEGORYTYPE_TASTE,
    YEAR,
    WSA,
    WSA_YEAR,
    NATURAL,
    NONE
}
