/*
 * Draws a grey line with evenly spaced tick dots and, once an answer exists and the thumb is
 * enabled, a larger red dot on the chosen tick. Every touch event snaps to the nearest tick; a
 * change of tick stores it, makes the thumb visible and tells the listener. Touch handling and
 * drawing both place ticks through tickX, so they always agree.
 */
package com.soltator.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Bar with a tick per answer (0..10 for a net promoter score) and one thumb the user drags to an
 * answer.
 */
public class NetPromoterRangeBar extends View {
    /** Told when the thumb is on another tick. */
    public interface OnRangeBarChangeListener {
        void onIndexChangeListener(NetPromoterRangeBar rangeBar, int index);
    }

    /**
     * The default of 11 ticks gives the answers 0 to 10.
     */
    public int tickCount = 11;
    /**
     * -1 means no answer yet, which keeps the thumb hidden even when firstThumb is set.
     */
    public int index = -1;
    public boolean firstThumb;
    public OnRangeBarChangeListener listener;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public NetPromoterRangeBar(Context context) {
        super(context);
    }

    public NetPromoterRangeBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setTickCount(int tickCount) {
        // At least two ticks are kept, so tickX never divides by zero.
        this.tickCount = Math.max(2, tickCount);
        invalidate();
    }

    /** Whether the thumb is shown before the user has picked an answer. */
    public void setFirstThumb(boolean shown) {
        this.firstThumb = shown;
        invalidate();
    }

    /**
     * Setting the index from code redraws but does not notify the listener.
     */
    public void setThumbIndices(int index) {
        this.index = index;
        invalidate();
    }

    public void setOnRangeBarChangeListener(OnRangeBarChangeListener listener) {
        this.listener = listener;
    }

    private float tickX(int i) {
        // The inset is the left padding plus 12dp, and it is applied on both sides of the usable
        // width.
        float pad = getPaddingLeft() + 12f * getResources().getDisplayMetrics().density;
        float width = getWidth() - 2 * pad;
        // With a width of 300 px and a 30 px inset, 240 px remain; with 11 ticks, tick 5 lies at
        // 30 + 240·5/10 = 150.
        return pad + width * i / (tickCount - 1);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int nearest = 0;
        // On a tie the lower tick is kept, because only a strictly smaller distance replaces it.
        for (int i = 1; i < tickCount; i++) {
            if (Math.abs(event.getX() - tickX(i)) < Math.abs(event.getX() - tickX(nearest))) {
                nearest = i;
            }
        }
        // Moves within the same tick do not call the listener again.
        if (nearest != index) {
            index = nearest;
            firstThumb = true;
            invalidate();
            if (listener != null) {
                listener.onIndexChangeListener(this, index);
            }
        }
        // Returning true for every event, including the down event, keeps the following move
        // events coming to this view.
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float y = getHeight() / 2f;
        paint.setColor(Color.LTGRAY);
        paint.setStrokeWidth(2f * getResources().getDisplayMetrics().density);
        canvas.drawLine(tickX(0), y, tickX(tickCount - 1), y, paint);
        for (int i = 0; i < tickCount; i++) {
            canvas.drawCircle(tickX(i), y, 3f * getResources().getDisplayMetrics().density, paint);
        }
        if (firstThumb && index >= 0) {
            paint.setColor(Color.rgb(0xA6, 0x1A, 0x30));
            canvas.drawCircle(tickX(index), y, 10f * getResources().getDisplayMetrics().density, paint);
        }
    }
}
