package filters;

/**
 * Kinds of explore filters. The first thirteen are the kinds of a filter value (a FilterKey's
 * type), in the order the key code switches on by ordinal; NONE is no kind; the rest are the filter
 * tabs (a key's group).
 */
public enum FilterCategory {
    CATEGORYTYPE_PLACE,
    CATEGORYTYPE_COUNTRY,
    CATEGORYTYPE_GRAPE,
    CATEGORYTYPE_FOOD,
    CATEGORYTYPE_WINES_TYPE,
    CATEGORYTYPE_WINES_STYLE,
    CATEGORYTYPE_REGION,
    CATEGORYTYPE_BOTTLE_SIZE,
    TASTE,
    YEAR,
    WSA,
    WSA_YEAR,
    NATURAL,
    NONE,
    TYPE,
    COUNTRY,
    GRAPE,
    STYLE,
    REGION,
    BOTTLE_SIZE,
    MERCHANT,
    SPECIAL,
    VINTAGE,
    PAIRING
}
