/*
 * Deserializes the Banner from the input bytes and sends it with postBanner, finishing through
 * ConnectedWorker's reportProgress when the server accepts it.
 */
package com.soltator.workers;

import android.content.Context;

import androidx.work.WorkerParameters;

import com.soltator.jsonModels.Banner;

import java.io.IOException;

/**
 * Posts the takeover banner serialized under "banner" (TakeoverBannerUtils.enqueuePostTakeover).
 * Network errors retry; a refused post fails.
 */
public class PostTakeoverWorker extends ConnectedWorker {

    public PostTakeoverWorker(Context appContext, WorkerParameters params) {
        super(appContext, params);
    }

    @Override
    public final Result performWork() {
        Banner banner = (Banner) deserialize(getInputData().getByteArray("banner"));
        try {
            if (restInterface.postBanner(banner).execute().isSuccessful()) {
                return reportProgress();
            }
        } catch (IOException exception) {
            return Result.retry();
        }
        // Reached only when the call returned a non-2xx response.
        return Result.failure();
    }
}
