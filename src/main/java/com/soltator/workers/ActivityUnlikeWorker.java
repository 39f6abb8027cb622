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
import retrofit2.Response;

/**
 * Removes the user's like from an activity. enqueue takes the like out of the stored statistics
 * and user context at once; the worker then deletes it on the server. The like id is the one
 * passed, or else the one kept in the activity's user context.
 */
public class ActivityUnlikeWorker extends ConnectedWorker {

    public ActivityUnlikeWorker(Context appContext, WorkerParameters params) {
        super(appContext, params);
    }

    public static void enqueue(Long activityId, Long likeId) {
        if (activityId == null) {
            return;
        }
        enqueue(DatabaseHelper.getActivityDao().load(activityId), activityId, likeId);
    }

    public static void enqueue(Activity activity, Long activityId, Long likeId) {
        if (activityId == null) {
            return;
        }
        if (activity != null) {
            UserContext userContext = activity.getUserContext();
            if (userContext != null) {
                if (likeId == null) {
                    likeId = userContext.getLike_id();
                }
                userContext.setLike_id(null);
                DatabaseHelper.getUserContextDao().update(userContext);
            }
        }
        ActivityStatistics statistics = DatabaseHelper.getActivityStatisticsDao().load(activityId);
        if (statistics != null && statistics.getLikes_count() > 0) {
            statistics.setLikes_count(statistics.getLikes_count() - 1);
            DatabaseHelper.getActivityStatisticsDao().update(statistics);
        }
        Data.Builder builder = new Data.Builder().putLong("activity id", activityId);
        if (likeId != null) {
            builder.putLong("like id", likeId);
        }
        // Appended to the like queue of the same activity, so a quick like/unlike runs in order.
        enqueueWork("like_activity_" + activityId, builder.build(), ActivityUnlikeWorker.class, ExistingWorkPolicy.APPEND);
    }

    @Override
    public final Result performWork() {
        long activityId = getInputData().getLong("activity id", -1L);
        long likeId = getInputData().getLong("like id", -1L);
        if (activityId == -1) {
            return Result.failure();
        }
        if (likeId == -1) {
            // Liked in this session: the like id arrived after enqueue, in the user context.
            Activity activity = daoSession.getActivityDao().load(activityId);
            UserContext userContext = activity != null ? activity.getUserContext() : null;
            if (userContext == null || userContext.getLike_id() == null) {
                return Result.failure();
            }
            likeId = userContext.getLike_id();
            userContext.setLike_id(null);
            daoSession.getUserContextDao().update(userContext);
        }
        try {
            Response<Void> response = restInterface.unlikeActivity(activityId, likeId).execute();
            return response.isSuccessful() ? reportProgress() : Result.failure();
        } catch (IOException e) {
            return Result.retry();
        }
    }
}
