package com.soltator.views;

import android.content.Context;
import android.util.AttributeSet;

import android.widget.FrameLayout;

/**
 * Badge of an editor's pick, holding its label and the saving.
 */
public class EditorPickBadge extends FrameLayout {
    public EditorPickBadge(Context context) {
        super(context);
    }

    public EditorPickBadge(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
