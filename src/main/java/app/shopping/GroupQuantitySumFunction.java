/*
 * Turns a map entry whose value is an ArrayList into the sum of the ints GroupCountMapper yields
 * for that list's elements, boxed as an Integer; an empty list sums to 0.
 */
package app.shopping;
import androidx.collection.LongSparseArray;

import com.soltator.fragments.DecimalReviewFragment;

import java.util.ArrayList;
import java.util.Map;
import java.util.function.Function;

public final class GroupQuantitySumFunction implements Function {
    @Override
    public final Object apply(Object obj) {
        Map.Entry entry = (Map.Entry) obj;
        LongSparseArray<String> cache = DecimalReviewFragment.draftCache;
        return Integer.valueOf(((ArrayList) entry.getValue()).stream().mapToInt(new GroupCountMapper()).sum());
    }
}
