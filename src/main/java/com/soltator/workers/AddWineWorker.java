/*
 * Creates a user-added wine on the server and stores the server's record locally. enqueueWine
 * posts a UserVintageChangedEvent at once. It then schedules this worker under a name tied to the
 * local user vintage, passing the local id and the vintage id. performWork loads the local user
 * vintage and stops if it is missing or already has a server id. Otherwise it calls addWine, saves
 * the returned record onto the local row and prefetches the label image. Error statuses and
 * network errors both retry.
 */
package com.soltator.workers;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.work.Data;
import androidx.work.WorkerParameters;

import com.soltator.databasemanager.vivinomodels.UserVintage;
import com.soltator.requestbodies.AddWineBody;
import com.soltator.requestbodies.Price;
import com.soltator.restmanager.vivinomodels.UserVintageBackend;

import org.greenrobot.eventbus.EventBus;

import events.UserVintageChangedEvent;

import retrofit2.Response;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import java.io.IOException;

import app.database.DatabaseHelper;

import app.net.interceptors.SessionManager;

import utils.ImageSettings;
import app.campaign2.UrlUtils;
import app.campaign2.UserVintageUtils;

import androidx.work.ExistingWorkPolicy;

public class AddWineWorker extends ConnectedWorker {

	public AddWineWorker(@NonNull Context appContext, @NonNull WorkerParameters workerParams) {
		super(appContext, workerParams);
	}

	@NonNull
	@Override
	public final Result performWork() {

		long vintageId = getInputData().getLong("vintage_id", -1L);
		long localUserVintageId = getInputData().getLong("local_user_vintage_id", -1L);
		UserVintage userVintage = DatabaseHelper.getUserVintageDao().load(localUserVintageId);
		Response<UserVintageBackend> response;
		Price price;

		// A user vintage that already has a server id was uploaded before, so the work fails
		// rather than adding the wine twice; a missing row fails the same way.
		if (userVintage == null || userVintage.getId() != null)
			return Result.failure();

		if (userVintage.getLocal_price() != null) {
			price = new Price(userVintage.getLocal_price());
		} else {
			price = null;
		}

		try {
			response = getRestInterface().addWine(
				SessionManager.getInstance().getUserId(),
				vintageId,
				new AddWineBody(userVintage.getPlace(),
					userVintage.getLabelScan() != null ? userVintage.getLabelScan().getId() : null, price, userVintage.getPersonal_note()))
				.execute();

			if (response.isSuccessful()) {

				UserVintageBackend body = response.body();
				// The local review link, drinking window and local id are copied onto the server
				// body so that saving it updates the same local row and keeps those values.
				body.setLocal_review(userVintage.getLocal_review());
				body.setDrinkingWindow(userVintage.getDrinkingWindow());
				userVintage.setId(body.getId());
				body.setLocal_id(localUserVintageId);

				UserVintageUtils.save(body);

				// Loads the label image at priority 2 with no callback; a wine added without a scan has none.
				if (userVintage.getLabelScan() != null) {
					String imageUrl = UrlUtils.toHttpsUrl(userVintage.getLabelScan().getWineImage().getLocation());
					int defaultSize = ImageSettings.DEFAULT_SIZE;
					RequestCreator request = Picasso.get().load(imageUrl);

					request.priority(Picasso.Priority.HIGH);
					request.fetch(null);
				}
			} else {
				// Any unsuccessful HTTP status is retried, so a rejected add is re-sent under
				// WorkManager's backoff rather than dropped.
				return Result.retry();
			}
		} catch (IOException e) {
			return Result.retry();
		}

		return Result.success();
	}

	public static void enqueueWine(UserVintage userVintage){
		long localUserVintageId = userVintage.getLocal_id();
		Long vintageId = userVintage.getVintage_id();

		// A null vintage id is sent as -1, the same default performWork reads when the key is
		// absent.
		long longVintageId = -1L;

		if (vintageId != null){
			longVintageId = vintageId;
		}

		EventBus.getDefault().post(new UserVintageChangedEvent(localUserVintageId));

		final Data data = new Data.Builder()
			.putLong("local_user_vintage_id", localUserVintageId)
			.putLong("vintage_id", longVintageId)
			.build();

		// Named per local user vintage, for example local id 42 gives "AddWineWorker42"; REPLACE
		// replaces unfinished work for the same row when it is queued again.
		enqueueWork("AddWineWorker" + localUserVintageId,
			data, AddWineWorker.class, ExistingWorkPolicy.REPLACE);
	}

}
