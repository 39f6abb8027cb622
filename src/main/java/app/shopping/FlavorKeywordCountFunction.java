/*
 * Maps each FlavorKeywordAndGroup to the count field of its flavorKeyword, boxed as an Integer,
 * through the raw Function interface, so an argument of another type fails with
 * ClassCastException.
 */
package app.shopping;
import androidx.collection.LongSparseArray;

import com.soltator.fragments.DecimalReviewFragment;
import com.soltator.restmanager.vivinomodels.FlavorKeywordAndGroup;

import java.util.function.Function;

public final class FlavorKeywordCountFunction implements Function {
    @Override
    public final Object apply(Object obj) {
        FlavorKeywordAndGroup flavorKeywordAndGroup = (FlavorKeywordAndGroup) obj;
        LongSparseArray<String> cache = DecimalReviewFragment.draftCache;
        return Integer.valueOf(flavorKeywordAndGroup.flavorKeyword.count);
    }
}
