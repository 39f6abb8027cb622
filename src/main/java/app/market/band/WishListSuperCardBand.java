/*
 * Configures a super card showing the best items from the user's wish list, with its own tracking
 * source and title. Its subtitle is a fixed English text in test locales for the wish-list flag,
 * and a localized string everywhere else.
 */
package app.market.band;

import androidx.fragment.app.FragmentActivity;

import com.soltator.elbevik.R;

import app.campaign2.BandSource;
import app.campaign2.FeatureFlag;
import app.market.context.BandContext;

public final class WishListSuperCardBand extends SuperCardAdapter {

    public WishListSuperCardBand(BandContext context, final FragmentActivity activity, boolean isSubscribed) {
        super(context, activity, isSubscribed);
    }

    @Override
    public final BandSource getBandTrackingType() {
        return BandSource.SUPER_CARD_BEST_FROM_YOUR_WISH_LIST;
    }

    @Override
    public final String getTitle() {
        return activity.getString(R.string.supercard_title_best_from_your_wish_list);
    }

    @Override
    public final String getSubtitle() {
        String subtitle;
        // In a test locale for this flag, the subtitle is a fixed English text with a line break
        // rather than a string resource.
        if (SuperCardAdapter.isTestLocale(FeatureFlag.best_from_your_wish_list)) {
            subtitle = "From your wishlist\nBuy now while it's in stock";
        } else {
            subtitle = activity.getString(R.string.supercard_headline_best_from_your_wish_list);
        }

        return subtitle;
    }
}
