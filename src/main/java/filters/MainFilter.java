package filters;

/** What an explore list is opened for: a wine type, a wine style or a food; its own filter is fixed. */
public enum MainFilter {
    TYPE,
    STYLE,
    FOOD
}
