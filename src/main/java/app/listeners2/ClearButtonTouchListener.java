package app.listeners2;

import android.view.MotionEvent;
import android.view.View;

import com.soltator.activities.VerifyAccountActivity;

/**
 * Touching the password field hides the email clear button and shows the password one while the
 * password holds text.
 */
public final class ClearButtonTouchListener implements View.OnTouchListener {

    public final VerifyAccountActivity activity;

    public ClearButtonTouchListener(VerifyAccountActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        this.activity.clearEmailButton.setVisibility(View.GONE);
        if (this.activity.passwordEdit.getText().toString().length() > 0) {
            this.activity.clearPasswordButton.setVisibility(View.VISIBLE);
        } else {
            this.activity.clearPasswordButton.setVisibility(View.GONE);
        }
        return false;
    }
}
