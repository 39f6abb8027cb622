package app.vintage.model;

import com.soltator.databasemanager.vivinomodels.UsersFbFriends;
import com.soltator.restmanager.vivinomodels.UserBackend;

import org.json.JSONObject;

/**
 * The Facebook friends screen's side of the friends list: a picked friend (the list's user
 * selection), follows and unfollows, "follow all", syncing and the Facebook answers.
 */
public interface FriendActionListener extends UserSelectionListener {
    @Override
    default void onUserSelected(UserBackend user) {
        onFriendSelected(user);
    }

    void onFriendSelected(UserBackend friend);

    @Override
    default void onFollowed(Long friendId) {
        addFollowed(friendId);
    }

    @Override
    default void onSharedIndexReached(int followedCount) {
        showFollowAllDialog(followedCount);
    }

    void addFollowed(Long friendId);

    @Override
    void onUnfollowed(Long friendId);

    void showFollowAllDialog(int numFriends);

    void onFacebookResult(JSONObject result, boolean isSuccessful);

    void onDialogCancelled();

    void onSyncRequested(int type);

    void onFriendChanged(UsersFbFriends user);

    void onRetryDismissed();
}
