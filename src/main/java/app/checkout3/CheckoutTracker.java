package app.checkout3;

import app.analytics.EventTracker;

/** Tracks a step of the checkout forms, with the country the form is for. */
public final class CheckoutTracker {

    private CheckoutTracker() {
    }

    public static void track(CheckoutAnalytics analytics, EventTracker.EventName eventName) {
        if (analytics != null && analytics.countryCode != null) {
            EventTracker.getInstance().trackEvent(eventName, "Country", analytics.countryCode);
        } else {
            EventTracker.getInstance().trackEvent(eventName);
        }
    }
}
