package com.soltator.views;

import android.content.Context;

/**
 * Unit conversion for code that sizes views in pixels.
 */
public final class Util {
    private Util() {
    }

    public static int dpToPx(Context context, float dp) {
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }
}
