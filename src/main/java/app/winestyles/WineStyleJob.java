/*
 * Fetches every wine style from the server in one blocking call. It stores the styles and their
 * grape, food, fact and related-style links in the local database. The static synced flag is
 * shared by all instances: once a sync succeeds, later runs do nothing until reset clears it. A
 * failed or empty answer, or an exception while storing, leaves the flag false, so the next run
 * tries again.
 */
package app.winestyles;

import com.soltator.restmanager.vivinomodels.WineStyleBackend;

import java.util.ArrayList;
import java.util.List;

import com.soltator.databasemanager.vivinomodels.DaoSession;
import com.soltator.databasemanager.vivinomodels.FoodToWineStyle;
import com.soltator.databasemanager.vivinomodels.GrapeToWineStyle;
import com.soltator.databasemanager.vivinomodels.WineStyle;
import com.soltator.databasemanager.vivinomodels.WineStyleFacts;
import com.soltator.databasemanager.vivinomodels.WineStyleRelated;

import app.database.DatabaseHelper;
import app.jobs.BaseJob;
import retrofit2.Response;

/**
 * Syncs the wine styles into the local database, with each style's grapes, foods, facts and related
 * styles. A sync runs once until reset() asks for another.
 */
public final class WineStyleJob extends BaseJob {
    /**
     * volatile, so a set or reset made on one thread is seen by a job running on another.
     */
    public static volatile boolean synced;

    public WineStyleJob() {
        super(1, WineStyleJob.class.getSimpleName());
    }

    /** The next job syncs again. */
    public static void reset() {
        synced = false;
    }

    @Override
    public final void onRun() throws Throwable {
        if (synced) {
            return;
        }
        Response<List<WineStyleBackend>> response = getRestClient().getWineStylesNoStream().execute();
        if (response.isSuccessful() && response.body() != null) {
            // Copying into a List<WineStyle> compiles only because WineStyleBackend is a WineStyle
            // subtype. The styles are written before their link rows.
            DatabaseHelper.getWineStyleDao().insertOrReplaceInTx(new ArrayList<WineStyle>(response.body()));
            saveDetails(response.body());
            // This is set last, after both writes return, so a sync that throws partway through is
            // retried.
            synced = true;
        }
    }

    /** The styles' details replace the stored ones: the answer holds every style. */
    private static void saveDetails(List<WineStyleBackend> styles) {
        // All rows are built in memory before any table is touched. For example, a style with id 7
        // and grapes [2, 5] gives rows (null, 2, 7) and (null, 5, 7), and the null id leaves the
        // key to the DAO. A null list adds no rows for that style.
        List<GrapeToWineStyle> grapes = new ArrayList<>();
        List<FoodToWineStyle> foods = new ArrayList<>();
        List<WineStyleFacts> facts = new ArrayList<>();
        List<WineStyleRelated> related = new ArrayList<>();
        for (WineStyleBackend style : styles) {
            if (style.grapes != null) {
                for (Long grapeId : style.grapes) {
                    grapes.add(new GrapeToWineStyle(null, grapeId, style.getId()));
                }
            }
            if (style.foods != null) {
                for (Long foodId : style.foods) {
                    foods.add(new FoodToWineStyle(null, foodId, style.getId()));
                }
            }
            if (style.facts != null) {
                for (String fact : style.facts) {
                    facts.add(new WineStyleFacts(null, style.getId(), fact));
                }
            }
            if (style.related_styles != null) {
                for (Long relatedId : style.related_styles) {
                    related.add(new WineStyleRelated(null, style.getId(), relatedId));
                }
            }
        }
        // Each table is emptied before its new rows go in, so links of styles the server no longer
        // sends are removed.
        DaoSession session = DatabaseHelper.getDaoSession();
        session.getGrapeToWineStyleDao().deleteAll();
        session.getGrapeToWineStyleDao().insertInTx(grapes);
        session.getFoodToWineStyleDao().deleteAll();
        session.getFoodToWineStyleDao().insertInTx(foods);
        session.getWineStyleFactsDao().deleteAll();
        session.getWineStyleFactsDao().insertInTx(facts);
        session.getWineStyleRelatedDao().deleteAll();
        session.getWineStyleRelatedDao().insertInTx(related);
    }

    /** Runs the job on the calling thread. */
    public final void run() throws Throwable {
        // This goes through onRun, so it also returns at once when a sync has already succeeded.
        onRun();
    }
}
