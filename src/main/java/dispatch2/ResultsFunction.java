package dispatch2;

import androidx.arch.core.util.Function;

import workstate.WorkStateSource;

/**
 * Functions handed to LiveData switches, told apart by kind. Kind 2: a featured users source to
 * its loading state.
 */
public final class ResultsFunction implements Function {
    public final int kind;

    public ResultsFunction(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object apply(Object input) {
        switch (kind) {
            case 2:
                return ((WorkStateSource.FeaturedUsersSource) input).state;
            default:
                throw new IllegalStateException("kind " + kind);
        }
    }
}
