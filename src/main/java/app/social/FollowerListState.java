package app.social;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;

import com.soltator.databasemanager.othermodels.UserVisibility;
import com.soltator.databasemanager.vivinomodels.UserRelationship;
import com.soltator.databasemanager.vivinomodels.UserStatistics;
import com.soltator.databasemanager.vivinomodels.WineImage;

import java.util.List;

import app.base.AdapterListener;
import app.social.adapters.UserViewHolder;
import binders.BaseDataBinder;
import soltator.web.app.R;

/**
 * The users section of the find-friends list: one row per found user with alias, picture, ratings
 * count and the follow (or follow request) button. The list is replaced or extended by
 * FeedController.setItems; null until the first page arrives.
 */
public final class FollowerListState extends BaseDataBinder<UserViewHolder> {

    /** A user shown in the list, whatever model it was read from. */
    public interface FollowerItem {
        int getRatingsCount();

        UserVisibility getVisibility();

        UserStatistics getUserStatistics();

        String getAlias();

        UserRelationship getUserRelationship();

        WineImage getWineImage();

        int getFollowersCount();

        Long getId();
    }

    public final FragmentActivity activity;
    public List<FollowerItem> items;

    public FollowerListState(FragmentActivity activity, AdapterListener adapter) {
        super(adapter);
        this.activity = activity;
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    /** Tells the list adapter the rows changed. */
    public final void notifyChanged() {
        adapter.notifyDataSetChanged();
    }

    @Override
    public UserViewHolder onCreateViewHolder(ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.find_friend_user_item, parent, false);
        return new UserViewHolder(view);
    }

    @Override
    public void onBindViewHolder(UserViewHolder holder, int position) {
        FollowerItem item = items.get(position);
        holder.aliasView.setText(item.getAlias());
        UserViewHolder.loadUserImage(item.getWineImage(), holder.userImage);
        int ratings = item.getRatingsCount();
        holder.descriptionView.setText(
                activity.getResources().getQuantityString(R.plurals.x_ratings, ratings, ratings));
        UserVisibility visibility = UserViewHolder.resolveVisibility(item.getId(), item.getVisibility());
        UserViewHolder.updateFollowButtons(holder.followButton, holder.followRequestButton,
                visibility, item.getUserRelationship(), item.getId());
        // A follow or unfollow rebinds the rows, so the buttons show the new relationship.
        UserViewHolder.bindFollowListeners(activity, holder.followButton, holder.followRequestButton,
                this::notifyChanged, item.getVisibility(), item.getUserRelationship(), item.getUserStatistics(),
                item.getId());
    }
}
