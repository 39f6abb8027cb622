/*
 * Holds a future's state in four fields and notifies listener sets as that state changes: set
 * stores and broadcasts a result, while markComplete, fail and cancel each end the future, notify
 * their own listener set, then clear every set. Listeners added late are called at once with the
 * state already reached, or dropped when that state can no longer arrive. Once done, failed or
 * cancelled, isCancellable turns false and every state-changing method returns without effect.
 * transform and transformAsync build chained futures that register on a source and mirror its
 * outcome, mapping results through a function.
 */
package app.future;

import androidx.fragment.app.l_2;

import java.util.Set;

import java.util.function.Function;

public class SettableFuture<T> implements ListenableFuture<T>, Completable<T> {

    public T result;
    /**
     * Set only by markComplete; isComplete reports this flag alone, so a failed or cancelled
     * future is not complete.
     */
    public boolean done;
    public boolean cancelled;
    /**
     * isFailed tests only this field for null.
     */
    public Throwable failure;

    /**
     * Each set is created by l_2.j(); result listeners stay registered across repeated set calls
     * until the future ends.
     */
    public Set<ResultListener<? super T>> resultListeners = l_2.j();
    public Set<FailureListener> failureListeners = l_2.j();
    public Set<SuccessListener> successListeners = l_2.j();
    public Set<CancelListener> cancelListeners = l_2.j();

    /**
     * Returns a future already in the failed state, so listeners added later receive e at once.
     */
    public static SettableFuture failed(Exception e) {
        final SettableFuture future = new SettableFuture();
        future.fail(e);
        return future;
    }

    // Returns a future that is already complete without a result.
    public static <T> SettableFuture<T> create() {
        final SettableFuture<T> settableFuture = new SettableFuture<>();
        settableFuture.markComplete();
        return settableFuture;
    }

    /**
     * Stores o and then completes; a null o is ignored by set, giving a completed future with no
     * result.
     */
    public static <T> SettableFuture<T> immediateFuture(T o) {
        final SettableFuture<T> future = new SettableFuture<>();
        future.set(o);
        future.markComplete();
        return future;
    }

    /**
     * No-op once ended. Success listeners run before the sets are cleared; failure and cancel
     * listeners are discarded without a call.
     */
    public SettableFuture<T> markComplete() {
        if (!isCancellable()) return this;

        done = true;
        for (SuccessListener l : successListeners) {
            l.onSuccess(this);
        }

        resultListeners.clear();
        failureListeners.clear();
        successListeners.clear();
        cancelListeners.clear();

        return this;
    }

    @Override
    public Completable complete() {
        return markComplete();
    }

    /**
     * Ends the future with throwable; only failure listeners are notified, and result and success
     * listeners are dropped.
     */
    public SettableFuture<T> fail(Throwable throwable) {
        if (!isCancellable()) return this;

        this.failure = throwable;
        for (FailureListener l : failureListeners) {
            l.onFailure(throwable);
        }

        // Remove all attached listeners
        this.resultListeners.clear();
        this.failureListeners.clear();
        this.successListeners.clear();
        this.cancelListeners.clear();

        return this;
    }

    @Override
    public Completable setException(Throwable throwable) {
        return fail(throwable);
    }

    /**
     * Can run many times before the future ends: each non-null value overwrites the result and
     * goes to every registered result listener, but does not end the future. Null values are
     * ignored.
     */
    public SettableFuture<T> set(T future) {
        if (!isCancellable() || future == null) return this;
        this.result = future;

        for (ResultListener<? super T> l : resultListeners) {
            l.onResult(this, result);
        }

        return this;
    }

    @Override
    public Completable setResult(T result) {
        return set(result);
    }

    /**
     * Marks the future cancelled and runs cancel listeners; a no-op if the future already ended.
     */
    @Override
    public void cancel() {
        if (!isCancellable()) return;
        this.cancelled = true;

        for (CancelListener l : cancelListeners) {
            l.onCancel();
        }

        this.resultListeners.clear();
        this.failureListeners.clear();
        this.successListeners.clear();
        this.cancelListeners.clear();
    }

    @Override
    public final SettableFuture setFuture(Completable future) {
        // Forwards outcomes through a CallbackAdapter. Without this check the adapter would call
        // set on this future from inside set's own listener loop, recursing without end.
        if (future == this) return this;
        return addListener(new CallbackAdapter(future));
    }

    @Override
    public final SettableFuture removeListener(ResultListener listener) {
        // The casts require a listener that implements all three listener interfaces, as
        // CallbackAdapter and ChainedFuture do; any other throws ClassCastException.
        resultListeners.remove(listener);
        failureListeners.remove((FailureListener) listener);
        successListeners.remove((SuccessListener) listener);
        return this;
    }

    @Override
    public final SettableFuture addListener(ResultListener<? super T> listener) {
        // Registers for all three outcomes in this order; the casts below carry the same
        // three-interface requirement.
        addResultListener(listener);
        addFailureListener((FailureListener) listener);
        addSuccessListener((SuccessListener) listener);
        return this;
    }

    public final SettableFuture addFailureListener(FailureListener listener) {
        // A done or cancelled future never fails later, so the listener is dropped without a call.
        if (cancelled || done) return this;

        if (failure != null) {
            listener.onFailure(failure);
        } else {
            failureListeners.add(listener);
        }

        return this;
    }

