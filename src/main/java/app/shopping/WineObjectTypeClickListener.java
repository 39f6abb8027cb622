/*
 * Forwards every click on the view it is attached to, whichever view that is, to handleClick on
 * the fragment fixed at construction.
 */
package app.shopping;

import android.view.View;

import com.soltator.fragments.WineObjectTypeDetailsFragment;


public final class WineObjectTypeClickListener implements View.OnClickListener {
    public final WineObjectTypeDetailsFragment fragment;

    @Override
    public final void onClick(View v) {
        WineObjectTypeDetailsFragment fragment = this.fragment;
        int defaultValue = WineObjectTypeDetailsFragment.DEFAULT_VALUE;
        fragment.handleClick();
    }

    public WineObjectTypeClickListener(WineObjectTypeDetailsFragment vintageBaseFragment) {
        super();
        this.fragment = vintageBaseFragment;
    }
}
