package app.vintage.model;

import android.view.View;

/**
 * Told when the tappable part of a SpannableTextView's text is tapped.
 */
public interface OnTextClickedListener {
    void onClick(View view);
}