    @Override
    public final SettableFuture addResultListener(ResultListener<? super T> listener) {
        // Example: with result 5 and not done, the listener gets 5 now and stays registered for
        // later values; once done, it gets 5 once and is not kept.
        if (cancelled || failure != null) return this;

        if (result != null) {
            listener.onResult(this, result);
        }
        if (!done) {
            resultListeners.add(listener);
        }

        return this;
    }

    @Override
    public final SettableFuture addSuccessListener(SuccessListener listener) {
        // A done future calls the listener immediately; a failed or cancelled one drops it.
        if (cancelled || failure != null) return this;
        if (done) {
            listener.onSuccess(this);
        } else {
            successListeners.add(listener);
        }

        return this;
    }

    @Override
    public final boolean isComplete() {
        return done;
    }

    @Override
    public final boolean isCancellable() {
        // True only while none of the three end states has been reached; every state-changing
        // method checks this first.
        return !cancelled && !done && !isFailed();
    }

    @Override
    public AsyncChainedFuture transformAsync(Function function) {
        return new AsyncChainedFuture(this, function);
    }

    @Override
    public ChainedFuture transform(Function function) {
        return new ChainedFuture(this, function);
    }

    @Override
    public final boolean isFailed() {
        return failure != null;
    }

    /**
     * Completes from a second future produced by the function, not from the source itself.
     */
    public static final class AsyncChainedFuture<T, S> extends SettableFuture<S>
            implements ResultListener<T>, FailureListener {

        public final SettableFuture<T> srcFuture;
        public final Function<? super T, ? extends ListenableFuture<? extends S>> function;

        public ListenableFuture<? extends S> currentFuture;

        public AsyncChainedFuture(SettableFuture<T> srcFuture, Function<? super T, ? extends ListenableFuture<? extends S>> function) {
            // Fields are assigned before registering, because a source that already holds a result
            // or failure calls onResult or onFailure during these calls.
            this.srcFuture = srcFuture;
            this.function = function;

            // No success listener is added, so completion of the source does not complete this
            // future.
            srcFuture.addFailureListener(this);
            srcFuture.addResultListener(this);
        }

        @Override
        public final void onResult(ListenableFuture<?> future, T result) {
            try {
                // Each source result yields a new inner future that replaces the previous one; a
                // throwing function fails this future instead.
                this.currentFuture = function.apply(result);
            } catch (Throwable t) {
                fail(t);
                return;
            }
            // Registers this future as the inner future's Completable, so the inner result,
            // failure and completion arrive through the complete, setException and setResult
            // overrides below.
            this.currentFuture.setFuture(this);
        }

        @Override
        public final void onFailure(Throwable t) {
            fail(t);
        }

        @Override
        public final void cancel() {
            // Cancellation spreads upstream through the source and down into the current inner
            // future; futures that already ended are left unchanged.
            super.cancel();
            srcFuture.cancel();
            if (currentFuture != null)
                currentFuture.cancel();
        }

        @Override
        public final Completable complete() {
            markComplete();
            return this;
        }

        @Override
        public final Completable setException(Throwable throwable) {
            this.fail(throwable);
            return this;
        }

        @Override
        public final Completable setResult(S result) {
            set(result);
            return this;
        }

        @Override
        public final AsyncChainedFuture transformAsync(Function function) {
            return new AsyncChainedFuture(this, function);
        }

        @Override
        public final ChainedFuture transform(Function function) {
            return new ChainedFuture(this, function);
        }
    }

    /**
     * Maps each source result synchronously through the function and mirrors the source's failure
     * and completion.
     */
    public static final class ChainedFuture<T, S> extends SettableFuture<S>
            implements ResultListener<T>, FailureListener, SuccessListener {

        public final SettableFuture<T> srcFuture;
        public final Function<? super T, ? extends S> function;

        public ChainedFuture(SettableFuture<T> srcFuture, Function<? super T, ? extends S> function) {
            this.srcFuture = srcFuture;
            this.function = function;

            // Registers for result, failure and success. Example: if the source already holds 2
            // and is done, with x -> x * 10 this future gets 20 at once and then completes, all
            // inside the constructor.
            srcFuture.addListener(this);
        }

        @Override
        public final void onResult(ListenableFuture<?> future, T result) {
            S s;
            try {
                // A throwing function fails this future; a null mapped value is ignored by set,
                // leaving the result unset.
                s = function.apply(result);
            } catch (Throwable t) {
                fail(t);
                return;
            }
            set(s);
        }

        @Override
        public final void onSuccess(ListenableFuture<?> future) {
            // Completes when the source completes; results the source set earlier have already
            // been mapped and stored.
            markComplete();
        }

        @Override
        public final void onFailure(Throwable t) {
            fail(t);
        }

        @Override
        public final void cancel() {
            super.cancel();
            // Cancellation also ends the source and, if that source is itself chained, its own
            // source in turn.
            srcFuture.cancel();
        }

        @Override
        public final AsyncChainedFuture transformAsync(Function function) {
            return new AsyncChainedFuture(this, function);
        }

        @Override
        public final ChainedFuture transform(Function function) {
            return new ChainedFuture(this, function);
        }

        @Override
        public final Completable complete() {
            markComplete();
            return this;
        }

        @Override
        public final Completable setException(Throwable throwable) {
            this.fail(throwable);
            return this;
        }

        @Override
        public final Completable setResult(S result) {
            set(result);
            return this;
        }
    }
}
