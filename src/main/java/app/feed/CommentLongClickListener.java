/*
 * On a long press of a comment, logs a content-report tracking event with action Long-press, the
 * comment entity name and the comment id, then shows the popup menu that bindComment prepared for
 * that row. The menu's item clicks go to a CaseSubmitHandler that gets the adapter, the comment
 * and the holder. Returning true consumes the long press.
 */
package app.feed;

import android.view.View;

import androidx.appcompat.widget.PopupMenu;

import com.soltator.databasemanager.othermodels.UGCReportObjectType;
import com.soltator.restmanager.jsonModels.CommentBasic;

import app.analytics.EventTracker;

import handlers.CaseSubmitHandler;

public final class CommentLongClickListener implements View.OnLongClickListener {
    public final CommentFeedAdapter adapter;
    public final CommentBasic comment;
    public final PopupMenu popupMenu;
    public final CommentFeedAdapter.CommentViewHolder holder;

    public CommentLongClickListener(CommentFeedAdapter commentFeedAdapter, CommentBasic commentBasic, PopupMenu popupMenu, CommentFeedAdapter.CommentViewHolder viewHolder) {
        this.adapter = commentFeedAdapter;
        this.comment = commentBasic;
        this.popupMenu = popupMenu;
        this.holder = viewHolder;
    }

    @Override
    public final boolean onLongClick(View view) {
        CommentFeedAdapter commentFeedAdapter = this.adapter;
        CommentBasic commentBasic = this.comment;
        PopupMenu popupMenu = this.popupMenu;
        CommentFeedAdapter.CommentViewHolder viewHolder = this.holder;
        EventTracker.getInstance().trackEvent(EventTracker.EventName.APP_CONTENT_REPORT, "Action", "Long-press", "Entity", UGCReportObjectType.COMMENT.getEntityNameForTracking(), "ID", commentBasic.id);
        // The item click listener is set right before show, so the menu's choices act on this
        // listener's comment and holder.
        popupMenu.setOnMenuItemClickListener(new CaseSubmitHandler(3, commentFeedAdapter, commentBasic, viewHolder));
        popupMenu.show();
        return true;
    }
}
