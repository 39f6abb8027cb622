/*
 * Adds spacing pixels below every row but the last, so rows sit apart with no gap after the list's
 * end. The dp value becomes pixels once: 8 dp at density 2.75 rounds to 22 px.
 */
package decorations;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Leaves a space (in dp) between the items of a list.
 */
public class SpacingItemDecoration extends RecyclerView.ItemDecoration {

    public final int spacing;

    public SpacingItemDecoration(Context context) {
        this(context, 8);
    }

    public SpacingItemDecoration(Context context, int spacingDp) {
        this.spacing = Math.round(spacingDp * context.getResources().getDisplayMetrics().density);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        RecyclerView.Adapter<?> adapter = parent.getAdapter();
        // A row at NO_POSITION (-1) in an empty adapter also counts as last and gets no space.
        boolean last = adapter != null && position == adapter.getItemCount() - 1;
        outRect.set(0, 0, 0, last ? 0 : spacing);
    }
}
