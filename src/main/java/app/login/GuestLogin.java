package app.login;

import android.app.Activity;
import android.content.Intent;

import com.soltator.activities.GuestUserSiSuActivity;

/**
 * Continues without an account: opens the guest signup flow, which creates the guest user.
 */
public final class GuestLogin {

    private GuestLogin() {
    }

    public static void start(Activity activity) {
        activity.startActivity(new Intent(activity, GuestUserSiSuActivity.class));
    }
}
