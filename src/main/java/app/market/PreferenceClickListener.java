/*
 * Click listener for WineDetailBaseActivity whose mode selects the action: mode 0 opens the
 * taste-profile preference search for a result and collapses the detail sheet, while any other
 * mode forwards the click to the explore description view.
 */
package app.market;

import android.content.Intent;
import android.view.View;

import com.soltator.elbevik.activities.TasteProfileSearchUserWinePreferenceActivity;

import androidx.core.app.ActivityOptionsCompat;

public final class PreferenceClickListener implements View.OnClickListener {
    public final int mode;
    public final WineDetailBaseActivity owner;

    public PreferenceClickListener(WineDetailBaseActivity owner, int mode) {
        this.mode = mode;
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        switch (mode) {
            case 0: {
                final WineDetailBaseActivity activity = this.owner;
                final Intent intent = new Intent(activity, TasteProfileSearchUserWinePreferenceActivity.class);
                intent.putExtra("taste profile search type", activity.getFilterType());
                intent.putExtra("taste profile search type id", activity.objectId);
                // The entry's type wins over the stored typeOf; with neither set, no type_of extra
                // is sent.
                if (activity.userVintageState != null) {
                    intent.putExtra("type_of", activity.userVintageState.type);
                } else if (activity.typeOf != null) {
                    intent.putExtra("type_of", activity.typeOf);
                }
                // Request code 9005 is the one the owner's onActivityResult matches to reload
                // preferences; the scene transition is built with no shared elements.
                activity.startActivityForResult(intent, 9005,
                     ActivityOptionsCompat.makeSceneTransitionAnimation(activity).toBundle());
                activity.dismissSheet();
                return;
            }
            default: {
                final WineDetailBaseActivity activity = this.owner;
                activity.exploreDescriptionView.performClick();
                return;
            }
        }
    }
}
