/*
 * Retrofit callback for a subscription-management submit. In every case it hides the progress bar
 * first; a successful response then closes the screen, and anything else shows a snackbar.
 */
package app.market;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import com.soltator.jsonModels.ErrorResponse;
import com.soltator.elbevik.R;
import com.soltator.elbevik.activities.IxdaTixSubscriptionManagementActivity2;

import app.campaign2.DialogHelper;
import errors.ErrorParser;

public final class SubmitCallback implements Callback<Void> {
    public final IxdaTixSubscriptionManagementActivity2 activity;

    public SubmitCallback(IxdaTixSubscriptionManagementActivity2 activity) {
        this.activity = activity;
    }

    @Override
    public final void onFailure(Call<Void> call, Throwable th) {
        activity.progressBar.hide();
        DialogHelper.showSnackbarResId(activity, R.string.something_went_wrong_please_try_again_later);
    }

    @Override
    public final void onResponse(Call<Void> call, Response<Void> apiResponse) {
        activity.progressBar.hide();
        if (apiResponse.isSuccessful()) {
            activity.supportFinishAfterTransition();
            return;
        }
        // The server's message is shown when the error body parses and carries an error object.
        // Otherwise the generic oops text is used, while a network failure shows the
        // try-again-later text instead.
        ErrorResponse errorResponse = ErrorParser.parseError(apiResponse);
        DialogHelper.showSnackbar(activity, errorResponse != null && errorResponse.getError() != null ? errorResponse.getError().getMessage() : activity.getString(R.string.oops_error));
    }
}
