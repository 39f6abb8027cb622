/*
 * Forwards each failure of a future it listens to on to the shared error reporter.
 */
package chat.live;

import app.future.ListenableFuture;

import reporting.ErrorReporter;

public final class ThrowableLogger implements ListenableFuture.FailureListener {

    @Override
    public void onFailure(Throwable throwable) {
        ErrorReporter.getInstance().report(throwable);
    }
}
