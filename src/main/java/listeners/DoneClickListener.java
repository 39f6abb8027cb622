package listeners;

import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;

/**
 * The toolbar's done item of a taste search screen: closes the screen.
 */
public final class DoneClickListener implements MenuItem.OnMenuItemClickListener {
    public final AppCompatActivity activity;

    public DoneClickListener(AppCompatActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onMenuItemClick(MenuItem item) {
        activity.supportFinishAfterTransition();
        return true;
    }
}
