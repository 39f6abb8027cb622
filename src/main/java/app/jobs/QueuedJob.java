package app.jobs;

import java.util.Collections;
import java.util.HashSet;

/**
 * Every variant sets params.c and a named queue. The first two share the "queue1" name.
 */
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

    private static q5.n_2 createParams() {
        // Priority 10, and the only variant tagged with PhotoUploadJob.TAG4. The tag set is
        // created if the params object has none yet.
        q5.n_2 params = new q5.n_2(10);
        params.a();
        params.c = true;
        params.b = "queue1";
        String[] tags = {PhotoUploadJob.TAG4};
        if (params.f == null) {
            params.f = new HashSet<>();
        }
        Collections.addAll(params.f, tags);
        return params;
    }

    private static q5.n_2 createParams(long delay) {
        // Priority 9, with the given delay and no tags.
        q5.n_2 params = new q5.n_2(9);
        params.a();
        params.c = true;
        params.b = "queue1";
        params.e = delay;
        return params;
    }

    private static q5.n_2 createParams(String queueName, int priority) {
        q5.n_2 params = new q5.n_2(priority);
        params.a();
        params.c = true;
        params.b = queueName;
        return params;
    }
}
