/*
 * Handles a tap on a vintage row owned by VintageListAdapter. It looks up the vintage at the
 * holder's current adapter position. If the owner has a band type it logs an analytics event;
 * otherwise it reports the position back to the owner. It then opens the vintage details screen
 * with context taken from the owner's fields, records the tap and posts the source position. The
 * band interaction is recorded whenever the owner has a product type, even if no vintage was
 * found.
 */
package app.ui;
import org.greenrobot.eventbus.EventBus;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

import app.analytics.EventTracker;
import app.campaign2.BandInteractionRecorder;
import app.campaign2.BandSource;
import app.campaign2.SmartOrderManager;
import app.campaign2.VintageDetailsLauncher;
import events.SourcePositionEvent;
import app.listeners2.WineRatingViewHolder;

import com.soltator.SingleClickListener;
import com.soltator.databasemanager.vivinomodels.PriceAvailability;
import com.soltator.databasemanager.vivinomodels.Vintage;

public final class VintageClickListener
        extends SingleClickListener {
    public final WineRatingViewHolder holder;
    public final VintageListAdapter owner;

    public VintageClickListener(VintageListAdapter paramVintageListAdapter, WineRatingViewHolder paramWineRatingViewHolder) {
        owner = paramVintageListAdapter;
        holder = paramWineRatingViewHolder;
    }

    @Override
    public final void onSingleClick(View paramView) {
        Vintage vintage = owner.getVintage(holder.getAdapterPosition());
        if (vintage != null) {
            boolean fromPriceAgent = false;
            if (owner.bandType != null) {
                // The action label ends in "wine" for PROFILE_BAND_ACTION and in "vintage" for any
                // other band type.
                EventTracker.getInstance().trackEventWithArgs(owner.bandType, owner.extras, "Band type", owner.title, "Action", android.support.v4.media.e_2.h("Open ").append(EventTracker.EventName.PROFILE_BAND_ACTION == owner.bandType ? "wine" : "vintage").toString(), "Position in band", holder.getAdapterPosition(), "Layout", "Perfect Bottles");
            } else {
                owner.onPositionSelected(holder.getAdapterPosition());
            }
            BandSource bandSource = owner.productType;
            if ((bandSource != null && bandSource.name().contains("market")) || BandSource.PROFILE.equals(owner.productType)) {
                PriceAvailability priceAvailability = vintage.getPriceAvailability();
                // && binds tighter than ||, so a non-null PriceAvailability is required first.
                // Then either a positive discounted-from market price or the price-agent title
                // sets the flag.
                if (priceAvailability != null && (priceAvailability.getMarketPrice() != null
                        && priceAvailability.getMarketPrice().getDiscounted_from() > 0.0F
                        || "Found by Soltator price agent".equals(owner.title))) {
                    fromPriceAgent = true;
                }
            }
            // The bottle image tag must hold a Boolean, which decides whether the image is passed
            // as the shared view for the transition.
            boolean useSharedImage = (Boolean) holder.bottleImage.getTag();
            FragmentActivity activity = owner.activity;
            VintageDetailsLauncher launcher = new VintageDetailsLauncher(activity);
            launcher.setVintageId(vintage.getId());
            launcher.sharedView = useSharedImage ? holder.bottleImage : null;
            launcher.merchantId = owner.merchantId;
            launcher.fromPriceAgent = fromPriceAgent;
            launcher.fromScreen = owner.productType;
            launcher.source = owner.source;
            launcher.requestCode = 1008;
            launcher.launch();
            SmartOrderManager.InteractionType.WINE_TAPPED.record(owner.productType, owner.tracker);
            EventBus.getDefault().post(new SourcePositionEvent(owner.sourcePosition));
        }
        // This sits outside the vintage check, so it runs even for a position with no vintage.
        BandSource trackingContext = owner.productType;
        if (trackingContext != null) {
            BandInteractionRecorder.recordInteraction(trackingContext);
        }
    }
}
