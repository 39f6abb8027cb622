package com.soltator.workers;

import android.content.Context;

import androidx.work.Data;
import androidx.work.ExistingWorkPolicy;
import androidx.work.WorkerParameters;

import com.soltator.databasemanager.vivinomodels.Review;

import java.io.IOException;

import app.database.DatabaseHelper;

/**
 * Deletes a review: the local row at once, the server's copy (when the review has a server id)
 * through the worker.
 */
public class DeleteReviewWorker extends ConnectedWorker {

    public DeleteReviewWorker(Context appContext, WorkerParameters params) {
        super(appContext, params);
    }

    public static void schedule(Review review) {
        Long serverId = review.getId();
        DatabaseHelper.getReviewDao().delete(review);
        if (serverId != null && serverId != 0L) {
            Data data = new Data.Builder().putLong("review_id", serverId).build();
            enqueueWork("delete_review_" + serverId, data, DeleteReviewWorker.class, ExistingWorkPolicy.REPLACE);
        }
    }

    @Override
    public final Result performWork() {
        long reviewId = getInputData().getLong("review_id", -1L);
        if (reviewId == -1L) {
            return Result.failure();
        }
        try {
            restInterface.deleteReview(reviewId).execute();
        } catch (IOException e) {
            return Result.retry();
        }
        return reportProgress();
    }
}
