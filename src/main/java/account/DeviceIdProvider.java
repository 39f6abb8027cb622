package account;

import android.content.SharedPreferences;
import android.text.TextUtils;

import com.soltator.CoreApplication;
import com.soltator.databasemanager.othermodels.Address;
import com.soltator.databasemanager.vivinomodels.User;
import com.soltator.restmanager.vivinomodels.UserBackend;

import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

import app.database.DatabaseHelper;
import app.net.interceptors.SessionManager;

/** The signed-in user of this device: its stored profile, roles, registration and ids. */
public final class DeviceIdProvider {

    private DeviceIdProvider() {
    }

    private static SharedPreferences prefs() {
        return CoreApplication.instance.getWineListPreferences();
    }

    /** The signed-in user's stored profile, or null when nobody is signed in or it is not stored. */
    public static User getCurrentUser() {
        long userId = CoreApplication.getUserId();
        if (userId == 0) {
            return null;
        }
        return DatabaseHelper.getUserDao().load(userId);
    }

    public static User get() {
        return getCurrentUser();
    }

    public static User getUser() {
        return getCurrentUser();
    }

    public static User getProfile() {
        return getCurrentUser();
    }

    public static User currentUser() {
        return getCurrentUser();
    }

    public static boolean isCurrentUser(User user) {
        return user != null && user.getId() != null && isCurrentUser(user.getId().longValue());
    }

    public static boolean isCurrentUser(long userId) {
        return userId != 0 && userId == CoreApplication.getUserId();
    }

    /** True when no id is given (null or 0). */
    public static boolean isBlank(Long id) {
        return id == null || id == 0;
    }

    /** A registered user has an e-mail address; a guest has none. */
    public static boolean isRegistered() {
        return !TextUtils.isEmpty(prefs().getString("prefs_email", null));
    }

    public static boolean isUserRegistered() {
        return isRegistered();
    }

    /** The id this installation sends with its requests, or null while none was made. */
    public static String getDeviceId() {
        return prefs().getString("device_uuid", null);
    }

    public static String getAccessToken() {
        return SessionManager.getOauth().getAccessToken();
    }

    /** The zip code of the signed-in user's address, or null. */
    public static String getZipCode() {
        User user = getCurrentUser();
        Address address = user != null ? user.getAddress() : null;
        return address != null ? address.zip : null;
    }

    /**
     * Stores a user from the server with its pictures, statistics and relationship, and returns
     * it.
     */
    public static User saveUser(UserBackend backend) {
        if (backend == null) {
            return null;
        }
        if (backend.image != null && !TextUtils.isEmpty(backend.image.getLocation())) {
            DatabaseHelper.getWineImageDao().insertOrReplace(backend.image);
            backend.setImage_id(backend.image.getLocation());
        }
        if (backend.background_image != null && !TextUtils.isEmpty(backend.background_image.getLocation())) {
            DatabaseHelper.getWineImageDao().insertOrReplace(backend.background_image);
            backend.setBackground_image_id(backend.background_image.getLocation());
        }
        if (backend.getId() != null) {
            if (backend.statistics != null) {
                backend.statistics.setId(backend.getId());
                DatabaseHelper.getDaoSession().getUserStatisticsDao().insertOrReplace(backend.statistics);
            }
            if (backend.relationship != null) {
                backend.relationship.setId(backend.getId());
                DatabaseHelper.getDaoSession().getUserRelationshipDao().insertOrReplace(backend.relationship);
            }
            DatabaseHelper.getUserDao().insertOrReplace(backend);
        }
        return backend;
    }

    public static User toUser(UserBackend backend) {
        return saveUser(backend);
    }

    public static User updateUser(UserBackend backend) {
        return saveUser(backend);
    }

    /** Keeps the signed-in user's roles, by their role names, for the checks that read them. */
    public static void saveUserRoles(List<?> roles) {
        Set<String> names = new HashSet<String>();
        if (roles != null) {
            for (Object role : roles) {
                if (role != null) {
                    String name = role instanceof Enum ? ((Enum<?>) role).name() : role.toString();
                    names.add(name.toUpperCase(Locale.ENGLISH));
                }
            }
        }
        prefs().edit().putStringSet("prefs_user_roles", names).apply();
    }

    public static void setUserRoles(List<?> roles) {
        saveUserRoles(roles);
    }

    public static void setRoles(List<?> roles) {
        saveUserRoles(roles);
    }

    public static void storeUserRoles(List<?> roles) {
        saveUserRoles(roles);
    }
}
