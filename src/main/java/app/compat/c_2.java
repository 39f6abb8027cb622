/*
 * Builds ActivityOptions for activity launch animations and shared-element scene transitions. The
 * nested API classes call the platform ActivityOptions factories directly. The outer static
 * methods wrap their results in OptionsHolder, whose toBundle gives the Bundle that a
 * start-activity call takes. makeSceneTransitionPairs first converts androidx Pair items into
 * platform Pairs.
 */
package app.compat;

import android.app.Activity;
import android.app.ActivityOptions;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.Pair;
import android.view.View;


public class c_2
{

    public static final class AnimationApi
    {

        /**
         * i and j are the enter and exit animation resources passed to the platform factory.
         */
        public static ActivityOptions makeCustomAnimation(Context context, int i, int j)
        {
            return ActivityOptions.makeCustomAnimation(context, i, j);
        }

        /**
         * i and j are the start point within the view, and k and l the start width and height of
         * the scale-up.
         */
        public static ActivityOptions makeScaleUpAnimation(View view, int i, int j, int k, int l)
        {
            return ActivityOptions.makeScaleUpAnimation(view, i, j, k, l);
        }

        public static ActivityOptions makeThumbnailScaleUpAnimation(View view, Bitmap bitmap, int i, int j)
        {
            return ActivityOptions.makeThumbnailScaleUpAnimation(view, bitmap, i, j);
        }
    }

    /**
     * Extends c_2 so that callers can hold it as the outer type while still reaching toBundle.
     */
    public static final class OptionsHolder extends c_2
    {

        public final ActivityOptions options;

        public final Bundle toBundle()
        {
            return options.toBundle();
        }

        public OptionsHolder(ActivityOptions activityOptions)
        {
            options = activityOptions;
        }
    }

    public static final class SceneTransitionApi
    {

        public static ActivityOptions makeSceneTransition(Activity activity, View view, String s)
        {
            return ActivityOptions.makeSceneTransitionAnimation(activity, view, s);
        }

        @SafeVarargs
        public static ActivityOptions makeSceneTransitionPairs(Activity activity, Pair<View, String>... pairs)
        {
            return ActivityOptions.makeSceneTransitionAnimation(activity, pairs);
        }

        /**
         * Options for a task launched behind the current one, as the platform factory defines
         * them.
         */
        public static ActivityOptions makeTaskLaunchBehind()
        {
            return ActivityOptions.makeTaskLaunchBehind();
        }
    }

    public static OptionsHolder makeSceneTransition(Activity activity, View view, String s)
    {
        return new OptionsHolder(SceneTransitionApi.makeSceneTransition(activity, view, s));
    }

    /**
     * A null items array is passed through as null pairs. Each element's first and second are cast
     * to View and String, so a pair holding other types throws ClassCastException.
     */
    public static OptionsHolder makeSceneTransitionPairs(Activity activity, androidx.core.util.Pair... items)
    {
        Pair[] pairs;
        int i;
        if (items != null)
        {
            pairs = new Pair[items.length];
            for (i = 0; i < items.length; i++)
            {
                pairs[i] = Pair.create((View)items[i].first, (String)items[i].second);
            }

        } else
        {
            pairs = null;
        }
        // The converted array keeps the original order, so shared-element pairs reach the platform
        // in the order given.
        return new OptionsHolder(SceneTransitionApi.makeSceneTransitionPairs(activity, pairs));
    }
}
