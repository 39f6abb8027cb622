package app.future;

import java.util.function.Function;

// A simplified Future that holds on to the future value and notifies listeners
// on completion/cancellation/fail.
public interface ListenableFuture<T> {

	// Cancel the operation and release all workload.
	void cancel();

	// Forward the result/failure/completion of this future to the given completable.
	SettableFuture setFuture(Completable future);

	// Add the result/failure/success listener.
	SettableFuture addListener(ResultListener<? super T> listener);

	// Remove the result/failure/success listener.
	SettableFuture removeListener(ResultListener listener);

	// Add the result listener.
	SettableFuture addResultListener(ResultListener<? super T> listener);

	// Add the succeed listener.
	SettableFuture addSuccessListener(SuccessListener listener);

	// Returns true if future has completed.
	boolean isComplete();

	// Returns true if future hasn't been canceled, completed or failed.
	boolean isCancellable();

	// Same as transform for asyc functions
	SettableFuture.AsyncChainedFuture transformAsync(Function function);

	// Returns the future that can be used to chain calls.
	SettableFuture.ChainedFuture transform(Function function);

	/**
	 * Returns true once a non-null failure has been recorded.
	 */
	boolean isFailed();

	/**
	 * Receives the future that produced the value along with the value itself.
	 */
	interface ResultListener<T> {

		void onResult(ListenableFuture<?> future, T result);
	}

	interface FailureListener {

		void onFailure(Throwable t);
	}
	
	interface SuccessListener {

		void onSuccess(ListenableFuture<?> future);
	}

	/**
	 * Runs only if the future is cancelled while it is still open.
	 */
	interface CancelListener {

		void onCancel();
	}
}
