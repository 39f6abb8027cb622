package com.soltator.workers;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.work.Data;
import androidx.work.ExistingWorkPolicy;
import androidx.work.WorkerParameters;

import java.io.IOException;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Sends a follow, unfollow, follow request or request withdrawal for one user. Work is tagged
 * "SendFriendActionWorker" + user id, and the actions for one user run in the order sent.
 */
public class SendFriendActionWorker extends ConnectedWorker {

	public enum Action {
		FOLLOW,
		UNFOLLOW,
		REQUESTED,
		UNREQUEST
	}

	public SendFriendActionWorker(@NonNull Context appContext, @NonNull WorkerParameters workerParams) {
		super(appContext, workerParams);
	}

	@NonNull
	@Override
	public final Result performWork() {
		long userId = getLong("user_id");
		Action action = Action.valueOf(getString("action"));
		Call<Void> call;
		switch (action) {
			case UNFOLLOW:
				call = restInterface.unfollowUser(userId);
				break;
			case UNREQUEST:
				call = restInterface.revokeFollowRequest(userId);
				break;
			default:
				// Following a user whose profile is not public files a follow request.
				call = restInterface.followUser(userId);
				break;
		}
		try {
			Response<Void> response = call.execute();
			if (!response.isSuccessful()) {
				return Result.failure();
			}
		} catch (IOException e) {
			return Result.retry();
		}
		return reportProgress();
	}

	public static void send(long userId, Action action) {
		final Data data = new Data.Builder()
			.putLong("user_id", userId)
			.putString("action", action.name())
			.build();
		// APPEND_OR_REPLACE: a failed earlier action does not fail the ones queued after it.
		enqueueWork("SendFriendActionWorker" + userId, data, SendFriendActionWorker.class, ExistingWorkPolicy.APPEND_OR_REPLACE);
	}
}
