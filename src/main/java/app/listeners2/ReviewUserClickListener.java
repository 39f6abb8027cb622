/*
 * Opens the profile of a review's author when that author is tapped. When the review carries no
 * user, it shows a long error toast instead.
 */
package app.listeners2;

import android.view.View;
import android.widget.Toast;

import com.soltator.activities.WineListResultActivity;
import com.soltator.databasemanager.vivinomodels.User;
import com.soltator.restmanager.vivinomodels.ReviewBackend;

import navigation.FriendProfileNavigator;
import soltator.web.app.R;

public final class ReviewUserClickListener implements View.OnClickListener {
    
    public final WineListResultActivity activity;
    public final ReviewBackend backend;
    
    public ReviewUserClickListener(WineListResultActivity activity, ReviewBackend reviewBackend) {
        this.activity = activity;
        this.backend = reviewBackend;
    }
    
    @Override
    public final void onClick(View v) {
        
        User user = this.backend.user;
        if (user != null) {
            // A null id throws here. Long.intValue keeps the low 32 bits, so ids beyond the int
            // range wrap.
            int userId = user.getId().intValue();
            // An id of 0 does nothing and shows no toast.
            if (userId != 0) {
                FriendProfileNavigator.openProfile(this.activity, userId);
            }
        } else {
            // The application context lets the toast outlive this activity.
            Toast
                .makeText(
                    this.activity.getApplicationContext(),
                    R.string.error,
                    Toast.LENGTH_LONG
                )
                .show();
        }
    }
}
