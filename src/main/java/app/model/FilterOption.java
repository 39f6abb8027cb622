package app.model;

/**
 * An option of a filter that holds nested options; the parent of an Option2.
 */
public interface FilterOption {
    FilterValue getFilterValue();
}
