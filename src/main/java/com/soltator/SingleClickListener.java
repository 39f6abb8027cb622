package com.soltator;

import android.os.SystemClock;
import android.view.View;

/**
 * Click listener that handles one click and ignores further clicks until the interval (in
 * milliseconds) has passed, so a double tap does not open a screen twice.
 */
public abstract class SingleClickListener implements View.OnClickListener {
    public final long interval;
    public long lastClickTime;

    public SingleClickListener() {
        this(1000L);
    }

    public SingleClickListener(long interval) {
        this.interval = interval;
    }

    public abstract void onSingleClick(View v);

    @Override
    public void onClick(View v) {
        long now = SystemClock.elapsedRealtime();
        if (now - lastClickTime < interval) {
            return;
        }
        lastClickTime = now;
        onSingleClick(v);
    }
}
