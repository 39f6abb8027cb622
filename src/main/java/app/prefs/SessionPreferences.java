/*
 * Opens the "session_store" preferences file through the given context and exposes it for
 * PreferenceStore writes.
 */
package app.prefs;

import android.content.Context;
import android.content.SharedPreferences;

import app.session.SessionContext;

public final class SessionPreferences implements PreferencesHolder {
    public final SharedPreferences prefs;

    public SessionPreferences(SessionContext context) {
        // MODE_PRIVATE limits the file to the calling app.
        SharedPreferences sharedPreferences = context.getSharedPreferences(
                "session_store",
                Context.MODE_PRIVATE
        );
        this.prefs = sharedPreferences;
    }
}
