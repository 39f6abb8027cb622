/*
 * Tracks whether the soft keyboard is open on the add-place screen by comparing heights on every
 * global layout pass, storing the result in the activity's keyboardVisible flag.
 */
package app.listeners2;

import android.view.View;
import android.view.ViewTreeObserver;

import com.soltator.activities.AddPlaceActivity;

public final class KeyboardLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

    public final AddPlaceActivity activity;
    public final View view;

    public KeyboardLayoutListener(AddPlaceActivity addPlaceActivity, View view) {
        this.activity = addPlaceActivity;
        this.view = view;
    }

    @Override
    public final void onGlobalLayout() {
        View view = this.view;
        // For example, a root of 1920 and a view of 1200 differ by 720, above 100, so the flag is
        // set; a difference of 100 or less clears it.
        int heightDifference = view.getRootView().getHeight() - view.getHeight();
        // a larger difference means the soft keyboard is covering part of the window
        if (heightDifference > 100) {
            this.activity.keyboardVisible = true;
        } else {
            AddPlaceActivity activity = this.activity;
            if (activity.keyboardVisible) {
                activity.keyboardVisible = false;
            }
        }
    }
}
