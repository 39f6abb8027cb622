/*
 * Packs the arguments for either job into generic fields, and run reads each one back with a cast,
 * so what target, timeout, payload and message mean depends on mode. In mode 0 they are an
 * ExecutorService, a wait time, its TimeUnit and a name for log text. Otherwise they are a
 * SearchVintageFragmentHolder, a number where 0 means replace, a result list and the query text.
 */
package app.lifecycle;

import com.twitter.sdk.android.core.Logger;
import com.soltator.ralvatix.fragments.SearchVintageResultsFragment;

import java.util.List;
import java.util.Locale;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.TimeUnit;

import app.ralvatix.VintageResultsAdapter;
import app.vintagesearch.SearchVintageFragmentHolder;
import com.twitter.sdk.android.core.Twitter;

/**
 * Runs one of two jobs picked by {@code mode}: 0 shuts an executor down within a timeout,
 * any other value shows vintage search results.
 */
public final class DeferredTask implements Runnable {

    public final int mode;
    public final Object target;
    public final long timeout;
    public final Object payload;
    public final String message;

    public DeferredTask(Object target, long timeout, Object payload, String message, int mode) {
        this.mode = mode;
        this.target = target;
        this.timeout = timeout;
        this.payload = payload;
        this.message = message;
    }

    @Override
    public void run() {
        switch (mode) {
            case 0: {
                ExecutorService executor = (ExecutorService)target;
                long timeout = this.timeout;
                TimeUnit unit = (TimeUnit)payload;
                String message = this.message;
                try {
                    // shutdown stops new tasks but lets queued ones finish. awaitTermination then
                    // waits up to timeout in the given unit, and shutdownNow is called to
                    // interrupt what is still running only if that wait runs out.
                    executor.shutdown();
                    if (!executor.awaitTermination(timeout, unit)) {
                        Logger logger =  Twitter.getLogger();
                        logger.getClass();
                        executor.shutdownNow();
                    }
                } catch (InterruptedException e) {
                    Logger logger =  Twitter.getLogger();
                    String.format(Locale.US,
                            "Interrupted while waiting for %s to shut down. Requesting immediate shutdown.",
                            message);
                    logger.getClass();
                    executor.shutdownNow();
                }
                return;
            }
            default: {
                SearchVintageFragmentHolder holder = (SearchVintageFragmentHolder)target;
                long timeout = this.timeout;
                List payload = (List)this.payload;
                String message = this.message;
                // Zero replaces the adapter's query, results and label-scan flag together, redraws
                // every row and scrolls back to the top. Any other value appends the payload to
                // the rows already shown.
                if (timeout == 0) {
                    SearchVintageResultsFragment fragment = holder.fragment;
                    VintageResultsAdapter adapter = fragment.adapter;
                    // True only when the fragment's request carries a non-null label scan.
                    boolean hasLabel = fragment.request.getLabelScan() != null;
                    adapter.query = message;
                    adapter.results = payload;
                    adapter.hasLabelScan = hasLabel;
                    adapter.notifyDataSetChanged();
                    holder.fragment.recyclerView.smoothScrollToPosition(0);
                 } else {
                    holder.fragment.adapter.addItems(payload);
                }
                return;
            }
        }
    }
}
