/*
 * Shows a merchandizing campaign as a market band: each bind loads the campaign's background and
 * foreground images with Picasso and, when the campaign's vintages are already loaded, builds a
 * fresh nested vintage list and records the band as shown. createViewHolder inflates the explore
 * band layout, and the holder looks up its three views once. The activity given to the constructor
 * is the context for every nested adapter.
 */
package app.market.band;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.soltator.elbevik.R;
import com.soltator.restmanager.jsonModels.MerchandizingCampaign;

import java.io.Serializable;

import app.analytics.EventTracker;

import app.market.bands.BaseBandAdapter;
import app.ui.VintageListAdapter;
import app.market.context.BandContext;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;
import reviews.ReviewRepository;
import app.campaign2.BandSource;

public final class MerchandizingWineBand2 extends BaseBandAdapter {
    public final FragmentActivity activity;

    public MerchandizingWineBand2(BandContext BandContext, FragmentActivity Activity) {
        super(BandContext);
        activity = Activity;
    }

    @Override
    public final BandSource getBandTrackingType() {
        return BandSource.VINTAGE_LIST;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        MerchandizingWineHolder handler = (MerchandizingWineHolder) holder;
        MerchandizingCampaign campaign = (MerchandizingCampaign) getItemAt(position);

        // Both images are scaled to fit the view and centered inside without cropping; the null
        // callback means load failures are not reported here.
        RequestCreator backgroundRequest = Picasso.get().load(campaign.cardBackgroundImage);
        backgroundRequest.fit();
        backgroundRequest.centerInside();
        backgroundRequest.into(handler.background, null);

        RequestCreator foregroundRequest = Picasso.get().load(campaign.cardForegroundImage);
        foregroundRequest.fit();
        foregroundRequest.centerInside();
        foregroundRequest.into(handler.foreground, null);

        // Without loaded vintages no adapter is set on the nested list and no shown event is
        // tracked.
        if (campaign.loadedVintages != null) {
            // The campaign id tags both the adapter's tracking and the band-shown event, and is
            // appended to the string argument, so id 12 gives "merch-wine-band-12".
            Serializable[] trackingParams = {"Id", campaign.config.campaignId};

            VintageListAdapter adapter = new VintageListAdapter(activity, EventTracker.EventName.MARKET_ACTION_BAND, BandSource.MERCH_WINE_BAND, false, null, trackingParams, "merch-wine-band-" + campaign.config.campaignId, BandSource.VINTAGE_LIST);
            adapter.title = "Merchandizing wine band";
            adapter.setItems(campaign.loadedVintages);
            // The nested adapter's selected position is set to this band's count from
            // safeGetCount.
            adapter.selectedPosition = safeGetCount();
            adapter.hasPrices = true;
            ReviewRepository.bindReviews(adapter, campaign.loadedVintages);
            handler.wines.setAdapter(adapter);

            trackBandShown(safeGetCount(), trackingParams);
        }
    }
    

    @Override
    public final RecyclerView.ViewHolder createViewHolder(ViewGroup parent) {
        View view = inflateBandView(parent, R.layout.explore_band);
        MerchandizingWineHolder handler = new MerchandizingWineHolder(view);
        return handler;
    }

    @Override
    public final String getBandType() {
        return "Merchandizing wine band";
    }

    /**
     * Caches the two image views and the nested wine list so binds do not search the layout again.
     */
    public static final class MerchandizingWineHolder extends RecyclerView.ViewHolder {
        public final ImageView background;
        public final ImageView foreground;
        public final RecyclerView wines;

        public MerchandizingWineHolder(View itemView) {
            super(itemView);
            background = itemView.findViewById(R.id.background);
            foreground = itemView.findViewById(R.id.foreground);
            wines = itemView.findViewById(R.id.wines);
        }
    }
}
