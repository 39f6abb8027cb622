package app.ui;

import java.util.HashMap;

/**
 * Previews of the shop's bands kept for this process; cleared with the smart order weights
 * (SmartOrderManager.initializeSmartOrders).
 */
public final class PreviewCache {
    public static final HashMap entries = new HashMap();

    private PreviewCache() {
    }
}
