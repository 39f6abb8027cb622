/*
 * Sends a net promoter answer to the server in the background. enqueueNetPromoterScore reads the
 * stored score from preferences and packs it with the shared flag and the serialized type.
 * performWork later unpacks that input and makes one blocking addPromoterScore call. A type that
 * cannot be deserialized fails the work, an IOException retries, and any completed call counts as
 * success whatever its HTTP status.
 */
package com.soltator.workers;

import android.content.Context;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.work.Data;
import androidx.work.WorkerParameters;

import com.soltator.CoreApplication;
import com.soltator.restmanager.jsonModels.NetPromoterType;

import java.io.IOException;

import app.net.interceptors.SessionManager;

import androidx.work.ExistingWorkPolicy;

public class AddNetPromoterWorker extends ConnectedWorker {

	public AddNetPromoterWorker(@NonNull Context appContext, @NonNull WorkerParameters workerParams) {
		super(appContext, workerParams);
	}

	@NonNull
	@Override
	public final Result performWork() {

		// -1 is also the preference default, so an unset preference reaches this worker as -1.
		final Integer score = getInputData().getInt("score", -1);
		final Boolean shared = getInputData().getBoolean("shared", false);
		final NetPromoterType netPromoterType = (NetPromoterType) deserialize(getInputData().getByteArray("type"));

		if (netPromoterType == null) {
			return Result.failure();
		}

		try {
			// A refused answer sends neither score nor the second value; every other type sends
			// the stored score.
			if (netPromoterType == NetPromoterType.refused) {
				SessionManager.getInstance().getClass();
				SessionManager.getRestService().addPromoterScore(null, null, shared, netPromoterType).execute();
			}
			else {
				SessionManager.getInstance().getClass();
				SessionManager.getRestService().addPromoterScore(score, null, shared, netPromoterType).execute();
			}
		} catch (IOException e) {
			Log.e("AddNetPromoterWorker", "IOException", e);
			return Result.retry();
		}

		return Result.success();
	}

	public static void enqueueNetPromoterScore(boolean isShared, NetPromoterType type) {
		final int score = CoreApplication.instance.getWineListPreferences().getInt("pref_net_promoter_score", -1);
		final Data data = new Data.Builder()
			.putInt("score", score)
			.putBoolean("shared", isShared)
			.putByteArray("type", serialize(type))
			.build();

		// Example name: type refused, score 7, shared true gives
		// "AddNetPromoterWorkerrefused7true"; REPLACE replaces unfinished work with that exact
		// combination, while different combinations queue separately.
		enqueueWork(new StringBuilder()
				.append("AddNetPromoterWorker")
				.append(type.name())
				.append(score)
				.append(isShared)
				.toString(),
			data, AddNetPromoterWorker.class, ExistingWorkPolicy.REPLACE);
	}
}
