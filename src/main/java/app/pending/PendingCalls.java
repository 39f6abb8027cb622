package app.pending;

import android.util.Pair;

import com.google.android.gms.tasks.Task;

import java.util.HashMap;
import java.util.Map;

/**
 * Calls still running, by key; a finished call removes itself under this object's lock.
 */
public final class PendingCalls {

    public final Map<Pair<String, String>, Task<String>> calls = new HashMap<>();
}
