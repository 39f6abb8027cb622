/*
 * Extracts a flavor group's keyword count as an int; an argument that is not a
 * FlavorKeywordAndGroup throws ClassCastException.
 */
package app.ui;

import com.soltator.restmanager.vivinomodels.FlavorKeywordAndGroup;

import java.util.function.ToIntFunction;

public final class FlavorCountFunction implements ToIntFunction<Object> {

    @Override
    public final int applyAsInt(final Object group) {
        return ((FlavorKeywordAndGroup) group).flavorKeyword.count;
    }
}
