package app.shopping;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.soltator.fragments.QuickCompareFragment;

public final class QuickCompareSwipeCallback extends ItemTouchHelper.SimpleCallback {
    public final QuickCompareFragment fragment;

    public QuickCompareSwipeCallback(QuickCompareFragment fragment) {
        // Drag is off, and swipe allows 3 (UP | DOWN).
        super(0, 3);
        this.fragment = fragment;
    }

    @Override
    public final int getSwipeDirs(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        int mode = QuickCompareFragment.MODE;
        // The last row can never be swiped.
        return viewHolder.getLayoutPosition() == this.fragment.adapter.getItemCount() - 1 ? 0 : super.getSwipeDirs(recyclerView, viewHolder);
    }

    @Override
    public final boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder viewHolder2) {
        int mode = QuickCompareFragment.MODE;
        // Returning false means rows never reorder.
        return false;
    }

    @Override
    public final void onSwiped(RecyclerView.ViewHolder viewHolder, int i) {
        int mode = QuickCompareFragment.MODE;
        int layoutPosition = viewHolder.getLayoutPosition();
        this.fragment.adapter.removeItem(layoutPosition);
        // The full refresh waits 400 ms after the removal.
        this.fragment.recyclerView.postDelayed(new Runnable() {
            @Override
            public final void run() {
                int mode = QuickCompareFragment.MODE;
                QuickCompareSwipeCallback.this.fragment.adapter.notifyDataSetChanged();
            }
        }, 400L);
        int itemCount = this.fragment.adapter.getItemCount();
        if (itemCount > 1) {
            // The reported count leaves out the last row. For example, 3 rows left reports 2.
            this.fragment.listener.onCountChanged(itemCount - 1);
        } else {
            // With one row left, that row is removed too and the count reported is 0.
            this.fragment.adapter.removeItem(0);
            this.fragment.listener.onCountChanged(0);
        }
        // Only an empty adapter clears hasItems and fires onAllRemoved.
        if (this.fragment.adapter.getItemCount() == 0) {
            QuickCompareFragment quickCompareFragment = this.fragment;
            quickCompareFragment.hasItems = false;
            quickCompareFragment.listener.onAllRemoved();
        }
    }
}
