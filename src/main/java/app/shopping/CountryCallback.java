/*
 * Carries a search's result list, grape, wine style and country across an asynchronous country
 * request, then hands them to the owning fragment's showSearchResults. The failure path and a
 * non-success status both reuse the country given at construction, and only a success swaps in the
 * fetched country. The deepdive argument is null on every path, because this callback only
 * resolves the country.
 */
package app.shopping;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import com.soltator.databasemanager.vivinomodels.Country;
import com.soltator.databasemanager.vivinomodels.Grape;
import com.soltator.databasemanager.vivinomodels.WineStyle;
import com.soltator.restmanager.vivinomodels.CountryBackend;

import java.util.List;

import app.campaign2.CountryNames;

/**
 * Search results are always shown. A fetched country replaces the passed one only when
 * apiResponse.isSuccessful() is true.
 */
public final class CountryCallback implements Callback<CountryBackend> {
    public final SearchAllSoltatorFragment2 owner;
    public final List items;
    public final Grape grape;
    public final WineStyle wineStyle;
    public final Country country;

    @Override
    public final void onFailure(Call<CountryBackend> call, Throwable throwable) {
        owner.showSearchResults(country, grape, wineStyle, null, items);
    }

    @Override
    public final void onResponse(Call<CountryBackend> call, Response<CountryBackend> apiResponse) {
        if (apiResponse.isSuccessful()) {
            CountryBackend countryBackend = apiResponse.body();
            // The fetched body is stored through CountryNames before display and is then passed on
            // as is, so whatever body() returns becomes the country shown with the results.
            CountryNames.saveCountry(countryBackend);
            owner.showSearchResults(countryBackend, grape, wineStyle, null, items);
            return;
        }
        owner.showSearchResults(country, grape, wineStyle, null, items);
    }

    public CountryCallback(SearchAllSoltatorFragment2 searchAllFragment, List list, Grape grape, WineStyle wineStyle, Country country) {
        this.owner = searchAllFragment;
        this.items = list;
        this.grape = grape;
        this.wineStyle = wineStyle;
        this.country = country;
    }
}
