package callbacks;

import com.soltator.activities.ExploreResultsActivity;

import app.campaign2.Debouncer;
import app.market2.ExploreResultsAdapter;

/**
 * The app's merged debounced-search callbacks, told apart by kind. Kind 0: the merchant search
 * field of the explore results; the typed text becomes the explore query and the results load
 * again, on the main thread (the debouncer delivers on its timer thread).
 */
public final class SearchCallback implements Debouncer.Callback {
    public final Object target;
    public final int kind;

    public SearchCallback(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void deliver(final String text) {
        switch (kind) {
            default: {
                final ExploreResultsAdapter adapter = (ExploreResultsAdapter) target;
                adapter.activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ExploreResultsActivity host = (ExploreResultsActivity) adapter.resultsHost;
                        host.filterOptions = text;
                        host.reloadResults(false);
                    }
                });
            }
        }
    }
}
