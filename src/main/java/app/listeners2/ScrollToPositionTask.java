/*
 * A Runnable that smoothly scrolls the host's list to a fixed position. It reads listView when it
 * runs, not when it is created.
 */
package app.listeners2;

import com.soltator.activities.ScrollingListActivity;

public final class ScrollToPositionTask implements Runnable {

    public final ScrollingListActivity host;

    public ScrollToPositionTask(ScrollingListActivity host) {
        this.host = host;
    }

    @Override
    public final void run() {
        this.host.listView.smoothScrollToPosition(3);
    }
}
