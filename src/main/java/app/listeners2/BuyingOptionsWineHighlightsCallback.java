package app.listeners2;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import com.soltator.activities.BuyingOptionsActivity;
import com.soltator.restmanager.vivinomodels.WineHighlightBackend;

import java.util.List;

/**
 * Forwards the highlights for both ids to the activity. The list is null when p is called or
 * response.isSuccessful() is false, so the activity must treat null as no data.
 */
public final class BuyingOptionsWineHighlightsCallback implements Callback<List<WineHighlightBackend>> {

    public final long firstId;

    public final long secondId;

    public final BuyingOptionsActivity activity;

    public BuyingOptionsWineHighlightsCallback(BuyingOptionsActivity buyingOptionsActivity, long firstId, long secondId) {
        this.activity = buyingOptionsActivity;
        this.firstId = firstId;
        this.secondId = secondId;
    }

    @Override
    public final void onFailure(Call<List<WineHighlightBackend>> call, Throwable throwable) {
        BuyingOptionsActivity.onWineHighlightsLoaded(this.activity, this.firstId, this.secondId, null);
    }

    @Override
    public final void onResponse(Call<List<WineHighlightBackend>> call, Response<List<WineHighlightBackend>> response) {
        BuyingOptionsActivity.onWineHighlightsLoaded(this.activity, this.firstId, this.secondId, response.isSuccessful() ? (List) response.body() : null);
    }
}
