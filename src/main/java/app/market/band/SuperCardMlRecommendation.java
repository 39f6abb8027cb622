/*
 * Super card variant whose title and subtitle are fixed string resources and whose tracking type
 * marks it as the ML recommendation card. Everything else comes from SuperCardAdapter.
 */
package app.market.band;

import androidx.fragment.app.FragmentActivity;

import com.soltator.elbevik.R;

import app.market.context.BandContext;
import app.campaign2.BandSource;

public final class SuperCardMlRecommendation extends SuperCardAdapter {
    public SuperCardMlRecommendation(BandContext bandContext, FragmentActivity fragmentActivity, boolean isBand) {
        super(bandContext, fragmentActivity, isBand);
    }

    @Override
    public String getTitle() {
        return activity.getString(R.string.supercard_title_ml_recommendation);
    }

    @Override
    public String getSubtitle() {
        return activity.getString(R.string.supercard_headline_ml_recommendation);
    }

    @Override
    public BandSource getBandTrackingType() {
        return BandSource.SUPER_CARD_ML_RECOMMENDATION;
    }

}
