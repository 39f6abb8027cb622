/*
 * Supplies the title, intro, image and button resources for a signup card about the bottle
 * subscription. It then binds the intro again using the IxdaTix it was given.
 */
package app.market.bands;

import app.checkout3.IxdaTixViews;
import android.view.View;

import com.soltator.jsonModels.IxdaTix;
import com.soltator.elbevik.R;

import app.base.AdapterListener;

public final class SixBottlesBinder extends SignupFlowBaseAdapter {

	public final IxdaTix ixdaTix;

	public SixBottlesBinder(AdapterListener listener, IxdaTix ixdaTix, View.OnClickListener clickListener) {
		super(listener, clickListener);

		this.ixdaTix = ixdaTix;
	}

	@Override
	public final int getTitleText() {
		return R.string.get_to_know_the_basics;
	}

	@Override
	public final int getIntroText() {
		return R.string.six_bottles_every_6_weeks_pick_price_range;
	}

	@Override
	public final int getImageResource() {
		return R.drawable.ic_vwc_box;
	}

	@Override
	public final int getButtonText() {
		return R.string.tell_me_more;
	}

	@Override
	public final void bindSignup(SignupFlowBaseAdapter.SignupFlowViewHolder viewHolder, int position) {
		super.bindSignup(viewHolder, position);

		// Runs after the base binding, so this intro binding comes last. It uses the same intro
		// string and the IxdaTix passed to the constructor.
		IxdaTixViews.bindBottleInterval(viewHolder.intro, R.string.six_bottles_every_6_weeks_pick_price_range, ixdaTix);
	}
}
