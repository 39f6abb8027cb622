/*
 * Shows merchandising campaigns as a band: background and foreground images layered over a
 * horizontal list of the campaign's vintages. bindViewHolder builds a new VintageListAdapter on
 * every bind from the campaign's loadedVintages. It attaches reviews, sets the adapter on the
 * nested RecyclerView and tracks the band as shown. Campaigns without loaded vintages get only
 * their images.
 */
package app.market.band;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import app.analytics.EventTracker;
import app.campaign2.BandSource;
import app.market.bands.BaseBandAdapter;
import app.ui.VintageListAdapter;
import com.soltator.elbevik.R;
import com.soltator.restmanager.jsonModels.MerchandizingCampaign;
import app.market.context.BandContext;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;
import reviews.ReviewRepository;

import java.io.Serializable;

public final class MerchandizingWineBand extends BaseBandAdapter {
    
    public final FragmentActivity activity;

    public MerchandizingWineBand(BandContext bandContext, FragmentActivity activity) {
        super(bandContext);
        this.activity = activity;
    }

    @Override
    public BandSource getBandTrackingType() {
        return BandSource.EXPLORE;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        return new WineBandViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.explore_band, parent, false));
    }

    @Override
    public void bindViewHolder(RecyclerView.ViewHolder holder, int position) {
        WineBandViewHolder viewHolder = (WineBandViewHolder) holder;
        MerchandizingCampaign item = (MerchandizingCampaign) getItemAt(position);
        // Both images use noFade, fit and centerInside. fit waits for the target view to be
        // measured, and centerInside keeps the whole image visible within it.
        RequestCreator backgroundRequest = Picasso.get().load(item.cardBackgroundImage);
        backgroundRequest.noFade();
        backgroundRequest.fit();
        backgroundRequest.centerInside();
        backgroundRequest.into(viewHolder.background, null);
        RequestCreator foregroundRequest = Picasso.get().load(item.cardForegroundImage);
        foregroundRequest.noFade();
        foregroundRequest.fit();
        foregroundRequest.centerInside();
        foregroundRequest.into(viewHolder.foreground, null);
        // Without loaded vintages the nested list keeps whatever adapter it already had, and no
        // shown event is sent.
        if (item.loadedVintages != null) {
            // The same label and value pair goes to the adapter's action events and to the
            // band-shown event, linking both to the campaign id.
            Serializable[] providerEventLabelAndValues = new Serializable[]{"Id", item.config.campaignId};
            // The adapter gets a per-campaign tag built from the campaign id: campaign 42 gives
            // merch-wine-band-42.
            VintageListAdapter wineBand = new VintageListAdapter(activity,
                    EventTracker.EventName.MARKET_ACTION_BAND,
                    BandSource.MERCH_WINE_BAND,
                    false,
                    null,
                    providerEventLabelAndValues,
                    "merch-wine-band-" + item.config.campaignId,
                    BandSource.EXPLORE);
            wineBand.title = "Merchandizing wine band";
            wineBand.setItems(item.loadedVintages);
            wineBand.selectedPosition = safeGetCount();
            wineBand.bandSelected = true;
            // Reviews are attached before the adapter is set on the list.
            ReviewRepository.attachReviews(wineBand, item.loadedVintages);
            viewHolder.wines.setAdapter(wineBand);
            trackBandShown(safeGetCount(), providerEventLabelAndValues);
        }
    }

    @Override
    public String getBandType() {
        return "Merchandizing wine band";
    }

    public static final class WineBandViewHolder extends RecyclerView.ViewHolder {

        public final ImageView foreground;
        public final ImageView background;
        public final RecyclerView wines;

        public WineBandViewHolder(View itemView) {
            super(itemView);

            background = (ImageView) itemView.findViewById(R.id.background);
            foreground = (ImageView) itemView.findViewById(R.id.foreground);
            wines = (RecyclerView) itemView.findViewById(R.id.wines);
        }
    }
}
