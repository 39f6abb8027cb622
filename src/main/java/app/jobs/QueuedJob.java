/*
 * Abstract base for persisted, network-bound jobs; subclasses supply onRun and pick one of three
 * parameter sets. The no-argument and delay forms share the group "queue1", so their jobs run one
 * at a time, at priority 10 and 9 respectively. The third form takes its own group name and
 * priority.
 */
package app.jobs;

import com.birbit.android.jobqueue.Params;

import java.util.Collections;
import java.util.HashSet;

public abstract class QueuedJob extends BaseJob {

    public QueuedJob() {
        super(createParams());
    }

    public QueuedJob(long delay) {
        super(createParams(delay));
    }

    public QueuedJob(String queueName, int priority) {
        super(createParams(queueName, priority));
    }

    private static Params createParams() {
        // Priority 10, and the only variant tagged with PhotoUploadJob.TAG4.
        Params params = new Params(10);
        params.requireNetwork();
        // Persisted jobs are stored by the queue and survive a process restart.
        params.persist();
        params.groupBy("queue1");
        String[] tags = {PhotoUploadJob.TAG4};
        params.addTags(tags);
        return params;
    }

    private static Params createParams(long delay) {
        Params params = new Params(9);
        params.requireNetwork();
        params.persist();
        params.groupBy("queue1");
        params.delayInMs(delay);
        return params;
    }

    private static Params createParams(String queueName, int priority) {
        Params params = new Params(priority);
        params.requireNetwork();
        params.persist();
        params.groupBy(queueName);
        return params;
    }
}
