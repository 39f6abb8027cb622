package app.shopping;

import com.soltator.fragments.SearchAllSoltatorFragment;

public interface SearchAllSoltatorFragmentInjector {

    /**
     * Single injection method taking a SearchAllSoltatorFragment.
     */
    void inject(SearchAllSoltatorFragment fragment);
}
