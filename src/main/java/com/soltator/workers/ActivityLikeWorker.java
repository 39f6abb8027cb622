package com.soltator.workers;

import android.content.Context;

import androidx.work.Data;
import androidx.work.ExistingWorkPolicy;
import androidx.work.WorkerParameters;

import com.soltator.databasemanager.vivinomodels.ActivityStatistics;
import com.soltator.databasemanager.vivinomodels.UserContext;
import com.soltator.restmanager.jsonModels.LikeBasic;

import java.io.IOException;

import app.database.DatabaseHelper;
import retrofit2.Response;

/**
 * Likes an activity. The like shows at once: enqueue marks the activity liked in the local user
 * context (like id 0 until the server's id arrives) and counts one more like; the worker then
 * sends it and keeps the server's like id, which an unlike needs, and hands it on to the work
 * queued after it.
 */
public class ActivityLikeWorker extends ConnectedWorker {

    public ActivityLikeWorker(Context appContext, WorkerParameters params) {
        super(appContext, params);
    }

    public static void enqueue(long activityId) {
        UserContext userContext = DatabaseHelper.getUserContextDao().load(activityId);
        if (userContext == null) {
            userContext = new UserContext(activityId);
        }
        userContext.setLike_id(0L);
        DatabaseHelper.getUserContextDao().insertOrReplace(userContext);
        ActivityStatistics statistics = DatabaseHelper.getActivityStatisticsDao().load(activityId);
        if (statistics != null) {
            statistics.setLikes_count(statistics.getLikes_count() + 1);
            statistics.update();
        }
        // Likes and unlikes of one activity share a unique name and run in order.
        Data data = new Data.Builder().putLong("activity_id", activityId).build();
        enqueueWork("activity_like_" + activityId, data, ActivityLikeWorker.class, ExistingWorkPolicy.APPEND);
    }

    @Override
    public final Result performWork() {
        long activityId = getLong("activity_id");
        Long likeId = null;
        try {
            Response<LikeBasic> response = restInterface.likeActivity(activityId, "").execute();
            if (response.isSuccessful() && response.body() != null && response.body().id != null) {
                likeId = response.body().id;
                UserContext userContext = DatabaseHelper.getUserContextDao().load(activityId);
                // Kept only while the activity is still liked locally.
                if (userContext != null && userContext.getLike_id() != null && userContext.getLike_id() == 0L) {
                    userContext.setLike_id(response.body().id);
                    DatabaseHelper.getUserContextDao().update(userContext);
                }
            }
        } catch (IOException e) {
            return Result.retry();
        }
        Result.Success done = reportProgress();
        // The server's like id is handed on to the work queued next: an unlike sent before this
        // like stored its id deletes the like by it.
        return likeId == null ? done : Result.success(new Data.Builder().putAll(done.getOutputData()).putLong("like_id", likeId).build());
    }
}
