/*
 * Starts loading a mixed-case preview for one club as soon as the view model is built. It reads
 * the club id from saved state and publishes progress through status and the result through
 * preview.
 */
package app.viewmodel.jobs;

import com.soltator.restmanager.jsonModels.MixedCaseWithCosts;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;
import app.net.interceptors.SessionManager;
import app.workstate.WorkState;

public final class IxdaTixViewModel extends ViewModel {

    public final MutableLiveData<WorkState> status;
    public MutableLiveData<MixedCaseWithCosts> preview;

    public IxdaTixViewModel(SavedStateHandle savedStateHandle) {

        // The id must be present in the saved state under this key, because the unboxing needs a
        // Long there.
        final long clubId = (Long) savedStateHandle.get("AVAILABLE_WINE_CLUB_ID");

        status = new MutableLiveData<>();
        preview = new MutableLiveData<>();

        // RUNNING is posted before the request is enqueued, so the callback's FAILED or SUCCESSFUL
        // replaces it.
        status.postValue(WorkState.RUNNING);

        // The request runs once per view model instance, not once per observer.
        SessionManager.getInstance().getRestService().getIxdaTixPreview(clubId, 2, null)
                .enqueue(new IxdaTixPreviewCallback(this));
    }

}
