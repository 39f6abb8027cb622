package com.soltator.workers;

import android.content.Context;

import androidx.work.Data;
import androidx.work.ExistingWorkPolicy;
import androidx.work.WorkerParameters;

import com.soltator.databasemanager.vivinomodels.Activity;
import com.soltator.databasemanager.vivinomodels.ActivityStatistics;
import com.soltator.databasemanager.vivinomodels.UserContext;

import java.io.IOException;

import app.database.DatabaseHelper;

/**
 * Removes the user's like from an activity. enqueue marks it unliked locally (like id -1) and
 * counts one like less; the worker deletes the like on the server. Without a known like id
 * (null: taken from the local user context) there is nothing to delete there; an unlike queued
 * while its like is unsent (like id 0) takes the id that the like's work hands on.
 */
public class ActivityUnlikeWorker extends ConnectedWorker {

    public ActivityUnlikeWorker(Context appContext, WorkerParameters params) {
        super(appContext, params);
    }

    public static void enqueue(Activity activity, long activityId, Long likeId) {
        if (likeId == null && activity.getUserContext() != null) {
            likeId = activity.getUserContext().getLike_id();
        }
        enqueue(activityId, likeId);
    }

    public static void enqueue(long activityId, Long likeId) {
        UserContext userContext = DatabaseHelper.getUserContextDao().load(activityId);
        if (likeId == null && userContext != null) {
            likeId = userContext.getLike_id();
        }
        if (userContext == null) {
            userContext = new UserContext(activityId);
        }
        userContext.setLike_id(-1L);
        DatabaseHelper.getUserContextDao().insertOrReplace(userContext);
        ActivityStatistics statistics = DatabaseHelper.getActivityStatisticsDao().load(activityId);
        if (statistics != null && statistics.getLikes_count() > 0) {
            statistics.setLikes_count(statistics.getLikes_count() - 1);
            statistics.update();
        }
        Data data = new Data.Builder()
                .putLong("activity_id", activityId)
                .putLong("like_id", likeId != null ? likeId : -1L)
                .build();
        enqueueWork("activity_like_" + activityId, data, ActivityUnlikeWorker.class, ExistingWorkPolicy.APPEND);
    }

    @Override
    public final Result performWork() {
        long activityId = getLong("activity_id");
        long likeId = getInputData().getLong("like_id", -1L);
        if (likeId > 0L) {
            try {
                restInterface.unlikeActivity(activityId, likeId).execute();
            } catch (IOException e) {
                return Result.retry();
            }
        }
        return reportProgress();
    }
}
