/*
 * An AppCompatButton subclass that adds no behaviour of its own; both constructors only pass their
 * arguments to the superclass.
 */
package com.soltator.views;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatButton;

/**
 * Button in the app's button style.
 */
public class WhitneyButton extends AppCompatButton {
    public WhitneyButton(Context context) {
        super(context);
    }

    public WhitneyButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
