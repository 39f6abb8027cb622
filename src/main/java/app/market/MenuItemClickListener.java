package app.market;

import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;

/**
 * The toolbar's done item of the taste profile search: closes the screen.
 */
public final class MenuItemClickListener implements MenuItem.OnMenuItemClickListener {
    public final AppCompatActivity activity;

    public MenuItemClickListener(AppCompatActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onMenuItemClick(MenuItem item) {
        activity.supportFinishAfterTransition();
        return true;
    }
}
