/*
 * Draws up to 24 bubbles per frame. Each bubble's position, speed, size and opacity come from
 * fixed random seeds, so the same inputs always give the same picture. Subclasses can hide bubbles
 * through showsBubble or read positions through bubble.
 */
package com.soltator.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;

import java.util.Random;

/**
 * Bubbles rising slowly behind a card, in the colours of a scheme.
 */
public class BubblesTextureView extends FrameTextureView {
    /** Colour schemes of the bubbles. */
    public enum Scheme {
        RUBY(Color.rgb(0xA6, 0x1A, 0x30)),
        CASETTA(Color.rgb(0x2E, 0x5E, 0x8C)),
        GRAPEVINE(Color.rgb(0x5C, 0x7A, 0x29)),
        CASH(Color.rgb(0x3C, 0x9A, 0x5F)),
        BARREL(Color.rgb(0x8C, 0x5A, 0x2B)),
        GOLDEN(Color.rgb(0xD4, 0xA5, 0x37));

        public final int color;

        Scheme(int color) {
            this.color = color;
        }
    }

    public Scheme scheme = Scheme.RUBY;
    /**
     * Set together with scheme, but the two-argument setScheme lets it differ from the scheme's
     * own colour.
     */
    public int color = Scheme.RUBY.color;
    public final float[] seeds = new float[24];
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public BubblesTextureView(Context context) {
        this(context, null);
    }

    public BubblesTextureView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // A fixed seed gives the same bubble layout on every run and in every instance.
        Random random = new Random(7);
        for (int i = 0; i < seeds.length; i++) {
            seeds[i] = random.nextFloat();
        }
    }

    public void setScheme(Scheme scheme) {
        setScheme(scheme, scheme.color);
    }

    public void setScheme(Scheme scheme, int color) {
        this.scheme = scheme;
        this.color = color;
    }

    /** Bubble i at this time in a w by h frame: its x, y and radius. */
    public float[] bubble(int i, int w, int h, long time) {
        float speed = 0.02f + seeds[i] * 0.04f;
        // The bubble rises and wraps once it is 40 px above the top. With h = 1000, seeds of 0.5
        // (speed 0.04) and time 10000 ms: (500 + 400) % 1040 = 900, so y = 100.
        float y = h - ((seeds[(i + 5) % seeds.length] * h + time * speed) % (h + 40f));
        // Radius runs from 4 to 18 px.
        return new float[]{seeds[i] * w, y, 4f + seeds[(i + 7) % seeds.length] * 14f};
    }

    /** Whether bubble i is drawn. */
    public boolean showsBubble(int i) {
        return true;
    }

    @Override
    public void drawFrame(Canvas canvas, long time) {
        for (int i = 0; i < seeds.length; i++) {
            if (!showsBubble(i)) {
                continue;
            }
            float[] b = bubble(i, canvas.getWidth(), canvas.getHeight(), time);
            paint.setColor(color);
            // Alpha runs from 40 to 160, so each bubble keeps its own transparency.
            paint.setAlpha(40 + (int) (seeds[(i + 3) % seeds.length] * 120));
            canvas.drawCircle(b[0], b[1], b[2], paint);
        }
    }
}
