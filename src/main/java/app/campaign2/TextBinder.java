package app.campaign2;

import android.text.Html;
import android.widget.TextView;

/**
 * Binds server text that may hold simple HTML markup (bold, italics, line breaks) to a text view.
 */
public final class TextBinder {
    private TextBinder() {
    }

    public static void setFormattedText(TextView view, String text) {
        if (text == null) {
            view.setText(null);
            return;
        }
        view.setText(Html.fromHtml(text.replace("\n", "<br>"), Html.FROM_HTML_MODE_LEGACY));
    }
}
