/*
 * Handles clicks in two kinds of dialog; the type fixed at construction decides how target and
 * item are cast. For type 0, the target is a CommentFeedActivity: choice 0 loads the comment into
 * the input for editing, and choice 1 deletes it. Any other type dismisses a filter dialog and
 * tracks a cancel event with the filter type and the item label.
 */
package app.listeners2;

import android.content.DialogInterface;

import app.analytics.EventTracker;
import app.campaign2.DateFormatHelper;
import app.campaign2.MentionHelper;
import com.soltator.activities.CommentFeedActivity;
import com.soltator.activities.FilterSelectActivity;
import com.soltator.fragments.FilterTypeFragment;
import com.soltator.restmanager.jsonModels.CommentBasic;

public final class DialogClickListener2 implements DialogInterface.OnClickListener {

    public final Object target;

    public final Object item;

    public final int type;

    /**
     * For type 0, pass a CommentFeedActivity and a CommentBasic; for any other type, pass a
     * FilterTypeFragment.FilterAdapter and a FilterSelectActivity.FilterItem. Other objects make
     * the casts in onClick throw.
     */
    public DialogClickListener2(int i, Object obj, Object obj2) {
        this.type = i;
        this.target = obj;
        this.item = obj2;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        switch (this.type) {
            case 0:
                CommentFeedActivity commentFeedActivity = (CommentFeedActivity) this.target;
                CommentBasic commentBasic = (CommentBasic) this.item;
                if (i == 0) {
                    // selectedComment records which comment is being edited. The text watcher is
                    // switched off while the text is replaced and mentions are highlighted, then
                    // switched back on.
                    commentFeedActivity.selectedComment = commentBasic;
                    commentFeedActivity.setTextWatcherEnabled(false);
                    commentFeedActivity.commentInput.setText(commentBasic.text);
                    // Puts the cursor at the end of the loaded text.
                    commentFeedActivity.commentInput.setSelection(commentFeedActivity.commentInput.getText().length());
                    MentionHelper.getInstance().highlightMentions(commentFeedActivity.commentInput);
                    commentFeedActivity.setTextWatcherEnabled(true);
                    commentFeedActivity.commentInput.requestFocus();
                    DateFormatHelper.showKeyboard(commentFeedActivity.commentInput.getContext());
                    return;
                } else if (i == 1) {
                    commentFeedActivity.deleteComment(commentBasic);
                    return;
                } else {
                    return;
                }
            default:
                FilterTypeFragment.FilterAdapter filterAdapter = (FilterTypeFragment.FilterAdapter) this.target;
                FilterSelectActivity.FilterItem filterItem = (FilterSelectActivity.FilterItem) this.item;
                dialogInterface.dismiss();
                EventTracker.getInstance().trackEvent(EventTracker.EventName.FULL_FILTERS_LIST_BUTTON_ZERO_MODAL, "Event type", "Cancel", "Filter", filterAdapter.fragment.filterType.name(), "Value", filterItem.label);
                return;
        }
    }
}
