/*
 * Handles the vintages-by-id response for the edit-your-selection screen. The grape ids of each
 * vintage's wine are merged into the activity's grapeIds, and then the taste adapter is built from
 * the style, region and grape ids. Both outcomes end in the same adapter setup, so the screen is
 * filled whether or not the request succeeds.
 */
package app.market;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import com.soltator.elbevik.activities.EditYourSelectionActivity;
import com.soltator.restmanager.vivinomodels.VintageBackend;
import com.soltator.restmanager.vivinomodels.WineBackend;

import java.util.Iterator;
import java.util.Map;

public final class VintageMapCallback implements Callback<Map<String, VintageBackend>> {
    public final EditYourSelectionActivity activity;

    public VintageMapCallback(EditYourSelectionActivity editYourSelectionActivity) {
        this.activity = editYourSelectionActivity;
    }

    @Override
    public final void onFailure(Call<Map<String, VintageBackend>> call, Throwable error) {
        int i = EditYourSelectionActivity.PAGE_START;
        // Progress is turned off before the adapter setup, on the failure path as well as on
        // success.
        this.activity.showProgress(false);
        EditYourSelectionActivity activity = this.activity;
        // A failed call still builds the adapter from the ids already held, only without any
        // grapes the vintages would have added.
        EditYourSelectionActivity.setupTasteAdapter(activity, activity.styleIds, activity.regionIds, activity.grapeIds);
    }

    @Override
    public final void onResponse(Call<Map<String, VintageBackend>> call, Response<Map<String, VintageBackend>> response) {
        int i = EditYourSelectionActivity.PAGE_START;
        this.activity.showProgress(false);
        if (response.isSuccessful() && response.body() != null) {
            Iterator it = response.body().values().iterator();
            while (it.hasNext()) {
                WineBackend wine = ((VintageBackend) it.next()).wine;
                // Vintages with no wine, or whose wine has no grape list, add nothing.
                if (wine != null && wine.grapes != null) {
                    this.activity.grapeIds.addAll(wine.grapes);
                }
            }
        }
        // This runs on every path through onResponse, after the grapes are merged, so the adapter sees all
        // ids.
        EditYourSelectionActivity activity = this.activity;
        EditYourSelectionActivity.setupTasteAdapter(activity, activity.styleIds, activity.regionIds, activity.grapeIds);
    }
}
