/*
 * Handles the server reply to a subscription update sent from the management preview screen. A 2xx
 * response sets RESULT_OK and closes the screen. A network failure or a non-2xx response shows a
 * "try again later" snackbar and hides the full-screen progress overlay, leaving the user on the
 * screen.
 */
package app.market;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import com.soltator.elbevik.R;
import com.soltator.elbevik.activities.IxdaTixManagementPreviewActivity;
import com.soltator.views.databinding.ProgressBarFullscreenBinding;

import app.campaign2.DialogHelper;

public final class IxdaTixUpdateCallback implements Callback<okhttp3.ResponseBody> {
    public final IxdaTixManagementPreviewActivity activity;

    public IxdaTixUpdateCallback(IxdaTixManagementPreviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onFailure(Call<okhttp3.ResponseBody> call, Throwable error) {
        DialogHelper.showSnackbarResId(this.activity, R.string.something_went_wrong_please_try_again_later);
        ProgressBarFullscreenBinding progressBarFullscreenBinding = (ProgressBarFullscreenBinding) this.activity.binding.progressBar;
        // The value 8 is View.GONE, which removes the progress overlay so the screen can be used
        // again.
        progressBarFullscreenBinding.getRoot().setVisibility(8);
    }

    @Override
    public final void onResponse(Call<okhttp3.ResponseBody> call, Response<okhttp3.ResponseBody> response) {
        // isSuccessful means an HTTP status from 200 to 299. The response body is never read.
        if (response.isSuccessful()) {
            // The value -1 is Activity.RESULT_OK and goes to whichever screen started this one for
            // a result.
            this.activity.setResult(-1);
            this.activity.supportFinishAfterTransition();
            return;
        }
        DialogHelper.showSnackbarResId(this.activity, R.string.something_went_wrong_please_try_again_later);
        ProgressBarFullscreenBinding progressBarFullscreenBinding = (ProgressBarFullscreenBinding) this.activity.binding.progressBar;
        progressBarFullscreenBinding.getRoot().setVisibility(8);
    }
}
