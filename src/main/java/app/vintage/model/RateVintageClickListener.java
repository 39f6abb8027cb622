/*
 * Opens LatestActivity for a result to rate a vintage. It passes the vintage id, the user vintage
 * id when there is one, and the chosen rating. Request code 20011 identifies the returned result.
 */
package app.vintage.model;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.soltator.activities.LatestActivity;
import com.soltator.databasemanager.vivinomodels.UserVintage;
import com.soltator.databasemanager.vivinomodels.Vintage;

public final class RateVintageClickListener implements View.OnClickListener {
    public final int rating;
    public final UserVintage userVintage;
    public final Vintage vintage;
    
    public RateVintageClickListener(int rating, UserVintage userVintage, Vintage vintage) {
        this.rating = rating;
        this.userVintage = userVintage;
        this.vintage = vintage;
    }
    
    @Override
    public final void onClick(View v) {
        Intent intent = new Intent(v.getContext(), LatestActivity.class);
        // vintage must be non-null; a missing vintage throws here.
        intent.putExtra("VINTAGE_ID", vintage.getId());
        // Without a user vintage, the USER_VINTAGE_ID extra is left out instead of being set to
        // null.
        if (userVintage != null) {
            intent.putExtra("USER_VINTAGE_ID", userVintage.getId());
        }
        // The view's context must be an Activity, because it is cast to one to start the activity
        // for a result.
        intent.putExtra("rate", rating);
        ((Activity) v.getContext()).startActivityForResult(intent, 20011);
    }
}
