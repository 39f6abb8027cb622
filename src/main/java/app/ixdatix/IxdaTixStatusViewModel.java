/*
 * Holds one WorkState LiveData that other code can post to and observe.
 */
package app.ixdatix;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import app.workstate.WorkState;

public final class IxdaTixStatusViewModel extends ViewModel {

  public final MutableLiveData<WorkState> preview = new MutableLiveData<>();
}
