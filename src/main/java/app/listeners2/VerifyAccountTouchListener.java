/*
 * On every touch of its view, hides the clear-password button and shows the clear-email button
 * only while the email field holds non-blank text.
 */
package app.listeners2;

import android.view.MotionEvent;
import android.view.View;

import com.soltator.activities.VerifyAccountActivity;

public final class VerifyAccountTouchListener implements View.OnTouchListener {
    
    public final VerifyAccountActivity activity;
    
    public VerifyAccountTouchListener(VerifyAccountActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        this.activity.clearPasswordButton.setVisibility(View.GONE);
        if (this.activity.emailEdit.getText().toString().trim().length() > 0) {
            this.activity.clearEmailButton.setVisibility(View.VISIBLE);
        } else {
            this.activity.clearEmailButton.setVisibility(View.GONE);
        }
        // Returning false leaves the touch unconsumed, so the view still handles it as usual.
        return false;
    }
}
