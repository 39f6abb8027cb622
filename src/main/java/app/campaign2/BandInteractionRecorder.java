package app.campaign2;

import com.soltator.databasemanager.vivinomodels.WineBandInteraction;
import com.soltator.databasemanager.vivinomodels.WineBandInteractionDao;

import java.util.Date;
import java.util.List;

import app.campaign2.BandSource;
import app.database.DatabaseHelper;

/**
 * Records how often and when the user interacted with each band type.
 */
public final class BandInteractionRecorder {
    /**
     * Synchronized on the class because this reads and then writes. Two calls for the same type
     * could otherwise both insert a row.
     */
    public static synchronized void recordInteraction(BandSource viewType) {
        f20.i_2 queryBuilder = DatabaseHelper.getDaoSession()
                .getWineBandInteractionDao()
                .queryBuilder();
        queryBuilder.a.a(WineBandInteractionDao.Properties.ViewType.a(viewType), new f20.k_2[0]);
        // Only one row per view type is read and updated. A new type starts at weight 1.
        queryBuilder.j(1);
        List bandInteractionList = queryBuilder.k();
        if (bandInteractionList.isEmpty()) {
            WineBandInteraction bandInteraction = new WineBandInteraction();
            bandInteraction.setViewType(viewType);

            // First time the user interacted with this band type, set weight and save
            bandInteraction.setWeight(1);
            bandInteraction.setLastInteracted(new Date());
            DatabaseHelper.getDaoSession().getWineBandInteractionDao().insert(bandInteraction);
        } else {
            WineBandInteraction bandInteraction = (WineBandInteraction) bandInteractionList.get(0);
            // Already interacted once, tally up one
            bandInteraction.setWeight(bandInteraction.getWeight() + 1);
            bandInteraction.setLastInteracted(new Date());
            bandInteraction.update();
        }
    }
}
