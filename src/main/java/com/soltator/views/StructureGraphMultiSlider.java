package com.soltator.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;

import java.util.Map;

import io.apptik.widget.MultiSlider;

/**
 * Two-thumb slider over a taste structure scale (e.g. light to bold); thumb values are whole
 * steps of the slider, the scale itself runs from 1 to 5.
 */
public class StructureGraphMultiSlider extends MultiSlider {
    public static final int STEPS = 100;

    /** How many wines sit at each point of the 1..5 scale; drawn as bars behind the thumbs. */
    public Map<Float, Integer> graphData;
    public final Paint barPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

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

    public void setGraphData(Map<Float, Integer> graphData) {
        this.graphData = graphData;
        invalidate();
    }

    @Override
    protected synchronized void onDraw(Canvas canvas) {
        if (graphData != null && !graphData.isEmpty()) {
            int max = 0;
            for (Integer count : graphData.values()) {
                max = Math.max(max, count != null ? count : 0);
            }
            if (max > 0) {
                float left = getPaddingLeft();
                float width = getWidth() - getPaddingLeft() - getPaddingRight();
                float bottom = getHeight() - getPaddingBottom();
                float height = bottom - getPaddingTop();
                float barWidth = width / (STEPS / 4f) * 0.8f;
                barPaint.setColor(0x33000000);
                for (Map.Entry<Float, Integer> entry : graphData.entrySet()) {
                    if (entry.getKey() == null || entry.getValue() == null) {
                        continue;
                    }
                    float x = left + width * inverseNormalizeValue(entry.getKey()) / STEPS;
                    float top = bottom - height * entry.getValue() / max;
                    canvas.drawRect(x - barWidth / 2f, top, x + barWidth / 2f, bottom, barPaint);
                }
            }
        }
        super.onDraw(canvas);
    }
}
