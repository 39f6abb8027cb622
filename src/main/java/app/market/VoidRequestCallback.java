/*
 * Handles the result of a Retrofit request with no response body, made from the subscription
 * management screen. On success it shows the progress bar and passes follow-up work to a
 * background thread. An error response or a network failure hides the bar and shows a snackbar
 * message.
 */
package app.market;

import com.soltator.jsonModels.ErrorResponse;
import com.soltator.elbevik.R;
import com.soltator.elbevik.activities.IxdaTixSubscriptionManagementActivity2;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import app.campaign2.DialogHelper;
import errors.ErrorParser;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class VoidRequestCallback implements Callback<Void> {

    public final IxdaTixSubscriptionManagementActivity2 activity;

    public VoidRequestCallback(IxdaTixSubscriptionManagementActivity2 activity) {
        this.activity = activity;
    }

    @Override
    public final void onResponse(Call<Void> call, Response<Void> response) {
        if (response.isSuccessful()) {
            activity.progressBar.show();
            // A new single-thread executor runs the one task; shutdown only blocks new
            // submissions, so the queued task still runs.
            ExecutorService executor = Executors.newSingleThreadExecutor();
            executor.execute(new androidx.compose.ui.platform.p_2(this, 29));
            executor.shutdown();
        } else {
            activity.progressBar.hide();
            ErrorResponse errorResponse = ErrorParser.parseError(response);
            String errorMessage;
            // The server's own error message is preferred. When the body cannot be parsed or has
            // no error object, the generic oops string is shown instead.
            if (errorResponse != null && errorResponse.getError() != null) {
                errorMessage = errorResponse.getError().getMessage();
            } else {
                errorMessage = activity.getString(R.string.oops_error);
            }
            DialogHelper.showSnackbar(activity, errorMessage);
        }
    }

    @Override
    public final void onFailure(Call<Void> call, Throwable t) {
        activity.progressBar.hide();
        DialogHelper.showSnackbarResId(activity, R.string.something_went_wrong_please_try_again_later);
    }
}
