/*
 * Super card variant for a favorite regional style. The title is a fixed resource, the subtitle
 * names the wine style of the first card item, and the tracking type marks the card.
 */
package app.market.band;

import androidx.fragment.app.FragmentActivity;

import com.soltator.elbevik.R;

import app.campaign2.FeatureFlag;
import app.market.context.BandContext;
import app.campaign2.BandSource;

public final class SuperCardFavoriteRegionalStyle extends SuperCardAdapter {
    public SuperCardFavoriteRegionalStyle(BandContext bandContext, FragmentActivity fragmentActivity, boolean isBand) {
        super(bandContext, fragmentActivity, isBand);
    }

    @Override
    public String getTitle() {
        return activity.getString(R.string.supercard_title_favourite_regional_style);
    }

    @Override
    public String getSubtitle() {
        // Needs at least one item, because the first item's metadata supplies the style.
        SuperCard item = (SuperCard) getItemAt(0);
        if (item.metadata == null || item.metadata.wine_style == null) {
            return "";
        } else if (isTestLocale(FeatureFlag.favorite_regional_style)) {
            return String.format("More of what you like\nTop rated %s"
                    , item.metadata.wine_style.getName());
        } else {
            return activity.getString(R.string.supercard_headline_favourite_regional_style,
                    item.metadata.wine_style.getName());
        }
    }

    @Override
    public BandSource getBandTrackingType() {
        return BandSource.SUPER_CARD_FAVORITE_REGIONAL_STYLE;
    }

}
