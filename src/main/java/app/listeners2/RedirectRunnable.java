package app.listeners2;

import com.soltator.activities.RedirectActivity;
import com.soltator.databasemanager.vivinomodels.Vintage;
import com.soltator.workers.LoadReferenceDataWorker;

import app.campaign2.BandSource;
import app.campaign2.VintageDetailsLauncher;
import app.winestyles.WineStyleJob;

/**
 * Opens a deep-linked vintage from a background thread (used while the grape table is still
 * empty): the lists the app loads at its start (grapes, foods, ..., styles) are loaded first, then
 * the launch is handed back to the main thread with the same deep-link extras.
 */
public final class RedirectRunnable implements Runnable {
    public final RedirectActivity activity;
    public final Vintage vintage;
    public final long vintageId;
    public final Long exclusiveMerchantId;
    public final String sku;
    public final Long priceId;
    public final Long pid;

    public RedirectRunnable(RedirectActivity activity, Vintage vintage, long vintageId, Long exclusiveMerchantId, String sku, Long priceId, Long pid) {
        this.activity = activity;
        this.vintage = vintage;
        this.vintageId = vintageId;
        this.exclusiveMerchantId = exclusiveMerchantId;
        this.sku = sku;
        this.priceId = priceId;
        this.pid = pid;
    }

    @Override
    public final void run() {
        LoadReferenceDataWorker.load(activity.getApplicationContext());
        try {
            new WineStyleJob().run();
        } catch (Throwable e) {
            // The page opens without the styles.
        }
        activity.runOnUiThread(() -> {
            activity.finish();
            if (vintage == null) {
                activity.openVintageInfo(vintageId, exclusiveMerchantId, sku, priceId, pid);
            } else {
                VintageDetailsLauncher launcher = new VintageDetailsLauncher(activity);
                launcher.setVintageId(vintageId);
                launcher.fromScreen = activity.fromNotifications ? BandSource.NOTIFICATION_CENTER : BandSource.DEEP_LINK;
                launcher.exclusiveMerchantId = exclusiveMerchantId;
                launcher.deepLinkSku = sku;
                launcher.deepLinkPriceId = priceId;
                launcher.deepLinkPid = pid;
                launcher.launch();
            }
        });
    }
}
