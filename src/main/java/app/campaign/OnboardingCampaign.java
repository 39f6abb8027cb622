/*
 * Decides whether the shop onboarding should appear and which USP campaign variant applies,
 * reading a registry flag, remote config, test-user status and stored wine-list preferences; it
 * also runs a one-second bounce pulse on a button. The pulse tints the button with its ripple
 * colour read by reflection, scales both axes together, then clears the tint and fires the
 * caller's callback. The methods share no state of their own.
 */
package app.campaign;
import androidx.core.graphics.drawable.DrawableCompat;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.Keyframe;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.RippleDrawable;
import android.view.View;
import android.view.animation.BounceInterpolator;

import com.soltator.CoreApplication;

import java.lang.reflect.Field;
import java.util.Calendar;

import app.campaign2.RemoteConfigManager2;
import app.campaign2.UserVintageUtils;
import app.net.interceptors.SessionManager;

public final class OnboardingCampaign {

    /**
     * Animate a button pulse effect.
     * 
     * @param button The button to animate
     * @param callback Callback to execute after animation completes
     */
    public static void animateButtonPulse(final View button, final AnimationCallback callback) {
        final Drawable rippleDrawable = button.getBackground();
        if (rippleDrawable instanceof RippleDrawable) {
            final Drawable.ConstantState constantState = ((RippleDrawable) rippleDrawable).getConstantState();
            try {
                // Reads the private ripple colour field of the drawable's constant state; a
                // missing field, a null state or any other failure is swallowed, so the pulse
                // simply runs untinted.
                final Field rddColors = constantState.getClass().getDeclaredField("mColor");
                rddColors.setAccessible(true);
                final ColorStateList colorStateList = (ColorStateList) rddColors.get(constantState);
                DrawableCompat.setTint(button.getBackground(), colorStateList.getDefaultColor());
            } catch (Exception e) {
                //ignore
            }
        }
        // Both axes grow from scale 1 at the start to 1.1 at the end with a bounce, and nothing
        // here sets them back to 1.
        final Keyframe frame1 = Keyframe.ofFloat(0F, 1F);
        final Keyframe frame2 = Keyframe.ofFloat(1F, 1.1F);
        frame2.setInterpolator(new BounceInterpolator());
        final ObjectAnimator pvhRotation = ObjectAnimator
                .ofPropertyValuesHolder(button, PropertyValuesHolder.ofKeyframe("scaleX", frame1, frame2),
                        PropertyValuesHolder.ofKeyframe("scaleY", frame1, frame2));
        pvhRotation.setDuration(1000);
        pvhRotation.addListener(new AnimatorListenerAdapter() {
            @Override
            public final void onAnimationEnd(final Animator animation) {
                // onAnimationEnd also runs when the animator is cancelled, so the tint is removed
                // and the callback invoked either way; the callback must not be null.
                DrawableCompat.setTintList(button.getBackground(), null);
                callback.onAnimationComplete();
            }
        });
        pvhRotation.start();
    }

    /**
     * Whether or not we should show the onboarding to the user.
     *
     * @return Boolean
     */
    public static boolean shouldShowOnboarding() {
        // Every check must pass: registry enabled, remote flag exactly 1, not a test user, not
        // completed, and not inside a hide window; a stored hide-until one hour ahead of now keeps
        // it hidden, while a past or absent timestamp does not.
        return ActivityStateRegistry.getState().enabled && RemoteConfigManager2.getInstance()
                .getLong("shop_onboarding") == 1 && !SessionManager.isTestUser() && !CoreApplication
                .instance.getWineListPreferences().getBoolean("onboarding campaign completed", false)
                && !(CoreApplication.instance.getWineListPreferences()
                .contains("hide onboarding campaign until")
                && CoreApplication.instance.getWineListPreferences()
                .getLong("hide onboarding campaign until", 0) > Calendar.getInstance().getTimeInMillis());
    }

    /**
     * Returns the USP campaign variant.
     * 1 - The USP campaign is disabled or hidden
     * 3 - Fewer than five vintages for the user and no shopping cart onboarding flag set
     * 2 - Otherwise
     */
    public static int getUspCampaignVariant() {
        final boolean uspCampaignEnabled = CoreApplication.instance.getWineListPreferences()
                .getBoolean("show_usp_campaign", true) && !CoreApplication.instance
                .getWineListPreferences().getBoolean("hide onboarding campaign", false);

        // With both preferences at their defaults the campaign is enabled, so a user with 3
        // vintages and no cart-onboarding flag gets 3, while 5 or more vintages, or the flag set,
        // gives 2.
        return !uspCampaignEnabled 
                ? 1
                : UserVintageUtils.countByUserId(CoreApplication.getUserId()) < 5 
                        && !CoreApplication.instance.getWineListPreferences()
                                .getBoolean("onboarding shopping cart", false)
                                ? 3 
                                : 2;
    }

    /** Callback interface for animation completion. */
    public interface AnimationCallback {
        void onAnimationComplete();
    }
}
