package com.soltator.views;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatRatingBar;

/**
 * Rating input in tenths from 0 to 5 (e.g. 3.7), set by dragging across the stars.
 */
public class DecimalRatingView extends AppCompatRatingBar {
    public DecimalRatingView(Context context) {
        this(context, null);
    }

    public DecimalRatingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setNumStars(5);
        setMax(50);
        setStepSize(0.1f);
    }
}
