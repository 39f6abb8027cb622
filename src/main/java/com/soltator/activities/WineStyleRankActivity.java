package com.soltator.activities;

import android.os.Bundle;
import android.widget.ListView;

import com.soltator.CoreApplication;
import com.soltator.jsonModels.Rank;
import com.soltator.jsonModels.Ranks;
import com.soltator.restmanager.vivinomodels.UserBackend;

import java.util.ArrayList;

import app.ui.RankAdapter;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The ranking of a wine style ("style_id", "name", "rating_count") among the user's friends or
 * country ("from"), a page at a time: the last row loads more, or retries after a failure. Rows
 * are handled by WineStyleRankItemClickListener.
 */
public class WineStyleRankActivity extends BaseFragmentActivity {
    /** Ranks asked for at a time; a shorter page is the last. */
    public static final int PAGE_SIZE = 20;

    public final String logTag = WineStyleRankActivity.class.getSimpleName();
    public ListView listView;
    public long styleId;
    public String from;
    public final ArrayList<Rank> ranks = new ArrayList<>();
    /** The last row: item_view_type 1 loads the next page, 2 asks for the same page again. */
    public final Rank footer = new Rank();
    public RankAdapter adapter;
    public int startFrom;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        styleId = getIntent().getLongExtra("style_id", 0L);
        from = getIntent().getStringExtra("from");
        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle(getIntent().getStringExtra("name"));
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        footer.user = new UserBackend(); // no one's row: the adapter compares its id with the user's
        footer.user.setId(0L);
        listView = new ListView(this);
        adapter = new RankAdapter(this, ranks, CoreApplication.getUserId());
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new app.listeners2.WineStyleRankItemClickListener(this));
        setContentView(listView);
        load();
    }

    /** Asks for the page from startFrom of the ranking "from" names. */
    public void load() {
        long userId = CoreApplication.getUserId();
        if ("friends".equals(from)) {
            apiService.getWineStyleFriendsRankings(userId, styleId, startFrom, PAGE_SIZE).enqueue(new RankCallback<>());
        } else {
            apiService.getUserWineStyleCountryRank(userId, styleId, startFrom, PAGE_SIZE).enqueue(new RankCallback<>());
        }
    }

    /** Adds a page of ranks, with the load-more row after a full page; a failure shows the retry row. */
    public final class RankCallback<T extends Ranks> implements Callback<T> {
        @Override
        public void onResponse(Call<T> call, Response<T> response) {
            if (!response.isSuccessful() || response.body() == null) {
                onFailure(call, null);
                return;
            }
            ranks.remove(footer);
            ranks.addAll(response.body().getRankings());
            startFrom += response.body().getRankings().size();
            if (response.body().getRankings().size() >= PAGE_SIZE) {
                footer.item_view_type = 1;
                ranks.add(footer);
            }
            adapter.notifyDataSetChanged();
        }

        @Override
        public void onFailure(Call<T> call, Throwable t) {
            footer.item_view_type = 2;
            if (!ranks.contains(footer)) {
                ranks.add(footer);
            }
            adapter.notifyDataSetChanged();
        }
    }

    /** The "load more" row. */
    public void onRankRowTypeOneClick() {
        load();
    }

    /** The "retry" row. */
    public void onRankRowTypeTwoClick() {
        footer.item_view_type = 1;
        adapter.notifyDataSetChanged();
        load();
    }
}
