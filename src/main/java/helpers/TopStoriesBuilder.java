package helpers;

import com.soltator.databasemanager.othermodels.ActivityObjectType;
import com.soltator.databasemanager.vivinomodels.Activity;
import com.soltator.databasemanager.vivinomodels.ActivityStatistics;
import com.soltator.jsonModels.ActivityItemBase;
import com.soltator.jsonModels.TopStory;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import app.database.DatabaseHelper;

/**
 * Picks the top stories of the friends feed from its stored activities: a friend who rated
 * several wines ("scan crazy"), then ratings with many likes and comments ("popular review").
 * The result is the list of TopStory the top stories card shows (typed as the feed's items).
 */
public final class TopStoriesBuilder {
    /** Ratings by one friend that make a "scan crazy" story. */
    public static final int CRAZY_MIN_RATINGS = 3;
    /** Likes plus comments that make a rating popular. */
    public static final int POPULAR_MIN_REACTIONS = 5;

    @SuppressWarnings({"rawtypes", "unchecked"})
    public List build(List<? extends ActivityItemBase> items) {
        Map<Long, List<Activity>> bySubject = new LinkedHashMap<>();
        List<Activity> ratings = new ArrayList<>();
        for (ActivityItemBase item : items) {
            if (!ActivityObjectType.user_vintage.equals(item.object_type)) {
                continue;
            }
            Activity activity = DatabaseHelper.getActivityDao().load(item.id);
            if (activity == null || activity.getSubject_id() == null) {
                continue;
            }
            ratings.add(activity);
            List<Activity> list = bySubject.get(activity.getSubject_id());
            if (list == null) {
                list = new ArrayList<>();
                bySubject.put(activity.getSubject_id(), list);
            }
            list.add(activity);
        }
        List stories = new ArrayList();
        for (List<Activity> list : bySubject.values()) {
            if (list.size() >= CRAZY_MIN_RATINGS) {
                stories.add(new TopStory(TopStory.Type.CRAZY, list));
            }
        }
        for (Activity activity : ratings) {
            ActivityStatistics statistics = activity.getActivityStatistics();
            if (statistics != null && statistics.getLikes_count() + statistics.getComments_count() >= POPULAR_MIN_REACTIONS) {
                stories.add(new TopStory(TopStory.Type.POPULAR_REVIEW, activity));
            }
        }
        return stories;
    }
}
