/*
 * Handles the user's subscription list, which is fetched after a club was found. It records in
 * preferences whether any subscription is active, then finds the subscription for that club and
 * requests its details, which ProfileIxdaTixInfoCallback posts to the view model.
 */
package app.viewmodel.jobs

import com.soltator.jsonModels.IxdaTix
import com.soltator.jsonModels.IxdaTixSubscription
import com.soltator.viewModels.ProfileViewModel
import app.checkout3.IxdaTixViews
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class IxdaTixSubscriptionsCallback(val viewModel: ProfileViewModel, val club: IxdaTix) :
    Callback<List<IxdaTixSubscription>> {
    override fun onResponse(call: Call<List<IxdaTixSubscription>>, response: Response<List<IxdaTixSubscription>>) {
        if (response.isSuccessful) {
            val userSubscriptions: List<IxdaTixSubscription>? = response.body()
            // This is written for every successful response, including one with a null body,
            // before the club match below.
            viewModel.sharedPreferences.edit().putBoolean("WINE_CLUB_SUBSCRIBED",
                    IxdaTixViews.hasActiveSubscription(userSubscriptions)).apply()
            if (!userSubscriptions.isNullOrEmpty()) {
                for (subscription in userSubscriptions) {
                    if (club.id == subscription.ixdaTixId) {
                        val call2 = viewModel.api.getSubscriptionInfo(subscription.ixdaTixId, subscription.id)
                        call2.enqueue(ProfileIxdaTixInfoCallback(viewModel))
                        // Stops at the first match, so at most one info request is sent.
                        break
                    }
                }
            }
        }
    }

    override fun onFailure(call: Call<List<IxdaTixSubscription>>, t: Throwable) {
        // Do nothing if it fails
    }
}
