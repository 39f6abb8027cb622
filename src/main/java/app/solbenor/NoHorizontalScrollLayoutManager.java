/*
 * A horizontal linear layout manager that refuses user horizontal scrolling.
 */
package app.solbenor;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;

public final class NoHorizontalScrollLayoutManager extends LinearLayoutManager {
    public NoHorizontalScrollLayoutManager(FragmentActivity fragmentActivity) {
        // 0 is the horizontal orientation, and false keeps items in normal order.
        super(fragmentActivity, 0, false);
    }

    @Override
    public final boolean canScrollHorizontally() {
        return false;
    }
}
