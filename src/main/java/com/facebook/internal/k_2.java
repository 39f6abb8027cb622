package com.facebook.internal;

import android.view.MotionEvent;
import android.view.View;
import android.view.ViewParent;

/**
 * The app's merged stateless touch listeners, told apart by kind.
 */
public final class k_2 implements View.OnTouchListener {
    public final int kind;

    public k_2(int kind) {
        this.kind = kind;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        switch (this.kind) {
            default: {
                // Kind 1: DecimalReviewFragment's review note, the usual hook for a
                // multi-line field inside a scrolling sheet; while a finger is down the parent may
                // not steal the gesture, so the note scrolls its own text.
                ViewParent parent = view.getParent();
                if (parent != null) {
                    int action = event.getActionMasked();
                    parent.requestDisallowInterceptTouchEvent(
                            action != MotionEvent.ACTION_UP && action != MotionEvent.ACTION_CANCEL);
                }
                // The touch goes on to the field.
                return false;
            }
        }
    }
}
