/*
 * Handles a positive-signal tap on a market card. It logs the band action, queues a wine-positive
 * signal through the background worker, records the signal under the card's uuid, posts a sticky
 * event and closes the screen. The price sent with the signal comes from the card's own price data
 * when that data is complete. Otherwise it comes from the price id passed in, and if neither
 * applies no price is sent.
 */
package app.market;
import org.greenrobot.eventbus.EventBus;

import android.view.View;

import com.soltator.jsonModels.SignalInput;
import com.soltator.jsonModels.SignalType;
import com.soltator.elbevik.activities.SignalsActivity;
import com.soltator.restmanager.jsonModels.MarketBackend;
import com.soltator.restmanager.jsonModels.PriceAvailabilityBackend;
import com.soltator.restmanager.jsonModels.PriceAvailabilityResponse;
import com.soltator.workers.SendSignalWorker;

import java.util.HashMap;
import java.util.Map;

import app.analytics.EventTracker;
import app.campaign.ActivityStateRegistry;
import app.campaign2.ResultsParser;
import app.events.OnboardingEvent;
import app.market.band.SuperCardAdapter;

public final class SignalClickListener implements View.OnClickListener {
    public final SuperCardAdapter.SuperCard superCard;
    public final long priceId;
    public final String bandType;
    public final long wineId;
    public final String uuid;
    public final SignalsActivity activity;

    public SignalClickListener(SignalsActivity activity, String bandType, SuperCardAdapter.SuperCard card, long currentPriceId, long currentWineId, String cardUuid) {
        this.activity = activity;
        this.bandType = bandType;
        superCard = card;
        priceId = currentPriceId;
        wineId = currentWineId;
        uuid = cardUuid;
    }

    @Override
    public final void onClick(View view) {
        SignalsActivity signalsActivity = activity;
        String str = bandType;
        SuperCardAdapter.SuperCard superCard = this.superCard;
        long priceId = this.priceId;
        long wineId = this.wineId;
        String cardUuid = uuid;
        EventTracker tracker = signalsActivity.tracker;
        EventTracker.EventName eventName = EventTracker.EventName.MARKET_ACTION_BAND;
        SignalType.Name name = SignalType.Name.UWP_WINE_POS;
        // The event is logged before any checks, so it goes out even when no price ends up
        // attached.
        tracker.trackEvent(eventName, "Band type", str, "Action", "Signal-given", "Signal", name);
        PriceAvailabilityResponse priceAvailability;
        MarketBackend market;
        Map<Long, PriceAvailabilityBackend> vintages;
        HashMap<String, Object> map;
        // Card price data is used only when the card has a market currency and at least one priced
        // vintage. If any link in this chain is missing, the passed priceId is used instead unless
        // it is -1, even when a card is present.
        if (superCard != null && (priceAvailability = superCard.price) != null && (market = priceAvailability.market) != null && market.currency != null
                && (vintages = priceAvailability.vintages) != null && !vintages.isEmpty()) {
            // Prefer the card's own vintage, otherwise take the first priced vintage
            PriceAvailabilityBackend backend;
            if (superCard.price.vintages.containsKey(superCard.vintage.getId())) {
                backend = superCard.price.vintages.get(superCard.vintage.getId());
            } else {
                Map<Long, PriceAvailabilityBackend> cardVintages = superCard.price.vintages;
                // Which vintage counts as first depends on the map's iteration order.
                backend = cardVintages.get(cardVintages.keySet().iterator().next());
            }
            if (backend != null) {
                PriceAvailabilityResponse.Price price = backend.price;
                // Price types outside priceAvailabilityTypes send the signal with no price_id at all.
                if (price != null && ResultsParser.priceAvailabilityTypes.contains(price.type)) {
                    map = new HashMap<>();
                    map.put("price_id", backend.price.id);
                } else {
                    map = null;
                }
            } else {
                map = null;
            }
        } else if (priceId != -1L) {
            map = new HashMap<>();
            map.put("price_id", priceId);
        } else {
            map = null;
        }
        // The wine id comes from the card's vintage when a card exists, otherwise from the wineId
        // passed in. The price map may be null here.
        SignalInput signalInput = new SignalInput(name, Long.valueOf(superCard != null ? superCard.vintage.getWine_id() : wineId), map);
        SendSignalWorker.enqueueSignal(signalsActivity, signalInput);
        if (superCard != null) {
            // A card's own uuid overrides the one passed to the constructor.
            cardUuid = superCard.uuid;
        }
        // The registry entry is written before the event is posted, so it already exists when the
        // event goes out.
        ActivityStateRegistry.getInstance().signalsByUuid.put(cardUuid, name);
        // Posted sticky, so a subscriber that registers after this screen closes still receives
        // it.
        EventBus.getDefault().postSticky(new OnboardingEvent(cardUuid, signalInput.type_name));
        signalsActivity.supportFinishAfterTransition();
    }
}
