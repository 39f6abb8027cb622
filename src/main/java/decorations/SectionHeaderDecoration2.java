/*
 * Draws a coloured header above the first row of each section and keeps the header of the top
 * row's section pinned at the top of the list. getItemOffsets reserves headerHeight above every
 * section start. onDrawOver draws each visible header into that space, then draws the pinned one
 * over the rows. A single header view, inflated from layoutRes or built as a plain TextView, is
 * shared: bindHeader fills in title and colours and lays it out right before each draw.
 */
package decorations;

import android.content.res.ColorStateList;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.soltator.models.ColorSet;
import com.soltator.views.R;

/**
 * Section headers above the first row of each section of a list. The callback tells where a
 * section starts, its title and its colours; the header is drawn in the space left above that
 * row and stays pinned at the top while its section scrolls.
 */
public class SectionHeaderDecoration2 extends RecyclerView.ItemDecoration {

    public interface SectionHeaderCallback {
        boolean isSectionStart(int position);

        SpannableString getSectionTitle(int position);

        ColorSet getSectionColor(int position);

        /** Forgets what the callback worked out, after the list changed. */
        void reset();
    }

    public final int headerHeight;
    public final SectionHeaderCallback callback;
    /**
     * Layout for the header; 0 means a plain TextView. An inflated layout needs a TextView with id
     * section_title, or it is replaced by a plain TextView.
     */
    public final int layoutRes;
    public View headerView;
    public TextView titleView;
    /**
     * The header's own background and text colours are captured once at creation. They are
     * restored for sections without a ColorSet, so one section's colours don't carry over on the
     * shared view.
     */
    private Drawable defaultBackground;
    private ColorStateList defaultTextColors;

    public SectionHeaderDecoration2(int headerHeight, SectionHeaderCallback callback) {
        this(headerHeight, callback, 0);
    }

    public SectionHeaderDecoration2(int headerHeight, SectionHeaderCallback callback, int layoutRes) {
        this.headerHeight = headerHeight;
        this.callback = callback;
        this.layoutRes = layoutRes;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        int position = parent.getChildAdapterPosition(view);
        if (position != RecyclerView.NO_POSITION && callback.isSectionStart(position)) {
            outRect.top = headerHeight;
        }
    }

    private void ensureHeader(RecyclerView parent) {
        if (headerView != null) {
            return;
        }
        if (layoutRes != 0) {
            headerView = LayoutInflater.from(parent.getContext()).inflate(layoutRes, parent, false);
            View title = headerView.findViewById(R.id.section_title);
            // Anything other than a TextView under section_title leaves titleView null, which
            // makes the next step discard the inflated layout.
            titleView = title instanceof TextView ? (TextView) title : null;
        }
        if (titleView == null) {
            titleView = new TextView(parent.getContext());
            headerView = titleView;
        }
        headerView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, headerHeight));
        defaultBackground = headerView.getBackground();
        defaultTextColors = titleView.getTextColors();
    }

    private void bindHeader(RecyclerView parent, int position) {
        ensureHeader(parent);
        SpannableString title = callback.getSectionTitle(position);
        // A null title is shown as empty, so the text of the previously bound section does not
        // remain.
        titleView.setText(title != null ? title : "");
        ColorSet colors = callback.getSectionColor(position);
        if (colors != null) {
            // bright and bold are read as colour resource ids and resolved against the list's
            // context.
            headerView.setBackground(new ColorDrawable(ContextCompat.getColor(parent.getContext(), colors.bright)));
            titleView.setTextColor(ContextCompat.getColor(parent.getContext(), colors.bold));
        } else {
            headerView.setBackground(defaultBackground);
            titleView.setTextColor(defaultTextColors);
        }
        int widthSpec = View.MeasureSpec.makeMeasureSpec(parent.getWidth(), View.MeasureSpec.EXACTLY);
        int heightSpec = View.MeasureSpec.makeMeasureSpec(headerHeight, View.MeasureSpec.EXACTLY);
        // Exact specs give the detached view the list's width and headerHeight; a view never
        // measured and laid out has zero size and draws nothing.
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
        // The header of every visible section start, drawn above its row.
        for (int i = 0; i < childCount; i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            if (position == RecyclerView.NO_POSITION || !callback.isSectionStart(position)) {
                continue;
            }
            bindHeader(parent, position);
            canvas.save();
            canvas.translate(0, child.getTop() - headerHeight);
            headerView.draw(canvas);
            canvas.restore();
        }
        // The section of the top row stays pinned, pushed up by the next section's header.
        View top = parent.getChildAt(0);
        int topPosition = parent.getChildAdapterPosition(top);
        if (topPosition == RecyclerView.NO_POSITION) {
            return;
        }
        int sectionStart = topPosition;
        // Walks back to the nearest section start at or above the top row, stopping at position 0.
        while (sectionStart > 0 && !callback.isSectionStart(sectionStart)) {
            sectionStart--;
        }
        bindHeader(parent, sectionStart);
        int offset = 0;
        if (childCount > 1) {
            View next = parent.getChildAt(1);
            int nextPosition = parent.getChildAdapterPosition(next);
            if (nextPosition != RecyclerView.NO_POSITION && callback.isSectionStart(nextPosition)) {
                // The pinned header's bottom is at headerHeight and the next header's top is at
                // next.getTop() - headerHeight, so a negative difference is how far the pinned one
                // moves up. With headerHeight 48 and next top 70, the offset is 70 - 96 = -26.
                offset = Math.min(0, next.getTop() - headerHeight - headerHeight);
            }
        }
        canvas.save();
        canvas.translate(0, offset);
        headerView.draw(canvas);
        canvas.restore();
    }
}
