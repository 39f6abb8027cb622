/*
 * Draws stacked colored bands from the bottom of the view upward, one per entry of the ratio list,
 * each as tall as its ratio times the view height. setWineTypePercentages copies the given list
 * into the field and invalidates, so onDraw always paints from that copy.
 */
package com.soltator.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.soltator.models.WineTypeRatioModel;

import java.util.ArrayList;
import java.util.List;

/**
 * A bottle filled from the bottom in layers, one per wine type, each as high as its share.
 */
public class FilledBottleView extends View {
    /**
     * Colors are used in turn by list position, so a seventh layer takes the first color again.
     */
    private static final int[] COLORS = {Color.rgb(0x8C, 0x1C, 0x2E), Color.rgb(0xE8, 0xD8, 0x8C), Color.rgb(0xF2, 0xA5, 0xA5),
            Color.rgb(0xC9, 0xB8, 0x6B), Color.rgb(0x9B, 0x5C, 0x2A), Color.rgb(0x6B, 0x2A, 0x4B)};

    public final List<WineTypeRatioModel> ratios = new ArrayList<>();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public FilledBottleView(Context context) {
        super(context);
    }

    public FilledBottleView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setWineTypePercentages(List<WineTypeRatioModel> ratios) {
        this.ratios.clear();
        this.ratios.addAll(ratios);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float bottom = getHeight();
        for (int i = 0; i < ratios.size(); i++) {
            // Ratios are fractions of the whole height: with a height of 200 and ratios 0.5 and
            // 0.25, the bands are 100 and 50 high and the top 50 stays empty.
            float h = getHeight() * ratios.get(i).getRatio();
            paint.setColor(COLORS[i % COLORS.length]);
            canvas.drawRect(0, bottom - h, getWidth(), bottom, paint);
            // Raises the floor of the next band to the top of this one, so the layers stack
            // without overlapping.
            bottom -= h;
        }
    }
}
