/*
 * Handles the server's reply to a comment edit. On success it clears the activity's selected
 * comment and input box. It then puts the returned comment in place of the footer adapter's entry
 * with the same id and refreshes only that row. An unsuccessful status goes to the activity's
 * error display, and transport failures are ignored.
 */
package app.listeners2;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import app.ui.ActivityItemGroup;
import app.feed.CommentFeedAdapter;
import com.soltator.activities.CommentFeedActivity;
import com.soltator.restmanager.jsonModels.CommentBasic;

public final class CommentEditCallback implements Callback<CommentBasic> {

  public final CommentFeedActivity activity;

  public CommentEditCallback(CommentFeedActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onResponse(Call<CommentBasic> call, Response<CommentBasic> response) {
    if (response.isSuccessful()) {
      activity.selectedComment = null;
      CommentBasic editedComment = response.body();
      activity.commentInput.setText("");

      ActivityItemGroup group = activity.itemGroup;
      if (group != null) {
        CommentFeedAdapter adapter = group.footerPresenter;
        int size = adapter.getItemCount();
        for (int i = 0; i < size; i++) {
          // Only the first entry whose id matches is replaced; if no entry matches, the list stays
          // as it was.
          if (((CommentBasic) adapter.comments.get(i)).id == editedComment.id) {
            adapter.comments.set(i, editedComment);
            adapter.notifyBinderItemChanged(i);
            break;
          }
        }
      }
    } else {
      CommentFeedActivity.showResponseError(activity, response);
      Throwable t = new Throwable(response.raw().message());
    }
  }

  @Override
  public final void onFailure(Call<CommentBasic> call, Throwable t) {
    /* no-op */
  }
}
