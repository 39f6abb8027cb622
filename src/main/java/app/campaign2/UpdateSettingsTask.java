/*
 * Updates one address setting of the current user on the server and reports the outcome on the
 * activity's UI thread. The request is sent with a blocking execute, so run must be called off the
 * main thread. On success it saves the state preference when the setting is "state", and passes
 * the returned user to DeviceIdProvider. An HTTP error posts DispatchRunnable(22) with a message.
 * Every other outcome, success included, posts DeferredCallbackTask. Either callback is posted
 * only if the activity exists and is not finishing.
 */
package app.campaign2;

import android.app.Activity;

import androidx.fragment.app.FragmentActivity;

import com.google.gson.JsonObject;
import com.soltator.CoreApplication;
import com.soltator.jsonModels.ErrorResponse;
import com.soltator.restmanager.vivinomodels.UserBackend;
import com.soltator.views.R;

import app.dispatch4.DispatchRunnable;
import errors.ErrorParser;
import retrofit2.Response;
import app.net.interceptors.SessionManager;
import account.DeviceIdProvider;
import network.NetworkUtils;

import java.io.IOException;

public final class UpdateSettingsTask implements Runnable {

	/**
	 * Together with settingValue and country, this becomes one entry of the request's address
	 * object.
	 */
	public final String settingName;
	public final String settingValue;
	public final String country;
	public final String state;
	public final Activity activity;
	public final CartRepository.UpdateCallback callback;

	@Override
	public final void run() {
		String settingName = this.settingName;
		String settingValue = this.settingValue;
		String country = this.country;
		String state = this.state;
		Activity activity = this.activity;
		CartRepository.UpdateCallback callback = this.callback;
		boolean success = false;
		String error = null;

		if (NetworkUtils.isConnected()) {
			JsonObject parameters = new JsonObject();
			JsonObject address = new JsonObject();
			// For example, settingName "state" and settingValue "X" with country "Y" give
			// {"address":{"state":"X","country":"Y"}}.
			address.addProperty(settingName, settingValue);
			address.addProperty("country", country);
			parameters.add("address", address);
			Response<UserBackend> updateUserSettingsResponse = null;

			try {
				// An IOException is swallowed, so the response stays null and the code falls
				// through to the generic error at 709.
				updateUserSettingsResponse = SessionManager.getRestService().updateUserSettings(SessionManager.getUserId(), parameters).execute();
			} catch (IOException ignored) {
			}

			if (updateUserSettingsResponse != null) {
				if (updateUserSettingsResponse.isSuccessful()) {
					success = true;

					if ("state".equals(settingName)) {
						// commit writes synchronously, which is acceptable because the task
						// already runs off the main thread.
						CoreApplication.instance.getWineListPreferences().edit().putString("pref_key_state", state).commit();
					}

					DeviceIdProvider.updateUser(updateUserSettingsResponse.body());
				} else {
					if (activity != null && !activity.isFinishing()) {
						ErrorResponse errorBody = null;

						if (updateUserSettingsResponse.errorBody() != null) {
							errorBody = ErrorParser.parse(updateUserSettingsResponse);
						}

						if (errorBody != null && errorBody.getError() != null) {
							error = errorBody.getError().getMessage();
						} else {
							// When the error body cannot be parsed or holds no error, the raw HTTP
							// status message is used instead.
							error = updateUserSettingsResponse.raw().message();
						}

						activity.runOnUiThread(new DispatchRunnable(22, callback, error));
					}

					// Returning here keeps the error path from also posting DeferredCallbackTask.
					return;
				}
			} else {
				error = "updateUserSettingsResponse is null";
			}
		} else {
			error = activity.getString(R.string.no_internet_connection);
		}

		// A finishing or absent activity gets no callback at all.
		if (activity != null && !activity.isFinishing()) {

			activity.runOnUiThread(new DeferredCallbackTask(success, callback, error));
		}
	}

	/**
	 * Arguments map by position: setting becomes settingName, country becomes settingValue,
	 * stateAbbr becomes country, and tag becomes state.
	 */
	public UpdateSettingsTask(FragmentActivity activity, CartRepository.UpdateCallback callback, String setting, String country, String stateAbbr, String tag) {
		settingName = setting;
		this.settingValue = country;
		this.country = stateAbbr;
		this.state = tag;
		this.activity = activity;
		this.callback = callback;
	}
}
