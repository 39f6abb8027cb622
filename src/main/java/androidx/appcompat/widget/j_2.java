package androidx.appcompat.widget;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;

import com.soltator.restmanager.vivinomodels.ImageVariations;
import com.soltator.restmanager.vivinomodels.WineImageBackend;

import app.database.DatabaseHelper;
import com.soltator.databasemanager.vivinomodels.Story;
import com.soltator.jsonModels.StoryBackend;

/**
 * The app's outlined string helpers.
 */
public final class j_2 {
    private j_2() {
    }

    /** The stored string, or an empty one when there is none. */
    public static String D(String value) {
        return value == null ? "" : value;
    }

    /** dp as whole pixels of the device's display. */
    public static int O(int dp) {
        return Math.round(dp * Resources.getSystem().getDisplayMetrics().density);
    }

    /** dp as pixels of the device's display. */
    public static float N(float dp) {
        return dp * Resources.getSystem().getDisplayMetrics().density;
    }

    /** The string resource resId in the context's language. */
    public static String U(Context context, int resId) {
        return context.getString(resId);
    }

    /**
     * Stores an image from the server under its location, with the sizes it was sent in, so rows
     * can refer to it by image id.
     */
    public static void s0(WineImageBackend image) {
        ImageVariations variations = image.variations;
        if (variations != null) {
            if (variations.large != null) image.setVariation_large(variations.large);
            if (variations.medium != null) image.setVariation_medium(variations.medium);
            if (variations.medium_square != null) image.setVariation_medium_square(variations.medium_square);
            if (variations.small_square != null) image.setVariation_small_square(variations.small_square);
            if (variations.placeholder != null) image.setPlaceholder(variations.placeholder.toString());
        }
        DatabaseHelper.getWineImageDao().insertOrReplace(image);
    }

    /** Starts the activity for intent; false when no installed app can handle it. */
    public static boolean q0(Context context, Intent intent) {
        if (context.getPackageManager().queryIntentActivities(intent, 0).isEmpty()) {
            return false;
        }
        context.startActivity(intent);
        return true;
    }

    /** Stores a story from the server, with its image, so rows can load it by id. */
    public static void r0(StoryBackend story) {
        Story local = new Story(story.id, story.userId, story.text, null, story.createdAt);
        if (story.image != null) {
            s0(story.image);
            local.setWineImage(story.image);
        }
        DatabaseHelper.getStoryDao().insertOrReplace(local);
    }

    /**
     * The edit distance of the two strings: how many single characters must be inserted, deleted
     * or replaced to turn one into the other ("merlot" and "merlo" are 1 apart).
     */
    public static int d0(String a, String b) {
        int[] previous = new int[b.length() + 1];
        int[] current = new int[b.length() + 1];
        for (int j = 0; j <= b.length(); j++) {
            previous[j] = j;
        }
        for (int i = 1; i <= a.length(); i++) {
            current[0] = i;
            for (int j = 1; j <= b.length(); j++) {
                int cost = a.charAt(i - 1) == b.charAt(j - 1) ? 0 : 1;
                current[j] = Math.min(Math.min(current[j - 1] + 1, previous[j] + 1), previous[j - 1] + cost);
            }
            int[] swap = previous;
            previous = current;
            current = swap;
        }
        return previous[b.length()];
    }
}
