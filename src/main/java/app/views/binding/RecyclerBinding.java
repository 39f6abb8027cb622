/*
 * Keeps a list layout's root and returns it from getRoot as a FrameLayout for variant 0 or a
 * RecyclerView otherwise.
 */
package app.views.binding;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

public final class RecyclerBinding implements ViewBinding {
    // Which layout this binding was created for
    public final int variant;
    public final ViewGroup rootView;

    public RecyclerBinding(
            ViewGroup rootView,
            ViewGroup recyclerView,
            int variant
    ) {
        this.variant = variant;
        this.rootView = rootView;
    }

    @Override
    public final View getRoot() {
        // For any variant but 0 the root itself must be a RecyclerView, or this cast throws
        // ClassCastException.
        switch (variant) {
            case 0:
                return (FrameLayout) this.rootView;
            default:
                return (RecyclerView) this.rootView;
        }
    }
}
