package injection;

import com.soltator.fragments.sisu.GuestUserSignupFragment;

/**
 * Injection entry point for GuestUserSignupFragment; implemented by the fragment component.
 */
public interface GuestUserSignupInjector {
    void inject(GuestUserSignupFragment guestUserSignupFragment);
}
