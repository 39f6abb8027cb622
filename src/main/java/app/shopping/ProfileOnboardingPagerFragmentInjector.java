/*
 * Contract through which a generated component injects a ProfileOnboardingPagerFragment.
 */
package app.shopping;

import com.soltator.fragments.ProfileOnboardingPagerFragment;

public interface ProfileOnboardingPagerFragmentInjector {
    void injectProfileOnboardingPagerFragment(ProfileOnboardingPagerFragment fragment);
}
