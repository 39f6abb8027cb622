package app.listeners2;

import android.view.MenuItem;

import com.soltator.activities.BaseFragmentActivity;

/**
 * Body of the engagement screens (the cards EngagementCardBuilder opens after a rating): each is
 * opened with its card under "engagement_id"; the up button closes it.
 */
public abstract class EngagementComponentActivity extends BaseFragmentActivity {

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            supportFinishAfterTransition();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
