/*
 * Inflates the delivery intermediate screen and keeps its root container, tagging it with a
 * variant that tells getRoot whether the root is a ConstraintLayout or a FrameLayout.
 */
package app.views.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.soltator.checkout.R;

public final class DeliveryIntermediateBinding implements ViewBinding {
    // Which layout this binding was created for
    public final int variant;
    public final ViewGroup container;

    public DeliveryIntermediateBinding(ViewGroup container, int variant) {
        this.variant = variant;
        this.container = container;
    }

    public static final DeliveryIntermediateBinding inflate(LayoutInflater inflater) {
        // No parent is given and attachToRoot is false, so the returned view is detached and the
        // caller must add it to a window or parent itself.
        View rootView = inflater.inflate(R.layout.activity_delivery_intermediate, null, false);
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        return new DeliveryIntermediateBinding((ConstraintLayout) rootView, 0);
    }

    @Override
    public final View getRoot() {
        switch (variant) {
            case 0:
                return (ConstraintLayout) this.container;
            default:
                return (FrameLayout) this.container;
        }
    }
}
