package app.campaign2;

import android.app.Activity;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.soltator.databasemanager.vivinomodels.ActivityDao;
import com.soltator.databasemanager.vivinomodels.ViewToActivity;
import com.soltator.databasemanager.vivinomodels.ViewToActivityDao;
import com.soltator.jsonModels.ActivityItem;
import com.soltator.jsonModels.StoryBackend;
import com.soltator.restmanager.vivinomodels.UserVintageBackend;

import org.greenrobot.greendao.query.QueryBuilder;

import java.util.ArrayList;
import java.util.List;

import account.DeviceIdProvider;
import app.database.DatabaseHelper;
import json.GsonProvider;
import soltator.web.app.R;

/**
 * Stores feed activities and reads them back: an ActivityItem is kept as an Activity row (its
 * object and context as JSON) and, for a view such as the feed, a ViewToActivity row.
 */
public final class ActivityFeedHelper {
    public static final int DEFAULT_VALUE = 0;

    private ActivityFeedHelper() {
    }

    /**
     * Stores the item, its subject (the author the feed rows load by subject_id), its statistics
     * (under its id, where the rows load their counts), and a story or a rated wine it carries
     * where the feed rows and the story workers load it (by the same id); with a view type it is
     * also listed in that view.
     */
    public static void saveActivityItem(ActivityItem item, ViewToActivity.ViewType viewType) {
        DeviceIdProvider.saveUser(item.subject);
        if (item.getObject() instanceof StoryBackend) {
            androidx.appcompat.widget.j_2.r0((StoryBackend) item.getObject());
        } else if (item.getObject() instanceof UserVintageBackend) {
            UserVintageUtils.saveBackend((UserVintageBackend) item.getObject(), item.subject_id, false, false);
        }
        com.soltator.databasemanager.vivinomodels.Activity activity = new com.soltator.databasemanager.vivinomodels.Activity(
            item.id,
            item.subject_id,
            item.object_id,
            item.object_type,
            item.getObject() != null ? GsonProvider.gson.toJson(item.getObject()) : null,
            item.verb,
            item.context != null ? GsonProvider.gson.toJson(item.context) : null,
            item.occurred_at);
        DatabaseHelper.getActivityDao().insertOrReplace(activity);
        if (item.statistics != null) {
            item.statistics.setId(item.id);
            DatabaseHelper.getActivityStatisticsDao().insertOrReplace(item.statistics);
        }
        if (viewType != null) {
            ViewToActivityDao viewDao = DatabaseHelper.getDaoSession().getViewToActivityDao();
            long count = viewDao.queryBuilder()
                .where(ViewToActivityDao.Properties.View.eq(viewType.number()),
                    ViewToActivityDao.Properties.ActivityId.eq(item.id))
                .count();
            if (count == 0) {
                viewDao.insert(new ViewToActivity(null, viewType, item.id));
            }
        }
    }

    /** Stores the items of one page in a single transaction. */
    public static void saveActivities(List<ActivityItem> items, ViewToActivity.ViewType viewType) {
        DatabaseHelper.beginTransaction();
        try {
            for (ActivityItem item : items) {
                saveActivityItem(item, viewType);
            }
            DatabaseHelper.setTransactionSuccessful();
        } finally {
            DatabaseHelper.endTransaction();
        }
    }

    /** At most limit stored activities of the view. */
    public static List<com.soltator.databasemanager.vivinomodels.Activity> loadActivities(ViewToActivity.ViewType viewType, int limit) {
        QueryBuilder<com.soltator.databasemanager.vivinomodels.Activity> queryBuilder = DatabaseHelper.getActivityDao().queryBuilder();
        queryBuilder.join(ViewToActivity.class, ViewToActivityDao.Properties.ActivityId)
            .where(ViewToActivityDao.Properties.View.eq(viewType.number()));
        queryBuilder.limit(limit);
        return queryBuilder.list();
    }

    /** The stored activities as feed items, read back the way the server's items are read. */
    public static ArrayList<ActivityItem> toActivityItems(List<com.soltator.databasemanager.vivinomodels.Activity> activities) {
        ArrayList<ActivityItem> items = new ArrayList<>(activities.size());
        for (com.soltator.databasemanager.vivinomodels.Activity activity : activities) {
            JsonObject json = new JsonObject();
            json.addProperty("id", activity.getId());
            json.addProperty("subject_id", activity.getSubject_id());
            json.addProperty("object_id", activity.getObject_id());
            json.add("object_type", GsonProvider.gson.toJsonTree(activity.getObject_type()));
            json.add("verb", GsonProvider.gson.toJsonTree(activity.getVerb()));
            json.add("occurred_at", GsonProvider.gson.toJsonTree(activity.getCreated_at()));
            if (activity.getContext() != null) {
                json.add("context", JsonParser.parseString(activity.getContext()));
            }
            if (activity.getObject_json() != null) {
                json.add("object", JsonParser.parseString(activity.getObject_json()));
            }
            items.add(GsonProvider.gson.fromJson(json, ActivityItem.class));
        }
        return items;
    }

    /** The transition of a screen closing back to the one under it. */
    public static void applyCloseTransition(Activity activity) {
        activity.overridePendingTransition(R.anim.in_from_left_animation, R.anim.out_from_right_animation);
    }
}
