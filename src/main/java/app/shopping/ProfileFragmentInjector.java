/*
 * Contract through which a generated component injects a ProfileFragment.
 */
package app.shopping;

import com.soltator.fragments.ProfileFragment;

public interface ProfileFragmentInjector {
    void injectProfileFragment(ProfileFragment fragment);
}
