/*
 * Touch listener that consumes every touch event, so the view it is set on reports each event as
 * handled, whatever variant it was built with.
 */
package app.listeners2;

import android.view.MotionEvent;
import android.view.View;

public final class ConsumeTouchListener implements View.OnTouchListener {
    public final int variant;

    public ConsumeTouchListener(int i) {
        this.variant = i;
    }

    @Override // android.view.View.OnTouchListener
    public final boolean onTouch(View v, MotionEvent event) {
        // Both branches return true, so the variant does not change the result.
        switch (this.variant) {
            case 0:
                {
                    return true;
                }
            default:
                {
                    return true;
                }
        }
    }
}
