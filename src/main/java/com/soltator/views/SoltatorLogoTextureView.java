/*
 * Animates a filled circle in a fixed red. The circle moves by its velocity each frame, gains
 * speed from an externally set gravity vector while gravity is enabled, and bounces off the canvas
 * edges, keeping 70% of its speed. Its position starts as a sentinel and is placed at the canvas
 * centre on the first drawn frame, once the size is known; resetLogo restores the sentinel and
 * stops all motion.
 */
package com.soltator.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;

/**
 * The app's logo as a ball that rolls with gravity (from the tilt of the phone) and bounces off
 * the edges.
 */
public class SoltatorLogoTextureView extends FrameTextureView {
    /**
     * -1 means the circle has not been placed yet. drawFrame tests only x, so x and y must be
     * reset together.
     */
    public float x = -1f;
    public float y = -1f;
    public float vx;
    public float vy;
    public float gravityX;
    public float gravityY;
    public boolean gravityEnabled = true;
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public SoltatorLogoTextureView(Context context) {
        this(context, null);
    }

    public SoltatorLogoTextureView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.rgb(0xA6, 0x1A, 0x30));
    }

    /** Starts from the centre, at rest. */
    public void init() {
        resetLogo();
    }

    public void resetLogo() {
        x = -1f;
        y = -1f;
        vx = 0f;
        vy = 0f;
    }

    /** Whether the tilt moves the logo. */
    public void setGravity(boolean enabled) {
        gravityEnabled = enabled;
    }

    /**
     * Always stored, but drawFrame applies it only while gravityEnabled is true.
     */
    public void setGravity(float gx, float gy) {
        gravityX = gx;
        gravityY = gy;
    }

    public static void renderFrame(SoltatorLogoTextureView view) {
        view.nextFrame();
    }

    @Override
    public void drawFrame(Canvas canvas, long time) {
        // The radius is one eighth of the canvas's shorter side.
        float r = Math.min(canvas.getWidth(), canvas.getHeight()) / 8f;
        if (x < 0) {
            x = canvas.getWidth() / 2f;
            y = canvas.getHeight() / 2f;
        }
        if (gravityEnabled) {
            // Half the gravity vector is added to the velocity on every frame.
            vx += gravityX * 0.5f;
            vy += gravityY * 0.5f;
        }
        x += vx;
        y += vy;
        // Example: with width 800 and r 50, x 760 reverses vx at 70% and clamps x to 750.
        if (x < r || x > canvas.getWidth() - r) {
            vx = -vx * 0.7f;
            x = Math.max(r, Math.min(canvas.getWidth() - r, x));
        }
        if (y < r || y > canvas.getHeight() - r) {
            vy = -vy * 0.7f;
            y = Math.max(r, Math.min(canvas.getHeight() - r, y));
        }
        canvas.drawCircle(x, y, r, paint);
    }
}
