package app.ui;

/**
 * d() and e() swap between a fixed 20 and the adapter's item count depending on usePlaceholders.
 * a() and b() return false for every pair of positions.
 */
public final class PagingDiffCallback extends androidx.recyclerview.widget.h_2.b_2 {

    public final MentionAdapter adapter;
    public final boolean usePlaceholders;

    public PagingDiffCallback(MentionAdapter adapter, boolean usePlaceholders) {
        this.adapter = adapter;
        this.usePlaceholders = usePlaceholders;
    }

    @Override
    public final int d() {
        return this.usePlaceholders ? 20 : this.adapter.getItemCount();
    }

    @Override
    public final int e() {
        return this.usePlaceholders ? this.adapter.getItemCount() : 20;
    }

    @Override
    public final boolean a(int oldPosition, int newPosition) {
        return false;
    }

    @Override
    public final boolean b(int oldPosition, int newPosition) {
        return false;
    }
}
