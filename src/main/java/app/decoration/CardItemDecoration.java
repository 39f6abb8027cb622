/*
 * Converts dp to pixels once, then gives every item half of that on each side, so neighbouring
 * items end up about spacing apart.
 */
package app.decoration;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Even spacing (in dp) around the cards of a list.
 */
public class CardItemDecoration extends RecyclerView.ItemDecoration {
    public final int spacing;

    public CardItemDecoration(Context context, int spacingDp) {
        this.spacing = Math.round(spacingDp * context.getResources().getDisplayMetrics().density);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Integer division drops an odd pixel: a spacing of 7 gives 3 per side, which leaves 6
        // between two items.
        int half = spacing / 2;
        outRect.set(half, half, half, half);
    }
}
