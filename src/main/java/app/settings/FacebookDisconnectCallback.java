/*
 * Completes a Facebook disconnect request. On success it clears the stored connection through
 * FacebookConnection and reports it; an error response or a network failure reports an error
 * instead. Every path dismisses the progress dialog and finishes the activity.
 */
package app.settings;

import android.app.ProgressDialog;

import com.soltator.settings.ConnectToFacebookActivity;

import soltator.web.app.R;

import app.facebook.FacebookConnection;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class FacebookDisconnectCallback implements Callback<Void> {

    public final ConnectToFacebookActivity activity;
    public final ProgressDialog progressDialog;

    public FacebookDisconnectCallback(ConnectToFacebookActivity activity, ProgressDialog progressDialog) {
        this.activity = activity;
        this.progressDialog = progressDialog;
    }

    @Override
    public final void onResponse(Call<Void> call, Response<Void> response) {
        if (response.isSuccessful()) {
            // Local connection state is cleared only after the server confirms the disconnect, so
            // a failed request leaves the stored connection untouched.
            FacebookConnection.onDisconnected(activity.preferences);
            activity.showMessage(activity.getString(R.string.facebook_disconnected));

            progressDialog.dismiss();

            activity.finish();
        } else {
            progressDialog.dismiss();
            activity.showMessage(activity.getString(R.string.error_disconnecting_facebook));

            activity.finish();
        }
    }

    @Override
    public final void onFailure(Call<Void> call, Throwable t) {
        progressDialog.dismiss();

        activity.showMessage(activity.getString(R.string.error_disconnecting_facebook));

        activity.finish();
    }
}
