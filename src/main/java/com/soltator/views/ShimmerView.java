/*
 * Shows a loading placeholder. A shimmer drawable is rendered once into a bitmap and slid across
 * the view by an endless animator, and a mask built from the children's pixels is drawn on top.
 * The constructor enables the drawing cache and posts startShimmer, which needs a non-zero size.
 * dispatchDraw then builds the mask once from the cache and schedules its own redraws at a target
 * interval. On two listed device models running API 28 nothing is started, so dispatchDraw returns
 * right after drawing the children.
 */
package com.soltator.views;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.FrameLayout;

import java.util.Arrays;
import java.util.List;

import androidx.core.content.ContextCompat;
public class ShimmerView extends FrameLayout {
    /**
     * The tag used to identify log messages
     */
    private static final String TAG = "ShimmerView";
    /**
     * Target frame interval in ms, about 30 frames per second.
     */
    private static final int frameRate = 33;
    private static final List<String> excludedModels = Arrays.asList("SM-J610FN", "SM-J415FN");
    /**
     * Blends the captured children into the mask with XOR. Where an opaque child pixel lands on an
     * opaque background, the mask is cleared and the shimmer beneath shows through.
     */
    private final Paint monochromePaint = new Paint();
    private final Drawable shimmerEffect;
    private boolean transparentBackground;
    private Bitmap mask = null;
    private Bitmap shimmerEffectBitmap = null;
    private ValueAnimator shimmerScroll = null;
    /**
     * Stays 0 until startShimmer succeeds; dispatchDraw uses it as its "started" check.
     */
    private int viewWidth;

    public ShimmerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.getTheme().obtainStyledAttributes(attrs, R.styleable.ShimmerView, 0, 0);
        try {
            transparentBackground = a.getBoolean(R.styleable.ShimmerView_transparent_background, false);
        } catch (Exception ignore) {
        } finally {
            a.recycle();
        }
        shimmerEffect = ContextCompat.getDrawable(getContext(), R.drawable.shimmer_effect);
        monochromePaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.XOR));
        // Returns before the drawing cache is enabled or a start is posted, so these devices never
        // shimmer.
        if (excludedModels.contains(Build.MODEL) && Build.VERSION.SDK_INT == Build.VERSION_CODES.P) {
            return;
        }
        setDrawingCacheEnabled(true);
        // Posted so it runs after the current message. If the view still has no size then,
        // startShimmer returns and only initShimmer can start it.
        post(this::startShimmer);
    }

    private void startShimmer() {
        if (getWidth() <= 0 || getHeight() <= 0) return;
        try {
            // ARGB_4444 uses half the memory of ARGB_8888. If allocation still fails, the view is
            // left unstarted.
            shimmerEffectBitmap = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_4444);
        } catch (OutOfMemoryError e) {
            return;
        }
        Canvas tempCanvas = new Canvas(shimmerEffectBitmap);
        shimmerEffect.setBounds(0, 0, getWidth(), getHeight());
        shimmerEffect.draw(tempCanvas);

        // Animates from -width to +width, so the shimmer enters fully from the left and leaves
        // fully to the right every 2 seconds.
        shimmerScroll = ValueAnimator.ofFloat(-getWidth(), getWidth());
        shimmerScroll.setDuration(2000);
        shimmerScroll.setRepeatMode(ValueAnimator.RESTART);
        shimmerScroll.setRepeatCount(ValueAnimator.INFINITE);
        shimmerScroll.start();
        // Set only after the bitmap and animator exist, because dispatchDraw relies on both once
        // this is non-zero.
        viewWidth = getWidth();
        postInvalidate();
    }

    @Override
    public void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        Bitmap bitmap = getDrawingCache();
        if (viewWidth == 0) return;

        // The cache bitmap is copied before the cache is disabled, because disabling it destroys
        // the cached bitmap.
        if (mask == null && bitmap != null) {
            try {
                Bitmap sourceBitmap = bitmap.copy(bitmap.getConfig(), false);
                setDrawingCacheEnabled(false);

                mask = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_4444);
                Canvas maskCanvas = new Canvas(mask);
                if (transparentBackground) {
                    maskCanvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
                } else {
                    maskCanvas.drawColor(ContextCompat.getColor(getContext(), R.color.glass_bright));
                }
                maskCanvas.drawBitmap(sourceBitmap, 0, 0, monochromePaint);
                sourceBitmap.recycle();
            } catch (OutOfMemoryError e) {
                Log.w(TAG, "OutOfMemoryError: " + e);
                return;
            }
        }

        long start = System.currentTimeMillis();
        // Draws in order: backdrop, then the shimmer at the animated x offset, then the mask over
        // both.
        canvas.drawColor(ContextCompat.getColor(getContext(), R.color.glass_backdrop));
        canvas.drawBitmap(shimmerEffectBitmap, (float) shimmerScroll.getAnimatedValue(), 0f, null);
        if(mask != null) {
            canvas.drawBitmap(mask, 0f, 0f, null);
        }
        long end = System.currentTimeMillis();
        // For example, 5ms of drawing schedules the next frame in 28ms; 40ms schedules it at once.
        if (end - start < frameRate) {
            final long delay = frameRate - (end - start);
            postInvalidateDelayed(delay);
        } else {
            Log.w(TAG, "Unable to keep up with requested framerate!");
            postInvalidateDelayed(0);
        }
    }


    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // ValueAnimator.start restarts the slide from -width when the view is attached again.
        if (shimmerScroll != null) {
            shimmerScroll.start();
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (shimmerScroll != null) {
            // end() jumps the animator to its final value and stops it while detached.
            shimmerScroll.end();
        }
    }

    /**
     * Retries the start, for instance once the view has been laid out. Each call builds a new
     * bitmap and animator and replaces the field references.
     */
    public static void initShimmer(ShimmerView oldShimmerView) {
        oldShimmerView.startShimmer();
    }
}
