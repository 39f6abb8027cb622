package com.soltator.views;

import android.content.Context;
import android.util.AttributeSet;

import android.widget.FrameLayout;

/**
 * Frame layout sized by its content; the root of bottom sheets.
 */
public class WrapContentFrameLayout extends FrameLayout {
    public WrapContentFrameLayout(Context context) {
        super(context);
    }

    public WrapContentFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
