package app.session;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

import com.soltator.CoreApplication;

import account.DeviceIdProvider;

/** Whether the user is signed in with an account (not as a guest), and the way to ask them to. */
public final class SessionUtils {

    private SessionUtils() {
    }

    public static boolean isLoggedIn() {
        return DeviceIdProvider.isRegistered();
    }

    /** Opens registration, from wherever the app is. */
    public static void promptLogin() {
        Intent intent = new Intent();
        intent.setClassName(CoreApplication.instance, "com.soltator.activities.RegisterActivity");
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        CoreApplication.instance.startActivity(intent);
    }

    public static void showLoginPrompt() {
        promptLogin();
    }

    /** True when the app with this package name is installed. */
    public static boolean isAppInstalled(Context context, String packageName) {
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
