/*
 * Maps each query value to a fresh LiveData for the view model's query mediator: it seeds that
 * LiveData with null, marks status RUNNING, then requests the club list for the query and lets
 * IxdaTixPreviewCallback fill the LiveData.
 */
package app.ixdatix;

import androidx.lifecycle.MutableLiveData;

import app.checkout3.IxdaTixViews;
import app.net.interceptors.SessionManager;
import app.workstate.WorkState;

import com.soltator.jsonModels.IxdaTix;

import androidx.arch.core.util.Function;

public final class PreviewSwitchFunction implements Function {

  public final IxdaTixPreviewViewModel viewModel;

  public PreviewSwitchFunction(IxdaTixPreviewViewModel viewModel) {
    this.viewModel = viewModel;
  }

  @Override public Object apply(Object input) {
    String query = (String) input;
    MutableLiveData<IxdaTix> previewLiveData = new MutableLiveData<>();
    // The explicit null stays as the value when the callback finds no match.
    previewLiveData.postValue(null);
    viewModel.status.postValue(WorkState.RUNNING);
    // The query goes where IxdaTixViewModel passes the session state code.
    SessionManager.getInstance().getRestService().getWineClubs(query, IxdaTixViews.acquisitionSource)
      .enqueue(new IxdaTixPreviewCallback(viewModel, previewLiveData));

    return previewLiveData;
  }
}
