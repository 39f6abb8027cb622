/*
 * Draws a round frosted-glass disc showing a blurred copy of the activity window behind it, with a
 * bottle image clipped into a cap shape on top. A pre-draw listener on the activity's decor view,
 * armed by onDraw, draws the window at quarter scale into bitmapToBlur, while this view aborts its
 * own drawing by throwing StopException. A static single-thread executor then blurs that into
 * blurredBitmap and posts an invalidate. A static count of pending blurs, shared by all instances,
 * keeps every BottleCapView from drawing until those blurs finish. onSizeChanged allocates the
 * bitmaps, and renderBottleCap builds the cap image that onDraw stamps each frame.
 */
package com.soltator.views;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.VectorDrawable;
import android.net.Uri;
import android.os.Handler;
import android.renderscript.Allocation;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewTreeObserver;

import androidx.appcompat.widget.AppCompatDrawableManager;

import androidx.core.content.ContextCompat;
import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat;
import com.squareup.picasso.Target;
import com.squareup.picasso.Picasso;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicBoolean;

public class BottleCapView extends View
{
    public static final int DEFAULT_CODE = 0;
    /**
     * The background is captured at 1/4 size and scaled back by 4 in onDraw; e.g. a 400x400 view
     * blurs a 100x100 bitmap. The factor also sets the blur radius.
     */
    private static final float DOWNSAMPLE_FACTOR = 4;
    private static final String TAG = BottleCapView.class.getSimpleName();
    /**
     * One thread serves all instances, so blurs run one at a time in submission order.
     */
    private static final ExecutorService executor = Executors.newSingleThreadExecutor();
    /**
     * A single preallocated instance is thrown each time, so no new exception or stack trace is
     * built per abort.
     */
    private static final StopException STOP_EXCEPTION = new StopException();
    /**
     * Number of captured backgrounds whose blur has not finished, across all instances; it changes
     * only under the class lock, and draw skips all drawing while it is above 0.
     */
    private static volatile int RENDERING_COUNT = 0;
    private final Paint mask = new Paint();
    private final Paint srcIn = new Paint();
    private final Canvas backgroundCanvas = new Canvas();
    private final Canvas circleMaskCanvas = new Canvas();
    private final Canvas bottleCapLayerCanvas = new Canvas();
    private final Canvas bottleCapCanvas = new Canvas();
    private final Paint whiteLine = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final List<Target> targets = new ArrayList<>();
    private Bitmap bitmapToBlur;
    private Bitmap blurredBitmap;
    private RenderScript rs;
    private View decorView;
    private Bitmap circleMask;
    private Bitmap bottleCapLayer;
    private Bitmap bottleCapMasked;
    private Bitmap bottle;
    /**
     * Pixels by which the disc, white ring and cap are shifted down from the centre; the same
     * amount is taken off the disc radius.
     */
    private int bottleCapOffset;
    /**
     * True only while this view's decor capture runs, telling draw to abort.
     */
    private boolean isRendering;
    /**
     * Set by onDraw and consumed by getAndSet in the next pre-draw pass, so each drawn frame
     * triggers at most one capture.
     */
    private AtomicBoolean blurBitmap = new AtomicBoolean();
    private final ViewTreeObserver.OnPreDrawListener preDrawListener = new ViewTreeObserver.OnPreDrawListener()
    {
        @Override
        public boolean onPreDraw()
        {
            // Most pre-draw passes return here; returning true lets the frame proceed.
            if (!blurBitmap.getAndSet(false))
            {
                return true;
            }

            synchronized (BottleCapView.class)
            {
                RENDERING_COUNT++;
            }

            backgroundCanvas.setBitmap(bitmapToBlur);
            // The decor position is divided by the factor, since the canvas scale below shrinks
            // everything by 4.
            int x = (int) (-decorView.getX() / DOWNSAMPLE_FACTOR);
            int y = (int) (-decorView.getY() / DOWNSAMPLE_FACTOR);


            // The decor is drawn seven times: at the base offset, shifted by the view's full width
            // or height in each direction, and along two diagonals.
            for (int[] offset : new int[][]{
                    {x, y},
                    {x + getWidth(), y},
                    {x - getWidth(), y},
                    {x, y + getHeight()},
                    {x, y - getHeight()},
                    {x + getWidth(), y - getHeight()},
                    {x - getWidth(), y + getHeight()}
            })
            {
                backgroundCanvas.save();
                backgroundCanvas.translate(offset[0], offset[1]);
                backgroundCanvas.scale(1 / DOWNSAMPLE_FACTOR, 1 / DOWNSAMPLE_FACTOR);
                // Set only around decorView.draw, so that this view's draw throws and ends that
                // pass, leaving the view out of its own background; anything drawn after it in
                // that pass is skipped too.
                isRendering = true;
                try
                {
                    decorView.draw(backgroundCanvas);
                } catch (StopException ignored)
                {

                }
                isRendering = false;
                backgroundCanvas.restore();
            }

            // The blur runs off the main thread; only the blur that brings the shared count to 0
            // posts invalidate to the main looper, so one redraw follows a batch of captures.
            executor.execute(() -> {
                blur(bitmapToBlur, blurredBitmap);
                int remaining;
                synchronized (BottleCapView.class)
                {
                    remaining = --RENDERING_COUNT;
                }
                if (remaining <= 0)
                {
                    new Handler(getContext().getMainLooper()).post(BottleCapView.this::invalidate);
                }
            });

            return true;
        }
    };

