package app.campaign2

/**
 * Success may carry a null body; ServerError and Failure carry no value.
 */
internal sealed class Result<out T> {

    internal data class Success<out T> constructor(@JvmField internal val body: T?) : Result<T>()

    internal data class ServerError constructor(internal val errorCode: Int, internal val error: String?) : Result<Nothing>()

    internal data class Failure constructor(
        @JvmField internal val message: String?,
        internal val throwable: Throwable?
    ) : Result<Nothing>()
}
