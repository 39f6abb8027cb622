package app.market2;

import android.content.Context;

/**
 * Differs from its base class only in the value h() returns.
 */
public final class TopSnapScroller extends androidx.recyclerview.widget.q_2 {
    public TopSnapScroller(Context context) {
        super(context);
    }

    @Override // androidx.recyclerview.widget.q_2
    public final int h() {
        return -1;
    }
}
