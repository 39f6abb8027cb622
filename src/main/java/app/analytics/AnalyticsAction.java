package app.analytics;

/**
 * Adjust events the app sends through CoreApplication.trackEvent; actionName is the event token.
 */
public enum AnalyticsAction {
    REGISTRATION("REGISTRATION"),
    FIRST_SCAN("FIRST_SCAN"),
    ADD_TO_CART("ADD_TO_CART"),
    INITIATE_CHECKOUT("INITIATE_CHECKOUT"),
    CONTENT_VIEW("CONTENT_VIEW"),
    REFERRAL_SHARE("REFERRAL_SHARE"),
    WINE_CLUB_SIGN_UP("WINE_CLUB_SIGN_UP");

    public final String actionName;

    AnalyticsAction(String actionName) {
        this.actionName = actionName;
    }
}
