/*
 * Turns a successful image-labelling result into a menu-scan event for the scanning activity and
 * ignores failures. It hands the event straight to onEventMainThread on whichever thread the
 * callback runs.
 */
package app.listeners2;

import android.text.TextUtils;

import app.campaign2.ImageLabeler;
import app.events.MenuScanEvent;

import com.soltator.activities.ScanningBaseActivity;
import com.soltator.restmanager.jsonModels.MenuScanFull;

public final class MenuScanListener implements ImageLabeler.ResultCallback {
    public final ScanningBaseActivity activity;

    public MenuScanListener(ScanningBaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSuccess(String labelString) {
        // A null or empty label produces no event.
        if (!TextUtils.isEmpty(labelString)) {
            MenuScanFull menuScanFull = new MenuScanFull();
            // The label text is not copied into the scan; only the id, -1, is set.
            menuScanFull.setId(-1);
            activity.onEventMainThread(new MenuScanEvent(menuScanFull));
        }
    }

    @Override
    public final void onFailure(Exception e) {
    }
}
