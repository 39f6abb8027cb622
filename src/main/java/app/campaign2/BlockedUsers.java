/*
 * Lazily creates a shared instance and checks a user id against a set of blocked ids kept in
 * preferences.
 */
package app.campaign2;

import android.content.SharedPreferences;

import java.util.HashSet;

public final class BlockedUsers {
    public static BlockedUsers instance;

    public static BlockedUsers getInstance() {
        if (instance == null) {
            instance = new BlockedUsers();
        }
        return instance;
    }

    public static boolean isUserBlocked(SharedPreferences sharedPreferences, Long userId) {
        // Ids are stored as strings, so the Long is converted first; a null id becomes "null", and
        // a missing set counts as empty.
        return sharedPreferences.getStringSet("blocked_users", new HashSet()).contains(String.valueOf(userId));
    }
}
