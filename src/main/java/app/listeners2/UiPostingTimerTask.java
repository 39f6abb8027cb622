/*
 * Timer task that hands its runnable to TopListsDetailsActivity's UI thread, because a Timer runs
 * its tasks on its own background thread, not the main one.
 */
package app.listeners2;

import com.soltator.activities.TopListsDetailsActivity;

import java.util.TimerTask;

public final class UiPostingTimerTask extends TimerTask
{
    public final TopListsDetailsActivity activity;
    public final Runnable task;

    public UiPostingTimerTask(TopListsDetailsActivity activity, androidx.compose.ui.platform.p_2 task)
    {
        this.activity = activity;
        this.task = task;
    }

    @Override
    public final void run()
    {
        this.activity.runOnUiThread(this.task);
    }
}
