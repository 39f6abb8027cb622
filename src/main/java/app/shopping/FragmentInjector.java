/*
 * Declares the Hilt entry point that injects dependencies into a TopListsDetailsFragment.
 */
package app.shopping;

import com.soltator.fragments.TopListsDetailsFragment;

public interface FragmentInjector
{
    void inject(TopListsDetailsFragment topListsDetailsFragment);
}
