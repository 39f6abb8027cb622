/*
 * Supplies a super-card band that suggests wines to add to the cart. The constructor stores the
 * wine ids and the source id. fetchExplore sends one blocking explore request filtered by those
 * ids, the single source id, the resolved currency and the saved state preference. The other
 * overrides return the fixed tracking label and the string and drawable resources the base band
 * uses for its title, subtitle and icon.
 */
package app.storefront;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import app.campaign2.CurrencyUtils;
import app.market2.ViewTypeIdAdapter;

import com.soltator.CoreApplication;
import com.soltator.elbevik.R;
import com.soltator.restmanager.vivinomodels.ExploreResult;

import java.io.IOException;
import java.util.Collections;
import java.util.List;

import retrofit2.Response;

public final class CartPickBand extends SuperCardBand {
    public final List<Long> wineIds;

    public CartPickBand(SuperCardBand.Callback callback, ViewTypeIdAdapter viewTypeIdAdapter, FragmentActivity fragmentActivity, FragmentManager fragmentManager, long sourceId, List<Long> list) {
        super(callback, viewTypeIdAdapter, fragmentActivity, fragmentManager, sourceId);
        // The list is stored as passed and not copied here, so later changes to the caller's list
        // reach the next request.
        this.wineIds = list;
    }

    @Override
    public final Response<ExploreResult> fetchExplore() throws IOException {
        List<Long> list = this.wineIds;
        // execute() blocks until the response arrives, and an IOException propagates to the
        // caller. The state preference is null when it was never saved.
        return android.support.v4.media.c_2.e().exploreUWPP(list, null, null, null, null, null, Collections.singletonList(Long.valueOf(this.sourceId)), null, null, null, null, null, CurrencyUtils.resolveCurrency(), CoreApplication.instance.getWineListPreferences().getString("pref_key_state", null), null, null, null, null, null, null, null, null, null, null, 0, null, null, null, null, null, null, false, null, null, null, true, true, null).execute();
    }

    @Override
    public final String getTrackingLabel() {
        return "Super card a great addition to your cart";
    }

    @Override
    public final int getSubtitleRes() {
        return R.string.this_wine_was_picked_based_on_other_wine_in_your_cart;
    }

    @Override
    public final int getTitleRes() {
        return R.string.a_great_addition_to_your_cart;
    }

    @Override
    public final int getIconRes() {
        return R.drawable.ic_top_selling_24;
    }
}
