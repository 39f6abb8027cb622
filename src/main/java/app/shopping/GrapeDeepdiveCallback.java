package app.shopping;

import com.soltator.databasemanager.vivinomodels.Country;
import com.soltator.databasemanager.vivinomodels.Grape;
import com.soltator.databasemanager.vivinomodels.WineStyle;
import com.soltator.restmanager.jsonModels.GrapeDeepdive;

import java.util.List;

/**
 * Search results are always shown. The deepdive only adds to them and is null when the call does
 * not deliver one.
 */
public final class GrapeDeepdiveCallback implements w20.d_2<GrapeDeepdive> {
    public final SearchAllFragment owner;
    public final List items;
    public final Grape grape;
    public final WineStyle wineStyle;
    public final Country country;

    @Override
    public final void p(w20.b_2<GrapeDeepdive> call, Throwable throwable) {
        // On p, results still show, with no deepdive.
        owner.showSearchResults(country, grape, wineStyle, null, items);
    }

    @Override
    public final void z(w20.b_2<GrapeDeepdive> call, w20.z_2<GrapeDeepdive> apiResponse) {
        // When apiResponse.a() is false, this behaves like p: results show with a null deepdive.
        GrapeDeepdive deepdive = apiResponse.a() ? apiResponse.b : null;
        owner.showSearchResults(country, grape, wineStyle, deepdive, items);
    }

    public GrapeDeepdiveCallback(SearchAllFragment searchAllFragment, List list, Grape grape, WineStyle wineStyle, Country country) {
        this.owner = searchAllFragment;
        this.items = list;
        this.grape = grape;
        this.wineStyle = wineStyle;
        this.country = country;
    }
}
