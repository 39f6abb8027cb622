/*
 * Forwards loaded items to the home feed by posting a DispatchRunnable built with code 22, this
 * callback and the items; load errors are ignored.
 */
package app.market2;

import app.callback.LoadCallback;
import app.dispatch2.DispatchRunnable;

/**
 * A callback that posts the loaded items onto the feed's view.
 */
public final class ViewCallback implements LoadCallback {
    public final HomeFeedAdapter fragment;

    public ViewCallback(HomeFeedAdapter fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public void onError() {}

    @Override
    public void onLoaded(Object... items) {
        // Items are dropped when the adapter has no RecyclerView; post() queues the runnable on
        // the view's UI thread.
        if (fragment.recyclerView != null) {
            fragment.recyclerView.post(new DispatchRunnable(22, this, items));
        }
    }
}
