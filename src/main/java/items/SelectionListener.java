package items;

/**
 * Told which year the user picked in a year list.
 */
public interface SelectionListener {
    void onYearSelected(int year);
}
