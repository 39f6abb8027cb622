/*
 * Super card variant whose title and subtitle are fixed string resources and whose tracking type
 * marks it as the best-deal card. All other behavior comes from SuperCardAdapter.
 */
package app.market.band;

import androidx.fragment.app.FragmentActivity;

import com.soltator.elbevik.R;

import app.market.context.BandContext;
import app.campaign2.BandSource;

public final class SuperCardBestSoltatorDeal extends SuperCardAdapter {
    public SuperCardBestSoltatorDeal(BandContext bandContext, FragmentActivity fragmentActivity, boolean isBand) {
        super(bandContext, fragmentActivity, isBand);
    }

    @Override
    public String getTitle() {
        return activity.getString(R.string.supercard_title_best_pick);
    }

    @Override
    public String getSubtitle() {
        return activity.getString(R.string.supercard_headline_pick_of_the_day);
    }

    @Override
    public BandSource getBandTrackingType() {
        return BandSource.SUPER_CARD_BEST_SOLTATOR_DEAL;
    }
}
