package app.feed;

import android.content.Context;
import android.view.View;

import com.soltator.jsonModels.GroupedActivities;

/**
 * A tap on a grouped row opens the story the group belongs to.
 */
public final class GroupedActivitiesClickListener implements View.OnClickListener {
    public final UserRatedGroupSection adapter;
    public final UserRatedGroupSection.GroupViewHolder holder;

    public GroupedActivitiesClickListener(UserRatedGroupSection adapter, UserRatedGroupSection.GroupViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    /**
     * Called when a view has been clicked.
     *
     * @param view The view that was clicked.
     */
    @Override
    public final void onClick(View view) {
        // The holder position is converted to an item position through mapPosition. The item's
        // object must be a GroupedActivities with a non-null story.
        int adapterPosition = holder.getAdapterPosition();
        if (adapterPosition < 0) {
            return;
        }
        int position = this.adapter.mapPosition(adapterPosition);
        GroupedActivities grouped = (GroupedActivities) this.adapter.getItem(position).getObject();
        Context context = holder.itemView.getContext();
        long id = grouped.story.id;
        ActivityFeedAdapter.openStory(context, id);
    }
}
