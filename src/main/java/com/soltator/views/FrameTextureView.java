package com.soltator.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.SurfaceTexture;
import android.util.AttributeSet;
import android.view.TextureView;

/**
 * Texture view that draws an animation frame by frame while its surface exists, at a set frame
 * rate. Subclasses draw a frame in drawFrame.
 */
public abstract class FrameTextureView extends TextureView implements TextureView.SurfaceTextureListener {
    public int frameRate = 30;
    public boolean running;
    public long startTime;

    public FrameTextureView(Context context) {
        this(context, null);
    }

    public FrameTextureView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOpaque(false);
        setSurfaceTextureListener(this);
    }

    public void setFrameRate(int frameRate) {
        this.frameRate = Math.max(1, frameRate);
    }

    /** Draws one frame; time is in milliseconds since the animation started. */
    public abstract void drawFrame(Canvas canvas, long time);

    /** Draws the next frame and schedules the one after it. */
    public void nextFrame() {
        if (!running) {
            return;
        }
        Canvas canvas = lockCanvas();
        if (canvas != null) {
            try {
                canvas.drawColor(0, android.graphics.PorterDuff.Mode.CLEAR);
                drawFrame(canvas, System.currentTimeMillis() - startTime);
            } finally {
                unlockCanvasAndPost(canvas);
            }
        }
        postDelayed(this::nextFrame, 1000L / frameRate);
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
        running = true;
        startTime = System.currentTimeMillis();
        post(this::nextFrame);
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
        running = false;
        return true;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surface) {
    }
}
