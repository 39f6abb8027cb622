/*
 * Base class for the app's background jobs on the birbit job queue. Subclasses pick queue
 * parameters through one of the constructors, override onRun, and share one retry policy, an
 * EventBus posting helper, and access to the REST client and job manager through Hilt entry
 * points. Both string-group constructors build parameters that require network and group jobs by
 * the given id, so jobs in one group run one at a time. Only the single-argument form fixes
 * priority 2 and adds a 3-second start delay.
 */
package app.jobs;

import dagger.hilt.EntryPoints;

import com.birbit.android.jobqueue.Job;
import com.birbit.android.jobqueue.Params;
import com.birbit.android.jobqueue.RetryConstraint;
import org.greenrobot.eventbus.EventBus;
import reporting.ErrorReporter;

import android.util.Log;

import app.api2.AppComponent2;
import com.soltator.CoreApplication;
import di.RestComponent;
import com.soltator.retrofit.SoltatorGoRestInterface;

import java.io.IOException;

public class BaseJob extends Job {

    public static final String TAG = BaseJob.class.getSimpleName();

    public BaseJob() {
        super(throwNull());
    }

    public BaseJob(String groupId) {
        super(createParams(groupId));
    }

    public BaseJob(int priority, String groupId) {
        super(createParams(priority, groupId));
    }

    public BaseJob(Params params) {
        super(params);
    }

    private static Params throwNull() {
        throw null;
    }

    private static Params createParams(String groupId) {
        Params params = new Params(2);
        params.requireNetwork();
        params.groupBy(groupId);
        params.delayInMs(3000L);
        return params;
    }

    private static Params createParams(int priority, String groupId) {
        Params params = new Params(priority);
        params.requireNetwork();
        params.groupBy(groupId);
        return params;
    }

    @Override
    public void onRun() throws Throwable {
        // noop
    }

    @Override
    public void onAdded() {
        // noop
    }

    @Override
    protected void onCancel(int arg0, Throwable arg1) {
        // noop
    }

    /**
     * Posts to the default EventBus, which is how the jobs report results to listeners.
     */
    public static void postEvent(Object event) {
        EventBus.getDefault().post(event);
    }

    /**
     * Any Exception, IOException included, is logged, reported and cancels the job, so the limit
     * and backoff below are reached only for throwables that are not Exceptions, such as Errors.
     */
    @Override
    protected RetryConstraint shouldReRunOnThrowable(Throwable throwable, int runCount, int maxRetries) {
        if (throwable instanceof IOException) {
            Log.w(TAG, "IOException caught - cancel request as it makes no sense to retry");
            ErrorReporter.getInstance().recordException(throwable);
            return RetryConstraint.CANCEL;
        }
        else if (throwable instanceof Exception) {
            Log.w(TAG, "Exception caught - cancel request as it makes no sense to retry");
            ErrorReporter.getInstance().recordException(throwable);
            return RetryConstraint.CANCEL;
        }

        // Limit re-tries....
        if (runCount >= maxRetries) {
            return RetryConstraint.CANCEL;
        }

        // retry with exponential backoff
        final RetryConstraint decision = new RetryConstraint(true); // Retry
        // The delay is 2^(runCount-1) seconds with the exponent floored at zero: runCount 1 gives
        // 1000 ms, 2 gives 2000 ms and 4 gives 8000 ms.
        decision.setNewDelayInMs((long) Math.pow(2, Math.max(0, runCount - 1)) * 1000L);

        // The delay applies to the whole group, so other jobs sharing the group id wait as well
        // and do not overtake the failing one.
        decision.setApplyNewDelayToGroup(true);
        return decision;
    }

    /**
     * Resolves the REST interface through the application-wide instance rather than a job context,
     * so it can be called from static code.
     */
    public static SoltatorGoRestInterface getRestClient() {
        return EntryPoints.get(CoreApplication.instance, RestComponent.class).getRestInterface();
    }

    /**
     * Adds the given job without blocking, through the job manager from the app component; it
     * relies on this job's application context.
     */
    public final void enqueue(BaseJob job) {
        EntryPoints.get(getApplicationContext(), AppComponent2.class).getJobManager().addJobInBackground(job);
    }
}
