/*
 * Starts the deletion of one comment on an activity, reading both ids from the input keys "comment
 * id" and "activity id". The request is queued asynchronously with DeleteActivityCommentCallback,
 * so the work reports success as soon as the request is sent, whatever the server answers.
 */
package com.soltator.workers;

import android.content.Context;

import androidx.work.WorkerParameters;

import app.net.interceptors.SessionManager;

public class DeleteActivityCommentWorker extends ConnectedWorker {

    public DeleteActivityCommentWorker(Context appContext, WorkerParameters params) {
        super(appContext, params);
    }

    @Override
    public final Result performWork() {
        long comment_id = getInputData().getLong("comment id", -1L);
        long activity_id = getInputData().getLong("activity id", -1L);

        // A missing key defaults to -1, so if either id is absent the work fails without a
        // request.
        if(comment_id != -1 && activity_id != -1) {
            SessionManager.getInstance().getRestService().deleteActivityComment(activity_id, comment_id)
                    .enqueue(new DeleteActivityCommentCallback(comment_id, activity_id));

            return new Result.Success();
        }
        return new Result.Failure();
    }
}
