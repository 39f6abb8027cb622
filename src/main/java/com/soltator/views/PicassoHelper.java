/*
 * Configures the app-wide Picasso instance and provides Picasso transformations for circular,
 * rounded-corner and backed images, plus a two-step load from a blurred image to a sharp one.
 * setup must run first: it installs the singleton that every Picasso.get() call here uses, and it
 * stores the context that the placeholder lookup reads. Each transformation draws into a new
 * bitmap, recycles the source as Picasso expects when a different bitmap is returned, and builds
 * its cache key from its parameters so Picasso caches each variant separately. Sizes given in dp
 * become pixels through dp, which uses the system display density.
 */
package com.soltator.views;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Transformation;

/**
 * The app's Picasso set-up and the image transformations shared by its lists: circular profile
 * pictures (plain, bordered), rounded corners and backgrounds for bottle shots.
 */
public final class PicassoHelper {
    /**
     * Set only by setup and null until then, so getUserPlaceholderImage needs setup to have run.
     */
    public static Context context;

    /**
     * These are shared instances that hold only final parameters, so one object serves every
     * request.
     */
    public static final Transformation profileImageTransformation = new CircleTransformation(0f, Color.TRANSPARENT);
    public static final Transformation borderedProfileImageTransformation = new CircleTransformation(2f, Color.WHITE);
    public static final Transformation whiteBorderTransformation = new CircleTransformation(4f, Color.WHITE);
    public static final Transformation transparentBorderedCircleTransformation = new CircleTransformation(4f, Color.TRANSPARENT);
    public static final Transformation transformationCornerRadiusFive = new RoundedCornersTransformation(5f);
    public static final Transformation transformationCornerRadiusFourteen = new RoundedCornersTransformation(14f);
    public static final Transformation wineImageTransformation = new BackgroundTransformation(Color.WHITE);
    public static final Transformation greyBackgroundTransformation = new BackgroundTransformation(Color.rgb(0xEE, 0xEE, 0xEE));

    /** Told whether the screen showing the image is going away, so late loads are dropped. */
    public interface BlurCallback {
        /**
         * Checked after each asynchronous load finishes; true stops the next step.
         */
        boolean isFinishing();
    }

    private PicassoHelper() {
    }

    /** Installs the app-wide Picasso instance; the flag turns on Picasso's logging. */
    public static void setup(Context appContext, boolean debug) {
        context = appContext;
        // Picasso accepts a singleton only once, and only before Picasso.get() has created its
        // default instance, so this call must come before any other Picasso use.
        Picasso.setSingletonInstance(new Picasso.Builder(appContext).loggingEnabled(debug).build());
    }

    /** Warms the cache with the image so a later screen shows it at once. */
    public static void fetch(Uri uri) {
        // fetch() downloads into the cache without a target, so nothing is displayed.
        Picasso.get().load(uri).fetch();
    }

    /** Same for an image given by its URL. */
    public static void fetch(String url) {
        Picasso.get().load(url).fetch();
    }

    public static Drawable getUserPlaceholderImage() {
        return getUserPlaceholderImage(soltator.web.app.R.drawable.ic_user_placeholder_round);
    }

    /** The user placeholder drawn from the given drawable. */
    public static Drawable getUserPlaceholderImage(int drawableRes) {
        // Reads the static context, so it fails if setup has not been called.
        return ContextCompat.getDrawable(context, drawableRes);
    }

    /**
     * Shows the low resolution image blurred at once, then replaces it with the full image when
     * that has loaded, unless the screen is finishing by then.
     */
    public static void loadBlurredImage(String lowResUrl, final String hiResUrl, final ImageView imageView, final BlurCallback callback) {
        // Both branches check the callback again because the screen can finish while the
        // low-resolution image is loading.
        Picasso.get().load(lowResUrl).transform(new BlurTransformation()).into(imageView, new Callback() {
            @Override
            public void onSuccess() {
                if (!callback.isFinishing()) {
                    // noPlaceholder keeps the blurred image on screen until the full image
                    // replaces it.
                    Picasso.get().load(hiResUrl).noPlaceholder().into(imageView);
                }
            }

            @Override
            public void onError(Exception e) {
                if (!callback.isFinishing()) {
                    // If the low-resolution load fails, the full image is still tried.
                    Picasso.get().load(hiResUrl).into(imageView);
                }
            }
        });
    }

    static float dp(float value) {
        // Uses the system density, not a context: 5 dp at density 2 gives 10 px.
        return value * Resources.getSystem().getDisplayMetrics().density;
    }

