package android.support.v4.media;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import org.greenrobot.greendao.database.Database;

/**
 * Helpers its build moved out of the callers: inflating a row, building text, creating tables.
 */
public final class d_2 {
    private d_2() {
    }

    /** The layout inflated in the context of the view (normally the row's parent). */
    public static View h(View view, int layout, ViewGroup parent, boolean attach) {
        return LayoutInflater.from(view.getContext()).inflate(layout, parent, attach);
    }

    /** The builder's text with the value and the suffix appended, e.g. "15%". */
    public static String m(StringBuilder builder, Object value, String suffix) {
        return builder.append(value).append(suffix).toString();
    }

    /** Runs the statement made of the three parts, and starts the next one with the last text. */
    public static StringBuilder o(String part1, String part2, String part3, Database db, String next) {
        db.execSQL(part1 + part2 + part3);
        return new StringBuilder(next);
    }
}
