/*
 * Draws a divider below each row whose next row has a different view type, splitting a list of
 * mixed row types into sections. endsSection makes that choice per row. getItemOffsets reserves
 * the drawable's intrinsic height under such rows, and onDraw paints the drawable into that strip.
 * Without a drawable, nothing is reserved or drawn.
 */
package decorations;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A divider between the sections of a vertical list: drawn only where the view type of two
 * neighbouring rows differs.
 */
public class SectionDividerDecoration extends RecyclerView.ItemDecoration {
    public final Context context;
    public Drawable drawable;
    private final Rect bounds = new Rect();

    public SectionDividerDecoration(Context context) {
        this.context = context;
    }

    public void setDrawable(Drawable drawable) {
        this.drawable = drawable;
    }

    /**
     * True when this row and the next one differ in view type: with types A, A, B, position 1 ends
     * a section. The last row, a detached child or a missing adapter gives false.
     */
    private boolean endsSection(View child, RecyclerView parent) {
        int position = parent.getChildAdapterPosition(child);
        RecyclerView.Adapter<?> adapter = parent.getAdapter();
        if (adapter == null || position == RecyclerView.NO_POSITION || position + 1 >= adapter.getItemCount()) {
            return false;
        }
        return adapter.getItemViewType(position) != adapter.getItemViewType(position + 1);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (drawable != null && endsSection(view, parent)) {
            outRect.set(0, 0, 0, drawable.getIntrinsicHeight());
        } else {
            outRect.set(0, 0, 0, 0);
        }
    }

    @Override
    public void onDraw(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
        if (drawable == null) {
            return;
        }
        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (!endsSection(child, parent)) {
                continue;
            }
            // bounds is reused for each child, so drawing allocates nothing, and its bottom
            // already includes the reserved strip.
            parent.getDecoratedBoundsWithMargins(child, bounds);
            // Adding the translation keeps the divider with a row that is being animated; the
            // drawable fills the last intrinsic-height pixels above that bottom.
            int bottom = bounds.bottom + Math.round(child.getTranslationY());
            drawable.setBounds(left, bottom - drawable.getIntrinsicHeight(), right, bottom);
            drawable.draw(canvas);
        }
    }
}
