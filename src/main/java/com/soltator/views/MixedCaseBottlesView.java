/*
 * Draws a grid of two rows, with half the case size per row, and a rounded rectangle in each cell.
 * The rectangle is dark when its cell index is below the bottle count and faint otherwise. The
 * bottle objects are only counted, never read; setBottles copies them and chooses a case of six or
 * twelve by the list size.
 */
package com.soltator.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * The bottles of a mixed case in two rows, for a case of six or twelve.
 */
public class MixedCaseBottlesView extends View {
    public enum BottleQuantity {
        SIX(6),
        TWELVE(12);

        public final int count;

        BottleQuantity(int count) {
            this.count = count;
        }
    }

    public final List<Object> bottles = new ArrayList<>();
    public BottleQuantity quantity = BottleQuantity.SIX;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();

    public MixedCaseBottlesView(Context context) {
        super(context);
    }

    public MixedCaseBottlesView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setBottles(List<?> bottles) {
        // A list of up to six bottles gives a case of six and seven or more give twelve; null
        // gives an empty case of six.
        setBottles(bottles, bottles != null && bottles.size() > 6 ? BottleQuantity.TWELVE : BottleQuantity.SIX);
    }

    public void setBottles(List<?> bottles, BottleQuantity quantity) {
        this.bottles.clear();
        if (bottles != null) {
            this.bottles.addAll(bottles);
        }
        this.quantity = quantity;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // A case of six gives 3 cells per row, and a case of twelve gives 6.
        int perRow = quantity.count / 2;
        float cellW = getWidth() / (float) perRow;
        float cellH = getHeight() / 2f;
        for (int i = 0; i < quantity.count; i++) {
            float left = (i % perRow) * cellW;
            // Integer division picks the row: with 3 per row, indices 0 to 2 go to the top row and
            // 3 to 5 to the bottom.
            float top = (i / perRow) * cellH;
            // Each bottle takes the middle 40% of its cell's width and runs from 10% to 95% of the
            // cell's height.
            rect.set(left + cellW * 0.3f, top + cellH * 0.1f, left + cellW * 0.7f, top + cellH * 0.95f);
            // Cells fill in index order; when more bottles are passed than the case has cells, the
            // extra ones are not drawn.
            paint.setColor(i < bottles.size() ? Color.rgb(0x5A, 0x12, 0x20) : Color.argb(40, 0, 0, 0));
            canvas.drawRoundRect(rect, cellW * 0.1f, cellW * 0.1f, paint);
        }
    }
}
