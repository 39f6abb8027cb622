package app.adventure;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;
import android.widget.TextView;

/**
 * Ends a text view's fade-out: once the animation is over the view is gone and opaque again, ready
 * for the next fade-in.
 */
public final class FadeOutListener extends AnimatorListenerAdapter {
    public final TextView textView;

    public FadeOutListener(TextView textView) {
        this.textView = textView;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        textView.setVisibility(View.GONE);
        textView.setAlpha(1f);
    }
}
