/*
 * Turns a mixed-case preview for the club view model into status updates. A transport failure or
 * an HTTP error gives FAILED; otherwise the preview is posted, followed by SUCCESSFUL.
 */
package app.viewmodel.jobs;

import com.soltator.restmanager.jsonModels.MixedCaseWithCosts;

import app.campaign.MixedCaseUtils;
import retrofit2.Response;
import retrofit2.Call;
import retrofit2.Callback;
import app.workstate.WorkState;

public final class IxdaTixPreviewCallback implements Callback<MixedCaseWithCosts> {

    public final IxdaTixViewModel viewModel;

    public IxdaTixPreviewCallback(final IxdaTixViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public final void onFailure(final Call<MixedCaseWithCosts> call, final Throwable t) {
        viewModel.status.postValue(WorkState.FAILED);
    }

    @Override
    public final void onResponse(final Call<MixedCaseWithCosts> call, final Response<MixedCaseWithCosts> response) {
        if (response.isSuccessful()) {
            MixedCaseWithCosts mixedCase = response.body();
            // The case goes to prefetchCase before any observer of preview can see it.
            MixedCaseUtils.prefetchCase(mixedCase);
            // This is posted before the status, so an observer that reacts to SUCCESSFUL finds the
            // preview already queued.
            viewModel.preview.postValue(mixedCase);
            viewModel.status.postValue(WorkState.SUCCESSFUL);
        } else {
            viewModel.status.postValue(WorkState.FAILED);
        }
    }

}
