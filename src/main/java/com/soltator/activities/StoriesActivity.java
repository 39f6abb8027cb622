package com.soltator.activities;

import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.soltator.databasemanager.othermodels.ActivityObjectType;
import com.soltator.jsonModels.ActivityItem;
import com.soltator.jsonModels.StoryBackend;
import com.soltator.viewModels.StoriesViewModel;
import com.soltator.views.PicassoHelper;

import java.util.ArrayList;
import java.util.List;

import app.ui.ActivityFeedAdapter;
import app.viewmodel.jobs.StoriesCallback;
import retrofit2.Call;
import state.DataState;

/**
 * The stories a user ("arg_user_id") has posted, opened from the profile's stories row.
 */
public class StoriesActivity extends BaseActivity implements PicassoHelper.BlurCallback {
    public long userId;
    public StoriesViewModel viewModel;
    public RecyclerView list;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        userId = getIntent().getLongExtra("arg_user_id", 0L);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        list = new RecyclerView(this);
        list.setLayoutManager(new LinearLayoutManager(this));
        setContentView(list);
        viewModel = new ViewModelProvider(this).get(StoriesViewModel.class);
        viewModel.getStoriesState().observe(this, this::showStories);
        ((Call) viewModel.getApi().getStories(userId, 0, 50)).enqueue(new StoriesCallback(viewModel));
    }

    /** Stores the server's stories, so the story rows load them by id, and lists them. */
    public void showStories(DataState<List<StoryBackend>> state) {
        if (!(state instanceof DataState.Success)) {
            return;
        }
        ArrayList<ActivityItem> items = new ArrayList<>();
        for (StoryBackend story : ((DataState.Success<List<StoryBackend>>) state).getData()) {
            androidx.appcompat.widget.j_2.r0(story);
            ActivityItem item = new ActivityItem();
            // The story's feed activity, once the server has made one, is what likes and comments
            // go to.
            item.id = story.activity != null ? story.activity.id : story.id;
            if (story.activity != null) {
                item.statistics = story.activity.statistics;
                item.user_context = story.activity.user_context;
            }
            item.object_type = ActivityObjectType.story;
            item.object_id = story.id;
            item.subject_id = story.userId;
            item.occurred_at = story.createdAt;
            items.add(item);
        }
        ActivityFeedAdapter adapter = new ActivityFeedAdapter(null, this);
        adapter.addItems(items);
        list.setAdapter(adapter);
    }
}
