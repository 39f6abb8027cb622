package dates;

/**
 * How long a date reads in lists: SHORT ("2h") for compact rows, FULL ("2 hours ago") elsewhere.
 */
public enum DateFormatStyle {
    SHORT,
    FULL
}
