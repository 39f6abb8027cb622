package com.soltator.workers;

import android.content.Context;

import androidx.work.Data;
import androidx.work.ExistingWorkPolicy;
import androidx.work.WorkerParameters;

import com.soltator.databasemanager.vivinomodels.Activity;
import com.soltator.databasemanager.vivinomodels.ActivityStatistics;
import com.soltator.databasemanager.vivinomodels.UserContext;
import com.soltator.restmanager.jsonModels.LikeBasic;

import java.io.IOException;

import app.database.DatabaseHelper;
import retrofit2.Response;

/**
 * Likes an activity. enqueue counts the like in the stored statistics at once, so lists redrawn
 * right after see it; the worker then sends it and keeps the like id the server returns in the
 * activity's user context (ActivityUnlikeWorker needs it).
 */
public class ActivityLikeWorker extends ConnectedWorker {

    public ActivityLikeWorker(Context appContext, WorkerParameters params) {
        super(appContext, params);
    }

    public static void enqueue(Long activityId) {
        if (activityId == null) {
            return;
        }
        ActivityStatistics statistics = DatabaseHelper.getActivityStatisticsDao().load(activityId);
        if (statistics != null) {
            statistics.setLikes_count(statistics.getLikes_count() + 1);
            DatabaseHelper.getActivityStatisticsDao().update(statistics);
        }
        Data data = new Data.Builder().putLong("activity id", activityId).build();
        enqueueWork("like_activity_" + activityId, data, ActivityLikeWorker.class, ExistingWorkPolicy.APPEND);
    }

    @Override
    public final Result performWork() {
        long activityId = getInputData().getLong("activity id", -1L);
        if (activityId == -1) {
            return Result.failure();
        }
        try {
            Response<LikeBasic> response = restInterface.likeActivity(activityId, "").execute();
            if (!response.isSuccessful()) {
                return Result.failure();
            }
            LikeBasic like = response.body();
            Activity activity = daoSession.getActivityDao().load(activityId);
            if (like != null && activity != null) {
                UserContext userContext = activity.getUserContext();
                if (userContext == null) {
                    userContext = new UserContext(activityId, like.id);
                    daoSession.getUserContextDao().insertOrReplace(userContext);
                    activity.setUserContext(userContext);
                    daoSession.getActivityDao().update(activity);
                } else {
                    userContext.setLike_id(like.id);
                    daoSession.getUserContextDao().update(userContext);
                }
            }
            return reportProgress();
        } catch (IOException e) {
            return Result.retry();
        }
    }
}
