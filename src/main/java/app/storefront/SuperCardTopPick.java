/*
 * Top-pick variant of SuperCardBand. It asks the explore endpoint for matches from the card's
 * sourceId with no wine-type filter. It supplies the positive-response icon, the top-match title,
 * the preference-based subtitle and the tracking label, which load attaches to the chosen vintage.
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

public final class SuperCardTopPick extends SuperCardBand {
    public SuperCardTopPick(final Callback callback, final ViewTypeIdAdapter viewTypeIdAdapter, final FragmentActivity activity, final FragmentManager fragmentManager, final long n) {
        super(callback, viewTypeIdAdapter, activity, fragmentManager, n);
    }

    @Override
    public final Response<ExploreResult> fetchExplore() throws IOException {
        // The request blocks via execute and sends the resolved currency and the stored
        // pref_key_state value. It leaves null the slot that SuperCardTopRatedRed sets to
        // Boolean.TRUE, and it passes true for both trailing flags.
        return android.support.v4.media.c_2.e().exploreUWPP(null, null, null, null, null, null, Collections.singletonList(sourceId), null, null, null, null, null, CurrencyUtils.resolveCurrency(), CoreApplication.instance.getWineListPreferences().getString("pref_key_state", null), null, null, null, null, null, null, null, null, null, null, 0, null, null, null, null, null, null, false, null, null, null, true, true, null).execute();
    }

    @Override
    public final int getIconRes() {
        return R.drawable.positive_response_20dp;
    }

    @Override
    public final String getTrackingLabel() {
        return "Super card top pick for you";
    }

    @Override
    public final int getSubtitleRes() {
        return R.string.picked_based_on_your_preferences;
    }

    @Override
    public final int getTitleRes() {
        return R.string.top_match_for_your_taste;
    }
}
