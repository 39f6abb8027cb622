package app.countries;

import androidx.core.util.Pair;

import com.soltator.databasemanager.vivinomodels.ExplorePrice;
import com.soltator.requestbodies.PostCartBody;
import com.soltator.restmanager.vivinomodels.CartBackend;
import com.soltator.viewmodels.QuantityPickerViewModel;

import app.database.DatabaseHelper;
import app.workstate.WorkState;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Result of adding the picked bottles to a cart: the cart comes back with the price it was added
 * at, and the work state ends as successful or failed.
 */
public final class AddToCartCallback implements Callback<CartBackend> {
    public final QuantityPickerViewModel model;
    public final PostCartBody body;

    public AddToCartCallback(QuantityPickerViewModel model, PostCartBody body) {
        this.model = model;
        this.body = body;
    }

    @Override
    public final void onResponse(Call<CartBackend> call, Response<CartBackend> response) {
        if (response.isSuccessful() && response.body() != null) {
            ExplorePrice price = DatabaseHelper.getSession().getExplorePriceDao().load(body.price_id);
            model.removeFromCartState.postValue(WorkState.SUCCESSFUL);
            model.cartAndPrice.postValue(new Pair<>(response.body(), price));
        } else {
            model.removeFromCartState.postValue(WorkState.FAILED);
        }
    }

    @Override
    public final void onFailure(Call<CartBackend> call, Throwable t) {
        model.removeFromCartState.postValue(WorkState.FAILED);
    }
}
