/*
 * Predicate whose test depends on its mode. Mode 0 checks whether the first key of a HashMap
 * argument is in the source list. Any other mode passes only Long ids that are absent from the
 * merchant view model's existingIds.
 */
package app.listeners2;

import com.soltator.fragments.MerchantViewModel;

import java.util.HashMap;
import java.util.List;
import java.util.function.Predicate;

public final class MembershipPredicate implements Predicate {
    
    public final int mode;
    public final Object source;
    
    public MembershipPredicate(
            Object source,
            int mode
    ) {
        this.mode = mode;
        this.source = source;
    }
    
    @Override
    public final boolean test(Object o) {
        switch (this.mode) {
            case 0:
                // HashMap keys have no defined order, so with several keys the key checked is
                // arbitrary. An empty map throws NoSuchElementException.
                return ((List) this.source).contains(
                        ((HashMap) o).keySet().iterator().next()
                );
            default:
                MerchantViewModel model = (MerchantViewModel) this.source;
                Long id = (Long) o;
                return !model.existingIds.contains(id);
        }
    }
}
