/*
 * A deferred call that asks the preview activity to animate the step at the stored position. It
 * passes the page after the stored one, so page 2 gives 3.
 */
package app.market;

import com.soltator.elbevik.activities.IxdaTixPreviewBaseActivity;

public final class IxdaTixPageRunnable implements Runnable {
    public final IxdaTixPreviewBaseActivity activity;
    public final int page;
    public final int position;

    public IxdaTixPageRunnable(IxdaTixPreviewBaseActivity context, int index, int currentPage) {
        activity = context;
        position = index;
        page = currentPage;
    }

    @Override
    public final void run() {
        activity.animateStep(position, page + 1);
    }
}
