/*
 * Shows an e-mail subscription band for offers. The band loads only when the shared
 * MarketBandSubscribeHandler's isEmailDeliveryDisabled check returns true; otherwise the callback
 * reports an error. The handler wires the email field, button and confirmation view for each
 * created holder, and binding only records the band as shown.
 */
package app.market.band;

import android.view.ViewGroup;
import android.widget.Button;

import androidx.recyclerview.widget.RecyclerView;

import com.soltator.views.R;
import com.soltator.views.designcomponents.CustomTextInputFieldWithError;

import java.io.IOException;

import app.callback.LoadCallback;
import app.campaign2.MarketBandSubscribeHandler;
import app.market.bands.BaseBandAdapter;
import app.market.context.BandContext;
import app.campaign2.BandSource;

public final class OffersSubscribeBand extends BaseBandAdapter {

	/**
	 * A single handler instance is shared by every holder this band creates.
	 */
	public final MarketBandSubscribeHandler shopBand = new MarketBandSubscribeHandler("Offer-subscribe-shop", null, null, null);

	public OffersSubscribeBand(BandContext BandContext) {
		super(BandContext);
	}

	@Override
	public final BandSource getBandTrackingType() {
		return BandSource.OFFERS_SUBSCRIBE;
	}

	@Override
	public final synchronized void handleError(LoadCallback LoadCallback) throws IOException {
		if(shopBand.isEmailDeliveryDisabled(null)) {
			// The band has no data of its own, so a plain Object is passed as the loaded item.
			LoadCallback.onLoaded(new Object());
		} else {
			LoadCallback.onError();
		}
	}

	@Override
	public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		MarketBandSubscribeHandler.SubscribeViewHolder handler = (MarketBandSubscribeHandler.SubscribeViewHolder)holder;
		// No views change on bind; the holder was fully set up in createViewHolder.
		trackBandShown(safeGetCount());
	}

	@Override
	public final RecyclerView.ViewHolder createViewHolder(ViewGroup parent) {
		MarketBandSubscribeHandler.SubscribeViewHolder subscribeViewHolder = new MarketBandSubscribeHandler.SubscribeViewHolder(inflateBandView(parent, R.layout.band_offers_subscribe));
		CustomTextInputFieldWithError emailField = subscribeViewHolder.emailField;
		Button subscribeButton = subscribeViewHolder.subscribeButton;
		shopBand.setupField(subscribeViewHolder.confirmationView, subscribeButton, emailField);
		return subscribeViewHolder;

	}

	@Override
	public final String getBandType() {
		return "offers";
	}

}
