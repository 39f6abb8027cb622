package viewstate

/**
 * State of the data export: nothing pending, or failed with the server's message.
 */
sealed class JobResult {
    object Empty : JobResult()

    data class Failure(val message: String?) : JobResult()
}
