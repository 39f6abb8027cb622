package com.soltator.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * Circle that glides behind the chosen option of a row of options.
 */
public class InactiveCircleAnimationView extends AppCompatImageView {
    public InactiveCircleAnimationView(Context context) {
        super(context);
    }

    public InactiveCircleAnimationView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Moves the circle so that it is centred on the target, which shares this view's parent. */
    public void moveTo(View target) {
        float x = target.getX() + target.getWidth() / 2f - getWidth() / 2f;
        float y = target.getY() + target.getHeight() / 2f - getHeight() / 2f;
        animate().x(x).y(y).setDuration(200L).start();
    }

    /** Fades the circle out and then removes it from the layout. */
    public void hide() {
        animate().alpha(0f).setDuration(200L).withEndAction(() -> setVisibility(GONE)).start();
    }
}
