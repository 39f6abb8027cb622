package app.user;

import com.soltator.CoreApplication;

import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.query.WhereCondition;

/**
 * Query conditions on the signed-in user.
 */
public final class UserQueryUtils {
    private UserQueryUtils() {
    }

    /** The given user id column equals the current user's id. */
    public static WhereCondition currentUserWhereCondition(Property userIdProperty) {
        return userIdProperty.eq(CoreApplication.getUserId());
    }
}
