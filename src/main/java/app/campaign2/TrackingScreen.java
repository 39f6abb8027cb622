package app.campaign2;

/**
 * Screens whose list impressions are tracked.
 */
public enum TrackingScreen {
    MARKET
}
