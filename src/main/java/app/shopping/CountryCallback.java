package app.shopping;

import com.soltator.databasemanager.vivinomodels.Country;
import com.soltator.databasemanager.vivinomodels.Grape;
import com.soltator.databasemanager.vivinomodels.WineStyle;
import com.soltator.restmanager.vivinomodels.CountryBackend;

import java.util.List;

import app.campaign2.CountryNames;

/**
 * Search results are always shown. A fetched country replaces the passed one only when
 * apiResponse.a() is true.
 */
public final class CountryCallback implements w20.d_2<CountryBackend> {
    public final SearchAllFragment owner;
    public final List items;
    public final Grape grape;
    public final WineStyle wineStyle;
    public final Country country;

    @Override
    public final void p(w20.b_2<CountryBackend> call, Throwable throwable) {
        // On p, results show with the country passed in.
        owner.showSearchResults(country, grape, wineStyle, null, items);
    }

    @Override
    public final void z(w20.b_2<CountryBackend> call, w20.z_2<CountryBackend> apiResponse) {
        if (apiResponse.a()) {
            CountryBackend countryBackend = apiResponse.b;
            // The fetched country is saved locally before the results use it in place of the
            // passed country.
            CountryNames.saveCountry(countryBackend);
            owner.showSearchResults(countryBackend, grape, wineStyle, null, items);
            return;
        }
        owner.showSearchResults(country, grape, wineStyle, null, items);
    }

    public CountryCallback(SearchAllFragment searchAllFragment, List list, Grape grape, WineStyle wineStyle, Country country) {
        this.owner = searchAllFragment;
        this.items = list;
        this.grape = grape;
        this.wineStyle = wineStyle;
        this.country = country;
    }
}
