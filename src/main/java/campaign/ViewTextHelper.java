package campaign;

import android.widget.TextView;

import com.soltator.views.TextUtils;

/**
 * Shows server-supplied message text (simple HTML: bold, colour) in a TextView as styled text.
 */
public final class ViewTextHelper {

    private ViewTextHelper() {
    }

    public static void setText(TextView textView, String text) {
        textView.setText(TextUtils.getFormattedText(text));
    }
}
