/*
 * Builds a controller for one activity-feed item out of up to three adapters, added in a fixed
 * order: a content adapter chosen by the item's object type, then a likes adapter, then a comment
 * adapter. When a content adapter exists, it is wired to the callback dispatcher and flagged
 * before it is added. The likes and comment adapters are always created. An unrecognised type logs
 * a warning and leaves contentPresenter null, so the group then holds only the likes and comments
 * parts.
 */
package app.ui;

import android.util.Log;

import androidx.fragment.app.FragmentActivity;

import dates.DateFormatStyle;
import app.dispatch.CallbackDispatcher;
import app.feed.ActivityFeedAdapter;
import app.feed.CommentFeedAdapter;
import app.feed.LikesAdapter;
import app.feed.StoryAdapter;
import app.feed.TopStoriesSectionAdapter;
import app.feed.UserRatedAdapter;
import app.feed.WebContentSection;
import binders.BaseController;

import com.soltator.jsonModels.ActivityItem;
import com.soltator.views.PicassoHelper;

public final class ActivityItemGroup extends BaseController {
    /**
     * Null when the item's object type is none of the four handled cases, so any caller must check
     * it before use.
     */
    public final ActivityFeedAdapter contentPresenter;
    public final LikesAdapter headerPresenter;
    public final CommentFeedAdapter footerPresenter;

    public ActivityItemGroup(FragmentActivity fragmentActivity, ActivityItem activityItem, CallbackDispatcher callbackDispatcher, CommentFeedAdapter.CommentActionListener commentActionListener, boolean compact) {
        super();
        // Each content adapter that takes a date style gets FULL.
        DateFormatStyle dateFormatStyle2 = DateFormatStyle.FULL;
        // One no-op menu listener, shared by the user-rated and story adapters; the other content
        // types get none.
        EmptyFeedCallback itemMenuListener = new EmptyFeedCallback();
        switch (activityItem.object_type) {
            case user_vintage:
                UserRatedAdapter contentPresenter = new UserRatedAdapter(this, fragmentActivity, dateFormatStyle2);
                this.contentPresenter = contentPresenter;
                contentPresenter.actionListener = itemMenuListener;
                // The compact flag reaches only the user-rated adapter, through its active field;
                // every other type ignores it.
                contentPresenter.active = compact;
                break;
            case topStories:
                this.contentPresenter = new TopStoriesSectionAdapter(fragmentActivity, this);
                break;
            case story:
                // The activity is cast to PicassoHelper.BlurCallback, so a story item needs an
                // activity implementing that interface or this line throws ClassCastException.
                this.contentPresenter = new StoryAdapter(this, fragmentActivity, (PicassoHelper.BlurCallback) fragmentActivity, dateFormatStyle2);
                this.contentPresenter.actionListener = itemMenuListener;
                break;
            case web_content:
                this.contentPresenter = new WebContentSection(fragmentActivity, this);
                break;
            default:
                Log.w("l", android.support.v4.media.e_2.h("Unhandled type...: ").append(activityItem.object_type).toString());
                this.contentPresenter = null;
                break;
        }
        // This setup runs once after the switch, so every handled type gets the same listener and
        // flags without repeating them per case.
        ActivityFeedAdapter activityFeedAdapter = this.contentPresenter;
        if (activityFeedAdapter != null) {
            activityFeedAdapter.listener = callbackDispatcher;
            activityFeedAdapter.enabled = true;
            activityFeedAdapter.statsHidden = true;
            activityFeedAdapter.countsHidden = true;
            addAdapter(activityFeedAdapter);
        }
        // The likes and comments adapters are added after the content adapter, so the content
        // adapter comes first in the controller's adapter order.
        this.headerPresenter = new LikesAdapter(this, fragmentActivity, activityItem);
        addAdapter(this.headerPresenter);
        this.footerPresenter = new CommentFeedAdapter(this, fragmentActivity, activityItem, commentActionListener);
        // Only the comment adapter is enabled explicitly; the likes adapter keeps its own default.
        this.footerPresenter.enabled = true;
        addAdapter(this.footerPresenter);
    }
}
