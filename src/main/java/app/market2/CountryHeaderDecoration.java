/*
 * Draws a sticky country header over the top of a region list while it is drawn. On each overdraw
 * pass it walks the visible rows and looks up each row's item in the RegionAdapter. When a row at
 * or above the list's top edge is a country row with flags above zero, or belongs to such a
 * parent, it binds that country into one reused header holder. drawHeader then measures, lays out
 * and paints the header at the top.
 */
package app.market2;

import android.content.Context;
import android.graphics.Canvas;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.soltator.elbevik.R;
import util.BitmaskUtil;

/** Draws the current country's header pinned at the top of the region list. */
public final class CountryHeaderDecoration extends RecyclerView.ItemDecoration {
    /**
     * Created on the first onDrawOver and reused afterwards; each qualifying row rebinds it before
     * it is drawn.
     */
    public RegionAdapter.CountryViewHolder header;

    /**
     * Needs a canvas, the row that triggered the draw, the header view and the list; the list's
     * width sets the header width.
     */
    public final void drawHeader(Canvas canvas, View view, View view2, View view3) {
        canvas.save();
        // Measures with EXACTLY the list width and UNSPECIFIED height, so the header fills the
        // width and takes its natural height.
        view2.measure(View.MeasureSpec.makeMeasureSpec(view3.getWidth(), 1073741824), View.MeasureSpec.makeMeasureSpec(0, 0));
        int measuredHeight = view2.getMeasuredHeight();
        view2.layout(0, 0, view3.getWidth(), measuredHeight);
        // Callers only draw for rows whose top is at or above zero, so top minus height is never
        // positive here and the offset is 0. Example: top -30, height 120 gives max(0, -150) = 0,
        // so the header sits at the top.
        canvas.translate(0.0f, (float) Math.max(0, view.getTop() - measuredHeight));
        view2.draw(canvas);
        // Restoring the saved state undoes the translate, so later drawing on the same canvas is
        // not shifted.
        canvas.restore();
    }

    @Override // androidx.recyclerview.widget.RecyclerView.ItemDecoration
    public final void onDrawOver(Canvas canvas, RecyclerView recyclerView) {
        if (this.header == null) {
            // Inflated with the list as parent but not attached, so it gets the list's layout
            // params without becoming a child.
            this.header = new RegionAdapter.CountryViewHolder(LayoutInflater.from(recyclerView.getContext()).inflate(R.layout.item_country, recyclerView, false));
        }
        for (int i = 0; i < recyclerView.getChildCount(); i++) {
            View childAt = recyclerView.getChildAt(i);
            int childAdapterPosition = recyclerView.getChildAdapterPosition(childAt);
            // Skips children without an adapter position; later children are still checked
            // in this pass.
            if (childAdapterPosition == -1) {
                continue;
            }
            // The list's adapter must be a RegionAdapter, or this cast throws.
            RegionAdapter.RegionItem item = ((RegionAdapter) recyclerView.getAdapter()).getItem(childAdapterPosition);
            // True for items with type bit 1 or bit 2 as tested by BitmaskUtil.hasFlag; other rows
            // never draw a header.
            boolean z = BitmaskUtil.hasFlag(1, item.viewType) || BitmaskUtil.hasFlag(2, item.viewType);
            // Only rows without bit 2 bind themselves, and only when their flags are above zero
            // and they have reached the top edge.
            if (z && item.flags > 0 && childAt.getTop() <= 0 && !BitmaskUtil.hasFlag(2, item.viewType)) {
                Context context = recyclerView.getContext();
                RegionAdapter.CountryViewHolder countryViewHolder = this.header;
                RegionAdapter.bindCountry(context, item, countryViewHolder.regionsIn, countryViewHolder.count);
                drawHeader(canvas, childAt, this.header.itemView, recyclerView);
            } else if (z) {
                RegionAdapter.RegionItem regionItem = item.parent;
                if (regionItem != null && regionItem.flags > 0 && childAt.getTop() <= 0) {
                    Context context2 = recyclerView.getContext();
                    RegionAdapter.RegionItem regionItem2 = item.parent;
                    RegionAdapter.CountryViewHolder countryViewHolder2 = this.header;
                    RegionAdapter.bindCountry(context2, regionItem2, countryViewHolder2.regionsIn, countryViewHolder2.count);
                    drawHeader(canvas, childAt, this.header.itemView, recyclerView);
                }
            }
        }
    }
}
