/*
 * Lets DiffUtil compare an old and a new list of follower items. Rows match by user id, and a
 * matched row counts as unchanged only when alias, ratings count and user relationship are all
 * equal, so a follow change rebinds just that row.
 */
package app.sections;

import androidx.recyclerview.widget.DiffUtil;

import java.util.List;
import java.util.Objects;

import app.social.FollowerListState;

/** Diffs two find-friends user lists: the same user id is the same row. */
public final class ItemDiffCallback extends DiffUtil.Callback {
    public final List<FollowerListState.FollowerItem> oldItems;
    public final List<FollowerListState.FollowerItem> newItems;

    /**
     * The raw List parameters go into typed fields unchecked; their elements must be FollowerItem,
     * or the getters below fail with ClassCastException.
     */
    public ItemDiffCallback(List oldItems, List newItems) {
        this.oldItems = oldItems;
        this.newItems = newItems;
    }

    @Override
    public int getOldListSize() {
        // A null list counts as empty, so diffing from or to null inserts or removes every row.
        return oldItems != null ? oldItems.size() : 0;
    }

    @Override
    public int getNewListSize() {
        return newItems != null ? newItems.size() : 0;
    }

    @Override
    public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
        return Objects.equals(oldItems.get(oldItemPosition).getId(), newItems.get(newItemPosition).getId());
    }

    @Override
    public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
        FollowerListState.FollowerItem oldItem = oldItems.get(oldItemPosition);
        FollowerListState.FollowerItem newItem = newItems.get(newItemPosition);
        return Objects.equals(oldItem.getAlias(), newItem.getAlias())
            && oldItem.getRatingsCount() == newItem.getRatingsCount()
            && Objects.equals(oldItem.getUserRelationship(), newItem.getUserRelationship());
    }
}
