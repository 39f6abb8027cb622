/*
 * Draws a text header above each row the callback marks as a header, and keeps the header of the
 * top row's section pinned at the top. getItemOffsets reserves headerHeight plus the callback's
 * extra offset above header rows. onDrawOver runs after the rows are drawn, so headers lie over
 * them. One TextView is shared by all headers: bindHeader sets its title and lays it out right
 * before each draw, so binding must directly precede drawing.
 */
package decorations;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Plain-text section headers for a list: the callback tells which rows start a section and their
 * title. The header takes headerHeight above its row (plus the callback's offset) and the header
 * of the top row's section stays pinned while the section scrolls.
 */
public class SectionHeaderDecoration extends RecyclerView.ItemDecoration {

    public interface SectionCallback {
        boolean isHeader(int position);

        String getHeaderTitle(int position);

        /** Extra space above the header of this row. */
        int getHeaderOffset(int position);
    }

    public final int headerHeight;
    public final SectionCallback callback;
    public TextView headerView;

    public SectionHeaderDecoration(int headerHeight, SectionCallback callback) {
        this.headerHeight = headerHeight;
        this.callback = callback;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        int position = parent.getChildAdapterPosition(view);
        if (position != RecyclerView.NO_POSITION && callback.isHeader(position)) {
            // The extra offset ends up above the header, because the header is drawn directly
            // against the row's top.
            outRect.top = headerHeight + callback.getHeaderOffset(position);
        }
    }

    /**
     * The view is created on the first draw because it needs the list's context. EXACTLY specs
     * force it to the list's width and headerHeight.
     */
    private void bindHeader(RecyclerView parent, int position) {
        if (headerView == null) {
            headerView = new TextView(parent.getContext());
            headerView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, headerHeight));
        }
        headerView.setText(callback.getHeaderTitle(position));
        int widthSpec = View.MeasureSpec.makeMeasureSpec(parent.getWidth(), View.MeasureSpec.EXACTLY);
        int heightSpec = View.MeasureSpec.makeMeasureSpec(headerHeight, View.MeasureSpec.EXACTLY);
        headerView.measure(widthSpec, heightSpec);
        headerView.layout(0, 0, headerView.getMeasuredWidth(), headerView.getMeasuredHeight());
    }

    @Override
    public void onDrawOver(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
        super.onDrawOver(canvas, parent, state);
        int childCount = parent.getChildCount();
        if (childCount == 0) {
            return;
        }
        for (int i = 0; i < childCount; i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            if (position == RecyclerView.NO_POSITION || !callback.isHeader(position)) {
                continue;
            }
            bindHeader(parent, position);
            canvas.save();
            // Moves the origin so the header's top edge lands headerHeight above the row, inside
            // the reserved space.
            canvas.translate(0, child.getTop() - headerHeight);
            headerView.draw(canvas);
            canvas.restore();
        }
        // The top row's section header stays pinned, pushed up by the next section's header.
        int topPosition = parent.getChildAdapterPosition(parent.getChildAt(0));
        if (topPosition == RecyclerView.NO_POSITION) {
            return;
        }
        int sectionStart = topPosition;
        // Walks up from the top row to the nearest header row; reaching position 0 without one
        // leaves nothing to pin.
        while (sectionStart > 0 && !callback.isHeader(sectionStart)) {
            sectionStart--;
        }
        if (!callback.isHeader(sectionStart)) {
            return;
        }
        bindHeader(parent, sectionStart);
        int offset = 0;
        if (childCount > 1) {
            View next = parent.getChildAt(1);
            int nextPosition = parent.getChildAdapterPosition(next);
            if (nextPosition != RecyclerView.NO_POSITION && callback.isHeader(nextPosition)) {
                // The pinned header's bottom is at headerHeight and the next header's top is at
                // next.getTop() - headerHeight; their difference, capped at zero, pushes the
                // pinned one up. With headerHeight 40 and next top 60 the offset is -20; at 100 it
                // stays 0.
                offset = Math.min(0, next.getTop() - headerHeight - headerHeight);
            }
        }
        canvas.save();
        canvas.translate(0, offset);
        headerView.draw(canvas);
        canvas.restore();
    }
}
