package campaign;

import android.app.Activity;
import android.view.View;

import com.google.android.material.snackbar.Snackbar;

import soltator.web.app.R;

/**
 * Tells the user an onboarding category is complete ("level up"), as a snackbar on the anchor
 * view; a dismissible guide closes on its action.
 */
public final class OnboardingGuide {
    public Snackbar snackbar;

    public OnboardingGuide create(Activity activity, View anchor, boolean dismissible) {
        if (activity == null || anchor == null) {
            return this;
        }
        snackbar = Snackbar.make(anchor, activity.getString(R.string.profile_onboarding_level_up), Snackbar.LENGTH_LONG);
        if (dismissible) {
            snackbar.setAction(android.R.string.ok, v -> snackbar.dismiss());
        }
        return this;
    }

    public void show() {
        if (snackbar != null) {
            snackbar.show();
        }
    }
}
