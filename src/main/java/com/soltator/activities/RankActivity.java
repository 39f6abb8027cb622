/*
 * Shows a user's ranking screen: onCreate settles which user is shown, loads that user from the
 * local database, builds the sectioned list and ties observers to the view model's LiveData before
 * starting three loads. The ranking request runs here and reports through rankingsLoadState and
 * rankings. Top users and friends' rankings are loaded by the view model. The footer row's
 * item_view_type is the shared state: it is 1 while a page is asked for and 2 after a failure,
 * when onLoadFailed appends it to rankItems once.
 */
package com.soltator.activities;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.BaseAdapter;

import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.o_2;

import com.soltator.CoreApplication;
import com.soltator.databasemanager.vivinomodels.User;
import com.soltator.jsonModels.Rank;
import com.soltator.jsonModels.Rankings;
import com.soltator.jsonModels.Ranks;
import com.soltator.viewModels.RankViewModel;
import com.soltator.views.databinding.ActivityRankBinding;

import java.util.ArrayList;
import java.util.List;

import app.database.DatabaseHelper;
import app.listeners2.RankItemClickListener;
import app.listeners2.RankingsObserver;
import app.observers.LiveDataDispatcher;
import app.ui.RankAdapter;
import app.ui.SectionedListAdapter;
import app.workstate.WorkState;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import soltator.web.app.R;

/**
 * The ranking of a user ("arg_user_id"; the signed-in user when absent): the user's own rank on
 * top, then the country's top users, a page at a time (the last row loads more, or retries after
 * a failure), and the user's friends' ranking in a section of its own.
 */
public class RankActivity extends BaseFragmentActivity {
    public static int DEFAULT_PAGE;
    public static int DEFAULT_FLAG;

    public final String logTag = RankActivity.class.getSimpleName();
    public ActivityRankBinding binding;
    public RankViewModel viewModel;
    public long userId;
    public long myUserId;
    public long currentUserId;
    public User user;
    public String description = "";
    /**
     * Rows of the top-users list; onLoadFailed appends the footer only when contains does not
     * already find it here.
     */
    public final List<Rank> rankItems = new ArrayList<>();
    /** The last row: tapping it loads the next page. */
    public final Rank footer = new Rank();
    /**
     * Wraps the sectioned adapter that onCreate sets on the list view, so sections added later
     * show in that same list.
     */
    public RankSections rankAdapters;
    public RankLoader rankLoader = new RankLoader();
    public LoadingIndicator loadingIndicator;

    /** The rank lists, one section per ranking description. */
    public static final class RankSections {
        public final SectionedListAdapter adapter;

        public RankSections(SectionedListAdapter adapter) {
            this.adapter = adapter;
        }

        /**
         * Returns whatever the sectioned adapter's map holds for the title, or null if that map
         * has no such key.
         */
        public Object get(String title) {
            return adapter.sections.get(title);
        }

        public void put(String title, BaseAdapter sectionAdapter) {
            adapter.addSection(title, sectionAdapter);
        }

        public void notifyDataSetChanged() {
            adapter.notifyDataSetChanged();
        }
    }

    /** Loads the next page of top users, or the same page again after a failure. */
    public final class RankLoader {
        public void loadMore() {
            // Puts the footer back to type 1, the value onCreate starts it with, before the next
            // request; onLoadFailed sets it to 2.
            footer.item_view_type = 1;
            viewModel.loadTopUsers();
        }

        public void retry() {
            // Same steps as loadMore: the footer leaves its failed state and the view model is
            // asked for top users again.
            footer.item_view_type = 1;
            viewModel.loadTopUsers();
        }
    }

