package com.soltator.workers;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.work.Data;
import androidx.work.ExistingWorkPolicy;
import androidx.work.WorkerParameters;

import com.soltator.databasemanager.vivinomodels.UserVintage;

import java.io.IOException;

import events.UserVintageChangedEvent;
import retrofit2.Response;

/**
 * Removes a wine from the user's wines: the server record first, then the local row.
 */
public class DeleteWineWorker extends ConnectedWorker {

	public DeleteWineWorker(@NonNull Context appContext, @NonNull WorkerParameters workerParams) {
		super(appContext, workerParams);
	}

	@NonNull
	@Override
	public final Result performWork() {
		long localUserVintageId = getLong("local_user_vintage_id");
		UserVintage userVintage = daoSession.getUserVintageDao().load(localUserVintageId);
		if (userVintage == null) {
			return Result.failure();
		}
		// Not yet on the server (AddWineWorker still pending): wait for its id.
		if (userVintage.getId() == null) {
			return Result.retry();
		}
		try {
			Response<Void> response = restInterface.deleteUserVintage(userVintage.getId()).execute();
			if (!response.isSuccessful()) {
				return Result.failure();
			}
		} catch (IOException e) {
			return Result.retry();
		}
		daoSession.getUserVintageDao().delete(userVintage);
		postEvent(new UserVintageChangedEvent(localUserVintageId));
		return reportProgress();
	}

	public static void enqueue(UserVintage userVintage) {
		long localUserVintageId = userVintage.getLocal_id();
		final Data data = new Data.Builder()
			.putLong("local_user_vintage_id", localUserVintageId)
			.build();
		// One name per local id; enqueueing again replaces a pending delete of the same wine.
		enqueueWork("DeleteWineWorker" + localUserVintageId, data, DeleteWineWorker.class, ExistingWorkPolicy.REPLACE);
	}
}
