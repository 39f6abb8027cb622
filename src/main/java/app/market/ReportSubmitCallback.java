/*
 * Handles the reply to a content report submission for the report screen. Both outcomes hide the
 * progress bar first. Success opens the report-submitted screen and closes this one; an error
 * reply shows the server's message, or a generic one, in a snackbar, and a network failure shows a
 * try-again snackbar.
 */
package app.market;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import android.content.Intent;
import android.view.View;

import com.soltator.jsonModels.ErrorResponse;
import com.soltator.elbevik.R;
import com.soltator.elbevik.activities.ReportSubmittedActivityWithBottomSheetBehaviour;
import com.soltator.elbevik.activities.UGCReportTypeWithBottomSheetBehaviour;

import app.campaign2.DialogHelper;
import errors.ErrorParser;

public final class ReportSubmitCallback implements Callback<Void> {

    public final UGCReportTypeWithBottomSheetBehaviour behaviour;

    public ReportSubmitCallback(UGCReportTypeWithBottomSheetBehaviour behaviour) {
        this.behaviour = behaviour;
    }

    @Override
    public final void onFailure(Call<Void> call, Throwable t) {
        // Hidden before anything else, so the spinner does not stay up after a failed request.
        behaviour.progressBar.setVisibility(View.GONE);

        DialogHelper.showSnackbar(behaviour, behaviour.getString(R.string.something_went_wrong_please_try_again_later));
    }

    @Override
    public final void onResponse(Call<Void> call, Response<Void> response) {
        behaviour.progressBar.setVisibility(View.GONE);

        if (response.isSuccessful()) {
            behaviour.startActivity(new Intent(behaviour, ReportSubmittedActivityWithBottomSheetBehaviour.class));
            // Finishing this screen takes it off the back stack behind the submitted screen.
            behaviour.supportFinishAfterTransition();
        } else {
            // Show the error message from the response, or a generic one if there is none.
            ErrorResponse errorResponse = ErrorParser.parseError(response);
            // The generic text is used when the error body cannot be parsed or carries no error
            // object.
            String message = errorResponse != null && errorResponse.getError() != null ?
                    errorResponse.getError().getMessage() : behaviour.getString(R.string.oops_error);
            DialogHelper.showSnackbar(behaviour, message);
        }
    }
}