    public BottleCapView(Context context)
    {
        super(context);
        init();
    }

    public BottleCapView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        init();
    }

    public BottleCapView(Context context, AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);
        init();
    }

    private Bitmap getBitmapFromRes(final int resource)
    {
        // Vector drawables have no backing bitmap and are rasterised; any other result is cast to
        // BitmapDrawable.
        final Drawable drawable = AppCompatDrawableManager.get().getDrawable(getContext(), resource);
        if ((drawable instanceof VectorDrawableCompat) || (drawable instanceof VectorDrawable))
        {
            return getBitmapFromVectorDrawable(drawable);
        } else
        {
            return ((BitmapDrawable) drawable).getBitmap();
        }
    }

    private static Bitmap getBitmapFromVectorDrawable(Drawable drawable)
    {
        // Rasterised at the drawable's intrinsic size, e.g. a 24x48 vector gives a 24x48 bitmap.
        Bitmap bitmap = Bitmap.createBitmap(
                drawable.getIntrinsicWidth(),
                drawable.getIntrinsicHeight(),
                Bitmap.Config.ARGB_8888
        );
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
        drawable.draw(canvas);
        return bitmap;
    }

    private void init()
    {
        setDrawingCacheEnabled(true);
        try
        {
            // If RenderScript cannot be created the error is swallowed and rs stays null, which
            // makes blur a no-op.
            rs = RenderScript.create(getContext());
        } catch (Exception ignored)
        {
        }
        mask.setColor(Color.BLACK);
        whiteLine.setColor(ContextCompat.getColor(getContext(), R.color.glass_bright));
        whiteLine.setStrokeWidth(2);
        whiteLine.setStyle(Paint.Style.STROKE);
        bottleCapOffset = Util.dpToPx(getContext(), 15);

        srcIn.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));

        bottle = getBitmapFromRes(R.drawable.bottle_placeholder);
    }

    private void renderBottleCap()
    {
        // Scales the bottle to half the view width: a 400 px view and a 100 px bottle give factor
        // 2 and a 200 px bottle drawn at x 100, so it spans 100 to 300 and is centred.
        float bottleFactor = (float) getWidth() / bottle.getWidth() / 2;
        Bitmap scaledBottle = Bitmap.createScaledBitmap(bottle,
                (int) (bottle.getWidth() * bottleFactor),
                (int) (bottle.getHeight() * bottleFactor),
                true);

        bottleCapLayerCanvas.setBitmap(bottleCapLayer);
        // Cleared first because the layer bitmap is reused across renders.
        bottleCapLayerCanvas.drawColor(0, PorterDuff.Mode.CLEAR);
        bottleCapLayerCanvas.drawBitmap(scaledBottle,
                scaledBottle.getWidth() / 2,
                0,
                null);
        // At scale 1.0 the bottle itself comes back (a shared resource bitmap): only a copy is
        // recycled.
        if (scaledBottle != bottle) {
            scaledBottle.recycle();
        }

        bottleCapMasked = Bitmap.createBitmap(
                getWidth(),
                getHeight(),
                Bitmap.Config.ARGB_8888
        );

        bottleCapCanvas.setBitmap(bottleCapMasked);
        // The mask is the top half plus the disc of radius width/2 - bottleCapOffset; SRC_IN in
        // the next step keeps the bottle only inside it.
        bottleCapCanvas.drawRect(0, 0, getWidth(), getHeight() / 2, mask);
        bottleCapCanvas.drawCircle(getWidth() / 2, getHeight() / 2, getWidth() / 2 - bottleCapOffset, mask);
        bottleCapCanvas.drawBitmap(bottleCapLayer, 0, 0, srcIn);
    }

    public void blur(Bitmap bitmapToBlur, Bitmap dest)
    {
        // With no RenderScript, dest keeps its previous pixels.
        if (rs == null)
        {
            return;
        }
        Allocation input = Allocation.createFromBitmap(
                rs,
                bitmapToBlur,
                Allocation.MipmapControl.MIPMAP_NONE,
                Allocation.USAGE_GRAPHICS_TEXTURE);

        Allocation output = Allocation.createFromBitmap(rs, dest);

        ScriptIntrinsicBlur script = ScriptIntrinsicBlur.create(rs, input.getElement());
        // Radius 4 in downsampled pixels, about 16 px once onDraw scales the result up by 4.
        script.setRadius(DOWNSAMPLE_FACTOR);
        script.setInput(input);
        script.forEach(output);
        output.copyTo(dest);

        input.destroy();
        output.destroy();
        script.destroy();
    }

    @Override
    public void draw(Canvas canvas)
    {
        if (isRendering)
        {
            // Thrown during this view's own background capture to stop decorView.draw; it is
            // caught in the pre-draw loop.
            throw STOP_EXCEPTION;
        } else if (RENDERING_COUNT <= 0)
        {
            // Reached only when no blur from any instance is pending; otherwise the view draws
            // nothing this pass.
            super.draw(canvas);
        }
    }

    public View getActivityDecorView()
    {
        Context context = getContext();
        // Unwraps at most four ContextWrapper layers looking for an Activity; otherwise the result
        // is null, no pre-draw listener is added, and the background is never captured.
        for (int i = 0; i < 4 && !(context instanceof Activity) &&
                context instanceof ContextWrapper; i++)
        {
            context = ((ContextWrapper) context).getBaseContext();
        }
        return context instanceof Activity ? ((Activity) context).getWindow().getDecorView()
                : null;
    }

    public void loadBottleUri(Uri uri)
    {
        Target target = new Target()
        {

            @Override
            public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from)
            {
                bottle = bitmap;
                // When the view is not shown, the new bitmap is used only at the next
                // onSizeChanged.
                if (isShown())
                {
                    renderBottleCap();
                    BottleCapView.this.invalidate();
                }
            }

            @Override
            public void onBitmapFailed(Exception e, Drawable errorDrawable)
            {
                int code = DEFAULT_CODE;
            }

            @Override
            public void onPrepareLoad(Drawable placeHolderDrawable)
            {
                int code = DEFAULT_CODE;
            }
        };
        // Kept in a list because Picasso holds Targets weakly; without a strong reference the
        // target could be collected before the load finishes.
        targets.add(target);

        Picasso.get().load(uri).into(target);
    }

    @Override
    public void onAttachedToWindow()
    {
        super.onAttachedToWindow();
        decorView = getActivityDecorView();
        if (decorView != null)
        {
            // Hooks the capture into every pre-draw pass of the whole window; onDetachedFromWindow
            // removes it again.
            decorView.getViewTreeObserver().addOnPreDrawListener(
                    preDrawListener);
        }
    }

    @Override
    public void onDetachedFromWindow()
    {
        if (decorView != null)
        {
            decorView.getViewTreeObserver().removeOnPreDrawListener(
                    preDrawListener);
        }
        super.onDetachedFromWindow();
    }

    @Override
    public void onDraw(Canvas canvas)
    {
        circleMaskCanvas.setBitmap(circleMask);
        // The disc sits bottleCapOffset below centre, matching the ring below and the cap drawn
        // bottleCapOffset down.
        circleMaskCanvas.drawCircle(getWidth() / 2, getHeight() / 2 + bottleCapOffset, getWidth() / 2 - bottleCapOffset, mask);
        // Blur the background.
        if (blurredBitmap != null)
        {
            circleMaskCanvas.scale(DOWNSAMPLE_FACTOR, DOWNSAMPLE_FACTOR);
            // SRC_IN keeps the blurred background only where the black disc was drawn; the 4x
            // scale brings the quarter-size bitmap back to full size.
            circleMaskCanvas.drawBitmap(blurredBitmap, 0, 0, srcIn);
            canvas.drawBitmap(circleMask, 0, 0, null);
        }

        // Draw white line.
        canvas.drawCircle(getWidth() / 2,
                getHeight() / 2 + bottleCapOffset,
                (getWidth()) / 2 - bottleCapOffset,
                whiteLine);
        // The cap was built with its disc centred, so drawing it bottleCapOffset down lines it up
        // with the disc and ring.
        canvas.drawBitmap(bottleCapMasked, 0, bottleCapOffset, null);

        blurBitmap.set(true); // Request update.
        // Schedules the next frame in 1 s, so the background is recaptured about once a second
        // while the view keeps drawing.
        postInvalidateDelayed(1000);
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh)
    {
        super.onSizeChanged(w, h, oldw, oldh);
        circleMask = Bitmap.createBitmap(
                getWidth(),
                getHeight(),
                Bitmap.Config.ARGB_8888);
        bottleCapLayer = Bitmap.createBitmap(
                getWidth(),
                getHeight(),
                Bitmap.Config.ARGB_8888
        );
        // Needs a width and height of at least 4: smaller sizes give a downsampled dimension of 0,
        // which Bitmap.createBitmap rejects.
        int downsampledWidth = (int) (getWidth() / DOWNSAMPLE_FACTOR);
        int downsampledHeight = (int) (getHeight() / DOWNSAMPLE_FACTOR);
        bitmapToBlur = Bitmap.createBitmap(
                downsampledWidth,
                downsampledHeight,
                Bitmap.Config.ARGB_8888);

        blurredBitmap = Bitmap.createBitmap(downsampledWidth,
                downsampledHeight,
                Bitmap.Config.ARGB_8888
        );
        // Rebuilt here because the cap image depends on the view size.
        renderBottleCap();
    }

    public static class StopException extends RuntimeException
    {
        /**
         * Private, so only the shared STOP_EXCEPTION instance exists.
         */
        private StopException()
        {
        }
    }
}
