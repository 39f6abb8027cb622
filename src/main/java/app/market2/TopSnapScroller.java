package app.market2;

import android.content.Context;

/**
 * Differs from its base class only in snapping to the start of the list.
 */
public final class TopSnapScroller extends androidx.recyclerview.widget.LinearSmoothScroller {
    public TopSnapScroller(Context context) {
        super(context);
    }

    @Override
    public final int getVerticalSnapPreference() {
        return -1;
    }
}
