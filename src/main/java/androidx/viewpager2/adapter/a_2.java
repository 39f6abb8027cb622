package androidx.viewpager2.adapter;

import android.database.Cursor;

/**
 * The app's small helpers its build moved out of their callers: reading a nullable key column and
 * building SQL text.
 */
public final class a_2 {
    private a_2() {
    }

    /** The long in column offset + index, or null when that column is NULL. */
    public static Long c(int offset, int index, Cursor cursor) {
        return cursor.isNull(offset + index) ? null : cursor.getLong(offset + index);
    }

    /** The SQL text followed by the number. */
    public static String e(String sql, long value) {
        return sql + value;
    }

    /** The builder's text with the three parts appended. */
    public static String f(StringBuilder builder, String part1, String part2, String part3) {
        builder.append(part1);
        builder.append(part2);
        builder.append(part3);
        return builder.toString();
    }

    /** The builder's text with the four parts appended. */
    public static String g(StringBuilder builder, String part1, String part2, String part3, String part4) {
        builder.append(part1);
        builder.append(part2);
        builder.append(part3);
        builder.append(part4);
        return builder.toString();
    }

    /** The stored setting text as a number; text that is not a number throws. */
    public static int q(String value) {
        return Integer.parseInt(value);
    }
}
