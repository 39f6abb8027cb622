/*
 * Supplies the title of one merchant vintages band. Loading, filtering and binding all happen in
 * MerchantVintagesBand, which calls getTitleResId whenever it needs this band's title string.
 */
package app.storefront;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import app.campaign2.BandSource;
import app.market2.ViewTypeIdAdapter;

import com.soltator.elbevik.R;

/** Merchant band of a cart's list, titled R.string.band_featured. */
public final class FeaturedBand extends MerchantVintagesBand {

    /**
     * Passes every argument through unchanged, so the band behaves like any other merchant
     * vintages band.
     */
    public FeaturedBand(ViewTypeIdAdapter viewTypeIdAdapter, FragmentActivity activity, FragmentManager fragmentManager, long merchantId, BandSource source) {
        super(viewTypeIdAdapter, activity, fragmentManager, merchantId, source);
    }

    @Override
    public final int getTitleResId() {
        return R.string.band_featured;
    }
}
