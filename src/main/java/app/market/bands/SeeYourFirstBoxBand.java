/*
 * Gives SignupFlowBaseAdapter the fixed string and drawable resource ids for one signup band:
 * button text, image, intro and title. The listener and launcher go to the super constructor
 * unchanged.
 */
package app.market.bands;

import com.soltator.elbevik.R;

import app.base.AdapterListener;
import app.checkout3.DispatchClickListener;

public final class SeeYourFirstBoxBand extends SignupFlowBaseAdapter
{
    public SeeYourFirstBoxBand(AdapterListener adapterListener, DispatchClickListener launcher)
    {
        super(adapterListener, launcher);
    }

    @Override
    public final int getButtonText()
    {
        return R.string.see_your_first_box;
    }

    @Override
    public final int getImageResource()
    {
        return R.drawable.ic_vwc_phonestar;
    }

    @Override
    public final int getIntroText()
    {
        return R.string.skip_cancel_any_time;
    }

    @Override
    public final int getTitleText()
    {
        return R.string.youre_in_control;
    }
}
