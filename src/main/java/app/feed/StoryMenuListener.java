/*
 * Serves two unrelated callbacks from the four values given at construction, each callback casting
 * them to its own types. As a popup menu listener it either opens the post screen to edit a story,
 * or deletes it: the user's story count drops by one, the local story, its activity row and that
 * activity's feed link are removed, a background worker is queued, and the story id is added to a
 * sticky event. As a chat configuration callback it builds a chat UI from the audience and topic
 * and creates a client for the given activity.
 */
package app.feed;
import androidx.work.ExistingWorkPolicy;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;
import kotlin.collections.CollectionsKt;

import org.greenrobot.greendao.query.QueryBuilder;
import org.greenrobot.greendao.query.WhereCondition;
import org.greenrobot.eventbus.EventBus;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.view.MenuItem;

import androidx.appcompat.widget.PopupMenu;

import app.campaign2.UrlUtils;
import app.database.DatabaseHelper;
import app.vintage.model.Refreshable;
import app.work.WorkRequestBuilder;

import com.soltator.activities.PostUserStoryActivity;
import com.soltator.activityfeed.R;
import com.soltator.databasemanager.othermodels.ActivityObjectType;
import com.soltator.databasemanager.vivinomodels.ActivityDao;
import com.soltator.databasemanager.vivinomodels.Story;
import com.soltator.databasemanager.vivinomodels.User;
import com.soltator.databasemanager.vivinomodels.UserStatistics;
import com.soltator.databasemanager.vivinomodels.ViewToActivity;
import com.soltator.databasemanager.vivinomodels.ViewToActivityDao;
import com.soltator.workers.DeleteUserStoryWorker;

import events.DeletedStoriesEvent;

import java.util.ArrayList;

import support.salesforce.ChatClientResultHandler;
import support.salesforce.ChatUiExtension;
import support.salesforce.SalesforceSupport;
import support.salesforce.SupportAudience;
import support.salesforce.SupportTopic;

/**
 * Shared listener: handles the story overflow menu and the chat configuration callback,
 * depending on which values it was created with.
 */
public final class StoryMenuListener implements PopupMenu.OnMenuItemClickListener, SalesforceSupport.ChatConfigCallback {
  /**
   * These fields mean different things for each callback. For the menu they are StoryAdapter,
   * Story, StoryViewHolder and User. For the chat config they are SupportAudience, SupportTopic,
   * Activity and ChatInfoCallback. Any other types fail the casts.
   */
  public final Object first;
  public final Object second;
  public final Object third;
  public final Object fourth;

  public StoryMenuListener(Object first, Object second, Object third, Object fourth) {
    this.first = first;
    this.second = second;
    this.third = third;
    this.fourth = fourth;
  }

