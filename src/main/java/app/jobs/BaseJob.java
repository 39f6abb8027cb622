package app.jobs;

import android.util.Log;

import app.api2.AppComponent2;
import com.soltator.retrofit.SoltatorGoRestInterface;

import java.io.IOException;

public class BaseJob extends q5.i_2 {

    public static final String TAG = BaseJob.class.getSimpleName();

    public BaseJob() {
        // throwNull throws a NullPointerException, so this constructor always fails. Subclasses
        // must use one of the parameterised constructors.
        super(throwNull());
    }

    public BaseJob(String groupId) {
        super(createParams(groupId));
    }

    public BaseJob(int priority, String groupId) {
        super(createParams(priority, groupId));
    }

    public BaseJob(q5.n_2 params) {
        super(params);
    }

    private static q5.n_2 throwNull() {
        throw null;
    }

    private static q5.n_2 createParams(String groupId) {
        // This constructor fixes the priority at 2 and uses the same delay field that QueuedJob
        // fills with its delay.
        q5.n_2 params = new q5.n_2(2);
        params.a();
        params.b = groupId;
        params.e = 3000L;
        return params;
    }

    private static q5.n_2 createParams(int priority, String groupId) {
        q5.n_2 params = new q5.n_2(priority);
        params.a();
        params.b = groupId;
        return params;
    }

    @Override
    public void g() throws Throwable {
        // noop
    }

    @Override
    public void c() {
        // noop
    }

    @Override
    public void f(int arg0, Throwable arg1) {
        // noop
    }

    public static void postEvent(Object event) {
        x10.b_2.b().g(event);
    }

    @Override
    public q5.o_2 i(Throwable throwable, int runCount, int maxRetries) {
        // Every Exception, including IOException, cancels the job and is reported without a retry.
        if (throwable instanceof IOException) {
            Log.w(TAG, "IOException caught - cancel request as it makes no sense to retry");
            rb.e_2.a().c(throwable);
            return q5.o_2.e;
        }
        else if (throwable instanceof Exception) {
            Log.w(TAG, "Exception caught - cancel request as it makes no sense to retry");
            rb.e_2.a().c(throwable);
            return q5.o_2.e;
        }

        // Limit re-tries....
        if (runCount >= maxRetries) {
            return q5.o_2.e;
        }

        // retry with exponential backoff
        final q5.o_2 decision = new q5.o_2(true); // Retry
        // The delay doubles with each run: runCount 0 or 1 gives 1000, 2 gives 2000, and 3 gives
        // 4000.
        decision.b = (long) Math.pow(2, Math.max(0, runCount - 1)) * 1000L;

        decision.c = true;
        return decision;
    }

    public static SoltatorGoRestInterface getRestClient() {
        return android.support.v4.media.c_2.e();
    }

    /**
     * Hands a follow-up job to the application's job manager. This is how LabelScanRetryJob queues
     * its uploads.
     */
    public final void enqueue(BaseJob job) {
        ((AppComponent2) com.google.android.play.core.appupdate.d_2.P(Y, AppComponent2.class)).getJobManager().a(job);
    }
}
