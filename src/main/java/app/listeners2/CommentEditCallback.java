package app.listeners2;

import app.ui.ActivityItemGroup;
import app.feed.CommentFeedAdapter;
import com.soltator.activities.CommentFeedActivity;
import com.soltator.restmanager.jsonModels.CommentBasic;

public final class CommentEditCallback implements w20.d_2<CommentBasic> {

  public final CommentFeedActivity activity;

  public CommentEditCallback(CommentFeedActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void z(w20.b_2<CommentBasic> call, w20.z_2<CommentBasic> response) {
    if (response.a()) {
      // Edit state and input are cleared before the list update, even when the adapter is null.
      activity.comment = null;
      CommentBasic editedComment = response.b;
      activity.commentInput.setText("");

      ActivityItemGroup group = activity.adapter;
      if (group != null) {
        CommentFeedAdapter adapter = group.footerPresenter;
        int size = adapter.t();
        for (int i = 0; i < size; i++) {
          // Comments are matched by id. Only the first match is replaced and only that row
          // refreshed; with no match the list is unchanged.
          if (adapter.comments.get(i).id == editedComment.id) {
            adapter.comments.set(i, editedComment);
            adapter.g(i);
            break;
          }
        }
      }
    } else {
      CommentFeedActivity.showResponseError(activity, response);
      Throwable t = new Throwable(response.a.c);
    }
  }

  /**
   * Ignores its Throwable, so this path leaves the input and the edit state unchanged.
   */
  @Override
  public final void p(w20.b_2<CommentBasic> call, Throwable t) {
    /* no-op */
  }
}
