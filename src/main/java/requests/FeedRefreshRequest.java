package requests;

import app.campaign2.ActivityFeedHelper;
import app.jobs.BaseJob;

import com.birbit.android.jobqueue.Params;

import com.soltator.databasemanager.vivinomodels.Activity;
import com.soltator.databasemanager.vivinomodels.ViewToActivity;
import com.soltator.jsonModels.ActivityItemBase;

import events.TopStoriesEvent;

import helpers.TopStoriesBuilder;

import java.util.List;

/**
 * Queued when the feed is refreshed: builds the top stories again from the stored feed
 * activities, as the feed does when it opens, and posts them (TopStoriesEvent) when there are
 * more than two.
 */
public final class FeedRefreshRequest extends BaseJob {
    private static final long serialVersionUID = 1L;

    public FeedRefreshRequest() {
        super(new Params(2));
    }

    @Override
    public void onRun() throws Throwable {
        List<Activity> activities = ActivityFeedHelper.loadActivities(ViewToActivity.ViewType.FEED, 100);
        List<ActivityItemBase> stories = new TopStoriesBuilder().build(ActivityFeedHelper.toActivityItems(activities));
        if (stories.size() > 2) {
            postEvent(new TopStoriesEvent(stories, null));
        }
    }
}
