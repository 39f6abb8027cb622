/*
 * Failure listener for the last logging send. It logs the message at level 5 through the shared
 * logger, then finishes the flusher, so finishing does not depend on the send succeeding.
 */
package app.rendavan.logging;

import app.future.ListenableFuture;
import app.rendavan.internal.LoggingFlusher;

public final class FinalFlushErrorHandler implements ListenableFuture.FailureListener {
    public final LoggingFlusher flusher;

    public FinalFlushErrorHandler(final LoggingFlusher flusher) {
        this.flusher = flusher;
    }

    @Override
    public void onFailure(Throwable throwable) {
        LoggingComponent.logger.log(5, "Error encountered while sending final logging events. {}",
                new Object[]{throwable.getMessage()});
        flusher.finish();
    }
}
