package shared;

import com.soltator.databasemanager.othermodels.FollowersType;
import com.soltator.databasemanager.othermodels.RequestStatusType;
import com.soltator.databasemanager.vivinomodels.OtherFollowers;
import com.soltator.databasemanager.vivinomodels.UsersFbFriends;
import com.soltator.restmanager.vivinomodels.UserBackend;

import app.campaign2.DateFormatHelper;

/** A user from the server as the rows the friends lists keep. */
public final class UserConverters {

    private UserConverters() {
    }

    /** The friend row of user for the signed-in user userId; id is the row's own id (null: new row). */
    public static UsersFbFriends toFbFriend(UserBackend user, long userId, Long id) {
        return DateFormatHelper.toFbFriends(user, id, userId);
    }

    /** The follower row of user under userId's list of the given type, with the user's follow state. */
    public static OtherFollowers toOtherFollowers(UserBackend user, long userId, FollowersType type) {
        UsersFbFriends friend = toFbFriend(user, userId, null);
        RequestStatusType status = friend.getRequest_status();
        return new OtherFollowers(null, userId, user.getId(), type, friend.getIs_following(), status);
    }
}
