// Stand-in for Google's instant-apps helper (com.google.android.instantapps:instantapps, not served),
// which Stripe's payment launcher asks whether the app runs as an instant app.
package com.google.android.instantapps;

import android.content.Context;
import android.os.Build;

public final class InstantApps {

    private InstantApps() {
    }

    /** Whether this app runs as an instant app, as the platform reports it. */
    public static boolean isInstantApp(Context context) {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && context.getPackageManager().isInstantApp();
    }
}
