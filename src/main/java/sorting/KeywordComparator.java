package sorting;

import com.soltator.restmanager.vivinomodels.FlavorKeywordAndGroup;

import java.util.Comparator;

/**
 * Orders a wine's flavour keywords. Kind 3: the keyword mentioned most often first.
 */
public final class KeywordComparator implements Comparator<FlavorKeywordAndGroup> {
    public final int kind;

    public KeywordComparator(int kind) {
        this.kind = kind;
    }

    @Override
    public final int compare(FlavorKeywordAndGroup lhs, FlavorKeywordAndGroup rhs) {
        return Integer.compare(rhs.flavorKeyword.count, lhs.flavorKeyword.count);
    }
}
