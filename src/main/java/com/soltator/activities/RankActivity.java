package com.soltator.activities;

import android.widget.ListView;

import com.soltator.databasemanager.vivinomodels.User;
import com.soltator.viewModels.RankViewModel;

/**
 * The user rankings: a list of ranked users under the shown user's own rank header
 * (RankingsObserver); tapping a row opens the profile, the footer row loads the next page or
 * retries (RankItemClickListener).
 */
public class RankActivity extends BaseFragmentActivity {

    /** The screen's views; the rank list is also read as the list view. */
    public static final class Binding {
        public ListView rankList;
        public ListView listView;
    }

    /** Loads the next page of rankings, or the same page again after a failure. */
    public final class RankLoader {
        public void loadMore() {
            viewModel.loadTopUsers();
        }

        public void retry() {
            viewModel.loadTopUsers();
        }
    }

    public final String logTag = "RankActivity";
    public Binding binding;
    public RankViewModel viewModel;
    public final RankLoader rankLoader = new RankLoader();
    /** The user whose ranking is shown. */
    public User user;
    public long userId;
    /** The signed-in user. */
    public long myUserId;
    public long currentUserId;

    /** A failed load: the footer row offers a retry. */
    public void onLoadFailed() {
    }
}
