/*
 * Top-rated-red variant of SuperCardBand. Its resources title the card as a top-rated red on sale,
 * with the latest-vintage icon and a just-on-sale subtitle, and its label tags the adapter's
 * bandType.
 */
package app.storefront;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import app.market2.ViewTypeIdAdapter;
import app.campaign2.CurrencyUtils;

import com.soltator.CoreApplication;
import com.soltator.elbevik.R;
import com.soltator.restmanager.vivinomodels.ExploreResult;

import java.io.IOException;
import java.util.Collections;

import retrofit2.Response;

public final class SuperCardTopRatedRed extends SuperCardBand {
    public SuperCardTopRatedRed(final Callback callback, final ViewTypeIdAdapter viewTypeIdAdapter, final FragmentActivity activity, final FragmentManager fragmentManager, final long n) {
        super(callback, viewTypeIdAdapter, activity, fragmentManager, n);
    }

    @Override
    public final Response<ExploreResult> fetchExplore() throws IOException {
        // This is the same blocking explore call for the card's sourceId as in SuperCardTopPick,
        // except that one filter argument is Boolean.TRUE and the second trailing flag is false.
        // No wine-type list is sent here.
        return android.support.v4.media.c_2.e().exploreUWPP(null, null, null, null, null, null, Collections.singletonList(sourceId), null, null, null, null, null, CurrencyUtils.resolveCurrency(), CoreApplication.instance.getWineListPreferences().getString("pref_key_state", null), null, null, null, null, null, null, null, null, null, null, 0, null, null, null, Boolean.TRUE, null, null, false, null, null, null, true, false, null).execute();
    }

    @Override
    public final int getIconRes() {
        return R.drawable.ic_latest_vintage_24;
    }

    @Override
    public final String getTrackingLabel() {
        // Stored as the adapter's bandType in SuperCardBand.load.
        return "Super card top rated red on sale";
    }

    @Override
    public final int getSubtitleRes() {
        return R.string.this_wine_has_just_appeared_on_sale_from_this_merchant;
    }

    @Override
    public final int getTitleRes() {
        return R.string.top_rated_red_on_sale;
    }
}
