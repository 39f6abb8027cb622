/*
 * On each touch it hides the first-name clear button, and it shows the last-name clear button only
 * while the last-name field holds text.
 */
package app.listeners2;

import android.view.MotionEvent;
import android.view.View;

import com.soltator.activities.NewProfileActivity;

public final class PasswordTouchListener implements View.OnTouchListener
{
    public final NewProfileActivity activity;

    public PasswordTouchListener(NewProfileActivity newProfileActivity)
    {
        this.activity = newProfileActivity;
    }

    @Override // android.view.View.OnTouchListener
    public final boolean onTouch(View v, MotionEvent event)
    {
        NewProfileActivity newProfileActivity = this.activity;
        // 8 and 0 are the values of View.GONE and View.VISIBLE.
        newProfileActivity.clearFirstNameButton.setVisibility(8);
        if (newProfileActivity.lastNameEdit.getText().toString().length() > 0) {
            newProfileActivity.clearLastNameButton.setVisibility(0);
        } else {
            newProfileActivity.clearLastNameButton.setVisibility(8);
        }
        // Returning false leaves the touch unconsumed, so the touched view still handles it as
        // usual.
        return false;
    }
}
