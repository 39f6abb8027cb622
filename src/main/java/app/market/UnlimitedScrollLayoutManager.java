/*
 * A smooth scroller whose vertical snap preference is -1, which LinearSmoothScroller defines as
 * SNAP_TO_START: the target item's top aligns with the list's top.
 */
package app.market;

import android.content.Context;

public final class UnlimitedScrollLayoutManager extends androidx.recyclerview.widget.LinearSmoothScroller {
    public UnlimitedScrollLayoutManager(Context context) {
        super(context);
    }

    @Override
    public final int getVerticalSnapPreference() {
        return -1;
    }
}
