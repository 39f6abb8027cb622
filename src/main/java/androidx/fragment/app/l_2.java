package androidx.fragment.app;

import java.util.Collections;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Outlined set helper: SettableFuture keeps its listener sets in these.
 */
public final class l_2 {

    /**
     * A new empty set that listeners may be added to or removed from while another thread walks it.
     */
    public static <T> Set<T> j() {
        return Collections.newSetFromMap(new ConcurrentHashMap<T, Boolean>());
    }
}
