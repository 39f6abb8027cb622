package lifecycle;

import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory;

/**
 * The view model component's entry point: the providers of every view model by class.
 */
public final class ViewModelFactory {
    private ViewModelFactory() {
    }

    public interface FactoriesEntryPoint extends HiltViewModelFactory.ViewModelFactoriesEntryPoint {
    }
}
