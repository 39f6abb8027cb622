/*
 * Handles two comment actions, chosen by the type set at construction; both work through the
 * hosting comment feed activity, reached by casting the adapter's actionListener. Type 0, used by
 * the edit button on the viewer's own comments, shows a dialog titled editComment with Edit,
 * Delete and Cancel entries, and the choice goes with the comment to DialogClickListener2. Any
 * other type, used by the report button, starts the report screen with the COMMENT object type and
 * the comment id as extras.
 */
package app.feed;

import android.content.Intent;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.soltator.activities.CommentFeedActivity;
import com.soltator.databasemanager.othermodels.UGCReportObjectType;
import com.soltator.elbevik.activities.UGCReportTypeWithBottomSheetBehaviour;
import com.soltator.restmanager.jsonModels.CommentBasic;

import app.listeners2.DialogClickListener2;

import soltator.web.app.R;

public final class CommentMenuClickListener implements View.OnClickListener {
    public final int type;
    public final CommentFeedAdapter adapter;
    public final CommentBasic comment;

    public CommentMenuClickListener(CommentFeedAdapter commentFeedAdapter, CommentBasic commentBasic, int i) {
        this.type = i;
        this.adapter = commentFeedAdapter;
        this.comment = commentBasic;
    }

    @Override
    public final void onClick(View view) {
        int i = this.type;
        CommentFeedAdapter commentFeedAdapter;
        CommentBasic commentBasic;
        CommentFeedActivity commentFeedActivity;
        CharSequence[] charSequenceArr;
        AlertDialog.Builder builder;
        String string;
        if (i == 0) {
            commentFeedAdapter = this.adapter;
            commentBasic = this.comment;
            commentFeedActivity = (CommentFeedActivity) commentFeedAdapter.actionListener;
            // The entry order sets the index the dialog listener receives: 0 for Edit, 1 for
            // Delete and 2 for Cancel.
            charSequenceArr = new CharSequence[]{commentFeedActivity.getString(R.string.edit), commentFeedActivity.getString(R.string.delete), commentFeedActivity.getString(R.string.cancel)};
            builder = new AlertDialog.Builder(commentFeedActivity);
            string = commentFeedActivity.getString(R.string.editComment);
            builder.setTitle(string);
            builder.setItems(charSequenceArr, new DialogClickListener2(0, commentFeedActivity, commentBasic));
            builder.show();
        } else {
            commentFeedAdapter = this.adapter;
            commentBasic = this.comment;
            commentFeedActivity = (CommentFeedActivity) commentFeedAdapter.actionListener;
            Intent intent = new Intent(commentFeedActivity, UGCReportTypeWithBottomSheetBehaviour.class);
            // The enum value goes through putExtra's Serializable overload, since Java enums are
            // Serializable.
            intent.putExtra("UGC_REPORT_OBJECT_TYPE", UGCReportObjectType.COMMENT);
            intent.putExtra("UGC_REPORT_OBJECT_ID", commentBasic.id);
            commentFeedActivity.startActivity(intent);
        }
    }
}
