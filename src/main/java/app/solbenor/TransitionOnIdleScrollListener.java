package app.solbenor;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;
import androidx.transition.TransitionManager;

public final class TransitionOnIdleScrollListener extends RecyclerView.OnScrollListener {
    public final ViewGroup sceneRoot;

    public TransitionOnIdleScrollListener(ViewGroup viewGroup) {
        this.sceneRoot = viewGroup;
    }

    @Override
    public final void onScrollStateChanged(RecyclerView recyclerView, int i) {
        // After scrolling stops, the list is laid out again and the scene root animates to its new
        // size.
        if (i == RecyclerView.SCROLL_STATE_IDLE) {
            recyclerView.requestLayout();
            TransitionManager.beginDelayedTransition(this.sceneRoot, null);
        }
    }
}
