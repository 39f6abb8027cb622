/*
 * Sends a new password to the user settings endpoint. The outcome is reported both as a sticky
 * PasswordResultEvent and as worker output under WORKER_RESULT_DATA. On success the event carries
 * the completion text and the password. On an HTTP error it carries the server's message, or a
 * generic error text when none can be parsed, and no password. A missing input password fails at
 * once, and an IOException retries.
 */
package com.soltator.workers;

import android.content.Context;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.work.Data;
import androidx.work.WorkerParameters;

import com.google.gson.JsonObject;
import com.soltator.jsonModels.ErrorResponse;
import com.soltator.restmanager.vivinomodels.UserBackend;

import errors.ErrorParser;

import org.greenrobot.eventbus.EventBus;

import events.PasswordResultEvent;

import retrofit2.Response;

import java.io.IOException;

import app.net.interceptors.SessionManager;

import soltator.web.app.R;

public class ChangePasswordWorker extends ConnectedWorker {

	public ChangePasswordWorker(@NonNull Context appContext, @NonNull WorkerParameters workerParams) {
		super(appContext, workerParams);
	}

	@NonNull
	@Override
	public final Result performWork() {
		final String password = getInputData().getString("password");

		if (password == null) return Result.failure();

		final JsonObject password_object = new JsonObject();
		password_object.addProperty("password", password);

		try {
			SessionManager.getInstance().getClass();
			Response<UserBackend> response = SessionManager.getRestService()
				.updateUserSettings(SessionManager.getInstance().getUserId(), password_object).execute();

			if (response.isSuccessful()) {
				// Sticky posting keeps the last result for subscribers that register after the
				// work has finished.
				EventBus.getDefault().postSticky(new PasswordResultEvent(getApplicationContext().getString(R.string.complete), password));

				Data output = new Data.Builder()
					.putString("WORKER_RESULT_DATA", getApplicationContext().getString(R.string.complete))
					.build();

				return Result.success(output);
			}

			final ErrorResponse error = ErrorParser.parseError(response);
			// Both the parsed error and its inner error are null-checked, so a body that cannot be
			// parsed falls back to the oops_error string in both the event and the output.
			EventBus.getDefault().postSticky(new PasswordResultEvent(error != null && error.getError() != null ?
				error.getError().getMessage() : getApplicationContext().getString(R.string.oops_error), null));

			Data output = new Data.Builder()
				.putString("WORKER_RESULT_DATA", error != null && error.getError() != null ?
					error.getError().getMessage() : getApplicationContext().getString(R.string.oops_error))
				.build();

			return Result.failure(output);
		} catch (IOException e) {
			Log.e("ChangePasswordWorker", "IOException", e);
			return Result.retry();
		}
	}
}
