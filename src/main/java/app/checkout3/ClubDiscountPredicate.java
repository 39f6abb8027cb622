/*
 * Tests an object against target, with kind choosing the rule: kind 0 matches options with equal
 * discount amounts, and any other kind is true when the target list holds a merchant with the
 * tested merchant's id.
 */
package app.checkout3;

import com.soltator.databasemanager.vivinomodels.Merchant;
import com.soltator.jsonModels.IxdaTixOptions;

import java.util.List;
import java.util.Objects;
import java.util.function.Predicate;

public final class ClubDiscountPredicate implements Predicate {

    public final int kind;
    public final Object target;

    public ClubDiscountPredicate(Object obj, int i) {
        kind = i;
        target = obj;
    }

    @Override
    public boolean test(Object object) {
        switch (kind) {
            case 0:
                // Objects.equals treats two nulls as equal; BigDecimal equality also compares
                // scale, so 10.0 and 10.00 differ.
                return Objects.equals(((IxdaTixOptions) target).discountAmount,
                        ((IxdaTixOptions) object).discountAmount);
            default:
                return ((List) target).stream().anyMatch(new ClubOptionPredicate((Merchant) object, 1));
        }
    }
}
