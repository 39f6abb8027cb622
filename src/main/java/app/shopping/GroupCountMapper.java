package app.shopping;

import com.soltator.restmanager.vivinomodels.FlavorKeywordAndGroup;

import java.util.function.ToIntFunction;

/**
 * The count of one keyword of a flavor group, summed per group by GroupQuantitySumFunction.
 */
public final class GroupCountMapper implements ToIntFunction<Object> {
    @Override
    public final int applyAsInt(Object keywordAndGroup) {
        return ((FlavorKeywordAndGroup) keywordAndGroup).flavorKeyword.count;
    }
}
