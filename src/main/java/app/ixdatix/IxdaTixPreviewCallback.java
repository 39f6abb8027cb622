/*
 * Handles the club-list response for one preview query: it looks for the club whose id equals the
 * view model's clubId, posts it into that query's result LiveData, and reports the outcome through
 * status and an analytics event. status arrives here as RUNNING, set by PreviewSwitchFunction, and
 * leaves as SUCCESSFUL or FAILED.
 */
package app.ixdatix;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import androidx.lifecycle.MutableLiveData;

import app.analytics.EventTracker;
import app.workstate.WorkState;

import com.soltator.jsonModels.IxdaTix;

import java.util.List;
public final class IxdaTixPreviewCallback implements Callback<List<IxdaTix>> {
  public final IxdaTixPreviewViewModel viewModel;
  public final MutableLiveData result;

  public IxdaTixPreviewCallback(IxdaTixPreviewViewModel viewModel, MutableLiveData result) {
    this.viewModel = viewModel;
    this.result = result;
  }

  @Override public void onResponse(Call<List<IxdaTix>> call, Response<List<IxdaTix>> response) {

    if(response.isSuccessful()) {
      for(IxdaTix club : response.body()) {
        // Only the first matching club is posted, and the early return keeps the FAILED reporting
        // below from also running.
        if(viewModel.clubId == club.id) {
          result.postValue(club);
          viewModel.status.postValue(WorkState.SUCCESSFUL);
          EventTracker.getInstance().trackEvent(viewModel.trackingAction, "Club ID", viewModel.clubId,
            "Type", viewModel.getPageName(), "Page", "Preview Wine Club", "Action", "Response received", "Success", "True");
          return;
        }
      }
    }

    // On no match, or when response.isSuccessful() is false, result keeps the null from PreviewSwitchFunction
    // and only FAILED is reported.
    viewModel.status.postValue(WorkState.FAILED);
    EventTracker.getInstance().trackEvent(viewModel.trackingAction, "Club ID", viewModel.clubId,
      "Type", viewModel.getPageName(), "Page", "Preview Wine Club", "Action", "Response received", "Success", "False");
  }

  /**
   * Transport-level failures leave result at null and report exactly like an unsuccessful
   * response, with Success set to False.
   */
  @Override public void onFailure(Call<List<IxdaTix>> call, Throwable throwable) {

    viewModel.status.postValue(WorkState.FAILED);
    EventTracker.getInstance().trackEvent(viewModel.trackingAction, "Club ID", viewModel.clubId,
      "Type", viewModel.getPageName(), "Page", "Preview Wine Club", "Action", "Response received", "Success", "False");
  }
}
