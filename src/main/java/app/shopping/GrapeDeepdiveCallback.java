/*
 * Completes a grape deepdive request started for a search and hands the search's country, grape,
 * wine style and result list to the owning fragment's showSearchResults together with the fetched
 * deepdive. Unlike CountryCallback it stores nothing and never replaces the country.
 */
package app.shopping;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import com.soltator.databasemanager.vivinomodels.Country;
import com.soltator.databasemanager.vivinomodels.Grape;
import com.soltator.databasemanager.vivinomodels.WineStyle;
import com.soltator.restmanager.jsonModels.GrapeDeepdive;

import java.util.List;

public final class GrapeDeepdiveCallback implements Callback<GrapeDeepdive> {
    public final SearchAllSoltatorFragment2 owner;
    public final List items;
    public final Grape grape;
    public final WineStyle wineStyle;
    public final Country country;

    @Override
    public final void onFailure(Call<GrapeDeepdive> call, Throwable throwable) {
        // A network error still shows the results, only without a deepdive.
        owner.showSearchResults(country, grape, wineStyle, null, items);
    }

    @Override
    public final void onResponse(Call<GrapeDeepdive> call, Response<GrapeDeepdive> apiResponse) {
        // When apiResponse.isSuccessful() is false, this behaves like p: results show with a null deepdive.
        GrapeDeepdive deepdive = apiResponse.isSuccessful() ? apiResponse.body() : null;
        // A success whose body is empty also passes null here.
        owner.showSearchResults(country, grape, wineStyle, deepdive, items);
    }

    public GrapeDeepdiveCallback(SearchAllSoltatorFragment2 searchAllFragment, List list, Grape grape, WineStyle wineStyle, Country country) {
        this.owner = searchAllFragment;
        this.items = list;
        this.grape = grape;
        this.wineStyle = wineStyle;
        this.country = country;
    }
}
