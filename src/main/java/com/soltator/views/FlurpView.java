package com.soltator.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

/**
 * The small adventure prompt shown over a page; hide takes it away, fading out when animated.
 */
public class FlurpView extends FrameLayout {
    public FlurpView(Context context) {
        super(context);
    }

    public FlurpView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void hide(boolean animated) {
        if (animated) {
            animate().alpha(0.0f).withEndAction(() -> setVisibility(View.GONE)).start();
        } else {
            setVisibility(View.GONE);
        }
    }
}
