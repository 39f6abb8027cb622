/*
 * Handles a tap on a super card's vintage. It records the interaction, tracks it, and opens the
 * vintage in the details screen when the vintage is in the local database, or in
 * FetchVintageInfoActivity otherwise. Both paths end by posting a SourcePositionEvent with the
 * band's position to the default EventBus. The band, the card item, the image for the shared
 * transition and the optional price data are all fixed at construction.
 */
package app.market.band;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.FragmentActivity;

import app.analytics.EventTracker;
import app.campaign2.BandSource;
import app.campaign2.SmartOrderManager;
import app.campaign2.UserVintageUtils;
import app.campaign2.VintageDetailsLauncher;
import app.database.DatabaseHelper;
import com.soltator.SingleClickListener;
import com.soltator.databasemanager.vivinomodels.Vintage;
import com.soltator.elbevik.activities.FetchVintageInfoActivity;
import com.soltator.restmanager.jsonModels.PriceAvailabilityBackend;
import com.soltator.restmanager.jsonModels.PriceAvailabilityResponse;
import org.greenrobot.eventbus.EventBus;
import events.SourcePositionEvent;

import java.io.Serializable;

public final class VintageClickListener extends SingleClickListener {

    public final SuperCardAdapter.SuperCard item;
    public final ImageView imageView;
    public final SuperCardAdapter band;
    /**
     * May be null; when present, its price id is passed to the details screen.
     */
    public final PriceAvailabilityBackend priceAvailability;

    public VintageClickListener(SuperCardAdapter band, SuperCardAdapter.SuperCard item, ImageView imageView, PriceAvailabilityBackend priceAvailability) {
        this.band = band;
        this.item = item;
        this.imageView = imageView;
        this.priceAvailability = priceAvailability;
    }

    @Override
    public void onSingleClick(View v) {
        // Recorded first, against the band's tracking type and preferences, before any navigation.
        SmartOrderManager.InteractionType.WINE_TAPPED.record(band.getBandTrackingType(), band.prefsHelper);
        // This first event always reports position 0 and includes the card type.
        Serializable[] trackingValues = {"Band type", "Today-supercard", "Action", "Open vintage", "Card type",
                item.cardType, "Position of the band", 0};
        EventTracker.getInstance().trackEvent(EventTracker.EventName.MARKET_ACTION_BAND, trackingValues);
        // A local lookup decides the path: a stored row means details can open right away, and
        // null means the vintage must be fetched.
        Vintage vintage = DatabaseHelper.getVintageDao2().load(item.vintage.getId());

        Long vintageId = item.vintage.getId();
        FragmentActivity context = band.activity;
        ImageView sharedImageView = imageView;
        int position = band.safeGetCount();
        BandSource bandSource = BandSource.MARKET_TODAY_SUPER_CARD;
        Integer requestCode = 1008;
        PriceAvailabilityBackend priceAvailability = this.priceAvailability;
        if (vintage != null) {
            VintageDetailsLauncher launcher = new VintageDetailsLauncher(context);
            launcher.setVintageId(vintageId);
            launcher.sharedView = sharedImageView;
            launcher.fromScreen = bandSource;
            // The user's own record for this vintage is looked up by id and handed to the details
            // screen.
            launcher.setUserVintage(UserVintageUtils.findByVintageId(vintage.getId()));
            // The price id is set only when both the availability data and its price are present.
            if (priceAvailability != null) {
                PriceAvailabilityResponse.Price price = priceAvailability.price;
                if (price != null) {
                    launcher.deepLinkPriceId = price.id;
                }
            }
            if (requestCode != null) {
                launcher.requestCode = requestCode;
            }
            launcher.launch();
            // A second event on this path reports the band's real position from safeGetCount().
            EventTracker.getInstance().trackEvent(EventTracker.EventName.MARKET_ACTION_BAND,
                    "Band type", "Today-supercard",
                    "Action", "Open vintage",
                    "Position of the band", position);
        } else {
            // The fallback screen receives the vintage id and the source screen as extras.
            Intent intent = new Intent(context, FetchVintageInfoActivity.class);
            intent.putExtra("VINTAGE_ID", vintageId);
            intent.putExtra("FROM_SCREEN", bandSource);
            context.startActivity(intent);
        }
        // Posted after either path, with the position read again from the band.
        EventBus.getDefault().post(new SourcePositionEvent(band.safeGetCount()));
    }
}
