package injection;

import com.soltator.fragments.sisu.UserSignupDetailsFragment;

/**
 * Injection entry point for UserSignupDetailsFragment; implemented by the fragment component.
 */
public interface UserSignupDetailsInjector {
    void inject(UserSignupDetailsFragment userSignupDetailsFragment);
}
