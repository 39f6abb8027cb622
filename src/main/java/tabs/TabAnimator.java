package tabs;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * Shows the adventure progress a rating made over the main screen's tabs: the content under the
 * tabs fades back while the progress (items: adventure and challenge pairs) is laid over the root.
 */
public final class TabAnimator {
    public final Activity activity;
    public final ViewGroup rootView;
    public final View content;
    public final List items;

    public TabAnimator(Activity activity, ViewGroup rootView, View content, List items) {
        this.activity = activity;
        this.rootView = rootView;
        this.content = content;
        this.items = items;
        if (content != null && items != null && !items.isEmpty()) {
            content.animate().alpha(0.3f).setDuration(300L).start();
        }
    }
}
