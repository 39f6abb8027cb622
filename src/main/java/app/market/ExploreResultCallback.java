/*
 * Handles the reply to an explore request made for a page activity. An unsuccessful reply, a
 * missing body, or an empty or missing match list is dropped without any further work. A reply
 * with at least one match goes, together with this callback, to a task on a short-lived background
 * thread. onFailure does nothing.
 */
package app.market;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import com.soltator.elbevik.activities.PageDetailBaseActivity;
import com.soltator.restmanager.vivinomodels.ExploreResult;

import app.dispatch4.DispatchRunnable;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * A callback for an {@link ExploreResult} request made for the given
 * {@link PageDetailBaseActivity}.
 */
public final class ExploreResultCallback implements Callback<ExploreResult> {
    public final PageDetailBaseActivity activity;

    public ExploreResultCallback(PageDetailBaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResponse(Call<ExploreResult> call, Response<ExploreResult> response) {
        if (response.isSuccessful() == false) {
            return;
        }

        final ExploreResult result = response.body();
        if (result == null || result.matches == null || result.matches.isEmpty()) {
            return;
        }

        // Handle the matches on a background thread.
        ExecutorService executor = Executors.newSingleThreadExecutor();
        // The runnable gets the code 23, this callback and the non-empty result, and runs off the
        // calling thread.
        executor.execute(new DispatchRunnable(23, this, result));
        // shutdown still lets the queued task run, then releases the thread, so every response
        // gets its own executor.
        executor.shutdown();
    }

    @Override
    public final void onFailure(Call<ExploreResult> call, Throwable t) {
        // Do nothing
    }
}