  @Override public final boolean onMenuItemClick(MenuItem item) {
    StoryAdapter adapter = (StoryAdapter) first;
    Story story = (Story) second;
    StoryAdapter.StoryViewHolder holder = (StoryAdapter.StoryViewHolder) third;
    User user = (User) fourth;
    // Edit and delete return true as handled; any other menu item returns false.
    boolean result = true;
    int itemId = item.getItemId();
    if (itemId == R.id.action_edit) {
      Intent intent = new Intent(adapter.activity, PostUserStoryActivity.class);
      if (story.getWineImage() != null && story.getWineImage().getLocation() != null) {
        String location = UrlUtils.toHttpsUrl(story.getWineImage().getLocation());
        intent.setData(Uri.parse(location));
      }
      intent.putExtra("story_id", story.getId());
      intent.putExtra("story_text", story.getText());
      adapter.activity.startActivity(intent);
      // startActivity does not wait for the edit screen, so this refresh runs right away, before
      // any edit is saved.
      if (adapter.activity instanceof Refreshable) {
        ((Refreshable) adapter.activity).refresh();
      }
      return result;
    } else if (itemId == R.id.action_delete) {
      Context context = holder.itemView.getContext();

      // The count is lowered and saved before any row is deleted, using the statistics of the user
      // passed at construction.
      UserStatistics userStatistics = user.getUserStatistics();
      userStatistics.setActivity_stories_count(userStatistics.getActivity_stories_count() - 1);
      user.getUserStatistics().update();

      Long id = story.getId();
      DatabaseHelper.getStoryDao2().deleteByKey(id);

      // Looks for this story's activity: object type story and object id equal to the story id,
      // limited to one row so unique() returns that row or null.
      QueryBuilder query = DatabaseHelper.getActivityDao2().queryBuilder();
      WhereCondition typeCondition = ActivityDao.Properties.Object_type.eq(ActivityObjectType.story);
      WhereCondition[] idConditions = {ActivityDao.Properties.Object_id.eq(id)};
      query.where(typeCondition, idConditions);
      query.limit(1);

      com.soltator.databasemanager.vivinomodels.Activity activity = (com.soltator.databasemanager.vivinomodels.Activity) query.unique();
      // The feed link is looked up only when the activity row exists, since its id keys that
      // query; with no activity, only the story row is removed locally.
      if (activity != null) {
        DatabaseHelper.getActivityDao2().delete(activity);

        QueryBuilder query2 = DatabaseHelper.getDaoSession().getViewToActivityDao().queryBuilder();
        WhereCondition activityCondition = ViewToActivityDao.Properties.ActivityId.eq(activity.getId());
        WhereCondition[] viewConditions = {ViewToActivityDao.Properties.View.eq(ViewToActivity.ViewType.FEED.number())};
        query2.where(activityCondition, viewConditions);
        query2.limit(1);
        ViewToActivity viewToActivity = (ViewToActivity) query2.unique();
        if (viewToActivity != null) {
          DatabaseHelper.getDaoSession().getViewToActivityDao().delete(viewToActivity);
        }
      }

      WorkRequestBuilder builder = new WorkRequestBuilder(DeleteUserStoryWorker.class);
      builder.setWorkName("queue_user_story");
      // The story object, already removed from the local database, is given to the worker builder
      // as input.
      builder.addInput(story);
      System.currentTimeMillis();
      OneTimeWorkRequest request = builder.build();

      // Enqueue as unique work named after the request's first tag
      WorkManager workManager = WorkManager.getInstance(context);
      // APPEND queues this request behind any unfinished work with the same name instead of
      // replacing it; getResult returns a future that is not waited on here.
      workManager.enqueueUniqueWork(CollectionsKt.elementAt(request.getTags(), 0), ExistingWorkPolicy.APPEND, request).getResult();

      // The sticky event accumulates deleted ids: the existing one is reused, or a new one with an
      // empty list is made, this id is added and the event re-posted, so deleting stories 5 then 7
      // leaves ids [5, 7] for later subscribers.
      DeletedStoriesEvent event = EventBus.getDefault().getStickyEvent(DeletedStoriesEvent.class);
      if (event == null) {
        event = new DeletedStoriesEvent(new ArrayList<>());
      }
      if (event.storyIds != null) {
        event.storyIds.add(story.getId());
      }
      EventBus.getDefault().postSticky(event);

      return result;
    }
    result = false;

    return result;
  }

  @Override public final void onConfig(chat.live.ChatConfig chatConfig) {
    SupportAudience audience = (SupportAudience) first;
    SupportTopic topic = (SupportTopic) second;
    Activity activity = (Activity) third;
    SalesforceSupport.ChatInfoCallback callback = (SalesforceSupport.ChatInfoCallback) fourth;
    chatui.ChatUiConfiguration configuration = new chatui.ChatUiConfiguration(chatConfig, audience.value, topic.value);
    chatui.ChatUi chatUi = new chatui.ChatUi(configuration);
    // The extension is added before createClient so the client is built with it.
    chatUi.extensions.add(new ChatUiExtension());
    try {
      chatui.ClientRequest clientRequest = chatUi.createClient(activity);
      clientRequest.onResult(new ChatClientResultHandler(callback));
    } catch (Exception | Error e) {
      Log.e("h", "Exception|Error", e);
    }
  }
}
