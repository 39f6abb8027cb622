package com.soltator.workers;

import com.soltator.CoreApplication;

import errors.ErrorParser;

import soltator.web.app.R;

import w20.ApiResponse;
import w20.Call;
import w20.Callback;

import x10.EventBus;

/**
 * A transport failure shows an error toast. Any HTTP response, error codes included, posts an
 * ErrorParser event.
 */
public final class DeleteActivityCommentCallback implements Callback<Void> {

    public DeleteActivityCommentCallback(long comment_id, long activity_id) {

    }

    @Override
    public final void onFailure(Call<Void> call, Throwable t) {
        CoreApplication.showToast(R.string.error);
    }

    @Override
    public final void onResponse(Call<Void> call, ApiResponse<Void> response) {
        EventBus.getDefault().post(new ErrorParser());
    }
}
