/*
 * Tests an object against target by kind: 0 compares discount percentages, 1 compares merchant ids
 * and serves ClubDiscountPredicate's list search, and any other kind checks that the target list
 * contains the tested string.
 */
package app.checkout3;

import com.soltator.databasemanager.vivinomodels.Merchant;
import com.soltator.jsonModels.IxdaTixOptions;

import java.util.List;
import java.util.Objects;
import java.util.function.Predicate;

public final class ClubOptionPredicate implements Predicate {

    public final int kind;
    public final Object target;

    public ClubOptionPredicate(Object obj, int i) {
        kind = i;
        target = obj;
    }

    @Override
    public boolean test(Object object) {
        switch (kind) {
            case 0:
                // Two options whose percentages are both null count as equal.
                return Objects.equals(((IxdaTixOptions) target).discountPercentage,
                        ((IxdaTixOptions) object).discountPercentage);
            case 1:
                return ((Merchant) object).getId() == ((Merchant) target).getId();
            default:
                return ((List) target).contains((String) object);
        }
    }
}
