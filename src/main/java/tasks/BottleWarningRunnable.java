package tasks;

import android.view.View;

import com.soltator.fragments.QuantityPickerBottomSheetFragment;

/**
 * Posted on the bottle warning bubble once it is laid out: shows the warning group of the
 * quantity picker, the bubble raised by the given elevation in dp.
 */
public final class BottleWarningRunnable implements Runnable {
    public final QuantityPickerBottomSheetFragment fragment;
    public final int elevationDp;

    public BottleWarningRunnable(QuantityPickerBottomSheetFragment fragment, int elevationDp) {
        this.fragment = fragment;
        this.elevationDp = elevationDp;
    }

    @Override
    public final void run() {
        if (fragment.isAdded()) {
            fragment.binding.bottleWarningBubble.setElevation(elevationDp * fragment.getResources().getDisplayMetrics().density);
            fragment.binding.bottleWarningGroup.setVisibility(View.VISIBLE);
        }
    }
}
