/*
 * Matches a TrackedEvent when the keyword occurs in its lowercased event label or in the
 * lowercased text of its argument array; events missing a type or args never match.
 */
package analytics;

import java.util.Arrays;
import java.util.function.Predicate;

public final class EventFilter implements Predicate{
    public final String keyword;

    public EventFilter(final String keyword){
        this.keyword=keyword;
    }

     @Override
     public boolean test(final Object object) {
        final TrackingAdapter.TrackedEvent trackedEvent=(TrackingAdapter.TrackedEvent)object;
        if (trackedEvent != null && trackedEvent.type!= null
                && trackedEvent.args != null)
            return (trackedEvent.type.label.toLowerCase().contains(keyword) || Arrays.toString(trackedEvent.args).toLowerCase().contains(keyword));
        return false;
     }
}
