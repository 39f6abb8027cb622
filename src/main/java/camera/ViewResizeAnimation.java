/*
 * Animates a view's layout size by linearly interpolating width and height between the start and
 * end values. The results are written into the view's layout params on each frame.
 */
package camera;

import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.Transformation;

/*
Used for resizing views
 */
public final class ViewResizeAnimation extends Animation {
    public View target;
    public float fromHeight, fromWidth, toHeight, toWidth;

    /**
     * Argument order is the end sizes first, then the start sizes; the values are layout pixels.
     */
    public ViewResizeAnimation(View view, float toWidth, float toHeight, float fromWidth, float fromHeight) {
        this.fromHeight = fromHeight;
        this.fromWidth = fromWidth;
        this.toHeight = toHeight;
        this.toWidth = toWidth;
        this.target = view;
    }

    @Override
    public final void applyTransformation(float interpolatedTime, Transformation t) {

        // At time 0 this gives the from-values and at time 1 the to-values; e.g. to 100, from 300
        // at 0.5 gives 200.
        float height = (toHeight - fromHeight) * interpolatedTime + fromHeight;
        float width = (toWidth - fromWidth) * interpolatedTime + fromWidth;

        ViewGroup.LayoutParams lp = this.target.getLayoutParams();
        // Truncated to int; changing the params' fields in place only takes effect once
        // requestLayout is called.
        lp.height = (int) height;
        lp.width = (int) width;
        target.requestLayout();
    }
}
