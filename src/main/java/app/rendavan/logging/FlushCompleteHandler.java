/*
 * Success counterpart of FinalFlushErrorHandler: it finishes the flusher and ignores the future's
 * result.
 */
package app.rendavan.logging;

import app.future.ListenableFuture;
import app.rendavan.internal.LoggingFlusher;

public final class FlushCompleteHandler implements ListenableFuture.SuccessListener {
    public final LoggingFlusher flusher;

    public FlushCompleteHandler(final LoggingFlusher flusher) {
        this.flusher = flusher;
    }

    @Override
    public void onSuccess(ListenableFuture<?> listenableFuture) {
        flusher.finish();
    }
}
