package com.facebook.bolts;

import com.soltator.activities.SecretTestActivity;
import com.soltator.databasemanager.vivinomodels.Vintage;
import com.soltator.firebase.FcmListenerService;
import com.soltator.jsonModels.MerchantCheckoutPricesAndAvailability;
import com.soltator.restmanager.vivinomodels.ReviewBackend;

import java.util.List;
import java.util.Map;

import app.campaign2.ResultsParser;
import app.market.CartShipToListener;
import app.market2.ExploreResultsAdapter;

/**
 * Runs one of the app's small tasks, selected by kind. target, arg and extra are cast to the types
 * the kind expects.
 */
public final class f_2 implements Runnable {
    public final int kind;
    public final Object target;
    public final Object arg;
    public final Object extra;

    public f_2(int kind, Object target, Object arg, Object extra) {
        this.kind = kind;
        this.target = target;
        this.arg = arg;
        this.extra = extra;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 5: {
                // The secret test screen shows the message as a push would.
                SecretTestActivity activity = (SecretTestActivity) this.target;
                FcmListenerService.showNotification(activity, (String) this.arg, (Map) this.extra);
                return;
            }
            case 6:
                // The merchant prices loaded, with the exclusive offer's price id when merged.
                ((ResultsParser.PriceMarker) this.target).onPricesLoaded((MerchantCheckoutPricesAndAvailability) this.arg, (Long) this.extra);
                return;
            case 7: {
                // The cart's shipping locations are checked: the carts are shown again. Guess.
                CartShipToListener listener = (CartShipToListener) this.target;
                listener.cartActivity.setLoading(false);
                listener.cartActivity.loadCarts();
                return;
            }
            case 8: {
                // The first helpful review shows on the vintage's card.
                ExploreResultsAdapter adapter = (ExploreResultsAdapter) this.target;
                Vintage vintage = (Vintage) this.arg;
                List<ReviewBackend> reviews = (List<ReviewBackend>) this.extra;
                adapter.reviewsById.put(vintage.getId(), reviews.get(0));
                int position = adapter.findPosition(vintage.getId());
                if (position >= 0) {
                    adapter.notifyItemChanged(position);
                }
                return;
            }
            default:
                return;
        }
    }
}
