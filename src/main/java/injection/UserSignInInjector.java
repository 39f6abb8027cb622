package injection;

import com.soltator.fragments.sisu.UserSignInFragment;

/**
 * Injection entry point for UserSignInFragment; implemented by the fragment component.
 */
public interface UserSignInInjector {
    void inject(UserSignInFragment userSignInFragment);
}
