package app.future;

// A simple interface that allow to set future state.
public interface Completable<T> {

	// Finishes the operation and reports that operation is complete.
	Completable<T> complete();

	// Finishes the operation on the specified exception
	Completable<T> setException(Throwable throwable);

	// Sets the result of the operation.
	Completable<T> setResult(T result);
}
