/*
 * Handles the response listing wine clubs for the profile. On success with a non-empty list, only
 * the first club is used: its id, default bottle count and JSON form are saved to shared
 * preferences, and it is posted to the view model. A request for the user's subscriptions is then
 * chained through IxdaTixSubscriptionsCallback. An empty or null list clears the stored club keys,
 * and an unsuccessful response or a network failure changes nothing.
 */
package app.viewmodel.jobs

import com.soltator.jsonModels.IxdaTix
import com.soltator.viewModels.ProfileViewModel
import app.checkout3.IxdaTixViews
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class IxdaTixCallback constructor(val viewModel: ProfileViewModel) : Callback<List<@JvmSuppressWildcards IxdaTix>> {

    override fun onResponse(call: Call<List<IxdaTix>>, response: Response<List<IxdaTix>>) {
        if (response.isSuccessful) {
            val wineClubs = response.body()
            if (!wineClubs.isNullOrEmpty()) {
                val ixdaTix = wineClubs[0]
                viewModel.sharedPreferences.edit().putLong("AVAILABLE_WINE_CLUB_ID", ixdaTix.id).apply()
                viewModel.sharedPreferences.edit()
                    .putInt("AVAILABLE_WINE_CLUB_OPTION_2_BOTTLE_COUNT", IxdaTixViews.getDefaultBottleCount(ixdaTix))
                    .apply()
                viewModel.sharedPreferences.edit().putString(viewModel.ixdaTixTag, viewModel.gson.toJson(ixdaTix)).apply()
                viewModel.ixdaTix.postValue(ixdaTix)
                val ixdaTixSubscriptionCall = viewModel.api.getIxdaTixUserSubscriptions()
                // The subscription check matches against this club's id, so it starts only once
                // the club is known.
                ixdaTixSubscriptionCall.enqueue(IxdaTixSubscriptionsCallback(viewModel, ixdaTix))

                IxdaTixViews.trackSignupDiscount(ixdaTix)
            } else {
                viewModel.sharedPreferences.edit().remove("wine_club").apply()
                viewModel.sharedPreferences.edit().remove("AVAILABLE_WINE_CLUB_ID").apply()
                viewModel.sharedPreferences.edit().remove("AVAILABLE_WINE_CLUB_OPTION_2_BOTTLE_COUNT").apply()
                viewModel.sharedPreferences.edit().remove("WINE_CLUB_SUBSCRIBED").apply()
            }
        }
    }

    override fun onFailure(call: Call<List<IxdaTix>>, t: Throwable) {
        //Ignore if this call fails
    }

}
