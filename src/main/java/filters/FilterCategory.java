package filters;

/**
 * The kinds of filter on the explore screens. The first eleven keep the order the filter icons and
 * titles are looked up by (ExploreHelper); the CATEGORYTYPE_ kinds name the saved search keys.
 */
public enum FilterCategory {
    TYPE,
    COUNTRY,
    GRAPE,
    STYLE,
    TASTE,
    REGION,
    BOTTLE_SIZE,
    MERCHANT,
    SPECIAL,
    VINTAGE,
    PAIRING,
    NATURAL,
    WSA,
    WSA_YEAR,
    YEAR,
    CATEGORYTYPE_WINES_TYPE,
    CATEGORYTYPE_WINES_STYLE,
    CATEGORYTYPE_COUNTRY,
    CATEGORYTYPE_REGION,
    CATEGORYTYPE_GRAPE,
    CATEGORYTYPE_FOOD,
    CATEGORYTYPE_PLACE,
    CATEGORYTYPE_BOTTLE_SIZE,
    NONE
}
