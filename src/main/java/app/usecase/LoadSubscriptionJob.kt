/*
 * Runs the active-subscription flow against the repository's stream; exceptions, including failed
 * results, are caught, so run completes without rethrowing.
 */
package app.usecase

import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collectLatest

class LoadSubscriptionJob(private val store: SubscriptionStore, action: SubscriptionStore.Action2?) {
    suspend fun run() {
        ActiveSubscriptionFlow(store.api.getPlusSubscriptions(), store)
            .catch {
                it.message
            }
            .collectLatest { value ->
                value.toString()
            }
    }

}
