/*
 * Describes a band that invites the user to add more wines from one merchant. Its title uses the
 * merchant's name, its background is the image of the first vintage in the band's filter adapter,
 * and its profile image is the merchant's medium square wine image. Binding is delegated entirely
 * to bandBinder. handleError loads nothing and reports an error to the callback straight away.
 * Every view holder it creates sends a show-band event.
 */
package app.market.band;

import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import app.analytics.EventTracker;
import app.callback.LoadCallback;
import app.campaign.ElbeVikBinder;
import app.campaign2.BandSource;
import app.checkout.MultiClickListener;
import app.campaign2.VintageImageUtils;
import app.market.bands.MarketBandBase;
import app.market.context.BandContext;
import click.dispatch.DispatchingClickListener;

import com.soltator.databasemanager.vivinomodels.Merchant;
import com.soltator.elbevik.R;

import java.io.IOException;

public final class MerchantCartBand extends MarketBandBase {
    public final FragmentActivity activity;
    /**
     * Must be set before getTitle or getProfileImageUri is called, because both dereference it
     * without a null check.
     */
    public Merchant merchant;
    public long merchantId;
    public static final int TYPE_ID = 0;

    public MerchantCartBand(BandContext context, FragmentActivity activity) {
        super(context);
        this.activity = activity;
    }

    @Override
    public final BandSource getBandTrackingType() {
        return BandSource.ADD_MORE_FROM_MERCHANT;
    }

    @Override
    public final void handleError(LoadCallback callback) throws IOException {
        callback.onError();
    }

    @Override
    public final ElbeVikBinder.ElbeVikViewHolder createViewHolder(ViewGroup group) {
        // The event is tracked each time a holder is created, not on each bind.
        ElbeVikBinder.ElbeVikViewHolder holder = (ElbeVikBinder.ElbeVikViewHolder) super.createViewHolder(group);
        EventTracker.getInstance().trackEvent(EventTracker.EventName.MARKET_SHOW_BAND, "Band type", "Complete your cart from merchant");
        return holder;
    }

    @Override
    public final String getTitle() {
        return activity.getString(R.string.add_more_from_merchant_binder_title, merchant.getName());
    }

    @Override
    public final int getImageResId() {
        return R.drawable.thumbnail_placeholder_square;
    }

    /**
     * Takes the first vintage of the band's adapter (filter), so that adapter must hold at least one vintage
     * when this is called.
     */
    @Override
    public final Uri getBackgroundImageUri() {
        return VintageImageUtils.vintageImageUri(filter.getItems().get(0));
    }

    @Override
    public final Uri getProfileImageUri() {
        // Returns the image only when both the wine image and its medium square variation exist.
        if (merchant.getWineImage() != null && merchant.getWineImage().getVariation_medium_square() != null) {
            return merchant.getWineImage().getVariation_medium_square();
        }

        return null;
    }

    @Override
    public final String getFooterText() {
        return activity.getString(R.string.add_more_from_merchant_binder_footer);
    }

    @Override
    public final View.OnClickListener getImageClickListener(ImageView view) {
        return new MultiClickListener(this, 29);
    }

    @Override
    public final View.OnClickListener getFooterClickListener(final ImageView view) {
        return new DispatchingClickListener(23, this, view);
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder1, int position) {
        ElbeVikBinder.ElbeVikViewHolder holder = ((ElbeVikBinder.ElbeVikViewHolder) holder1);
        // The position is not used; bandBinder fills the holder from the band itself.
        bandBinder.bind(holder);
    }

    @Override
    public final String getBandType() {
        return "Complete your cart from merchant";
    }

    public interface MerchantCartCallback {
        void onAddMore();
    }
}
