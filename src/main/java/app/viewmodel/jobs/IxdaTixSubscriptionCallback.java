/*
 * Records whether the user has an active club subscription by storing hasActiveSubscription of the
 * response body as the WINE_CLUB_SUBSCRIBED preference. It is enqueued from the club list callback
 * once a club was found.
 */
package app.viewmodel.jobs;

import com.soltator.jsonModels.IxdaTixSubscription;
import com.soltator.viewModels.MainViewModel;

import java.util.List;

import app.checkout3.IxdaTixViews;
import retrofit2.Response;
import retrofit2.Call;
import retrofit2.Callback;

public final class IxdaTixSubscriptionCallback implements Callback<List<IxdaTixSubscription>> {

    public final MainViewModel viewModel;

    public IxdaTixSubscriptionCallback(MainViewModel viewModel) { this.viewModel = viewModel; }

    @Override
    public final void onResponse(final Call<List<IxdaTixSubscription>> call, final Response<List<IxdaTixSubscription>> response) {

        // On an HTTP error or a failure, the flag keeps whatever value it had before.
        if (response.isSuccessful()) {
            viewModel.prefs
                .edit()
                .putBoolean("WINE_CLUB_SUBSCRIBED", IxdaTixViews.hasActiveSubscription(response.body()))
                .apply();
        }

    }

    @Override
    public final void onFailure(final Call<List<IxdaTixSubscription>> clubResponseCall, final Throwable t) { }
}
