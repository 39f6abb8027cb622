/*
 * Wraps a blocking subscription request in a cold flow that emits exactly one Result per
 * collection, so each collector triggers a new request. A successful response with a body becomes
 * Success; a failed status or null body becomes Failure with the HTTP message. Thrown exceptions
 * become Failure carrying the throwable, and flowOn moves the request onto the IO dispatcher.
 */
package app.subscription

import app.campaign2.Result
import com.soltator.jsonModels.PlusSubscription
import com.soltator.retrofit.SoltatorGoRestInterface
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

class PlusSubscriptionRepositoryImpl(
    private val api: SoltatorGoRestInterface
):PlusSubscriptionRepository {

    private val tag = PlusSubscriptionRepositoryImpl::class.java.simpleName
    private val dispatcher = Dispatchers.IO

    override fun getPlusSubscriptions(): Flow<Result<List<PlusSubscription>>> {
        return flow {
            // Blocking request; runs on the dispatcher given to flowOn.
            val response = api.getPlusSubscriptions().execute()
            val body = response.body()
            // Success alone is not enough, because a successful response can still have a null
            // body, and that case is reported as Failure.
            if (response.isSuccessful && body != null) {
                emit(Result.Success(body))
            } else {
                emit(Result.Failure("Skipping!! No active subscription available, error: ${response.message()}", null))
            }
        }.catch {
            emit(Result.Failure("\uD83D\uDE33 Something went wrong while fetching plus subscription, error: ${it.message}", it))
        }.flowOn(dispatcher)

    }
}
