/*
 * Logs a content-report tracking event with action Swipe, the comment entity name and the comment
 * id when b() is called; the other callbacks do nothing. CommentFeedAdapter adds one instance on
 * each bind, tied to the comment bound at that time.
 */
package app.feed;

import com.daimajia.swipe.SwipeLayout;
import com.soltator.databasemanager.othermodels.UGCReportObjectType;
import com.soltator.restmanager.jsonModels.CommentBasic;

import app.analytics.EventTracker;

public final class CommentSwipeListener implements SwipeLayout.k_2 {
    public final CommentBasic comment;

    public CommentSwipeListener(CommentBasic commentBasic) {
        this.comment = commentBasic;
    }

    @Override
    public final void onClose() {
    }

    @Override
    public final void a() {
    }

    @Override
    public final void b() {
        EventTracker.getInstance().trackEvent(EventTracker.EventName.APP_CONTENT_REPORT, "Action", "Swipe", "Entity", UGCReportObjectType.COMMENT.getEntityNameForTracking(), "ID", this.comment.id);
    }

    @Override
    public final void c() {
    }

    @Override
    public final void d() {
    }

    @Override
    public final void e() {
    }
}
