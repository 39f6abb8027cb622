/*
 * Stops the performance trace started in ExperimentManager.onClientReady once the Split client
 * reports SDK_READY, so the trace spans the time from client setup to readiness.
 */
package app.campaign2;

import com.google.firebase.perf.metrics.Trace;

import io.split.android.client.SplitClient;
import io.split.android.client.events.SplitEventTask;

public final class SplitReadyTraceListener extends SplitEventTask {
    public final Trace trace;

    public SplitReadyTraceListener(final long initSplitStartTime, Trace trace) {
        this.trace = trace;
    }

    @Override
    public void onPostExecution(SplitClient client) {
        ExperimentManager manager = ExperimentManager.instance;
        System.currentTimeMillis();
        this.trace.stop();
    }
}
