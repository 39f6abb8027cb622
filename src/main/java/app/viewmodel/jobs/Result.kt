/*
 * Closed result type: Empty, or Failure carrying an optional message and cause.
 */
package app.viewmodel.jobs

sealed class Result {
    object Empty : Result()
    data class Failure(val message: String?, val throwable: Throwable? = null) : Result()
}
