/*
 * Handles the preview-contents response for one options value. On success it prefetches the
 * contents, publishes them into result, caches them, compares them with lastPreview for an
 * analytics event and sets loadState to SUCCESSFUL. Any failure sets loadState to FAILED and
 * clears lastPreview.
 */
package app.ixdatix;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import androidx.lifecycle.MutableLiveData;

import app.analytics.EventTracker;
import app.campaign.MixedCaseUtils;
import app.workstate.WorkState;

import com.soltator.jsonModels.IxdaTixOptions;
import com.soltator.restmanager.jsonModels.MixedCaseWithCosts;
public final class PreviewContentsCallback implements Callback<MixedCaseWithCosts> {
  public final IxdaTixPreviewViewModel viewModel;
  public final String source;
  public final IxdaTixOptions options;
  public final MutableLiveData result;


  public PreviewContentsCallback(IxdaTixPreviewViewModel viewModel, MutableLiveData result,
    IxdaTixOptions options, String source) {
    this.viewModel = viewModel;
    this.result = result;
    this.options = options;
    this.source = source;
  }

  @Override public void onResponse(Call<MixedCaseWithCosts> call, Response<MixedCaseWithCosts> response) {
    if(response.isSuccessful()) {
      MixedCaseWithCosts contents = response.body();
      MixedCaseUtils.prefetchCase(contents);

      result.postValue(response.body());
      // The key uses the options captured when the request was made, so a later options change
      // does not alter where this response is cached.
      IxdaTixPreviewViewModel.PreviewCacheKey key = new IxdaTixPreviewViewModel.PreviewCacheKey(source, options.position, viewModel.clubId);
      viewModel.cache.put(key, contents);
      // Comparison needs both previews and both contents present; lastPreview is cleared after one
      // comparison, so each forced-load snapshot is compared at most once.
      if(viewModel.lastPreview != null &&
        viewModel.lastPreview.contents != null && contents != null && contents.contents != null) {

        if(viewModel.lastPreview.sameContents(contents)) {
          EventTracker.getInstance().trackEvent(viewModel.trackingAction, "Club ID", viewModel.clubId,
            "Type", viewModel.getPageName(), "Page", "Preview", "Action", "Same preview contents", "True");
        }
        viewModel.lastPreview = null;
      }

      EventTracker.getInstance().trackEvent(viewModel.trackingAction, "Club ID", viewModel.clubId,
        "Type", viewModel.getPageName(), "Page", "Preview", "Action", "Response received", "Success", "True");
      viewModel.loadState.postValue(WorkState.SUCCESSFUL);
    } else {
      viewModel.loadState.postValue(WorkState.FAILED);
      // Clearing the snapshot on failure keeps it from being compared against some later,
      // unrelated response.
      viewModel.lastPreview = null;
      EventTracker.getInstance().trackEvent(viewModel.trackingAction, "Club ID", viewModel.clubId,
        "Type", viewModel.getPageName(), "Page", "Preview", "Action", "Response received", "Success", "False");
    }
  }

  @Override public void onFailure(Call<MixedCaseWithCosts> call, Throwable throwable) {
    viewModel.loadState.postValue(WorkState.FAILED);
    viewModel.lastPreview = null;
    EventTracker.getInstance().trackEvent(viewModel.trackingAction, "Club ID", viewModel.clubId,
      "Type", viewModel.getPageName(), "Page", "Preview", "Action", "Response received", "Success", "False");
  }
}
