/*
 * Holds two shared Picasso transformations and a palette helper. One transformation rounds corners
 * and adds a transparent border; the other draws an image over a solid background color.
 * getTransforms hands both out as one list, grey background first. dominantColor picks a vibrant
 * swatch color from a bitmap and falls back to the caller's color.
 */
package app.campaign2;
import androidx.core.content.ContextCompat;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.util.Log;

import com.soltator.CoreApplication;
import com.soltator.views.R;

import java.util.ArrayList;

import com.squareup.picasso.Transformation;
import androidx.palette.graphics.Palette;
import androidx.palette.graphics.Target;
import com.makeramen.roundedimageview.RoundedTransformationBuilder;

public final class ImageTransforms {
    public static Transformation cardTransform;
    public static Transformation greyTransform;
    /**
     * Filled lazily by getTransforms; the same list object is returned to every caller.
     */
    public static final ArrayList transforms;

    static {
        RoundedTransformationBuilder roundedCornersBuilder = new RoundedTransformationBuilder();
        roundedCornersBuilder.cornerRadiusDp(4.0f);
        roundedCornersBuilder.borderWidth(androidx.appcompat.widget.j_2.N(0.65f));
        roundedCornersBuilder.borderColor(android.graphics.Color.TRANSPARENT);
        cardTransform = roundedCornersBuilder.build();
        greyTransform = new Transformation() {
            @Override
            public final String key() {
                return "grey_background";
            }

            @Override
            public final Bitmap transform(Bitmap bitmap) {
                // The copy uses RGB_565, which has no alpha, so transparent pixels of the source
                // show the smoke_bright fill.
                Bitmap createBitmap = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.RGB_565);
                createBitmap.eraseColor(ContextCompat.getColor(CoreApplication.instance, R.color.smoke_bright));
                new Canvas(createBitmap).drawBitmap(bitmap, new Matrix(), null);
                // The source is recycled after drawing because a new bitmap is returned in its
                // place, as Picasso requires of a transformation.
                bitmap.recycle();
                return createBitmap;
            }
        };
        transforms = new ArrayList();
    }

    /**
     * Mode 1 asks for the light vibrant swatch, any other mode for the dark vibrant one; a missing
     * swatch or an exception during palette generation returns the given color unchanged.
     */
    public static int dominantColor(Bitmap bitmap, int color, int mode) {
        try {
            if (mode == 1) {
                Palette palette = new Palette.Builder(bitmap).generate();
                Target target = Target.LIGHT_VIBRANT;
                Palette.Swatch swatch = palette.getSwatchForTarget(target);
                if (swatch != null) {
                    color = swatch.getRgb();
                }
                return color;
            }
            Palette palette = new Palette.Builder(bitmap).generate();
            Target target = Target.DARK_VIBRANT;
            Palette.Swatch swatch = palette.getSwatchForTarget(target);
            return swatch != null ? swatch.getRgb() : color;
        } catch (Exception e) {
            Log.e("ViewHelper", e.getMessage());
            return color;
        }
    }

    public static ArrayList getTransforms() {
        ArrayList arrayList = transforms;
        // Adding only when empty keeps repeated calls from duplicating entries.
        if (arrayList.isEmpty()) {
            arrayList.add(greyTransform);
            arrayList.add(cardTransform);
        }
        return arrayList;
    }
}
