package app.vintage.model;

import com.soltator.restmanager.vivinomodels.UserBackend;

/** Told which user of a friends list was picked. */
public interface UserSelectionListener {
    void onUserSelected(UserBackend user);

    /** A listed user was followed from the row's button. */
    void onFollowed(Long userId);

    /** A listed user was unfollowed from the row's button. */
    void onUnfollowed(Long userId);

    /** Enough users were followed one by one to offer following all of them. */
    void onSharedIndexReached(int count);
}
