package app.adventure;

import android.view.MotionEvent;
import android.view.View;

/**
 * Works as a touch shield; it never reads the view or the event.
 */
public final class TouchBlockListener implements View.OnTouchListener
{
    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        // Consumes every touch so the view underneath never gets it.
        return true;
    }
}
