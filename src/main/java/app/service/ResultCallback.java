package app.service;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.IStatusCallback;
import com.google.android.gms.common.api.internal.TaskUtil;
import com.google.android.gms.tasks.TaskCompletionSource;

/**
 * Status callback handed to the remote service: completes the task with the status it reports.
 */
public final class ResultCallback extends IStatusCallback.Stub {

    public final TaskCompletionSource source;

    public ResultCallback(TaskCompletionSource source) {
        this.source = source;
    }

    @Override
    public void onResult(Status status) {
        TaskUtil.trySetResultOrApiException(status, null, source);
    }
}
