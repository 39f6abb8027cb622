/*
 * Collapses bursts of wine ratings into single grouped feed entries. groupActivities first buckets
 * rated-wine activities by subject. For each subject with at least three ratings, it keeps the
 * largest set that falls inside a twelve-hour window. It then walks the input in order and puts
 * one grouped ActivityItem, holding that set and a nearby story of the same subject when one is
 * found, at the place of the set's first member. Stories attached to groups are removed from the
 * flat output, so they appear only inside their group.
 */
package app.campaign2;

import android.text.TextUtils;

import app.listeners2.IdPredicate;

import com.soltator.databasemanager.othermodels.ActivityObjectType;
import com.soltator.jsonModels.ActivityItem;
import com.soltator.jsonModels.ActivityItemBase;
import com.soltator.jsonModels.GroupedActivities;
import com.soltator.restmanager.vivinomodels.UserVintageBackend;

import comparators.ActivityOrderComparator;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.TimeUnit;
import java.util.stream.IntStream;

public final class ActivityGrouper {
    public static final int DEFAULT_INDEX = 0;

    /**
     * Every element of items must be an ActivityItem, because each loop casts without checking.
     * Each input adds at most one entry to the result, so the result never grows past
     * items.size().
     */
    public static ArrayList groupActivities(List items) {
        Map activitiesBySubject = new HashMap();
        Map activitiesGroupedBySubject = new HashMap();
        Set storiesToReturn = new HashSet(10);
        Iterator activityIterator = items.iterator();

        //Group activites by subjects.
        while (activityIterator.hasNext()) {
            ActivityItem activityItem = (ActivityItem) activityIterator.next();
            if (activityItem.getType() != null && activityItem.getType() == ActivityItem.Type.USER_RATED_WINE) {
                long subjectId = activityItem.subject_id;
                // Activities with subject id 0 or no time stay out of grouping, because the window
                // step below reads occurred_at of every member.
                if (subjectId != 0L && activityItem.occurred_at != null) {
                    if (!activitiesBySubject.containsKey(activityItem.subject_id)) {
                        activitiesBySubject.put(activityItem.subject_id, new ArrayList());
                    }

                    List activities = (List) activitiesBySubject.get(activityItem.subject_id);
                    activities.add(activityItem);
                }
            }
        }

        //Find the biggest group of activities for a subject.
        Iterator subjectIterator = activitiesBySubject.keySet().iterator();

        while (subjectIterator.hasNext()) {
            Long subjectId = (Long) subjectIterator.next();
            List activities = (List) activitiesBySubject.get(subjectId);
            int numOfRatings = activities.size();
            // Fewer than three ratings can never form a group, so such subjects skip the window
            // search.
            if (numOfRatings >= 3) {
                Collections.sort(activities, new ActivityOrderComparator(5));
                List biggestGroup = null;

                Iterator candidates = activities.iterator();
                while (candidates.hasNext()) {
                    ActivityItemBase activityItem = (ActivityItem) candidates.next();
                    List group = new ArrayList();
                    // Making group bounds: six hours on either side of this activity
                    long left = activityItem.occurred_at.getTime();
                    // 21600000 ms is six hours, which gives a twelve-hour window centred on the
                    // candidate. The candidate lies in its own window, so each group has at least
                    // one member.
                    long start = left - 21600000L;
                    long end = left + 21600000L;

                    Iterator queries = activities.iterator();

                    //Finding amount of activities occuring in the time bounds from above.
                    while (queries.hasNext()) {
                        ActivityItemBase otherActivity = (ActivityItem) queries.next();
                        if (otherActivity.occurred_at.getTime() >= start && otherActivity.occurred_at.getTime() <= end) {
                            group.add(otherActivity);
                        }
                    }

                    // The comparison is strict, so ties keep the earlier candidate. For example,
                    // with ratings at 10:00, 14:00, 20:00 and 23:00, the windows around 14:00 and
                    // 20:00 each hold three, and whichever comes first in the sorted order wins.
                    if (biggestGroup == null || biggestGroup.size() < group.size()) {
                        biggestGroup = group;
                    }
                }

                // Only a window with three or more ratings becomes a group; the subject's other
                // ratings stay in the output as ordinary items.
                if (biggestGroup != null && biggestGroup.size() >= 3) {
                    if (!activitiesGroupedBySubject.containsKey(subjectId)) {
                        activitiesGroupedBySubject.put(subjectId, new ArrayList());
                    }

                    List activitiesToGroup = (List) activitiesGroupedBySubject.get(subjectId);
                    activitiesToGroup.addAll(biggestGroup);
                }
            }
        }

        ArrayList returnList = new ArrayList(items
                .size());
        List activitiesGrouped = new ArrayList();
        Iterator itemsIterator = items.iterator();

        while (itemsIterator.hasNext()) {
            ActivityItemBase activity = (ActivityItem) itemsIterator.next();
            // Members of an emitted group are skipped here, so a group appears once, at the
            // position of its first member in items. Items with a null object_type are dropped
            // entirely.
            if (activity.object_type == null || activitiesGrouped.contains(activity)) {
                continue;
            }

            List activityToAdd = null;
            Iterator itGrouped = activitiesGroupedBySubject.keySet().iterator();

            while (itGrouped.hasNext()) {
                final Long id1 = (Long) itGrouped.next();
                if (((List) activitiesGroupedBySubject.get(id1)).contains(activity)) {
                    List activitiesToGroup = (List) activitiesGroupedBySubject.get(id1);
                    Collections.sort(activitiesToGroup, new ActivityOrderComparator(5));
                    List activitiesWithNotes = new ArrayList();
                    List activitiesWithoutNotes = new ArrayList();
                    Iterator it = activitiesToGroup.iterator();

                    while (it.hasNext()) {
                        ActivityItem activityItemTmp = (ActivityItem) it.next();
                        // A rating counts as having a note only when its object is a
                        // UserVintageBackend whose review has a non-empty note. Both partitions
                        // keep the comparator order.
                        if (activityItemTmp.getObject() instanceof UserVintageBackend && ((UserVintageBackend) activityItemTmp.getObject()).review != null && !TextUtils.isEmpty(((UserVintageBackend) activityItemTmp.getObject()).review.getNote())) {
                            activitiesWithNotes.add(activityItemTmp);
                        } else {
                            activitiesWithoutNotes.add(activityItemTmp);
                        }
                    }

                    // Activities with notes come first.
                    activityToAdd = new ArrayList();
                    activityToAdd.addAll(activitiesWithNotes);
                    activityToAdd.addAll(activitiesWithoutNotes);
                    break;
                }
            }

            if (activityToAdd != null && !activityToAdd.isEmpty()) {
                activitiesGrouped.addAll(activityToAdd);
                ActivityItem groupedActivities = new ActivityItem();
                // The grouped entry takes id and subject_id from the first member after the
                // notes-first reordering, and min below is that member's time, not necessarily the
                // group's earliest.
                groupedActivities.id = ((ActivityItem) activityToAdd.get(0)).id;
                groupedActivities.object_type = ActivityObjectType.grouped;
                groupedActivities.subject_id = ((ActivityItem) activityToAdd.get(0)).subject_id;
                GroupedActivities ga = new GroupedActivities();
                ga.activityItems = activityToAdd;
                long times = groupedActivities.subject_id;
                Date min = ((ActivityItem) activityToAdd.get(0)).occurred_at;
                ActivityItem bestStory = null;
                Iterator itStories = items.iterator();

                // Pick the story of the same subject closest in time, within three hours.
                while (itStories.hasNext()) {
                    ActivityItem story = (ActivityItem) itStories.next();
                    Date activityAt = story.occurred_at;
                    // A story qualifies when it lies within three hours either side of min and
                    // shares the subject. Among those, the smallest absolute gap wins, and on a
                    // tie the story earlier in items stays.
                    if (activityAt != null && story.occurred_at.getTime() >= min.getTime() - TimeUnit.HOURS.toMillis(3L) &&
                            story.occurred_at.getTime() <= TimeUnit.HOURS.toMillis(3L) + min.getTime() &&
                            ActivityObjectType.story.equals(story.object_type) &&
                            times == story.subject_id && (bestStory == null ||
                            Math.abs(story.occurred_at.getTime() - min.getTime()) < Math.abs(bestStory.occurred_at.getTime() - min.getTime()))) {
                        bestStory = story;
                    }
                }

                ga.story = bestStory;
                groupedActivities.setObject(ga);
                if (ga.story != null) {
                    storiesToReturn.add(ga.story);
                }

                returnList.add(groupedActivities);
            } else {
                returnList.add(activity);
            }
        }

        // Stories are removed only after the loop, because a story may come before its group in
        // items and so may already be in returnList.
        Set oldSelected = new HashSet(storiesToReturn);
        Iterator stories = oldSelected.iterator();

        while (stories.hasNext()) {
            ActivityItem story = (ActivityItem) stories.next();
            returnList.remove(story);
        }

        int size = returnList.size();

        return returnList;
    }

    /**
     * Returns the first index accepted by the IdPredicate built with subjectId, or -1 when none
     * is, including for an empty list.
     */
    public static int findIndexBySubject(long subjectId, ArrayList activityVintages) {
        return IntStream
                .range(0, activityVintages
                        .size())
                .filter(new IdPredicate(1, subjectId, activityVintages))
                .findFirst()
                .orElse(-1);
    }
}
