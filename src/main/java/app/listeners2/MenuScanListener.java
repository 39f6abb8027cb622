package app.listeners2;

import android.text.TextUtils;

import app.campaign2.MenuScanner;
import app.events.MenuScanEvent;

import com.soltator.activities.MenuScanHostActivity;
import com.soltator.restmanager.jsonModels.MenuScanFull;

public final class MenuScanListener implements MenuScanner.ResultCallback {
    public final MenuScanHostActivity activity;

    public MenuScanListener(MenuScanHostActivity activity) {
        this.activity = activity;
    }

    /**
     * Any non-empty label opens a scan with id -1. The label text itself is not passed on. A null
     * or empty label and any failure are ignored.
     */
    @Override
    public final void onSuccess(String labelString) {
        if (!TextUtils.isEmpty(labelString)) {
            MenuScanFull menuScanFull = new MenuScanFull();
            menuScanFull.setId(-1);
            activity.onEventMainThread(new MenuScanEvent(menuScanFull));
        }
    }

    @Override
    public final void onFailure(Exception e) {
    }
}
