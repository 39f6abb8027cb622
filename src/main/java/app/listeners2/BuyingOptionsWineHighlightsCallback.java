package app.listeners2;

import com.soltator.activities.BuyingOptionsActivity;
import com.soltator.restmanager.vivinomodels.WineHighlightBackend;

import java.util.List;

/**
 * Forwards the highlights for both ids to the activity. The list is null when p is called or
 * response.a() is false, so the activity must treat null as no data.
 */
public final class BuyingOptionsWineHighlightsCallback implements w20.d_2<List<WineHighlightBackend>> {

    public final long firstId;

    public final long secondId;

    public final BuyingOptionsActivity activity;

    public BuyingOptionsWineHighlightsCallback(BuyingOptionsActivity buyingOptionsActivity, long firstId, long secondId) {
        this.activity = buyingOptionsActivity;
        this.firstId = firstId;
        this.secondId = secondId;
    }

    @Override
    public final void p(w20.b_2<List<WineHighlightBackend>> call, Throwable throwable) {
        BuyingOptionsActivity.onWineHighlightsLoaded(this.activity, this.firstId, this.secondId, null);
    }

    @Override
    public final void z(w20.b_2<List<WineHighlightBackend>> call, w20.z_2<List<WineHighlightBackend>> response) {
        BuyingOptionsActivity.onWineHighlightsLoaded(this.activity, this.firstId, this.secondId, response.a() ? (List) response.b : null);
    }
}
