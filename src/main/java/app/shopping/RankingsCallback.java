package app.shopping;

import app.ui.FindFriendsAdapter;
import account.DeviceIdProvider;
import sections.RankingsSection;

import com.soltator.jsonModels.Rank;
import com.soltator.jsonModels.Ranks;

/**
 * Handles the rankings response. It is ignored once the activity is gone or finishing.
 */
public final class RankingsCallback implements w20.d_2<Ranks> {
  public final FindFriendsFragment2 fragment;
  public final String rankingKey;

  public RankingsCallback(FindFriendsFragment2 fragment, String rankingKey) {
    this.fragment = fragment;
    this.rankingKey = rankingKey;
  }

  @Override
  public final void z(w20.b_2<Ranks> call, w20.z_2<Ranks> response) {
    if (fragment.getActivity() != null && !fragment.getActivity().isFinishing()) {
      if (response.a()) {
        Ranks rankings = response.b;

        // Rank users are saved before the section shows them. A null or empty list leaves the
        // section unchanged.
        if ((rankings.getRankings() != null) && !rankings.getRankings().isEmpty()) {
          for (Rank r : rankings.getRankings()) {
            if (r.user != null) {
              DeviceIdProvider.saveUser(r.user);
            }
          }

          FindFriendsAdapter adapter = fragment.usersAdapter;
          RankingsSection section = adapter.rankingsSection;
          section.rankingKey = rankingKey;
          section.rankings = rankings.getRankings();
          section.update();

          if (fragment.hasLaunchExtra()) {
            fragment.usersAdapter.setFilterLoading(false);
          }
        }
      }

      // Reached for every response while the activity is attached, including unsuccessful and
      // empty ones.
      FindFriendsFragment2.onRequestDone(fragment);
    }
  }

  @Override
  public final void p(w20.b_2<Ranks> call, Throwable t) {
    if (fragment.getActivity() != null && !fragment.getActivity().isFinishing()) {
      FindFriendsFragment2.onRequestDone(fragment);
    }
  }
}
