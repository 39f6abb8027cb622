package app.solbenor;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;
import androidx.transition.TransitionManager;

public final class TransitionScrollListener extends RecyclerView.OnScrollListener {
    public final ViewGroup container;

    public TransitionScrollListener(ViewGroup container) {
        this.container = container;
    }

    @Override
    public final void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        // When scrolling stops, the list lays out again and container changes animate with the
        // default transition.
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            recyclerView.requestLayout();
            TransitionManager.beginDelayedTransition(container, null);
        }

    }
}
