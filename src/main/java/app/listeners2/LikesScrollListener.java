package app.listeners2;

import android.widget.AbsListView;

/**
 * Loads the next page of likes once the list is scrolled to its last row (loadLikes itself lets
 * only one request run at a time and stops after a short page).
 */
public final class LikesScrollListener implements AbsListView.OnScrollListener {
    public final LikesListActivity activity;

    public LikesScrollListener(LikesListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    @Override
    public final void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        if (totalItemCount > 0 && firstVisibleItem + visibleItemCount >= totalItemCount) {
            this.activity.loadLikes();
        }
    }
}
