/*
 * schedule packs the review's local id and server id, using -1 for a review never uploaded, and
 * appends the work under a name per local id. performWork deletes the local row, then the server
 * copy.
 */
package com.soltator.workers;

import android.content.Context;

import androidx.work.Data;
import androidx.work.WorkerParameters;

import com.soltator.databasemanager.vivinomodels.Review;

import java.io.IOException;

/**
 * Deletes a review: the local row at once when the work runs, then the server copy (when the review
 * was ever uploaded). Only an IOException retries.
 */
public class DeleteReviewWorker extends ConnectedWorker {

    public DeleteReviewWorker(Context appContext, WorkerParameters params) {
        super(appContext, params);
    }

    @Override
    public final Result performWork() {
        long localId = getInputData().getLong("local_review_id", -1L);
        long serverId = getInputData().getLong("review_id", -1L);
        // -1 means no local id was given, and the local delete is skipped.
        if (localId != -1L) {
            daoSession.getReviewDao().deleteByKey(localId);
        }
        // Only positive server ids are sent, so the -1 from schedule skips the call. The response
        // is not checked, so a refused delete still succeeds.
        if (serverId > 0L) {
            try {
                restInterface.deleteReview(serverId).execute();
            } catch (IOException e) {
                return Result.retry();
            }
        }
        return Result.success();
    }

    public static void schedule(Review review) {
        Long serverId = review.getId();
        Data data = new Data.Builder()
                .putLong("local_review_id", review.getLocal_id())
                .putLong("review_id", serverId != null ? serverId : -1L)
                .build();
        // Because the name is per local id, scheduling the same review twice runs the second work
        // after the first.
        enqueueAppend(data, DeleteReviewWorker.class, "delete_review_" + review.getLocal_id());
    }
}
