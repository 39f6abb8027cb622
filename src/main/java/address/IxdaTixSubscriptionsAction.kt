/*
 * Checks whether the user has a live subscription to one club and posts the answer to
 * subscriptionStatus. Invoking the action enqueues the user-subscriptions call with a callback
 * bound to the same view model and club, so the result arrives later on that callback. A
 * successful response posts Success(true or false); a failed call or an HTTP error response goes
 * to a_2.p with subscriptionStatus.
 */
package address

import android.support.v4.media.a_2
import android.support.v4.media.c_2
import com.soltator.jsonModels.SubscriptionStatus
import com.soltator.jsonModels.IxdaTix
import com.soltator.jsonModels.IxdaTixSubscription
import app.campaign2.Result.Success
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class IxdaTixSubscriptionsAction(
    private val viewModel: IxdaTixIntermediateViewModel,
    private val club: IxdaTix
) {
    suspend operator fun invoke() {
        try {
            // enqueue returns at once, so network failures reach onFailure and are not caught
            // here.
            viewModel.api.ixdaTixUserSubscriptions.enqueue(
                IxdaTixSubscriptionsCallback(
                    viewModel,
                    club
                )
            )
        } catch (throwable: Throwable) {
            a_2.p(null, throwable, viewModel.subscriptionStatus)
        }

    }

    class IxdaTixSubscriptionsCallback(
        private val viewModel: IxdaTixIntermediateViewModel,
        private val club: IxdaTix
    ) : Callback<List<IxdaTixSubscription>> {

        override fun onFailure(call: Call<List<IxdaTixSubscription>>, t: Throwable) {
            c_2.j("onFailure() error: ", t.message, viewModel.tag)
            a_2.p(null, t, viewModel.subscriptionStatus)
        }

        override fun onResponse(
            call: Call<List<IxdaTixSubscription>>,
            response: Response<List<IxdaTixSubscription>>
        ) {
            if (response.isSuccessful) {
                // Stays false when the body is null or has no entry for this club. For example,
                // two entries for this club, first not INACTIVE and then INACTIVE, give false.
                var hasExactSubscription = false

                // The last subscription to this club decides the status
                response.body()?.forEach {
                    if (club.id == it.ixdaTixId) {
                        hasExactSubscription = SubscriptionStatus.INACTIVE != it.status
                    }
                }

                viewModel.subscriptionStatus.postValue(Success(hasExactSubscription))
            } else {
                a_2.p(null, null, viewModel.subscriptionStatus)
            }

        }
    }
}
