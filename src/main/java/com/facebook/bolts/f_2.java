package com.facebook.bolts;

import android.os.Bundle;

import com.soltator.activities.SecretTestActivity;
import com.soltator.databasemanager.vivinomodels.Vintage;
import com.soltator.elbevik.R;
import com.soltator.elbevik.ShoppingCartFragment;
import com.soltator.firebase.FcmListenerService;
import com.soltator.jsonModels.MerchantCheckoutPricesAndAvailability;
import com.soltator.jsonModels.ShipTo;
import com.soltator.restmanager.vivinomodels.CartBackend;
import com.soltator.restmanager.vivinomodels.ReviewBackend;

import java.util.List;
import java.util.Map;

import app.campaign2.ResultsParser;
import app.market.CartOverviewActivity;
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
                // The cart's shipping locations are checked: the cart is shown with its ship-to.
                CartShipToListener listener = (CartShipToListener) this.target;
                CartOverviewActivity activity = listener.cartActivity;
                activity.setLoading(false);
                Bundle arguments = new Bundle();
                arguments.putLong("ARG_SHOPPING_CART_ID", ((CartBackend) this.arg).id);
                arguments.putSerializable("ARG_SHIP_TO", (ShipTo) this.extra);
                arguments.putSerializable("unavailable_vintages", activity.getIntent().getSerializableExtra("unavailable_vintages"));
                ShoppingCartFragment fragment = new ShoppingCartFragment();
                fragment.setArguments(arguments);
                activity.getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container, fragment, null).commitAllowingStateLoss();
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
