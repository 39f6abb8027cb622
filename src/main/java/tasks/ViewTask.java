package tasks;

import android.view.View;

import androidx.constraintlayout.widget.Group;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.soltator.checkout.activities.AddressFinderActivity;

/**
 * Work posted to a view's queue, picked by kind: 1 opens a bottom sheet fully (the argument is the
 * screen's view model, which the sheet's own callback keeps up to date); 17 hides the
 * use-location action of the address finder (pickup mode).
 */
public final class ViewTask implements Runnable {
    public final int kind;
    public final Object target;
    public final Object argument;

    public ViewTask(Object target, int kind) {
        this(kind, target, null);
    }

    public ViewTask(int kind, Object target, Object argument) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 1:
                BottomSheetBehavior.from((View) this.target).setState(BottomSheetBehavior.STATE_EXPANDED);
                return;
            default:
                AddressFinderActivity activity = (AddressFinderActivity) this.target;
                ((Group) activity.binding.secondaryGroup).setVisibility(View.GONE);
        }
    }
}
