/*
 * Maps preview options to a LiveData of preview contents for an IxdaTixPreviewViewModel, serving a
 * cached entry when one exists and otherwise starting an asynchronous REST request. The cache key
 * combines the view model's current query, the options' position and the club id, and on a miss
 * the returned LiveData is filled later by PreviewContentsCallback.
 */
package app.dispatch2;

import androidx.lifecycle.MutableLiveData;

import app.analytics.EventTracker;
import androidx.arch.core.util.Function;
import app.net.interceptors.SessionManager;
import app.ixdatix.PreviewContentsCallback;
import app.ixdatix.IxdaTixPreviewViewModel;
import app.workstate.WorkState;

import com.soltator.CoreApplication;
import com.soltator.jsonModels.IxdaTixOptions;
import com.soltator.retrofit.SoltatorGoRestInterface;

public final class IxdaTixPreviewMapper
implements Function {
    /**
     * The view model this mapper reads from, cast on every apply call.
     */
    public final Object source;

    /**
     * Returns the LiveData at once, with values delivered through postValue.
     */
    @Override
    public final Object apply(Object input) {
        IxdaTixPreviewViewModel previewViewModel = (IxdaTixPreviewViewModel)this.source;
        IxdaTixOptions options = (IxdaTixOptions)input;
        MutableLiveData liveData = new MutableLiveData<>();
        long clubId = previewViewModel.clubId;
        int position = options.position;
        String query = previewViewModel.query.getValue();
        IxdaTixPreviewViewModel.PreviewCacheKey cacheKey = new IxdaTixPreviewViewModel.PreviewCacheKey(query, position, clubId);
        boolean cached = previewViewModel.cache.get(cacheKey) != null;
        if (cached) {
            liveData.postValue(previewViewModel.cache.get(cacheKey));
        } else {
            // A miss posts null first, marks loadState RUNNING and sends only club id and
            // position, while the query read at request time goes to the callback. Example: query
            // "red", position 2, club 10, not cached, yields null now and a request.
            liveData.postValue(null);
            String currentQuery = previewViewModel.query.getValue();
            previewViewModel.loadState.postValue(WorkState.RUNNING);
            SoltatorGoRestInterface restInterface = SessionManager.getInstance().getRestService();
            long requestClubId = previewViewModel.clubId;
            int requestPosition = options.position;
            CoreApplication application = CoreApplication.instance;
            restInterface.getIxdaTixPreview(requestClubId, requestPosition, null).enqueue(new PreviewContentsCallback(previewViewModel, liveData, options, currentQuery));
            EventTracker.getInstance().trackEvent(previewViewModel.trackingAction, "Club ID", previewViewModel.clubId, "Type", previewViewModel.getPageName(), "Page", "Preview", "Action", "Request sent");
        }
        return liveData;
    }

    public IxdaTixPreviewMapper(Object source) {
        this.source = source;
    }
}
