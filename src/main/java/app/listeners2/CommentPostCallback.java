/*
 * Retrofit callback for posting a comment. A successful response clears the input, raises the
 * stored comment count of the activity's statistics row by one, and appends the returned comment
 * to the footer adapter's list. An error response or a failed call only shows a message.
 */
package app.listeners2;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import app.campaign2.DialogHelper;
import app.ui.ActivityItemGroup;
import app.feed.CommentFeedAdapter;
import app.database.DatabaseHelper;
import com.soltator.activities.CommentFeedActivity;
import com.soltator.databasemanager.vivinomodels.ActivityStatistics;
import com.soltator.restmanager.jsonModels.CommentBasic;
import soltator.web.app.R;

/** Adds a posted comment to the feed's comment list, raises the stored count and clears the input. */
public final class CommentPostCallback implements Callback<CommentBasic> {

  public final CommentFeedActivity activity;

  public CommentPostCallback(CommentFeedActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onResponse(Call<CommentBasic> call, Response<CommentBasic> response) {
    if (response.isSuccessful()) {
      activity.commentInput.setText("");
      // When no statistics row is stored locally for this activity id, the count update is
      // skipped.
      ActivityStatistics statistics = DatabaseHelper.getActivityStatisticsDao().load(activity.activityId);
      if (statistics != null) {
        statistics.setComments_count(statistics.getComments_count() + 1);
        statistics.update();
      }
      ActivityItemGroup group = activity.itemGroup;
      // Without an item group or a response body, the input is still cleared and the count raised,
      // but the list is not updated.
      if (group != null && response.body() != null) {
        CommentFeedAdapter adapter = group.footerPresenter;
        adapter.comments.add(response.body());
        adapter.notifyDataSetChanged();
      }
    } else {
      CommentFeedActivity.showResponseError(activity, response);
    }
  }

  @Override
  public final void onFailure(Call<CommentBasic> call, Throwable t) {
    // This runs when the call could not complete at all, for example on a network error.
    DialogHelper.showSnackbarResId(activity, R.string.oops_error);
  }
}
