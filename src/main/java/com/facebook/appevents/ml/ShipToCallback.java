package com.facebook.appevents.ml;

import app.campaign2.ImpressionTracker;

/**
 * The ship-to pill's click callback: the screen (owner) the pill was shown on.
 */
public final class ShipToCallback implements ImpressionTracker.ClickCallback {
    public final Object owner;

    public ShipToCallback(Object owner) {
        this.owner = owner;
    }
}
