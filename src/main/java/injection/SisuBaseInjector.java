package injection;

import com.soltator.fragments.sisu.SisuBaseFragment;

/**
 * Injection entry point for SisuBaseFragment; implemented by the fragment component.
 */
public interface SisuBaseInjector {
    void inject(SisuBaseFragment sisuBaseFragment);
}
