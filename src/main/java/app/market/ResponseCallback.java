/*
 * Handles the result of a body-less request made from the subscription management screen. On
 * success the progress bar stays visible and a DispatchRunnable does further work on its own
 * background thread. An HTTP error or a network failure hides the bar and shows a snackbar.
 */
package app.market;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import com.soltator.jsonModels.ErrorResponse;
import com.soltator.elbevik.R;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import app.campaign2.DialogHelper;
import app.dispatch.DispatchRunnable;
import errors.ErrorParser;

public final class ResponseCallback implements Callback<Void> {
    public final com.soltator.elbevik.activities.IxdaTixSubscriptionManagementActivity2 activity;

    public ResponseCallback(com.soltator.elbevik.activities.IxdaTixSubscriptionManagementActivity2 ixdaTixSubscriptionManagementActivity2) {
        this.activity = ixdaTixSubscriptionManagementActivity2;
    }

    @Override
    public final void onFailure(Call<Void> call, Throwable error) {
        this.activity.progressBar.hide();
        DialogHelper.showSnackbarResId(this.activity, R.string.something_went_wrong_please_try_again_later);
    }

    @Override
    public final void onResponse(Call<Void> call, Response<Void> response) {
        if (response.isSuccessful()) {
            this.activity.progressBar.show();
            ExecutorService executor = Executors.newSingleThreadExecutor();
            executor.execute(new DispatchRunnable(this, 29));
            // shutdown lets the one queued task finish and then lets the thread end.
            executor.shutdown();
            return;
        }

        this.activity.progressBar.hide();
        ErrorResponse modelForError = ErrorParser.parseError(response);
        // Falls back to the generic error text when the body cannot be parsed or holds no error
        // object.
        DialogHelper.showSnackbar(this.activity, (modelForError == null || modelForError.getError() == null) ? this.activity.getString(R.string.oops_error) : modelForError.getError().getMessage());
    }
}
