/*
 * Completes a Twitter disconnect request. On success it removes the stored Twitter user name and
 * any held session before reporting success; an error response or a network failure only reports
 * an error. Every path dismisses the progress dialog and finishes the activity.
 */
package app.settings;

import android.app.ProgressDialog;

import com.soltator.settings.ConnectToTwitterActivity;

import soltator.web.app.R;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class TwitterDisconnectCallback implements Callback<Void> {
    public final ConnectToTwitterActivity activity;
    public final ProgressDialog progressDialog;

    public TwitterDisconnectCallback(ConnectToTwitterActivity activity, ProgressDialog progressDialog) {
        this.activity = activity;
        this.progressDialog = progressDialog;
    }

    @Override
    public final void onResponse(Call<Void> call, Response<Void> response) {
        if (response.isSuccessful()) {
            activity.preferences.edit().remove("twitter_user_name").apply();
            // The session store is cleared only when it holds a session, so disconnecting without
            // one still succeeds.
            if (app.session.SessionHolder.getInstance().store.get() != null) {
                app.session.SessionHolder.getInstance().store.clear();
            }
            activity.showMessage(activity.getString(R.string.twitter_disconnected));

            // The dialog is dismissed before finishing, so it does not outlive the activity's
            // window.
            progressDialog.dismiss();

            activity.finish();
        } else {
            progressDialog.dismiss();
            activity.showMessage(activity.getString(R.string.error_disconnecting_twitter));

            activity.finish();
        }
    }

    @Override
    public final void onFailure(Call<Void> call, Throwable t) {
        progressDialog.dismiss();

        activity.showMessage(activity.getString(R.string.error_disconnecting_twitter));

        activity.finish();
    }
}
