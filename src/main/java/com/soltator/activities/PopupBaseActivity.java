package com.soltator.activities;

import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;

import soltator.web.app.R;

/**
 * Screen shown as a popup over the previous one: a card on a dimmed background with a close
 * button in its toolbar. Tapping the background, the close button or back dismisses it.
 */
public abstract class PopupBaseActivity extends BaseActivity {

    /** Makes the toolbar the popup's action bar with a close button, and the background dismiss. */
    public void setUpPopupViews(View root, Toolbar toolbar) {
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setHomeAsUpIndicator(R.drawable.ic_close_white_24dp);
            actionBar.setTitle("");
        }
        root.setOnClickListener(v -> dismiss());
    }

    /** Told when the popup is dismissed; by default it tracks the dismissal. */
    public void onDismiss() {
        trackDismiss();
    }

    /** Tracks the dismissal; screens that track it override this. */
    public void trackDismiss() {
    }

    public void dismiss() {
        onDismiss();
        supportFinishAfterTransition();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            dismiss();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        onDismiss();
        super.onBackPressed();
    }
}
