/*
 * Holds one Activity reference, which stays reachable while this object does.
 */
package events;

import android.app.Activity;

public class NeedMoreHelpEvent {
    public Activity activity;

    public NeedMoreHelpEvent(Activity activity) {
        this.activity = activity;
    }
}
