/*
 * Clips drawing to an oval that fills the view's bounds before the image view draws, so the image
 * shows only inside that oval.
 */
package com.soltator.views;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * Image view that shows its image in an oval.
 */
public class OvalImageView extends AppCompatImageView {
    public OvalImageView(Context context) {
        super(context);
    }

    public OvalImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private final android.graphics.Path clip = new android.graphics.Path();

    @Override
    protected void onDraw(android.graphics.Canvas canvas) {
        // The path is rebuilt on every draw so it follows size changes; reset clears the previous
        // oval first.
        clip.reset();
        clip.addOval(new android.graphics.RectF(0, 0, getWidth(), getHeight()), android.graphics.Path.Direction.CW);
        canvas.save();
        canvas.clipPath(clip);
        super.onDraw(canvas);
        // Restoring lifts the clip, so anything drawn after onDraw is not cut to the oval.
        canvas.restore();
    }
}
