/*
 * Counts the user's interactions with each band type in a local database table, keeping one row
 * per type with a running weight and the time of the latest interaction.
 */
package app.campaign2;
import org.greenrobot.greendao.query.QueryBuilder;
import org.greenrobot.greendao.query.WhereCondition;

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
     * Synchronized on the class so that two concurrent calls for a type never both find no row and
     * insert a duplicate; the lookup fetches at most one row for the type.
     */
    public static synchronized void recordInteraction(BandSource viewType) {
        QueryBuilder queryBuilder = DatabaseHelper.getDaoSession()
                .getWineBandInteractionDao()
                .queryBuilder();
        queryBuilder.where(WineBandInteractionDao.Properties.ViewType.eq(viewType), new WhereCondition[0]);
        queryBuilder.limit(1);
        List bandInteractionList = queryBuilder.list();
        if (bandInteractionList.isEmpty()) {
            WineBandInteraction bandInteraction = new WineBandInteraction();
            bandInteraction.setViewType(viewType);

            // First time the user interacted with this band type, set weight and save
            bandInteraction.setWeight(1);
            bandInteraction.setLastInteracted(new Date());
            DatabaseHelper.getDaoSession().getWineBandInteractionDao().insert(bandInteraction);
        } else {
            // Only the first matching row is bumped, e.g. weight 3 becomes 4 and its timestamp
            // moves to now.
            WineBandInteraction bandInteraction = (WineBandInteraction) bandInteractionList.get(0);
            // Already interacted once, tally up one
            bandInteraction.setWeight(bandInteraction.getWeight() + 1);
            bandInteraction.setLastInteracted(new Date());
            bandInteraction.update();
        }
    }
}
