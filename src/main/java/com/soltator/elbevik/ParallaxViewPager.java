package com.soltator.elbevik;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;

import androidx.viewpager.widget.ViewPager;

/**
 * Pager that draws a picture behind its pages. The picture is scaled to the pager's height and
 * moves slower than the pages, so that its whole width passes by from the first page to the last.
 */
public class ParallaxViewPager extends ViewPager {
    private Bitmap parallax;
    private final Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
    private final Rect target = new Rect();

    public ParallaxViewPager(Context context) {
        super(context);
    }

    public ParallaxViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** The picture behind the pages; null removes it. */
    public void setParallax(Bitmap bitmap) {
        parallax = bitmap;
        setWillNotDraw(bitmap == null);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (parallax == null || getWidth() == 0 || getHeight() == 0 || parallax.getHeight() == 0) {
            return;
        }
        int scaledWidth = parallax.getWidth() * getHeight() / parallax.getHeight();
        int pages = getAdapter() != null ? Math.max(1, getAdapter().getCount()) : 1;
        int maxScroll = getWidth() * (pages - 1);
        float progress = maxScroll > 0 ? Math.min(1f, Math.max(0f, (float) getScrollX() / maxScroll)) : 0f;
        int left = getScrollX() - (int) (Math.max(0, scaledWidth - getWidth()) * progress);
        target.set(left, 0, left + scaledWidth, getHeight());
        canvas.drawBitmap(parallax, null, target, paint);
    }
}
