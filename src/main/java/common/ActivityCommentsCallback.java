package common;

import com.soltator.activities.CommentFeedActivity;
import com.soltator.restmanager.jsonModels.CommentBasic;

import java.util.Arrays;

import app.feed.CommentFeedAdapter;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * A page of the activity's comments (from offset, pageSize long): they are added to the comment
 * rows and the offset moves on; a full page lets the next scroll to the end load more.
 */
public final class ActivityCommentsCallback implements Callback<CommentBasic[]> {
    public final CommentFeedActivity activity;

    public ActivityCommentsCallback(CommentFeedActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Call<CommentBasic[]> call, Response<CommentBasic[]> response) {
        activity.isLoading = false;
        CommentBasic[] comments = response.body();
        if (!response.isSuccessful() || comments == null || activity.itemGroup == null) {
            activity.loadMoreFlag.reset();
            return;
        }
        CommentFeedAdapter commentAdapter = activity.itemGroup.footerPresenter;
        commentAdapter.comments.addAll(Arrays.asList(comments));
        activity.offset += comments.length;
        commentAdapter.notifyDataSetChanged();
        if (comments.length >= activity.pageSize) {
            activity.loadMoreFlag.reset();
        }
    }

    @Override
    public void onFailure(Call<CommentBasic[]> call, Throwable t) {
        activity.isLoading = false;
        activity.loadMoreFlag.reset();
    }
}
