package app.campaign2;
import com.google.android.gms.tasks.Task;

import android.content.Context;

import app.dispatch2.DispatchRunnable;
import com.google.firebase.perf.metrics.Trace;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

/**
 * Stops the trace when the task completes; on success it updates the
 * config cache and runs the follow-up work on a new thread.
 */
public final class TraceStopListener implements com.google.android.gms.tasks.OnCompleteListener
{
	public final RemoteConfigManager2 owner;
	public final Trace trace;
	public final Context context;


	/**
	 * Main method of the listener.
	 *
	 * @param task The completed task.
	 */
	@Override
	public final void onComplete(final Task task)
	{
		// The trace is stopped before the result is checked, so unsuccessful runs are timed too.
		trace.stop();
		// The cache is applied and the follow-up work is started only when task.isSuccessful() is true; the
		// follow-up runs on a new thread, off the caller's thread.
		if (task.isSuccessful())
		{
			FirebaseRemoteConfig.getInstance().activate();
			new Thread(new DispatchRunnable(19, owner, context)).start();
		}
	} // onComplete()

	/**
	 * Main Constructor.
	 *
	 * @param owner The given RemoteConfigManager2
	 * @param trace The given Trace
	 * @param context The given Context.
	 */
	public TraceStopListener(final RemoteConfigManager2 owner,
					  final Trace trace,
					  final Context context)
	{
		this.owner = owner;
		this.trace = trace;
		this.context = context;
	}
}
