/*
 * Listens to session entries, never asks for a retry, and completes the wrapped
 * TaskCompletionSource with the entry id once an entry reaches an accepted status.
 */
package auth.session;

import entries.SessionEntry;
import com.google.android.gms.tasks.TaskCompletionSource;

public final class ResponseStatusHandler implements StateListener {

    public final TaskCompletionSource<String> sink;

    public ResponseStatusHandler(TaskCompletionSource<String> sink) {
        this.sink = sink;
    }

    @Override
    public boolean shouldRetry(Exception exception) {
        return false;
    }

    @Override
    public boolean handleResult(SessionEntry entry) {
        // Only statuses 3, 4 and 5 complete the callback with the entry's id.
        boolean success = entry.getStatus() == 3 ||
                entry.getStatus() == 4 ||
                entry.getStatus() == 5;

        if (success) {
            sink.setResult(entry.id);
        }

        // Any other status returns false and leaves the source incomplete, so a later entry can
        // still complete it.
        return success;
    }
}
