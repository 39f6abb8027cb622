/*
 * Fills the comment screen's likes row from a likes request. A successful response with a body,
 * even an empty array, replaces the list rather than appending to it, and a failure leaves the row
 * as it was.
 */
package common;

import com.soltator.activities.CommentFeedActivity;
import com.soltator.restmanager.jsonModels.LikeBasic;

import java.util.Arrays;

import app.feed.LikesAdapter;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The likes of the activity shown on the comment screen: they fill the likes row.
 */
public final class ActivityLikesCallback implements Callback<LikeBasic[]> {
    public final CommentFeedActivity activity;

    public ActivityLikesCallback(CommentFeedActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Call<LikeBasic[]> call, Response<LikeBasic[]> response) {
        // With no itemGroup there is no row to fill, so the result is dropped.
        if (response.isSuccessful() && response.body() != null && activity.itemGroup != null) {
            LikesAdapter likesAdapter = activity.itemGroup.headerPresenter;
            // Clearing first keeps a repeated request from doubling the likes.
            likesAdapter.likes.clear();
            likesAdapter.likes.addAll(Arrays.asList(response.body()));
            likesAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onFailure(Call<LikeBasic[]> call, Throwable t) {
    }
}
