package app.vintage.model;

import com.soltator.databasemanager.vivinomodels.UsersFbFriends;

import org.json.JSONObject;

/**
 * A screen listing the user's friends from a social network: told of picks, follows and
 * unfollows, the "follow all" and refresh requests and the social network's answers.
 */
public interface FriendsListener extends UserSelectionListener {
    @Override
    default void onFollowed(Long friendId) {
        onFriendAdded(friendId);
    }

    @Override
    default void onUnfollowed(Long friendId) {
        onFriendRemoved(friendId);
    }

    @Override
    default void onSharedIndexReached(int followedCount) {
        onFollowAllRequested(followedCount);
    }

    void onFriendAdded(Long friendId);

    void onFriendRemoved(Long friendId);

    void onFollowAllRequested(int friendsInviteCount);

    void onRefreshRequested(int number);

    void onFriendUpdated(UsersFbFriends friend);

    void onRefreshed();

    void onCancelled();

    void onResponse(JSONObject object, boolean positive);
}
