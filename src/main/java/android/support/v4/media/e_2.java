package android.support.v4.media;

import org.greenrobot.greendao.database.Database;

/**
 * Helpers its build moved out of the callers: starting text, finishing a statement.
 */
public final class e_2 {
    private e_2() {
    }

    /** A builder holding the text. */
    public static StringBuilder h(String text) {
        return new StringBuilder(text);
    }

    /** Runs the statement in the builder with the two parts appended. */
    public static void k(StringBuilder builder, String part1, String part2, Database db) {
        db.execSQL(builder.append(part1).append(part2).toString());
    }

    /** The id written in the text. */
    public static long m(String text) {
        return Long.parseLong(text);
    }
}
