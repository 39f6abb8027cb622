/*
 * Draws a sticky header with the parent region's name above the first visible row for which
 * BitmaskUtil.matches(3, viewType) holds, and fades it in as that row nears the top. The header
 * view is inflated once, then measured, laid out and drawn into a fresh bitmap on each pass.
 */
package app.market2;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.soltator.elbevik.R;

import util.BitmaskUtil;

public final class RegionHeaderDecoration extends RecyclerView.ItemDecoration {
    public View headerView;
    public Paint paint = new Paint();
    public TextView headerText;

    @Override
    public final void onDrawOver(Canvas canvas, RecyclerView parent) {
        if (headerView == null) {
            headerView = LayoutInflater.from(parent.getContext()).inflate(R.layout.header_region, parent, false);
            headerText = headerView.findViewById(android.R.id.text1);
        }

        // Find the first visible sub-region item and draw its parent's name as a header above it

        for(int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int pos = parent.getChildAdapterPosition(child);

            // A child with no adapter position ends the whole scan, so no header is drawn on that
            // pass.
            if(pos == RecyclerView.NO_POSITION)
                return;

            RegionAdapter.RegionItem item = ((RegionAdapter) parent.getAdapter()).getItem(pos);
            if (BitmaskUtil.matches(3, item.viewType)) {

                headerText.setText(item.parent.region.name);
                // A row 150 px or more from the top gets no header; between 50 and 150 px the
                // opacity ramps, so a top of 100 gives t = 0.5 and alpha 127; at 50 px or less the
                // header is fully opaque.
                if(child.getTop() < 150) {
                    float t = 1.0f;
                    if (child.getTop() > 50 && child.getTop() <= 150) {
                        t = ((150 - child.getTop()) / 100f); // Slide
                    }

                    View v = headerView;
                    canvas.save();

                    int measureWidth = View.MeasureSpec.makeMeasureSpec(parent.getWidth(), View.MeasureSpec.EXACTLY);
                    int measureHeight = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);

                    v.measure(measureWidth, measureHeight);
                    int mHeaderHeight = v.getMeasuredHeight();

                    Bitmap cached = Bitmap.createBitmap(v.getMeasuredWidth(), v.getMeasuredHeight(), Bitmap.Config.ARGB_8888);
                    Canvas cachedCanvas = new Canvas(cached);

                    v.layout(0, 0, parent.getWidth(), mHeaderHeight);

                    // Places the header's bottom edge at the row's top, clamped to 0: a 60 px
                    // header over a row at 100 px starts at 40.
                    canvas.translate(0, Math.max(0, child.getTop() - mHeaderHeight));
                    v.draw(cachedCanvas);

                    // Drawing the header into a bitmap first lets this paint's alpha fade the
                    // whole header in one drawBitmap call.
                    paint.setAlpha((int) (t * 255));
                    canvas.drawBitmap(cached, 0, 0, paint);

                    canvas.restore();
                }
                return;
            }
        }
    }
}
