// Stand-in for the daimajia AndroidSwipeLayout library (com.daimajia.swipe), which no registry
// serves: a row that reveals its bottom view when swiped sideways; only what the app calls.
package com.daimajia.swipe;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

public class SwipeLayout extends FrameLayout {
    /** Told about the swipe: a() opened, b() started opening, c() started closing, d() moved, e() released. */
    public interface k_2 {
        void onClose();

        void a();

        void b();

        void c();

        void d();

        void e();
    }

    /** The swipe listeners. */
    public final List<k_2> s = new ArrayList<>();
    public boolean swipeEnabled = true;
    public boolean open;
    private float downX;

    public SwipeLayout(Context context) {
        super(context);
    }

    public SwipeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setSwipeEnabled(boolean enabled) {
        this.swipeEnabled = enabled;
    }

    /** The view swiped aside: the last child; the one below it is revealed. */
    private View surface() {
        return getChildCount() > 0 ? getChildAt(getChildCount() - 1) : null;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downX = ev.getX();
        }
        return swipeEnabled && ev.getActionMasked() == MotionEvent.ACTION_MOVE && Math.abs(ev.getX() - downX) > 24f;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        View surface = surface();
        if (!swipeEnabled || surface == null) {
            return super.onTouchEvent(ev);
        }
        float dx = ev.getX() - downX;
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                if (!open && dx < 0) {
                    for (k_2 l : s) {
                        l.b();
                    }
                }
                surface.setTranslationX(Math.min(0f, dx));
                for (k_2 l : s) {
                    l.d();
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                for (k_2 l : s) {
                    l.e();
                }
                boolean nowOpen = dx < -getWidth() / 4f;
                surface.setTranslationX(nowOpen ? -getChildAt(0).getWidth() : 0f);
                if (nowOpen != open) {
                    open = nowOpen;
                    for (k_2 l : s) {
                        if (open) {
                            l.a();
                        } else {
                            l.onClose();
                        }
                    }
                }
                return true;
            default:
                return true;
        }
    }
}
