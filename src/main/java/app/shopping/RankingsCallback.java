/*
 * Handles a Retrofit rankings response for FindFriendsFragment2. It stores each ranked user, hands
 * the list and its key to the adapter's filter section, and refreshes that section. onRequestDone
 * then runs for success, error and failure alike, but only while the activity exists and is not
 * finishing.
 */
package app.shopping;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import app.ui.FeedController;
import account.DeviceIdProvider;
import app.sections.AdapterHolder;

import com.soltator.jsonModels.Rank;
import com.soltator.jsonModels.Ranks;

public final class RankingsCallback implements Callback<Ranks> {
  public final FindFriendsFragment2 fragment;
  public final String rankingKey;

  public RankingsCallback(FindFriendsFragment2 fragment, String rankingKey) {
    this.fragment = fragment;
    this.rankingKey = rankingKey;
  }

  @Override
  public final void onResponse(Call<Ranks> call, Response<Ranks> response) {
    // When the fragment is detached or its activity is finishing, the response is dropped,
    // including the onRequestDone call.
    if (fragment.getActivity() != null && !fragment.getActivity().isFinishing()) {
      if (response.isSuccessful()) {
        Ranks rankings = response.body();

        // A null or empty ranking list leaves the section's earlier data untouched.
        if ((rankings.getRankings() != null) && !rankings.getRankings().isEmpty()) {
          for (Rank r : rankings.getRankings()) {
            // Ranks without a user are skipped when saving but stay in the list given to the
            // section.
            if (r.user != null) {
              DeviceIdProvider.saveUser(r.user);
            }
          }

          FeedController adapter = fragment.usersAdapter;
          AdapterHolder section = adapter.filterSection;
          section.rankingKey = rankingKey;
          section.rankings = rankings.getRankings();
          section.update();

          // The filter loading state is cleared only when the fragment reports a launch extra.
          if (fragment.hasLaunchExtra()) {
            fragment.usersAdapter.setFilterLoading(false);
          }
        }
      }

      FindFriendsFragment2.onRequestDone(fragment);
    }
  }

  @Override
  public final void onFailure(Call<Ranks> call, Throwable t) {
    if (fragment.getActivity() != null && !fragment.getActivity().isFinishing()) {
      FindFriendsFragment2.onRequestDone(fragment);
    }
  }
}
