/*
 * Draws a faint full circle as the track and, over it, a rounded arc whose sweep is proportional
 * to the clamped percentage. setPercentage stores the value and redraws the view.
 */
package com.soltator.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * Ring that fills clockwise to a percentage (0..100).
 */
public class CircularProgressIndicator extends View {
    public float percentage;
    private final Paint track = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint progress = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF bounds = new RectF();

    public CircularProgressIndicator(Context context) {
        this(context, null);
    }

    public CircularProgressIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The stroke is 4 dp, converted to pixels for the screen's density.
        float stroke = 4f * getResources().getDisplayMetrics().density;
        track.setStyle(Paint.Style.STROKE);
        track.setStrokeWidth(stroke);
        track.setColor(Color.argb(40, 0, 0, 0));
        progress.setStyle(Paint.Style.STROKE);
        progress.setStrokeWidth(stroke);
        progress.setStrokeCap(Paint.Cap.ROUND);
        progress.setColor(Color.rgb(0xA6, 0x1A, 0x30));
    }

    public void setPercentage(float percentage) {
        // Out-of-range values are clamped: 150 becomes 100 and -5 becomes 0.
        this.percentage = Math.max(0f, Math.min(100f, percentage));
        invalidate();
    }

    public float getPercentage() {
        return percentage;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Insetting by half the stroke keeps the ring inside the view's edges.
        float inset = track.getStrokeWidth() / 2f;
        bounds.set(inset, inset, getWidth() - inset, getHeight() - inset);
        canvas.drawArc(bounds, 0f, 360f, false, track);
        // The arc starts at -90 degrees, which is the top; 50 percent sweeps 180 degrees clockwise
        // to the bottom.
        canvas.drawArc(bounds, -90f, 360f * percentage / 100f, false, progress);
    }
}
