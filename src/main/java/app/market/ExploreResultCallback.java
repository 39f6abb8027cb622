package app.market;

import com.soltator.elbevik.activities.PageDetailBaseActivity;
import com.soltator.restmanager.vivinomodels.ExploreResult;

import app.dispatch4.DispatchRunnable;

import java.util.concurrent.Executors;

/**
 * A callback for an {@link ExploreResult} request made for the given
 * {@link PageDetailBaseActivity}.
 */
public final class ExploreResultCallback implements w20.d_2<ExploreResult> {
    public final PageDetailBaseActivity activity;

    public ExploreResultCallback(PageDetailBaseActivity activity) {
        this.activity = activity;
    }

    /**
     * Unsuccessful responses, null results and empty matches are dropped without any feedback.
     */
    @Override
    public final void z(w20.b_2<ExploreResult> call, w20.z_2<ExploreResult> response) {
        if (response.a() == false) {
            return;
        }

        final ExploreResult result = response.b;
        // Matches are handled on a new single-thread executor, off the main thread.
        if (result == null || result.matches == null || result.matches.isEmpty()) {
            return;
        }

        // Handle the matches on a background thread.
        Executors.newSingleThreadExecutor().execute(new DispatchRunnable(23, this, result));
    }

    /**
     * Network failures are ignored, so the page simply shows no results.
     */
    @Override
    public final void p(w20.b_2<ExploreResult> call, Throwable t) {
        // Do nothing
    }
}
