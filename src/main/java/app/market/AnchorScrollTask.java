package app.market;

import com.soltator.requestbodies.PostCartBody;
import com.soltator.restmanager.jsonModels.MixedCase;
import com.soltator.restmanager.jsonModels.MixedContent;
import com.soltator.restmanager.vivinomodels.CartBackend;
import com.soltator.elbevik.R;

import java.io.IOException;

import app.campaign2.CartRepository;
import app.campaign2.DialogHelper;
import app.checkout3.CheckoutNavigation;
import app.net.interceptors.SessionManager;
import app.orders.OrderSubmitter;
import retrofit2.Response;

/**
 * Background part of MixedCasePageActivity.submitAsync: puts every bottle of the case into the
 * merchant's cart, one request per wine, then on the main thread hides the loading bar and opens
 * the order summary for the chosen payment (or tells of the failure). isRetry marks a second
 * attempt after the payment sheet.
 */
public final class AnchorScrollTask implements Runnable {
    public final MixedCasePageActivity activity;
    public final boolean isRetry;
    public final OrderSubmitter submitter;

    public AnchorScrollTask(MixedCasePageActivity activity, boolean isRetry, OrderSubmitter submitter) {
        this.activity = activity;
        this.isRetry = isRetry;
        this.submitter = submitter;
    }

    @Override
    public final void run() {
        MixedCase mixedCase = activity.mixedCase;
        CartBackend cart = null;
        try {
            for (MixedContent content : mixedCase.contents) {
                PostCartBody body = new PostCartBody(content.item.vintage.getId(), content.quantity,
                        content.item.price != null ? content.item.price.id : null, mixedCase.merchantId);
                Response<CartBackend> response = SessionManager.getInstance().getRestService()
                        .addItemToCart(body, SessionManager.getCountryCode(), SessionManager.getStateCode(), null, "Mixed case").execute();
                if (!response.isSuccessful() || response.body() == null) {
                    cart = null;
                    break;
                }
                cart = response.body();
                CartRepository.saveCart(cart);
            }
        } catch (IOException e) {
            cart = null;
        }
        final CartBackend result = cart;
        activity.runOnUiThread(() -> {
            activity.loadingBar.hide();
            if (result != null) {
                CheckoutNavigation.openOrderSummary(activity, result.id, submitter);
            } else {
                DialogHelper.showSnackbarResId(activity, R.string.something_went_wrong_please_try_again_later);
            }
        });
    }
}
