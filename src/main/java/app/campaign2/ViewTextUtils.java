package app.campaign2;

import android.widget.TextView;

/** Puts server text into views. */
public final class ViewTextUtils {

    private ViewTextUtils() {
    }

    public static void setText(TextView view, CharSequence text) {
        view.setText(text);
    }
}
