/*
 * Shows a count in the view with id badge inside the given root view, or hides that view for zero
 * or negative counts. It can also play the badge_up_down animation, and it logs an error when the
 * root has no badge view.
 */
package app.campaign2;

import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import com.soltator.views.R;

public class BadgeHelper {
    public static void setBadgeCount(long count, View rootView, boolean playAnimation) {
        TextView tv = (TextView) rootView.findViewById(R.id.badge);
        if (tv != null) {
            if (count > 0) {
                // Counts above 99 are capped, so 150 shows "99+" while 42 shows "42".
                if (count > 99) {
                    tv.setText("99+");
                } else {
                    tv.setText(String.valueOf(count));
                }

                tv.setVisibility(View.VISIBLE);
                if (playAnimation) {
                    Animation anim = AnimationUtils.loadAnimation(tv.getContext(), R.anim.badge_up_down);
                    tv.startAnimation(anim);
                }
            } else {
                tv.setVisibility(View.GONE);
            }
        } else {
            Log.e("h", "No badge view defined!");
        }
    }
}
