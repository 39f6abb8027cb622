/*
 * Adapts a BasicUser from the JSON model to the follower list's FollowerItem interface by reading
 * its fields directly; counts fall back to 0 when statistics are absent.
 */
package app.ui;

import com.soltator.databasemanager.othermodels.UserVisibility;
import com.soltator.databasemanager.vivinomodels.UserRelationship;
import com.soltator.databasemanager.vivinomodels.UserStatistics;
import com.soltator.databasemanager.vivinomodels.WineImage;
import com.soltator.jsonModels.BasicUser;

import app.social.FollowerListState;

public final class BasicUserDataSource implements FollowerListState.FollowerItem {

    public final BasicUser user;

    public BasicUserDataSource(BasicUser user) {
        this.user = user;
    }

    @Override
    public final int getRatingsCount() {
        return user.userStatistics != null ? user.userStatistics.ratingsCount : 0;
    }

    @Override
    public final UserVisibility getVisibility() {
        return user.visibility;
    }

    /**
     * Always returns null; ratings and follower counts are exposed only through the two count
     * getters.
     */
    @Override
    public final UserStatistics getUserStatistics() {
        return null;
    }

    @Override
    public final String getAlias() {
        return user.alias;
    }

    @Override
    public final UserRelationship getUserRelationship() {
        return user.userRelationship;
    }

    @Override
    public final WineImage getWineImage() {
        return user.image;
    }

    @Override
    public final int getFollowersCount() {
        return user.userStatistics != null ? user.userStatistics.followersCount : 0;
    }

    @Override
    public final Long getId() {
        return user.id;
    }
}
