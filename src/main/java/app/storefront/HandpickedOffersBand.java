/*
 * Shows a band of promotional offers for one wine. The constructor configures a PromosLoader with
 * the activity and the wine id. load asks the loader for promos asynchronously and keeps the
 * resulting adapter. createViewHolder attaches that adapter and lets the loader fill the header,
 * then replaces the title, hides the subtitle and sets the show-all text. The band's success or
 * failure follows the loader's listener callbacks.
 */
package app.storefront;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import app.analytics.EventTracker;
import app.market.bands.AbstractBinder;
import app.callback.ResultCallback;
import app.campaign.PromosLoader;
import app.market2.ExploreResultsAdapter;
import app.market2.ViewTypeIdAdapter;

import com.soltator.elbevik.R;

import java.io.IOException;

public final class HandpickedOffersBand extends AbstractBinder {
    /**
     * Null until onPromosLoaded runs; createViewHolder uses whatever value is here at that moment.
     */
    public ExploreResultsAdapter offersAdapter;
    public PromosLoader offersLoader;

    public HandpickedOffersBand(ViewTypeIdAdapter viewTypeIdAdapter, AppCompatActivity appCompatActivity, long wineId) {
        super(viewTypeIdAdapter);
        this.offersLoader = new PromosLoader();
        this.offersLoader.cachedString = HandpickedOffersBand.class.getSimpleName();
        PromosLoader promosLoader = this.offersLoader;
        promosLoader.activity = appCompatActivity;
        promosLoader.wineId = wineId;
        this.activity = appCompatActivity;
    }

    @Override
    public final synchronized void load(ResultCallback resultCallback) throws IOException {
        attach(resultCallback);
        // Taken from the band's current start position on every load, before the request starts.
        this.offersLoader.listPosition = getStartPosition();
        this.offersLoader.loadPromos(new PromosLoader.PromosListener() {
            @Override
            public final void onPromosLoaded(ExploreResultsAdapter exploreResultsAdapter) {
                HandpickedOffersBand.this.offersAdapter = exploreResultsAdapter;
                // Success is signalled only after the adapter is stored, so holders created
                // afterwards receive it.
                HandpickedOffersBand.this.notifySuccess();
            }

            @Override
            public final void onError() {
                HandpickedOffersBand.this.notifyError();
            }
        });
    }

    @Override
    public final void bindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        PromosLoader.PromosViewHolder promosViewHolder = (PromosLoader.PromosViewHolder) viewHolder;
        String str = this.offersLoader.cachedString;
    }

    @Override
    public final RecyclerView.ViewHolder createViewHolder(ViewGroup viewGroup) {
        PromosLoader.PromosViewHolder promosViewHolder = new PromosLoader.PromosViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.handpicked_soltator_offers_binder, viewGroup, false));
        promosViewHolder.recyclerView.setAdapter(this.offersAdapter);
        this.offersLoader.bindHeader(promosViewHolder);
        promosViewHolder.titleView.setText(R.string.handpicked_soltator_offers);
        promosViewHolder.subtitleView.setVisibility(8);
        promosViewHolder.showAllView.setText(R.string.more_offers_from_this_merchant);
        // The show event is tracked on every holder creation, with the band's start position as
        // its position value.
        EventTracker.getInstance().trackEvent(EventTracker.EventName.MARKET_SHOW_BAND, "Band type", "Promo offers", "Position of the band", getStartPosition());
        return promosViewHolder;
    }
}
