package app.sortfilter;

/** Keys of a wine list's sort and filter selection: the sort, then one key per kind of filter. */
public enum SearchKey {
    SORT,
    WINETYPE,
    WINESTYLE,
    REGION,
    COUNTRY,
    GRAPE,
    FOOD,
    PLACE
}
