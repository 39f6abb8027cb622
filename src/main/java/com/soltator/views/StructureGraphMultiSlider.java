package com.soltator.views;

import android.content.Context;
import android.util.AttributeSet;

import io.apptik.widget.MultiSlider;

/**
 * Two-thumb slider over a taste structure scale (e.g. light to bold); thumb values are whole
 * steps of the slider, the scale itself runs from 1 to 5.
 */
public class StructureGraphMultiSlider extends MultiSlider {
    public static final int STEPS = 100;

    public StructureGraphMultiSlider(Context context) {
        this(context, null);
    }

    public StructureGraphMultiSlider(Context context, AttributeSet attrs) {
        super(context, attrs);
        setMax(STEPS);
    }

    /** A thumb value (0..100) as a point of the 1..5 scale. */
    public static float normalizeValue(int value) {
        return 1f + 4f * value / STEPS;
    }

    /** A point of the 1..5 scale as a thumb value. */
    public static int inverseNormalizeValue(float value) {
        return Math.round((value - 1f) * STEPS / 4f);
    }
}
