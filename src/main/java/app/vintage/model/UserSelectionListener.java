package app.vintage.model;

import com.soltator.restmanager.vivinomodels.UserBackend;

/** Told which user of a friends list was picked. */
public interface UserSelectionListener {
    void onUserSelected(UserBackend user);

    /** The user of the list was followed. */
    void onFollowed(Long userId);

    /** The user of the list was unfollowed. */
    void onUnfollowed(Long userId);

    /** Enough users were followed one by one that following all of them is offered. */
    void onSharedIndexReached(int followedCount);
}
