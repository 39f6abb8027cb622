package app.ui;

/**
 * The old and new sizes swap between a fixed 20 and the adapter's item count depending on usePlaceholders.
 * Both comparisons return false for every pair of positions.
 */
public final class PagingDiffCallback extends androidx.recyclerview.widget.DiffUtil.Callback {

    public final MentionAdapter adapter;
    public final boolean usePlaceholders;

    public PagingDiffCallback(MentionAdapter adapter, boolean usePlaceholders) {
        this.adapter = adapter;
        this.usePlaceholders = usePlaceholders;
    }

    @Override
    public final int getNewListSize() {
        return this.usePlaceholders ? 20 : this.adapter.getItemCount();
    }

    @Override
    public final int getOldListSize() {
        return this.usePlaceholders ? this.adapter.getItemCount() : 20;
    }

    @Override
    public final boolean areContentsTheSame(int oldPosition, int newPosition) {
        return false;
    }

    @Override
    public final boolean areItemsTheSame(int oldPosition, int newPosition) {
        return false;
    }
}
