/*
 * Handles taps on a comment's avatar or delete button, chosen by the type given at construction.
 * Type 0 opens the commenter's profile through the adapter's activity; any other type asks the
 * comment feed activity to delete the comment with tracking, and that activity is reached by
 * casting the adapter's actionListener, so the host must be a CommentFeedActivity.
 */
package app.feed;

import android.view.View;

import com.soltator.activities.CommentFeedActivity;
import com.soltator.restmanager.jsonModels.CommentBasic;

public final class CommentClickListener implements View.OnClickListener {
    /**
     * CommentFeedAdapter passes 0 for the avatar and 1 for the delete button.
     */
    public final int type;
    public final CommentFeedAdapter adapter;
    public final CommentBasic comment;

    public CommentClickListener(CommentFeedAdapter commentFeedAdapter, CommentBasic commentBasic, int i) {
        this.type = i;
        this.adapter = commentFeedAdapter;
        this.comment = commentBasic;
    }

    @Override
    public final void onClick(View view) {
        int i = this.type;
        CommentFeedAdapter commentFeedAdapter;
        CommentBasic commentBasic;
        if (i == 0) {
            ActivityFeedAdapter activityFeedAdapter = this.adapter;
            CommentBasic commentBasic2 = this.comment;
            ActivityFeedAdapter.openUserProfile(activityFeedAdapter.activity, commentBasic2.user.getId().longValue());
        } else {
            commentFeedAdapter = this.adapter;
            commentBasic = this.comment;
            ((CommentFeedActivity) commentFeedAdapter.actionListener).deleteCommentWithTracking(commentBasic);
        }
    }
}
