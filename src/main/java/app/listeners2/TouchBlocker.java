/*
 * Returns true for every touch, consuming it so the view it is set on does no touch handling of
 * its own.
 */
package app.listeners2;

import android.view.MotionEvent;
import android.view.View;

public final class TouchBlocker implements View.OnTouchListener {
    @Override // android.view.View.OnTouchListener
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        return true;
    }
}