    /** The progress shown while the first page loads. */
    public final class LoadingIndicator {
        public void stopLoading() {
            // Hides the progress bar for good; nothing shown here makes it visible again.
            binding.progressBar.setVisibility(View.GONE);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The signed-in user's id is the fallback for the viewed user and stays in currentUserId.
        myUserId = CoreApplication.getUserId();
        if (!getIntent().hasExtra("arg_user_id")) {
            // Writes the fallback into the intent, so any later read of "arg_user_id" finds the
            // resolved id instead of no extra.
            getIntent().putExtra("arg_user_id", myUserId);
        }
        userId = getIntent().getLongExtra("arg_user_id", myUserId);
        currentUserId = myUserId;
        // A user missing from the local database becomes a blank User, so the screen never holds a
        // null user.
        user = DatabaseHelper.getUserDao().load(userId);
        if (user == null) {
            user = new User();
        }
        binding = ActivityRankBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        loadingIndicator = new LoadingIndicator();
        footer.item_view_type = 1;
        rankAdapters = new RankSections(new SectionedListAdapter(this));
        // The adapter is set while it is still empty; sections and rows arrive through the
        // observers below.
        binding.listView.setAdapter(rankAdapters.adapter);
        binding.listView.setOnItemClickListener(new RankItemClickListener(this));

        // Each observer is bound to this activity's lifecycle and gets the view model's values
        // only while the screen is active.
        viewModel = new ViewModelProvider(this).get(RankViewModel.class);
        viewModel.rankingsLoadState.observe(this, new RankingsObserver(this, 0));
        viewModel.rankings.observe(this, new RankingsObserver(this, 1));
        viewModel.topRanks.observe(this, new LiveDataDispatcher(this, 15));
        viewModel.topLoadState.observe(this, new o_2(this, 13));
        viewModel.friendsRanks.observe(this, this::showFriendsRanks);

        // RUNNING is posted before the request starts, so the state observer sees a load in
        // progress first.
        viewModel.rankingsLoadState.postValue(WorkState.RUNNING);
        api.getRankings(userId).enqueue(new Callback<Rankings>() {
            @Override
            public void onResponse(Call<Rankings> call, Response<Rankings> response) {
                // A usable answer needs a 2xx code, a body and a non-null ranking; anything else
                // counts as FAILED, the same as a network failure.
                if (response.isSuccessful() && response.body() != null && response.body().getRanking() != null) {
                    // The state is posted before the data; both posts reach the main thread in
                    // that order.
                    viewModel.rankingsLoadState.postValue(WorkState.SUCCESSFUL);
                    viewModel.rankings.postValue(response.body());
                } else {
                    viewModel.rankingsLoadState.postValue(WorkState.FAILED);
                }
            }

            @Override
            public void onFailure(Call<Rankings> call, Throwable t) {
                viewModel.rankingsLoadState.postValue(WorkState.FAILED);
            }
        });
        // These loads start right after the ranking request and do not wait for it or for each
        // other.
        viewModel.loadTopUsers();
        viewModel.loadFriendsRankings();
    }

    /** The friends' ranking as its own section, one RankAdapter a ranking as LiveDataDispatcher 15 builds. */
    public void showFriendsRanks(Ranks ranks) {
        // With null or empty rankings no section is added and the flipper stays where it is.
        if (ranks == null || ranks.getRankings() == null || ranks.getRankings().isEmpty()) {
            return;
        }
        // An empty description falls back to the friends string, and the title is upper-cased, so
        // "Top friends" becomes the section "TOP FRIENDS".
        String title = TextUtils.isEmpty(ranks.getDescription()) ? getString(R.string.friends) : ranks.getDescription();
        // The adapter gets its own copy of the rankings and the viewed user's id, not the
        // signed-in one.
        rankAdapters.put(title.toUpperCase(), new RankAdapter(this, new ArrayList<>(ranks.getRankings()), userId));
        // Switches the flipper to its second child, index 1, the same child onLoadFailed shows.
        binding.viewFlipper.setDisplayedChild(1);
        rankAdapters.notifyDataSetChanged();
    }

    /** A failed load turns the last row into a retry row. */
    public void onLoadFailed() {
        footer.item_view_type = 2;
        // The progress bar goes away on failure too, so the retry row is not shown under a
        // spinner.
        loadingIndicator.stopLoading();
        binding.viewFlipper.setDisplayedChild(1);
        if (!rankItems.contains(footer)) {
            rankItems.add(footer);
        }
        rankAdapters.notifyDataSetChanged();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // Up finishes the screen with its exit transition instead of moving up to a parent
            // screen.
            supportFinishAfterTransition();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
