/*
 * Clickable-text listener on the new-profile screen that opens the terms-of-use page through the
 * activity's openUrl, passing the web address with a fixed "Android - Terms of use" label.
 */
package app.listeners2;

import android.view.View;

import app.vintage.model.OnTextClickedListener;

import com.soltator.activities.NewProfileActivity;

public final class TermsClickListener implements OnTextClickedListener {

    public final NewProfileActivity activity;

    public TermsClickListener(NewProfileActivity newProfileActivity) {
        this.activity = newProfileActivity;
    }

    @Override
    public final void onClick(View view) {
        NewProfileActivity newProfileActivity = this.activity;
        newProfileActivity.openUrl("https://www.grapevale.example/terms", "Android - Terms of use");
    }

}
