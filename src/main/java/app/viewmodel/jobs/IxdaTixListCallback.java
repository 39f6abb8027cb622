/*
 * Handles the list of available clubs. On a successful response it either records the first club
 * in the view model's preferences and chains a subscription lookup, or, when the list is null or
 * empty, clears all three club keys. HTTP errors and transport failures leave the stored values
 * untouched.
 */
package app.viewmodel.jobs;

import com.soltator.jsonModels.IxdaTix;
import com.soltator.viewModels.MainViewModel;

import java.util.List;

import app.checkout3.IxdaTixViews;
import retrofit2.Response;
import retrofit2.Call;
import retrofit2.Callback;

public final class IxdaTixListCallback implements Callback<List<IxdaTix>> {

    public final MainViewModel viewModel;

    public IxdaTixListCallback(MainViewModel viewModel) { this.viewModel = viewModel; }

    @Override
    public final void onResponse(final Call<List<IxdaTix>> call, final Response<List<IxdaTix>> response) {

        if (response.isSuccessful()) {

            List<IxdaTix> body = response.body();

            if (body != null && !body.isEmpty()) {

                // Only the first entry is used; any later clubs are ignored.
                final IxdaTix club = body.get(0);

                // The id and the bottle count are written by two separate apply calls, so each is
                // committed on its own rather than together.
                viewModel.prefs
                        .edit()
                        .putLong("AVAILABLE_WINE_CLUB_ID", club.id)
                        .apply();

                viewModel.prefs
                        .edit()
                        .putInt("AVAILABLE_WINE_CLUB_OPTION_2_BOTTLE_COUNT", IxdaTixViews.getDefaultBottleCount(club))
                        .apply();

                // The subscription request is made only once a club is known, and its callback
                // sets WINE_CLUB_SUBSCRIBED.
                viewModel.restInterface
                    .getIxdaTixUserSubscriptions()
                    .enqueue(new IxdaTixSubscriptionCallback(viewModel));

            } else {
                viewModel.prefs
                        .edit()
                        .remove("AVAILABLE_WINE_CLUB_ID")
                        .apply();

                viewModel.prefs
                        .edit()
                        .remove("AVAILABLE_WINE_CLUB_OPTION_2_BOTTLE_COUNT")
                        .apply();

                // The subscription flag is cleared as well, because it is only written while a
                // club exists.
                viewModel.prefs
                        .edit()
                        .remove("WINE_CLUB_SUBSCRIBED")
                        .apply();

            }

        }

    }

    @Override
    public final void onFailure(final Call<List<IxdaTix>> call, final Throwable t) { }
}
