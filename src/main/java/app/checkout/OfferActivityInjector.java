package app.checkout;

import com.soltator.checkout.VCLinkActivity;

/**
 * Injection entry point for VCLinkActivity; implemented by the activity component.
 */
public interface OfferActivityInjector {
    void injectVCLinkActivity(VCLinkActivity vCLinkActivity);
}
