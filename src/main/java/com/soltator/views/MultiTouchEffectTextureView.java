/*
 * Records up to ten pointer positions on each touch event. On every frame driven by
 * FrameTextureView, it draws a white ring of the same growing radius at each recorded point. Touch
 * handling and drawing share the coordinate arrays and the count through these fields.
 */
package com.soltator.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * Rings spreading from every finger that touches the view.
 */
public class MultiTouchEffectTextureView extends FrameTextureView {
    public final float[] touchX = new float[10];
    public final float[] touchY = new float[10];
    public int touches;
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public MultiTouchEffectTextureView(Context context) {
        this(context, null);
    }

    public MultiTouchEffectTextureView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(4f);
        paint.setColor(Color.WHITE);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getActionMasked();
        // Up or cancel clears every ring; otherwise the pointer count is capped at the array size,
        // so an eleventh finger is ignored.
        touches = action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL ? 0 : Math.min(event.getPointerCount(), touchX.length);
        for (int i = 0; i < touches; i++) {
            touchX[i] = event.getX(i);
            touchY[i] = event.getY(i);
        }
        return true;
    }

    @Override
    public void drawFrame(Canvas canvas, long time) {
        // The radius cycles each second from 20 to just under 120; at 250 ms into a second it is
        // 45.
        float radius = 20f + (time % 1000L) / 10f;
        for (int i = 0; i < touches; i++) {
            canvas.drawCircle(touchX[i], touchY[i], radius, paint);
        }
    }
}
