package adventure;

import java.util.ArrayList;
import java.util.HashSet;

/**
 * State of an adventure screen kept beside its adapter.
 */
public final class AdventureState {

    /** The wine bands a chapter shows and the ids of the helpful-review requests it sent. */
    public static final class BandState {
        public final ArrayList bands = new ArrayList();
        public final HashSet<Long> requestedIds = new HashSet<>();
    }
}
