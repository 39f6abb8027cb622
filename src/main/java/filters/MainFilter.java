package filters;

/** What an explore screen is about (a wine type, a style or a food); its filter is fixed. */
public enum MainFilter {
    TYPE,
    STYLE,
    FOOD
}
