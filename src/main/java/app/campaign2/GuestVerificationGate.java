/*
 * Lets an action run only on a registered device. When the device is registered, the callback runs
 * synchronously. Otherwise the callback is never called, and the user is sent to a sign-up screen.
 * The guest screen is used when the "unverified_users_alert" setting reads "on", and the
 * registration screen otherwise. The settings helper is looked up once through the Hilt entry
 * point and kept in a static field.
 */
package app.campaign2;
import dagger.hilt.EntryPoints;

import android.content.Context;
import android.content.Intent;

import account.DeviceIdProvider;
import di.AppComponent;

public final class GuestVerificationGate {
    /**
     * This is static and shared by every call. Because it is public, it can be assigned
     * beforehand, which skips the entry-point lookup.
     */
    public static PrefsHelper settings;

    public static void requireRegistration(Context context, LikeRequestCallback callback) {
        if (DeviceIdProvider.isRegistered()) {
            callback.onSuccess();
        } else {
            if (settings == null) {
                settings = EntryPoints.get(context.getApplicationContext(), AppComponent.class).getSettings();
            }
            Intent intent = new Intent();

            // Putting the constant first in the comparison means a null setting goes to the
            // registration branch instead of throwing.
            if ("on".equals(settings.getString("unverified_users_alert"))) {
                intent.putExtra("IS_ANONYMOUS_USER_SISU", true);
                intent.setClassName(context, "com.soltator.activities.GuestUserSiSuActivity");
            } else {
                intent.setClassName(context, "com.soltator.activities.RegisterActivity");
            }
            context.startActivity(intent);
        }
    }
    public interface LikeRequestCallback {
        void onSuccess();
    }
}
