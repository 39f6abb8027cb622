/*
 * Sends one delete request with the signed-in user's id. A successful response reports progress,
 * an unsuccessful one falls through to failure without a retry, and an IOException retries.
 */
package com.soltator.workers;

import android.content.Context;

import androidx.work.WorkerParameters;

import com.soltator.CoreApplication;
import com.soltator.requestbodies.DeleteUserPhotoBody;

import java.io.IOException;

/**
 * Removes the user's profile photo on the server. Network errors retry; a refused request fails.
 */
public class DeleteUserPhotoWorker extends ConnectedWorker {

    public DeleteUserPhotoWorker(Context appContext, WorkerParameters params) {
        super(appContext, params);
    }

    @Override
    public final Result performWork() {
        try {
            if (restInterface.deleteUserPhoto(CoreApplication.getUserId(), new DeleteUserPhotoBody()).execute().isSuccessful()) {
                return reportProgress();
            }
        } catch (IOException exception) {
            return Result.retry();
        }
        return Result.failure();
    }
}
