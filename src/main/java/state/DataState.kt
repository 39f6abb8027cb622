package state

/**
 * Outcome of a list load: the data, or the error's message and cause.
 */
sealed class DataState<out T> {
    data class Success<out T>(val data: T) : DataState<T>()

    data class Error(val message: String?, val throwable: Throwable?) : DataState<Nothing>()
}
