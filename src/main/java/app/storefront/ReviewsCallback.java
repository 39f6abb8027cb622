/*
 * Handles one vintage's helpful-review request started by SuperCardBand.load. For a successful,
 * non-empty list it posts a task carrying the adapter, the vintage and the reviews to the owner
 * activity's UI thread. Failed calls, error responses and empty lists are dropped without touching
 * the card.
 */
package app.storefront;

import app.market2.ExploreResultsAdapter;

import com.soltator.databasemanager.vivinomodels.Vintage;
import com.soltator.restmanager.vivinomodels.ReviewBackend;

import java.util.List;

import retrofit2.Response;
import retrofit2.Call;
import retrofit2.Callback;

public final class ReviewsCallback implements Callback<List<ReviewBackend>> {
    public final SuperCardBand owner;
    /**
     * This is the adapter captured when the request was made, not whatever vintageAdapter the
     * owner holds when the response arrives.
     */
    public final ExploreResultsAdapter adapter;
    public final Vintage vintage;

    public ReviewsCallback(final SuperCardBand iwineactivity, final ExploreResultsAdapter reviewAdapter, final Vintage vintage) {
        this.owner = iwineactivity;
        this.adapter = reviewAdapter;
        this.vintage = vintage;
    }

    @Override
    public final void onResponse(Call<List<ReviewBackend>> call, final Response<List<ReviewBackend>> apiResponse) {
        if (apiResponse.isSuccessful()) {
            final List<ReviewBackend> list = apiResponse.body();
            if (list != null && !list.isEmpty()) {
                this.owner.activity.runOnUiThread(new com.facebook.bolts.f_2(8, this.adapter, this.vintage, list));
            }
        }
    }

    @Override
    public final void onFailure(final Call<List<ReviewBackend>> call, final Throwable t) {}
}
