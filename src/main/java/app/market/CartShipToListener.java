/*
 * Receives the address format that CartOverviewActivity.refreshCart requested for one cart, and
 * starts the background work that applies its ship-to rules. An error only hides the spinner. A
 * format without ship_to shows a generic error snackbar instead.
 */
package app.market;

import com.soltator.CoreApplication;
import com.soltator.jsonModels.ShipTo;
import com.soltator.jsonModels.address.AddressFormat;
import com.soltator.elbevik.R;
import com.soltator.restmanager.vivinomodels.CartBackend;

import java.util.ArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import app.campaign2.CartRepository;
import app.dispatch2.MultiTaskRunnable;

public final class CartShipToListener implements CartRepository.CartListener {
    public final CartOverviewActivity cartActivity;
    public final CartBackend cart;

    public CartShipToListener(CartOverviewActivity cartOverviewActivity, CartBackend cartBackend) {
        cartActivity = cartOverviewActivity;
        cart = cartBackend;
    }

    @Override
    public final void onError(String str) {
        cartActivity.setLoading(false);
    }

    @Override
    public final void onAddressFormat(AddressFormat addressFormat) {
        // A result that arrives after the activity has begun finishing is dropped, and the spinner
        // is left as it is.
        if (cartActivity.isFinishing()) {
            return;
        }
        cartActivity.setLoading(false);
        ShipTo shipTo = addressFormat != null ? addressFormat.ship_to : null;
        if (shipTo == null) {
            CartOverviewActivity cartOverviewActivity = cartActivity;
            CoreApplication.showSnackbar(cartOverviewActivity, cartOverviewActivity.getString(R.string.something_went_wrong_please_try_again_later));
            return;
        }
        // The spinner is hidden and then shown again because a background job follows. The cart is
        // wrapped in a one-element list, and the executor is shut down after queuing so its thread
        // ends once the job completes.
        cartActivity.setLoading(true);
        CartOverviewActivity cartOverviewActivity2 = cartActivity;
        CartBackend cartBackend = cart;
        ArrayList<CartBackend> carts = new ArrayList<>(1);
        carts.add(cartBackend);
        ExecutorService executor = Executors.newSingleThreadExecutor();
        executor.execute(new MultiTaskRunnable(5, cartOverviewActivity2, carts, new com.facebook.bolts.f_2(7, this, cartBackend, shipTo)));
        executor.shutdown();
    }
}
