/*
 * Contract through which a generated component injects a BaseWineListFragment.
 */
package app.shopping;

import com.soltator.fragments.BaseWineListFragment;

public interface BaseWineListFragmentInjector {
    void injectBaseWineListFragment(BaseWineListFragment fragment);
}
