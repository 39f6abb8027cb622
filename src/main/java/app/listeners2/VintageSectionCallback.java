package app.listeners2;

import app.campaign2.VintageDetailsController;

import com.soltator.activities.ActivityConstants;
import com.soltator.databasemanager.vivinomodels.Vintage;

/** Hands a reloaded vintage to the wine page, which redraws its vintage views. */
public final class VintageSectionCallback implements VintageDetailsController.SectionCallback {
    public final ActivityConstants activity;

    public VintageSectionCallback(ActivityConstants activity) {
        this.activity = activity;
    }

    @Override
    public final void onVintageReloaded(Vintage vintage) {
        this.activity.onVintageChanged(vintage);
    }
}
