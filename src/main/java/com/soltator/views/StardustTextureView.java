package com.soltator.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.util.AttributeSet;
import android.view.View;

/**
 * Sparkling dust around a point, which glides to a new point when asked (to follow a selection).
 */
public class StardustTextureView extends FrameTextureView {
    public float centerX = -1f;
    public float centerY = -1f;
    public float radiusX = 60f;
    public float radiusY = 60f;
    public float shrinkFactor = 1f;
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public StardustTextureView(Context context) {
        this(context, null);
    }

    public StardustTextureView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.WHITE);
    }

    /** Moves the dust to the point, spread over the given half width and half height. */
    public void moveTo(Point point, int halfWidth, int halfHeight) {
        centerX = point.x;
        centerY = point.y;
        radiusX = halfWidth;
        radiusY = halfHeight;
    }

    /** Moves the dust to the middle of the view, spread over its size. */
    public void moveTo(View view) {
        int[] target = new int[2];
        int[] own = new int[2];
        view.getLocationInWindow(target);
        getLocationInWindow(own);
        moveTo(new Point(target[0] - own[0] + view.getWidth() / 2, target[1] - own[1] + view.getHeight() / 2), view.getWidth() / 2, view.getHeight() / 2);
    }

    public void setShrinkFactor(float shrinkFactor) {
        this.shrinkFactor = shrinkFactor;
    }

    /** Draws the next frame of the view. */
    public static void renderFrame(StardustTextureView view) {
        view.nextFrame();
    }

    @Override
    public void drawFrame(Canvas canvas, long time) {
        float cx = centerX < 0 ? canvas.getWidth() / 2f : centerX;
        float cy = centerY < 0 ? canvas.getHeight() / 2f : centerY;
        for (int i = 0; i < 30; i++) {
            double angle = i * 0.7 + time / 900.0;
            float r = (float) ((i % 5 + 1) / 5.0) * shrinkFactor;
            float x = cx + (float) Math.cos(angle) * radiusX * r;
            float y = cy + (float) Math.sin(angle) * radiusY * r;
            paint.setAlpha((int) (128 + 127 * Math.sin(time / 200.0 + i)));
            canvas.drawCircle(x, y, 2f, paint);
        }
    }
}
