/*
 * Sends one asynchronous delete request for the stored user id through the REST service and keeps
 * running true until a callback arrives. Whichever callback comes back clears the flag and moves
 * the owning DeleteAccountActivity to its next step: the confirmation on a successful HTTP status,
 * an error text otherwise.
 */
package account;

import android.os.Bundle;

import com.soltator.CoreApplication;
import com.soltator.settings.DeleteAccountActivity;

import app.net.interceptors.SessionManager;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import soltator.web.app.R;

/**
 * Deletes the signed-in user's account on the server; the deletion screen then shows the outcome
 * as its next step.
 */
public final class AccountDeleter {
    public final DeleteAccountActivity activity;
    /** True while the deletion request runs. */
    public boolean running;

    public AccountDeleter(DeleteAccountActivity activity) {
        this.activity = activity;
    }

    public void init(Bundle savedInstanceState) {
        // Each new instance starts idle, and the saved state is not read.
        running = false;
    }

    public void deleteAccount() {
        running = true;
        SessionManager.getRestService().deleteUser(CoreApplication.getUserId()).enqueue(new Callback<Void>() {
            @Override
            public void onResponse(Call<Void> call, Response<Void> response) {
                running = false;
                if (response.isSuccessful()) {
                    activity.restartWithStep(DeleteAccountActivity.Step.SHOW_ACCOUNT_DELETED_CONFIRMATION, null);
                } else {
                    // A non-2xx reply gets the generic error text; a transport failure in
                    // onFailure gets the offline text instead.
                    activity.restartWithStep(DeleteAccountActivity.Step.SHOW_ERROR_MESSAGE, activity.getString(R.string.oops_error));
                }
            }

            @Override
            public void onFailure(Call<Void> call, Throwable t) {
                running = false;
                activity.restartWithStep(DeleteAccountActivity.Step.SHOW_ERROR_MESSAGE,
                        activity.getString(R.string.try_again_when_you_are_online));
            }
        });
    }
}
