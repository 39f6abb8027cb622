package app.campaign2;

import android.content.Context;
import android.view.ViewGroup;

import confetti.ConfettiEffect;

/**
 * Builds the confetti shown when a step is done: kind 1 rains over the container, kind 2 bursts
 * from its centre.
 */
public final class ConfettiFactory {
    /** Wine red, rosé, white-wine yellow and sparkling gold. */
    public static final int[] COLORS = {0xFF8B1A2B, 0xFFF4A6B7, 0xFFF2E394, 0xFFD4AF37};

    public ConfettiEffect create(Context context, ViewGroup container, int kind) {
        return new ConfettiEffect(container, kind, COLORS);
    }
}
