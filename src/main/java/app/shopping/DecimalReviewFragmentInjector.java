package app.shopping;

import com.soltator.fragments.DecimalReviewFragment;

/**
 * Injection entry point for DecimalReviewFragment; implemented by the fragment component.
 */
public interface DecimalReviewFragmentInjector {
    void injectDecimalReviewFragment(DecimalReviewFragment decimalReviewFragment);
}
