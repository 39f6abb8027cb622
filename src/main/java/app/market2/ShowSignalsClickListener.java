/*
 * Click handler that opens SignalsActivity for a wine card from either of two lists. For either
 * kind it logs a market band event, fills the intent with the vintage id and band-specific extras,
 * and starts the activity for a result with a shared-element transition on the wine image. It then
 * refreshes the host activity when that activity is Refreshable. The refresh runs right after the
 * launch, not when the result comes back.
 */
package app.market2;
import androidx.collection.LongSparseArray;
import androidx.core.app.ActivityOptionsCompat;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.FragmentActivity;

import app.analytics.EventTracker;
import app.vintage.model.Refreshable;
import app.market.band.SuperCardAdapter;
import holders.PriceSelection;

import com.soltator.databasemanager.vivinomodels.Vintage;
import com.soltator.elbevik.R;
import com.soltator.elbevik.activities.SignalsActivity;
import com.soltator.restmanager.jsonModels.PriceAvailabilityResponse;
import com.soltator.restmanager.vivinomodels.VintageBackend;

import java.io.Serializable;
import java.util.regex.Pattern;

/**
 * One listener for two hosts, and kind decides how the four fields are cast. For kind 0 they are
 * ExploreResultsAdapter, Vintage, a String uuid and PriceSelection. For any other kind they are
 * SuperCardAdapter, SuperCard, VintageBackend and the ImageView. Passing the wrong types throws
 * ClassCastException only when the view is clicked.
 */
public final class ShowSignalsClickListener implements View.OnClickListener {
    public final int kind;
    public final Object host;
    public final Object vintage;
    public final Object view;
    public final Object extra;

    public ShowSignalsClickListener(Object host, Object vintage, Object view, Object extra, int kind) {
        this.kind = kind;
        this.host = host;
        this.vintage = vintage;
        this.view = view;
        this.extra = extra;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.kind) {
            case 0: {
                ExploreResultsAdapter exploreResultsAdapter = (ExploreResultsAdapter) this.host;
                Vintage vintage = (Vintage) this.vintage;
                // The third field holds the uuid in this branch despite its name.
                String uuid = (String) this.view;
                PriceSelection priceSelection = (PriceSelection) this.extra;
                // getClass() throws NullPointerException if no host was given, before any event is
                // logged.
                exploreResultsAdapter.getClass();
                // Alternating key and value pairs for the event; the band type here matches the
                // BAND_TYPE extra below.
                Serializable[] eventData = {"Band type", "Supercard", "Action", "Signal-request"};
                EventTracker.getInstance().trackEvent(EventTracker.EventName.MARKET_ACTION_BAND, eventData);
                Intent intent = new Intent(exploreResultsAdapter.activity, SignalsActivity.class);
                intent.putExtra("VINTAGE_ID", vintage.getId());
                intent.putExtra("wine_id", vintage.getWine_id());
                LongSparseArray<PriceAvailabilityResponse.Price> priceMap = exploreResultsAdapter.priceAvailabilities;
                // price_id is added only when the adapter has loaded price data holding this
                // vintage's id; otherwise the intent carries no price.
                if (priceMap != null && priceMap.containsKey(vintage.getId())) {
                    intent.putExtra("price_id", exploreResultsAdapter.priceAvailabilities.get(vintage.getId(), null).id);
                }
                intent.putExtra("UUID", uuid);
                intent.putExtra("BAND_TYPE", "Supercard");
                FragmentActivity fragmentActivity = exploreResultsAdapter.activity;
                // The shared-element name comes from a string resource, and Android links the
                // animation only to a view on the new screen with the same transition name.
                ActivityOptionsCompat makeSceneTransition = ActivityOptionsCompat.makeSceneTransitionAnimation(fragmentActivity, priceSelection.wineImage, fragmentActivity.getString(R.string.shared_element_wineimage));
                // Both branches use request code 9001, so a result cannot tell the two kinds apart
                // by code.
                exploreResultsAdapter.activity.startActivityForResult(intent, 9001, makeSceneTransition.toBundle());
                FragmentActivity hostActivity = exploreResultsAdapter.activity;
                if (hostActivity instanceof Refreshable) {
                    ((Refreshable) hostActivity).refresh();
                }
                return;
            }
            default: {
                SuperCardAdapter superCardAdapter = (SuperCardAdapter) this.host;
                SuperCardAdapter.SuperCard superCard = (SuperCardAdapter.SuperCard) this.vintage;
                // VintageBackend is assigned to a Vintage variable, so it is a subtype of Vintage;
                // only its id is sent.
                Vintage vintage = (VintageBackend) this.view;
                ImageView imageView = (ImageView) this.extra;
                Pattern pattern = SuperCardAdapter.multiNewlinePattern;
                superCardAdapter.getClass();
                Serializable[] eventData = {"Band type", "Today-supercard", "Action", "Signal-request"};
                EventTracker.getInstance().trackEvent(EventTracker.EventName.MARKET_ACTION_BAND, eventData);
                Intent intent = new Intent(superCardAdapter.activity, SignalsActivity.class);
                // The whole card model travels as an extra; unlike kind 0, no wine id, UUID or
                // price id is sent.
                intent.putExtra("super_card_model", superCard);
                intent.putExtra("BAND_TYPE", "Today-supercard");
                intent.putExtra("VINTAGE_ID", vintage.getId());
                FragmentActivity fragmentActivity = superCardAdapter.activity;
                // Here the transition uses the ImageView passed in directly, where kind 0 uses the
                // PriceSelection's wineImage.
                ActivityOptionsCompat makeSceneTransition = ActivityOptionsCompat.makeSceneTransitionAnimation(fragmentActivity, imageView, fragmentActivity.getString(R.string.shared_element_wineimage));
                superCardAdapter.activity.startActivityForResult(intent, 9001, makeSceneTransition.toBundle());
                FragmentActivity hostActivity = superCardAdapter.activity;
                if (hostActivity instanceof Refreshable) {
                    ((Refreshable) hostActivity).refresh();
                }
                return;
            }
        }
    }
}
