/*
 * Animates a view's height from 0 up to targetHeight by rewriting its layout height on each frame
 * and requesting a new layout.
 */
package app.campaign2;

import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.Transformation;

public final class HeightAnimation extends Animation {
	public final View view;
	public final int targetHeight;

	@Override
	public final void applyTransformation(float interpolatedTime, Transformation t) {
		ViewGroup.LayoutParams params = this.view.getLayoutParams();
		// With targetHeight 200, a time of 0.5 gives 100. At the end the height becomes -2, which
		// is ViewGroup.LayoutParams.WRAP_CONTENT, so the view settles at its content size.
		params.height = interpolatedTime == 1.0F ? -2 : (int) ((float) this.targetHeight * interpolatedTime);
		this.view.requestLayout();
	}

	@Override
	public final boolean willChangeBounds() {
		return true;
	}

	public HeightAnimation(View view, int targetHeight) {
		super();
		this.view = view;
		this.targetHeight = targetHeight;
	}
}
