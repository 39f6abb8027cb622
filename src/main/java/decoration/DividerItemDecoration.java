/*
 * Draws a divider at the bottom of each visible list item and reserves room for it. getItemOffsets
 * adds the drawable's intrinsic height below every item, and drawVertical paints the drawable into
 * that band, so both depend on the same divider field. With no drawable, the offsets are 0 and
 * onDraw draws nothing.
 */
package decoration;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Draws a divider below each item of a vertical list; the theme's list divider unless another
 * drawable is set.
 */
public class DividerItemDecoration extends RecyclerView.ItemDecoration {

    /**
     * Reused for every child on every draw, so drawing allocates no Rect.
     */
    public final Rect bounds = new Rect();
    public Drawable divider;

    public DividerItemDecoration(Context context) {
        // Reads the list divider drawable from the context's theme. The TypedArray is recycled
        // right after, since it must not be used once returned to the pool.
        TypedArray attributes = context.obtainStyledAttributes(new int[]{android.R.attr.listDivider});
        divider = attributes.getDrawable(0);
        attributes.recycle();
    }

    public void setDrawable(Drawable drawable) {
        divider = drawable;
    }

    @Override
    public void onDraw(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
        // Without a layout manager there are no laid-out children to decorate.
        if (parent.getLayoutManager() == null || divider == null) {
            return;
        }
        drawVertical(canvas, parent);
    }

    public void drawVertical(Canvas canvas, RecyclerView recyclerView) {
        int left;
        int right;
        // save and restore keep the padding clip from affecting anything drawn on the canvas after
        // the dividers.
        canvas.save();
        // With clipToPadding, dividers span only the padded width and are clipped inside it. For
        // example, width 400 with 16 padding on each side gives left 16 and right 384.
        if (recyclerView.getClipToPadding()) {
            left = recyclerView.getPaddingLeft();
            right = recyclerView.getWidth() - recyclerView.getPaddingRight();
            canvas.clipRect(left, recyclerView.getPaddingTop(), right, recyclerView.getHeight() - recyclerView.getPaddingBottom());
        } else {
            left = 0;
            right = recyclerView.getWidth();
        }
        int childCount = recyclerView.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = recyclerView.getChildAt(i);
            recyclerView.getDecoratedBoundsWithMargins(child, bounds);
            // Bounds include the bottom offset added by getItemOffsets, so the divider fills that
            // band. translationY makes it follow an item while it animates. For example, with
            // bounds.bottom 200 and a 2-pixel drawable, it covers 198 to 200.
            int bottom = bounds.bottom + Math.round(child.getTranslationY());
            int top = bottom - divider.getIntrinsicHeight();
            divider.setBounds(left, top, right, bottom);
            divider.draw(canvas);
        }
        canvas.restore();
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.set(0, 0, 0, divider != null ? divider.getIntrinsicHeight() : 0);
    }
}
