package filters;

/**
 * The tabs of the explore filters (and the group a filter key belongs to). Screens map them to
 * icons and titles by ordinal, so the order is fixed.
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
    PAIRING
}
