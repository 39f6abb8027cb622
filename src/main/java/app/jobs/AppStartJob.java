package app.jobs;

import com.birbit.android.jobqueue.Params;

/**
 * Queued once when the main screen starts. It hands on the start-up work nothing else queues:
 * the Facebook friends auto-follow pass.
 */
public final class AppStartJob extends BaseJob {

    private static final long serialVersionUID = 1L;

    public AppStartJob() {
        super(new Params(1));
    }

    @Override
    public final void onRun() throws Throwable {
        enqueue(new FacebookFriendsAutoFollowJob());
    }
}
