/*
 * Converts sizes from dp and centimetres to pixels through the display metrics, tests the screen
 * size class, sets a typeface on the text children of action bars, toolbars and tabs, and looks up
 * drawables by building resource names at run time. Name lookups go through drawableId, which
 * returns 0 when no drawable has that name. The wine type and food helpers pass that 0 back to the
 * caller, while the flag helper turns it into null. getStarRating uses
 * getBitmapDrawableFromVectorDrawable to turn one star into a bitmap and paints it five times.
 */
package com.soltator.views;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityOptionsCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.tabs.TabLayout;
import com.soltator.activities.ShowImageActivity;
import com.soltator.databasemanager.othermodels.WineType;

import java.util.Locale;

import soltator.web.app.R;

/**
 * View helpers shared by the screens: unit conversions, the app font on action bars and tabs, and
 * the small icons (flags, wine types, foods, star ratings) lists show.
 */
public final class ViewUtils {
    private ViewUtils() {
    }

    /**
     * TypedValue.applyDimension multiplies by the display density, so 16 dp on a density-2.0
     * screen gives 32.0, and the float is returned unrounded.
     */
    public static float dipToPixelNew(Context context, float dip) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dip, context.getResources().getDisplayMetrics());
    }

    /**
     * Gives the same result as dipToPixelNew and is kept as a second entry point.
     */
    public static float dipToPixel(Context context, float dip) {
        return dipToPixelNew(context, dip);
    }

    /**
     * applyDimension has no centimetre unit, so the value is first scaled to millimetres: 2.5 cm
     * becomes 25 mm before conversion.
     */
    public static float cmToPixels(Context context, float cm) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_MM, cm * 10f, context.getResources().getDisplayMetrics());
    }

    /**
     * Masks the size class out of screenLayout, so large and xlarge pass the greater-or-equal test
     * and small and normal do not.
     */
    public static boolean isTablet(Context context) {
        return (context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK)
                >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }

    /** Lookup used by hand-written view bindings: the view with the id under root, or null. */
    public static View findChildViewById(int id, View root) {
        // The arguments are in the opposite order to ViewBindings.findChildViewById, which this
        // forwards to.
        return ViewBindings.findChildViewById(root, id);
    }

    /** Puts the app font on the title of the activity's action bar. */
    public static void setActionBarTypeface(AppCompatActivity activity) {
        // The action bar is found by the AppCompat id inside the window's decor view. If it is
        // absent or not a ViewGroup, the instanceof test fails and nothing changes.
        View actionBar = activity.getWindow().getDecorView().findViewById(androidx.appcompat.R.id.action_bar);
        if (actionBar instanceof ViewGroup) {
            applyTypeface((ViewGroup) actionBar, ResourcesCompat.getFont(activity, R.font.graphik_medium));
        }
    }

    /** Puts the app font on the title of the given toolbar. */
    public static void setActionBarTypeface(AppCompatActivity activity, Toolbar toolbar) {
        // A null toolbar is ignored.
        if (toolbar != null) {
            applyTypeface(toolbar, ResourcesCompat.getFont(activity, R.font.graphik_medium));
        }
    }

    public static void setTabTypeface(TabLayout.Tab tab, Typeface typeface) {
        // The tab's own view holds the label, so the font goes on its TextView children.
        applyTypeface(tab.view, typeface);
    }

    /**
     * Only direct children are visited, so a TextView nested deeper inside another group keeps its
     * typeface.
     */
    private static void applyTypeface(ViewGroup group, Typeface typeface) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (child instanceof TextView) {
                ((TextView) child).setTypeface(typeface);
            }
        }
    }

    /** The flag of the country (ISO code), or null when the app has none for it. */
    public static Drawable getCountryFlagDrawable(Context context, String countryCode) {
        if (countryCode == null) {
            return null;
        }
        // Locale.US keeps the lowercasing independent of the device locale, so "FR" always yields
        // "flag_fr".
        int id = drawableId(context, "flag_" + countryCode.toLowerCase(Locale.US));
        // getIdentifier returns 0 when the drawable does not exist, and that 0 becomes null here.
        return id != 0 ? ContextCompat.getDrawable(context, id) : null;
    }

    public static int getWineTypeDrawable20(WineType type) {
        // The name is built from the enum constant's name, lowercased, and the result is 0 if the
        // app has no such drawable. This and the lookups below dereference PicassoHelper.context,
        // so that field must be non-null when they are called.
        return drawableId(PicassoHelper.context, "ic_wine_type_" + type.name().toLowerCase(Locale.US) + "_20dp");
    }

    public static int getWineTypeDrawableWhite20(WineType type) {
        // Uses the same name scheme with a _white_20dp suffix.
        return drawableId(PicassoHelper.context, "ic_wine_type_" + type.name().toLowerCase(Locale.US) + "_white_20dp");
    }

    public static int getFoodDrawableVector20(long foodId) {
        // The numeric food id becomes part of the name, so id 7 gives "ic_food_7_20dp"; a result
        // of 0 means there is no such drawable.
        return drawableId(PicassoHelper.context, "ic_food_" + foodId + "_20dp");
    }

    public static int getFoodDrawableWhite20(long foodId) {
        return drawableId(PicassoHelper.context, "ic_food_" + foodId + "_white_20dp");
    }

    public static int getFoodDrawableLarge(long foodId) {
        // The large variant, for example "ic_food_7_large" for id 7.
        return drawableId(PicassoHelper.context, "ic_food_" + foodId + "_large");
    }

    private static int drawableId(Context context, String name) {
        // Resolves the name within this app's package; getIdentifier returns 0 for an unknown name
        // rather than throwing.
        return context.getResources().getIdentifier(name, "drawable", context.getPackageName());
    }

    public static BitmapDrawable getBitmapDrawableFromVectorDrawable(Context context, int drawableId) {
        Drawable drawable = ContextCompat.getDrawable(context, drawableId);
        // Drawables without an intrinsic size report -1, and createBitmap rejects sizes below 1,
        // so each side is raised to at least one pixel.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, drawable.getIntrinsicWidth()), Math.max(1, drawable.getIntrinsicHeight()), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // The bounds cover the whole bitmap, so the drawable is scaled to fill it.
        drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
        drawable.draw(canvas);
        return new BitmapDrawable(context.getResources(), bitmap);
    }

    /** A row of five stars, filled up to the rating (0..5, halves shown as half stars). */
    public static Bitmap getStarRating(Context context, float rating) {
        // The star bitmap sets both the width of each slot and the height of the row; the row is
        // five slots wide.
        Bitmap star = getBitmapDrawableFromVectorDrawable(context, R.drawable.ic_star_mini_12dp).getBitmap();
        int w = star.getWidth();
        Bitmap row = Bitmap.createBitmap(w * 5, star.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(row);
        android.graphics.Paint empty = new android.graphics.Paint();
        // An alpha of 64 out of 255 draws each unfilled star at about a quarter opacity, as a
        // backdrop.
        empty.setAlpha(64);
        for (int i = 0; i < 5; i++) {
            // fill is how much of star i the rating covers, clamped to 0..1. A rating of 3.3 gives
            // 1 for stars 0 to 2, 0.3 for star 3 and 0 for star 4.
            float fill = Math.max(0f, Math.min(1f, rating - i));
            canvas.drawBitmap(star, i * w, 0f, empty);
            if (fill > 0f) {
                canvas.save();
                // A fill of 0.75 or more draws the whole star; any fill above 0 and below 0.75
                // draws the left half. With a rating of 3.3 star 3 is half filled, and with 3.8 it
                // is full. save and restore keep the clip from reaching the next star.
                canvas.clipRect(i * w, 0, i * w + w * (fill >= 0.75f ? 1f : 0.5f), star.getHeight());
                canvas.drawBitmap(star, i * w, 0f, null);
                canvas.restore();
            }
        }
        return row;
    }

    /** Opens the image full screen, the image view as the shared element of the transition. */
    public static void startShowImageActivity(Activity activity, String imageUrl, ImageView imageView, ShowImageActivity.ShareableVintage model) {
        Intent intent = new Intent(activity, ShowImageActivity.class);
        intent.putExtra("image_url", imageUrl);
        // Without a model, the intent carries only the image url.
        if (model != null) {
            intent.putExtra("model", model);
        }
        // The image view becomes the shared element under the transition name "EXTRA_IMAGE".
        ActivityOptionsCompat options = ActivityOptionsCompat.makeSceneTransitionAnimation(activity, imageView, "EXTRA_IMAGE");
        activity.startActivity(intent, options.toBundle());
    }
}
