/*
 * Redraws itself about every 33 ms while shown, scaling the image around its centre by a factor
 * that rises from 1 to 1.1 and back over each 8-second cycle.
 */
package com.soltator.views;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageButton;

/**
 * Play button whose image slowly zooms and pans (the Ken Burns effect) while it is shown.
 */
public class KenBurnsButton extends AppCompatImageButton {
    public long startTime = System.currentTimeMillis();

    public KenBurnsButton(Context context) {
        super(context);
    }

    public KenBurnsButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // t is the fraction of the current 8000 ms cycle: 2000 ms in gives 0.25, so the scale is 1
        // + 0.1·sin(π/4) ≈ 1.071.
        float t = ((System.currentTimeMillis() - startTime) % 8000L) / 8000f;
        float scale = 1f + 0.1f * (float) Math.sin(t * Math.PI);
        canvas.save();
        canvas.scale(scale, scale, getWidth() / 2f, getHeight() / 2f);
        super.onDraw(canvas);
        canvas.restore();
        // Rescheduling stops once the view is not shown, and resumes only when something else
        // triggers a draw.
        if (isShown()) {
            postInvalidateDelayed(33L);
        }
    }
}
