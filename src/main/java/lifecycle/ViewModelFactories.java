package lifecycle;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

/**
 * Hilt's view model factory entry points for activities and fragments.
 */
public final class ViewModelFactories {
    private ViewModelFactories() {
    }

    public interface ActivityEntryPoint extends DefaultViewModelFactories.ActivityEntryPoint {
    }

    public interface FragmentEntryPoint extends DefaultViewModelFactories.FragmentEntryPoint {
    }
}
