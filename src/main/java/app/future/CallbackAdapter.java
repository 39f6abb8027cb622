/*
 * Bridges one future's listener callbacks onto a Completable: success calls complete, failure
 * calls setException, and each result calls setResult, so one future's outcome drives another.
 */
package app.future;

public final class CallbackAdapter implements ListenableFuture.ResultListener, ListenableFuture.FailureListener, ListenableFuture.SuccessListener {

    public final Completable target;

    public CallbackAdapter(Completable target) {
        this.target = target;
    }

    @Override
    public final void onSuccess(ListenableFuture<?> future) {
        target.complete();
    }

    @Override
    public final void onFailure(Throwable t) {
        target.setException(t);
    }

    @Override
    public final void onResult(ListenableFuture future, Object o) {
        target.setResult(o);
    }
}
