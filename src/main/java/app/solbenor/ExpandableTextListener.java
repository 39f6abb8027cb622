/*
 * A one-shot layout listener that shows a read-more control under a text view once its laid-out
 * text runs past five lines. The adapter registers it right after setting the text. On the first
 * layout pass it unregisters itself, checks the line count and, for long text, puts a click
 * listener on the container.
 */
package app.solbenor;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;
import android.widget.TextView;

public final class ExpandableTextListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final EditorNoteAdapter owner;
    public final TextView textView;
    public final LinearLayout container;
    public final TextView readMoreView;

    public ExpandableTextListener(EditorNoteAdapter editorNoteAdapter, TextView textView, LinearLayout readMoreContainer, TextView readMore) {
        owner = editorNoteAdapter;
        this.textView = textView;
        this.container = readMoreContainer;
        this.readMoreView = readMore;
    }

    @Override
    public final void onGlobalLayout() {
        // Removed first, before the check can throw, so the check runs once per registration and
        // not on every later layout pass.
        textView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        try {
            // Offer "read more" only when the text runs past five lines.
            if (textView.getLineCount() > 5) {
                container.setOnClickListener(new com.stripe.android.paymentsheet.ui.d_2(this, 24));
                readMoreView.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            // Exceptions are recorded to Crashlytics and not rethrown, so the layout pass carries
            // on and read more simply stays hidden.
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }
}
