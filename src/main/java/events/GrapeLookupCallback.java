/*
 * Bundles an Activity, a UserVintage and a shared View, all set by one constructor; the Activity
 * stays reachable for as long as this object does.
 */
package events;

import android.app.Activity;
import android.view.View;
import com.soltator.databasemanager.vivinomodels.UserVintage;

public class GrapeLookupCallback {
    public Activity activity;
    public UserVintage userVintage;
    public View sharedView;

    public GrapeLookupCallback(Activity activity, UserVintage userVintage, View sharedView) {
        this.activity = activity;
        this.userVintage = userVintage;
        this.sharedView = sharedView;
    }
}
