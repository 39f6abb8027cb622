/*
 * Checked-change listener shared by three screens. The kind picks both the branch and the type the
 * target is cast to, so a mismatched pair throws ClassCastException on the first toggle. Kind 0
 * passes the new state to a preferences helper for a tracking screen. Kind 1 and every other kind
 * forward it to an ice-pack adapter's or controller's loading callback.
 */
package app.listeners2;

import android.widget.CompoundButton;

import app.checkout2.IcePackAdapter;
import app.checkout3.IcePackController;

import com.soltator.activities.TrackingOverviewActivity;

import kotlin.jvm.internal.Intrinsics;

public final class CheckedChangeListener implements CompoundButton.OnCheckedChangeListener {

    public final int kind;
    public final Object target;

    public CheckedChangeListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        switch (this.kind) {
            case 0:
                TrackingOverviewActivity trackingActivity = (TrackingOverviewActivity) target;
                Intrinsics.checkNotNull(trackingActivity, "this$0");
                android.support.v4.media.a_2.n(trackingActivity.preferences, "pref_is_tracking_enabled", isChecked);
                return;
            case 1:
                IcePackAdapter icePackAdapter = (IcePackAdapter) target;
                icePackAdapter.getClass();
                // isPressed is true while the user is pressing the switch, so a setChecked call
                // from code with no press is not forwarded to the callback.
                if (compoundButton.isPressed()) {
                    icePackAdapter.callback.onLoadingChanged(isChecked);
                    return;
                }
                return;
            default:
                IcePackController icePackController = (IcePackController) target;
                icePackController.getClass();
                if (compoundButton.isPressed()) {
                    icePackController.callback.onLoadingChanged(isChecked);
                    return;
                }
                return;
        }

    }

}
