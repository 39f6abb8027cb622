package app.subscription

import app.campaign2.Result
import com.soltator.jsonModels.PlusSubscription
import kotlinx.coroutines.flow.Flow

/**
 * Provides an interface to fetch the user PLUS subscriptions from the backend
 */
interface PlusSubscriptionRepository {

    /**
     * Get the list of PLUS subscriptions for the user from the backend
     *
     * @return flow of [Result] containing [List] of [PlusSubscription], based on the received response the flow
     * can have a flow of [Result.Success] or [Result.Failure]
     */
    fun getPlusSubscriptions(): Flow<Result<List<PlusSubscription>>>
}
