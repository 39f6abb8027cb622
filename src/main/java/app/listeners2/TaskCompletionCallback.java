/*
 * Picasso load callback for TopListsDetailsActivity. It runs the same task on the UI thread
 * whether the image loaded or failed, so the follow-up step does not depend on the image arriving.
 */
package app.listeners2;

import com.soltator.activities.TopListsDetailsActivity;
import com.squareup.picasso.Callback;

public final class TaskCompletionCallback implements Callback
{
    public final TopListsDetailsActivity activity;
    public final Runnable task;

    public TaskCompletionCallback(TopListsDetailsActivity topListsDetailsActivity, androidx.compose.ui.platform.p_2 task)
    {
        this.activity = topListsDetailsActivity;
        this.task = task;
    }

    @Override
    public final void onError(Exception exc)
    {
        this.activity.runOnUiThread(this.task);
    }

    @Override
    public final void onSuccess()
    {
        this.activity.runOnUiThread(this.task);
    }
}
