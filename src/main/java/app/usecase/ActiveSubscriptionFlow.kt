/*
 * Turns each upstream result into the first subscription that passes the filter, mirrors it into
 * SharedPreferences, and emits it, or emits null when there is none. Nothing runs until collect is
 * called; collect then handles the upstream results one at a time, in order. A non-success result
 * throws and ends collection.
 */
package app.usecase

import androidx.compose.ui.platform.h2_2
import app.campaign2.Result
import com.google.gson.GsonBuilder
import com.soltator.jsonModels.PlusSubscription
import com.soltator.jsonModels.PlusSubscriptionStatus
import java.util.Date
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

private const val PLUS_SUBSCRIBER_STATUS = "soltator_plus_subscriber_status"
private const val PLUS_SUBSCRIPTION_PLAN = "soltator_plus_subscription_plan"

internal class ActiveSubscriptionFlow(
    private val upstream: Flow<Result<List<PlusSubscription>>>,
    private val store: SubscriptionStore
) :
    Flow<PlusSubscription?> {
    override suspend fun collect(collector: FlowCollector<PlusSubscription?>) {
        upstream.collect {
            val subscriptions = if (it is Result.Success) {
                // Keeps subscriptions that are active or still valid today
                it.body?.filter { value ->
                    value.status.toString()
                    value.status.name.equals(PlusSubscriptionStatus.ACTIVE.name, ignoreCase = true) || (value.validUntil?.let { date -> h2_2.y(Date(), date, TimeUnit.DAYS) >= 0 } ?: false)
                }
            } else {
                // Any result that is not Success ends collection with this exception; the message
                // part is null unless the result is a Failure.
                throw Exception("Something went wrong! ${(it as? Result.Failure)?.message}")
            }
            subscriptions.toString()
            // Only the first matching entry is used; this is null when the body is null or nothing
            // matched.
            val subscription = subscriptions?.getOrNull(0)
            store.preferences.edit().putBoolean(PLUS_SUBSCRIBER_STATUS, subscription != null || false).apply()
            // With no subscription both keys are removed, so the false status written just above
            // does not stay stored.
            subscription?.let { plusSubscription -> store.preferences.edit().putString(PLUS_SUBSCRIPTION_PLAN, GsonBuilder().create().toJson(plusSubscription)).apply() } ?: run {
                store.preferences.edit().remove(PLUS_SUBSCRIBER_STATUS).apply()
                store.preferences.edit().remove(PLUS_SUBSCRIPTION_PLAN).apply()
            }
            collector.emit(subscription)
        }
    }
}
