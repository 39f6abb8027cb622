package app.widget;

/**
 * Holds the default action the Compose runtime defaults register on first use.
 */
public final class WidgetHelpers {

    public static Object defaultAction;

    public static void accept(Object action) {
        defaultAction = action;
    }
}
