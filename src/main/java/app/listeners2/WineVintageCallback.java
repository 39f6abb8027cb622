/*
 * Retrofit callback for a vintage lookup. When a successful response carries a vintage id above
 * zero, it asks the wine list result screen to show that vintage with the source given at
 * construction. Failures, unsuccessful responses and ids of zero or less leave the screen
 * unchanged.
 */
package app.listeners2;

import com.soltator.activities.WineListResultActivity;
import com.soltator.restmanager.vivinomodels.VintageBackend;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class WineVintageCallback implements Callback<VintageBackend> {
    public final WineListResultActivity activity;
    public final String source;

    public WineVintageCallback(WineListResultActivity wineListResultActivity, String str) {
        this.activity = wineListResultActivity;
        this.source = str;
    }

    @Override // retrofit2.Callback
    public final void onFailure(Call<VintageBackend> call, Throwable th2) {
    }

    @Override // retrofit2.Callback
    public final void onResponse(Call<VintageBackend> call, Response<VintageBackend> apiResponse) {
        if (apiResponse.isSuccessful()) {
            // The body is read without a null check, so a successful response is expected to carry
            // one.
            long id = apiResponse.body().getId();
            if (id > 0) {
                this.activity.showVintage(id, this.source);
            }
        }
    }
}
