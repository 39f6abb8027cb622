/*
 * Blocks dragging of a bottom sheet with one flag. While locked is true, the touch, intercept and
 * nested-scroll hooks answer false without calling BottomSheetBehavior, so the sheet neither takes
 * nor moves with a gesture. Once the flag is false, all three defer to the base behaviour.
 */
package com.soltator.bottomsheet;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

/**
 * A bottom sheet that cannot be dragged while locked (the rating sheet stays up until a rating
 * is given, then it may be swiped down).
 */
public class LockableBottomSheetBehaviour<V extends View> extends BottomSheetBehavior<V> {
    /**
     * The flag is read on each event, so a change takes effect with the next touch, not the
     * current one.
     */
    public boolean locked = true;

    public LockableBottomSheetBehaviour() {
    }

    public LockableBottomSheetBehaviour(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(CoordinatorLayout parent, V child, MotionEvent event) {
        // The short-circuit skips super entirely while locked, so the base class never sees any
        // part of the gesture.
        return !locked && super.onInterceptTouchEvent(parent, child, event);
    }

    @Override
    public boolean onTouchEvent(CoordinatorLayout parent, V child, MotionEvent event) {
        return !locked && super.onTouchEvent(parent, child, event);
    }

    @Override
    public boolean onStartNestedScroll(CoordinatorLayout coordinatorLayout, V child, View directTargetChild,
                                       View target, int axes, int type) {
        // Refusing the nested scroll keeps content scrolled inside the sheet from dragging the
        // sheet.
        return !locked && super.onStartNestedScroll(coordinatorLayout, child, directTargetChild, target, axes, type);
    }
}
