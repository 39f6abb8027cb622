package f0;

import com.soltator.activities.ExploreResultsActivity;

/**
 * The app's merged runnables, told apart by kind. target is cast to the screen that queued the
 * work.
 */
public final class n_2 implements Runnable {
    public final Object target;
    public final int kind;

    public n_2(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            default: {
                // Kind 10: queued after the stored price range was copied into the adapter; the
                // rebind shows it in the results header. It is the same refresh as
                // androidx.activity.b_2 kind 15, since the site only sets adapter.minPrice/maxPrice.
                ExploreResultsActivity activity = (ExploreResultsActivity) this.target;
                if (activity.adapter != null) {
                    activity.adapter.notifyDataSetChanged();
                }
                return;
            }
        }
    }
}
