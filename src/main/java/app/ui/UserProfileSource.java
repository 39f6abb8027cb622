/*
 * Adapts a database User to the FollowerItem interface through its getters and exposes its
 * statistics object directly; counts fall back to 0 when statistics are missing.
 */
package app.ui;

import com.soltator.databasemanager.othermodels.UserVisibility;
import com.soltator.databasemanager.vivinomodels.User;
import com.soltator.databasemanager.vivinomodels.UserRelationship;
import com.soltator.databasemanager.vivinomodels.UserStatistics;
import com.soltator.databasemanager.vivinomodels.WineImage;

import app.social.FollowerListState;

public final class UserProfileSource implements FollowerListState.FollowerItem {

    public final User user;

    public UserProfileSource(User user) {
        this.user = user;
    }

    @Override
    public final int getRatingsCount() {
        final int count;
        // Both the statistics object and its boxed ratings count may be null; for example,
        // statistics with no ratings count give 0.
        if (user.getUserStatistics() != null && user.getUserStatistics().getRatings_count() != null) {
            count = user.getUserStatistics().getRatings_count();
        } else {
            count = 0;
        }
        return count;
    }

    @Override
    public final UserVisibility getVisibility() {
        return user.getVisibility();
    }

    @Override
    public final UserStatistics getUserStatistics() {
        return user.getUserStatistics();
    }

    @Override
    public final String getAlias() {
        return user.getAlias();
    }

    @Override
    public final UserRelationship getUserRelationship() {
        return user.getUserRelationship();
    }

    @Override
    public final WineImage getWineImage() {
        return user.getWineImage();
    }

    @Override
    public final int getFollowersCount() {
        final int count;
        // Null statistics give 0; otherwise the stored follower count is returned.
        if (user.getUserStatistics() != null) {
            count = user.getUserStatistics().getFollowers_count();
        } else {
            count = 0;
        }
        return count;
    }

    @Override
    public final Long getId() {
        return user.getId();
    }
}
