/*
 * Opens vintage details when a price row of the bottle adapter is tapped. It builds a
 * VintageDetailsLauncher on the host's activity and sets the vintage id, the row's bottle image as
 * the shared view, and the host's clickHandler as the source screen. It then launches the screen
 * and reports the vintage id to host.settings.
 */
package app.market2;

import android.view.View;

import com.soltator.databasemanager.vivinomodels.PriceAvailability;
import com.soltator.databasemanager.vivinomodels.Vintage;
import com.soltator.restmanager.vivinomodels.VintageBackend;

import app.campaign2.VintageDetailsLauncher;
import app.listeners2.WineRatingViewHolder;

public final class MarketPriceClickListener implements View.OnClickListener {
    public final VintageBackend vintage;
    public final WineRatingViewHolder priceContext;
    public final PriceAvailability priceAvailability;
    public final PerfectBottleAdapter host;

    public MarketPriceClickListener(PerfectBottleAdapter host, VintageBackend vintage, WineRatingViewHolder priceContext, PriceAvailability priceAvailability) {
        this.host = host;
        this.vintage = vintage;
        this.priceContext = priceContext;
        this.priceAvailability = priceAvailability;
    }

    @Override
    public void onClick(View view) {
        PerfectBottleAdapter host = this.host;
        // The stored VintageBackend is used here through its Vintage type; only getId is read from
        // it.
        Vintage vintage = this.vintage;
        VintageDetailsLauncher launcher = new VintageDetailsLauncher(host.activity);
        launcher.setVintageId(vintage.getId());
        launcher.sharedView = priceContext.bottleImage;
        launcher.fromScreen = host.clickHandler;
        // Price availability is optional. Without a market price id, the launcher's deepLinkPriceId
        // is left as it was.
        if (priceAvailability != null && priceAvailability.getMarket_price_id() != null) {
            launcher.deepLinkPriceId = priceAvailability.getMarket_price_id();
        }
        launcher.launch();
        // Runs after launch() whether or not a market price id was attached.
        host.settings.onPriceChanged(vintage.getId());
    }
}
