package activity.result

import android.content.Context
import android.content.Intent
import java.io.Serializable

public abstract class ResultContract<I, O> {
    /** Creates the intent to launch for the given input. */
    public abstract fun createIntent(context: Context, input: I): Intent

    /**
     * Convert result obtained from `Activity#onActivityResult` to `O`.
     */
    public abstract fun parseResult(resultCode: Int, intent: Intent?): O

    /**
     * Returns a [SyncResult] wrapping an `O` result when one is available without launching
     * the intent, or null.
     *
     * @param context context
     * @param input the input of the contract
     * @return a `O` instance wrapped with [SyncResult], or null.
     */
    public open fun getSynchronousResult(context: Context, input: I): SyncResult<O>? {
        // By default no result is known ahead of time, so the intent has to be launched.
        return null
    }

    /**
     * The result wrapper returned by [getSynchronousResult].
     *
     * @param <T> the return type of the contract.
     * @see getSynchronousResult
     */
    public class SyncResult<T>(value: Serializable) {
        /**
         * @return the wrapped value
         * @see getSynchronousResult
         */
        val value: T

        /**
         * This cast is unchecked because of erasure. A value of the wrong type fails only when it
         * is read as T, not here.
         */
        init {
            this.value = value as T
        }
    }
}
