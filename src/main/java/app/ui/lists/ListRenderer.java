package app.ui.lists;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/** Puts a list of prepared views into a container, above what it holds. */
public final class ListRenderer {

    private ListRenderer() {
    }

    /** Adds each item that is a view to container; clear first empties the container; listener hears taps. */
    public static void render(Activity activity, ViewGroup container, List items, boolean clear, View.OnClickListener listener) {
        if (activity == null || container == null || items == null) {
            return;
        }
        if (clear) {
            container.removeAllViews();
        }
        for (Object item : items) {
            if (item instanceof View) {
                View view = (View) item;
                if (view.getParent() == null) {
                    container.addView(view);
                }
                if (listener != null) {
                    view.setOnClickListener(listener);
                }
            }
        }
    }
}
