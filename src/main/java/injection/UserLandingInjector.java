package injection;

import com.soltator.fragments.sisu.UserLandingFragment;

/**
 * Injection entry point for UserLandingFragment; implemented by the fragment component.
 */
public interface UserLandingInjector {
    void inject(UserLandingFragment userLandingFragment);
}
