package camera;

import android.content.Context;
import android.graphics.Paint;

import drawing.StrokeStyle;

/**
 * Holds a rounded, anti-aliased paint together with its context and stroke style.
 */
public final class StrokePainter {
    public Paint paint;
    public StrokeStyle strokeStyle;
    public Context context;

    public StrokePainter(Context context, StrokeStyle strokeStyle) {
        this.paint = new Paint();
        this.context = context;
        this.strokeStyle = strokeStyle;

        paint.setAntiAlias(true);
        paint.setStrokeCap(Paint.Cap.ROUND);

        // Half a density-independent pixel, rounded.
        float strokeWidth = 0.5f;
        // The int cast truncates, so the added 0.5 rounds to the nearest whole pixel: density 2
        // gives 0.5 × 2 + 0.5 = 1.5 → 1 px, density 3 gives 2.0 → 2 px.
        strokeWidth = (int) ((strokeWidth * context.getResources().getDisplayMetrics().density) + 0.5f);

        paint.setStrokeWidth(strokeWidth);
    }
}
