/*
 * A TasteProfileAdapter with nothing of its own added, built from a listener, an activity and a
 * vintage id.
 */
package app.market.bands;

import androidx.fragment.app.FragmentActivity;

import app.base.AdapterListener;

public final class ClubBinder extends TasteProfileAdapter {

	public ClubBinder(AdapterListener listener, FragmentActivity activity, long vintageId) {
		super(listener, activity, vintageId);
	}
}