    /** Crops to a circle, with an optional border of the given width (dp) and colour. */
    public static final class CircleTransformation implements Transformation {
        public final float borderDp;
        public final int borderColor;

        public CircleTransformation(float borderDp, int borderColor) {
            this.borderDp = borderDp;
            this.borderColor = borderColor;
        }

        @Override
        public Bitmap transform(Bitmap source) {
            int size = Math.min(source.getWidth(), source.getHeight());
            // Takes a centred square crop. For a 300x200 source, size is 200 and the crop starts
            // at (50, 0).
            Bitmap squared = Bitmap.createBitmap(source, (source.getWidth() - size) / 2, (source.getHeight() - size) / 2, size, size);
            Bitmap result = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(result);
            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            paint.setShader(new BitmapShader(squared, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
            float radius = size / 2f;
            float border = dp(borderDp);
            // The image circle is shrunk by the border width so the ring fits inside the square.
            canvas.drawCircle(radius, radius, radius - border, paint);
            if (border > 0f) {
                Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
                borderPaint.setStyle(Paint.Style.STROKE);
                borderPaint.setStrokeWidth(border);
                borderPaint.setColor(borderColor);
                // The stroke is centred half a border in from the edge, so it covers the band from
                // radius minus border to radius. At density 3 a 2 dp border is 6 px, so on a 200
                // px image the photo has radius 94 and the stroke sits at 97, spanning 94 to 100.
                canvas.drawCircle(radius, radius, radius - border / 2f, borderPaint);
            }
            // createBitmap can return the source itself for a full, unchanged crop; the check
            // stops the same bitmap from being recycled twice.
            if (squared != source) {
                squared.recycle();
            }
            source.recycle();
            return result;
        }

        @Override
        public String key() {
            // Includes both parameters, so bordered and plain circles are cached apart.
            return "circle(" + borderDp + "," + borderColor + ")";
        }
    }

    /** Rounds the corners by the given radius (dp). */
    public static final class RoundedCornersTransformation implements Transformation {
        public final float radiusDp;

        public RoundedCornersTransformation(float radiusDp) {
            this.radiusDp = radiusDp;
        }

        @Override
        public Bitmap transform(Bitmap source) {
            Bitmap result = Bitmap.createBitmap(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(result);
            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            paint.setShader(new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
            float radius = dp(radiusDp);
            // The rectangle covers the whole bitmap, so only the four corners lose pixels.
            canvas.drawRoundRect(new RectF(0, 0, source.getWidth(), source.getHeight()), radius, radius, paint);
            source.recycle();
            return result;
        }

        @Override
        public String key() {
            return "rounded(" + radiusDp + ")";
        }
    }

    /** Draws the image over a plain background, for bottle shots with transparent parts. */
    public static final class BackgroundTransformation implements Transformation {
        public final int color;

        public BackgroundTransformation(int color) {
            this.color = color;
        }

        @Override
        public Bitmap transform(Bitmap source) {
            Bitmap result = Bitmap.createBitmap(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(result);
            // The fill comes first, so transparent parts of the drawn source show this colour.
            canvas.drawColor(color);
            canvas.drawBitmap(source, 0f, 0f, null);
            source.recycle();
            return result;
        }

        @Override
        public String key() {
            return "background(" + color + ")";
        }
    }

    /** Blurs by scaling down and up again. */
    public static final class BlurTransformation implements Transformation {
        @Override
        public Bitmap transform(Bitmap source) {
            // Shrinks each side by a factor of 8: 400x240 becomes 50x30. The minimum of 1 keeps
            // tiny images from reaching 0, which createScaledBitmap rejects.
            int w = Math.max(1, source.getWidth() / 8);
            int h = Math.max(1, source.getHeight() / 8);
            Bitmap small = Bitmap.createScaledBitmap(source, w, h, true);
            Bitmap result = Bitmap.createScaledBitmap(small, source.getWidth(), source.getHeight(), true);
            // createScaledBitmap can return its input when the size already matches, so each
            // recycle is skipped when the two references are one object. For a 1x1 source all
            // three can be the same bitmap, and none is recycled.
            if (small != result) {
                small.recycle();
            }
            if (result != source) {
                source.recycle();
            }
            return result;
        }

        @Override
        public String key() {
            // Constant because the blur has no parameters, so every blurred image shares one cache
            // key.
            return "blur";
        }
    }
}
