/*
 * Shows the sip-rate-love panel with the cheers image. It passes a null listener, so the base
 * never shows or wires the button, and getButtonText returns 0, so bindSignup leaves the button
 * text unset.
 */
package app.market.bands;

import com.soltator.elbevik.R;

import app.base.AdapterListener;

public final class SipRateLoveAdapter extends SignupFlowBaseAdapter {
    public SipRateLoveAdapter(AdapterListener config) {
        super(config, null);
    }

    @Override
    public final int getIntroText() {
        return R.string.your_ratings_and_prefs;
    }

    @Override
    public final int getTitleText() {
        return R.string.sip_rate_love;
    }

    @Override
    public final int getImageResource() {
        return R.drawable.ic_vwc_cheers;
    }

    @Override
    public final int getButtonText() {
        return 0;
    }
}
