/*
 * Retrofit callback for the asynchronous comment deletion. A transport failure shows the generic
 * error toast. Any HTTP response, successful or not, posts an ErrorParser instance on the
 * EventBus. The constructor arguments are not stored.
 */
package com.soltator.workers;

import com.soltator.CoreApplication;

import errors.ErrorParser;

import soltator.web.app.R;

import retrofit2.Response;
import retrofit2.Call;
import retrofit2.Callback;

import org.greenrobot.eventbus.EventBus;

public final class DeleteActivityCommentCallback implements Callback<Void> {

    public DeleteActivityCommentCallback(long comment_id, long activity_id) {

    }

    @Override
    public final void onFailure(Call<Void> call, Throwable t) {
        CoreApplication.showToast(R.string.error);
    }

    @Override
    public final void onResponse(Call<Void> call, Response<Void> response) {
        EventBus.getDefault().post(new ErrorParser());
    }
}
