package app.campaign2;

import androidx.fragment.app.FragmentActivity;

import com.soltator.restmanager.vivinomodels.CartBackend;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Reply to the removal of a cart item (CartItemClickListener): the server's copy of the cart goes
 * to the update callback, and progress ends either way. removedOnly is true for a plain removal,
 * false when the wine was moved to the wishlist.
 */
public final class DeleteCartItemCallback implements Callback<CartBackend> {
    public final FragmentActivity activity;
    public final CartHelper.CartUpdateCallback callback;
    public final boolean removedOnly;

    public DeleteCartItemCallback(FragmentActivity activity, CartHelper.CartUpdateCallback callback, boolean removedOnly) {
        this.activity = activity;
        this.callback = callback;
        this.removedOnly = removedOnly;
    }

    @Override
    public final void onResponse(Call<CartBackend> call, Response<CartBackend> response) {
        if (response.isSuccessful() && response.body() != null) {
            CartRepository.setCart(response.body());
            callback.onCartUpdated(response.body());
        }
        callback.onUpdateFinished();
    }

    @Override
    public final void onFailure(Call<CartBackend> call, Throwable throwable) {
        callback.onUpdateFinished();
    }
}
