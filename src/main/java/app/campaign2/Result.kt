/*
 * Outcome of an operation: a success with a body that may be null, a server error with a code and
 * message, or a failure with a message and throwable.
 */
package app.campaign2

sealed class Result<out T> {

    data class Success<out T> constructor(@JvmField val body: T?) : Result<T>()

    data class ServerError constructor(@JvmField val errorCode: Int, @JvmField val error: String?) : Result<Nothing>()

    data class Failure constructor(
        @JvmField val message: String?,
        @JvmField val throwable: Throwable?
    ) : Result<Nothing>()
}
