package app.market;

import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;

/**
 * The toolbar's done item of a browser screen (kind 0, the only one used): closes the screen.
 */
public final class DoneMenuClickListener implements MenuItem.OnMenuItemClickListener {
    public final AppCompatActivity activity;
    public final int kind;

    public DoneMenuClickListener(AppCompatActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final boolean onMenuItemClick(MenuItem item) {
        activity.supportFinishAfterTransition();
        return true;
    }
}
