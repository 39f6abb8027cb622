/*
 * Shows the drinking-window dialog seeded with the stored minimum and maximum, then records an
 * analytics event for the tap.
 */
package app.solbenor;
import androidx.fragment.app.FragmentTransaction;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import com.soltator.dialogfragments.DrinkingWindowDialogFragment;

import app.analytics.EventTracker;

public final class DrinkingWindowClickListener implements View.OnClickListener {

	public final VintageMenu holder;
	public final int minValue;
	public final int maxValue;

	public DrinkingWindowClickListener(VintageMenu holder, int minValue, int maxValue) {
		this.holder = holder;
		this.minValue = minValue;
		this.maxValue = maxValue;
	}

	@Override
	public void onClick(View v) {
		FragmentManager fragmentManager = holder.activity.getSupportFragmentManager();
		FragmentTransaction transaction = fragmentManager.beginTransaction();
		// Removing a dialog already shown under this tag in the same transaction keeps only one on
		// screen; the back-stack entry lets back dismiss it.
		Fragment previous = holder.activity.getSupportFragmentManager().findFragmentByTag("DrinkingWindowDialogFragment");
		if (previous != null) {
			transaction.remove(previous);
		}
		transaction.addToBackStack(null);
		DrinkingWindowDialogFragment.newInstance(minValue, maxValue).show(transaction, "DrinkingWindowDialogFragment");
		// The event is sent on every tap, after the dialog transaction is committed.
		EventTracker.getInstance().trackEvent(EventTracker.EventName.WINE_BUTTON_ADD_DRINKING_WINDOW);
	}
}
