/*
 * Syncs the current user's adventures from the server into the shared AdventureManager cache and
 * the local database. Construction loads stored rows into the cache at once, so it is filled
 * before onRun fetches anything. onRun replaces the cached list with the server's, fetching
 * details for started or auto-activating adventures and prefetching images, then posts
 * AdventuresUpdatedEvent; a null list instead wipes table and cache.
 */
package sync;

import android.net.Uri;

import adventure.AdventureManager;

import retrofit2.Response;

import com.soltator.CoreApplication;
import com.soltator.databasemanager.vivinomodels.Adventure;
import com.soltator.databasemanager.vivinomodels.UserAdventure;
import com.soltator.databasemanager.vivinomodels.UserAdventureDao;
import com.soltator.jsonModels.WineAdventure.AdventureBackend;
import com.soltator.jsonModels.WineAdventure.UserAdventures;
import com.soltator.views.PicassoHelper;

import app.database.DatabaseHelper;

import app.events.AdventuresUpdatedEvent;

import queries.QueryHelper;

import app.jobs.BaseJob;

import org.greenrobot.greendao.query.QueryBuilder;
import org.greenrobot.greendao.query.WhereCondition;

import java.util.ArrayList;
import java.util.List;

public final class UserAdventureSyncJob extends BaseJob {

    public final AdventureManager cache = AdventureManager.getInstance();

    public UserAdventureSyncJob() {
        super(2, UserAdventureSyncJob.class.getSimpleName());
        // Reads only rows for the current user, resolves each row's adventure relation, then
        // prepares and refreshes it before adding it to the cache.
        QueryBuilder builder = DatabaseHelper.getUserAdventureDao2().queryBuilder();
        builder.where(QueryHelper.equalsCurrentUser(UserAdventureDao.Properties.UserId), new WhereCondition[0]);
        for (UserAdventure ua : (List<UserAdventure>) builder.list()) {
            ua.adventure = ua.getAdventure();
            cache.prepareAdventure(ua);
            cache.refreshState(ua);
            cache.addUserAdventure(ua);
        }
    }

    @Override
    public void onRun() throws Throwable {
        // Blocking call; an unsuccessful response leaves database and cache untouched.
        Response response = getRestClient().getUserAdventures(CoreApplication.getUserId()).execute();
        if (response.isSuccessful()) {
            long startTimestamp = System.currentTimeMillis();

            UserAdventures userAdventures = (UserAdventures) response.body();
            // A null body returns without clearing anything, unlike a null adventures list below.
            if (userAdventures == null) return;
            if (userAdventures.adventures != null) {
                AdventureManager.saveUserAdventures(userAdventures);
                List<UserAdventure> adventures = new ArrayList<>(10);
                for (UserAdventure ua : userAdventures.adventures) {
                    // Details are fetched only when a details URL exists and the adventure has
                    // started or auto-activates; ua.adventure must be non-null here and below.
                    if ((ua.startedAt != null
                            || Adventure.Type.AUTO_ACTIVATE.equals(ua.adventure.type)) && ua.adventure.adventureDetails != null) {
                        // Any failure of the detail call is swallowed, so that adventure keeps the
                        // version from the list response.
                        try {
                            Response rsp = getRestClient().getAdventure(
                                    Uri.parse(ua.adventure.adventureDetails)).execute();
                            if (rsp.isSuccessful()) {
                                AdventureBackend backend = (AdventureBackend) rsp.body();
                                if (backend != null) {
                                    // The list version is merged with the fetched one before being
                                    // replaced by it.
                                    AdventureManager.getInstance().mergeAdventure(ua.adventure, backend);
                                    ua.adventure = backend;
                                }
                            }
                        } catch (Exception ignored) {
                        }
                    }
                    // Each adventure is prepared, its images prefetched and its state refreshed
                    // before it joins the new list.
                    cache.prepareAdventure(ua);
                    if (ua.adventure.image != null) {
                        PicassoHelper.fetch(ua.adventure.image.badge);
                        PicassoHelper.fetch(ua.adventure.image.card);
                        PicassoHelper.fetch(ua.adventure.image.large_background);
                    }
                    cache.refreshState(ua);
                    adventures.add(ua);
                }

                // Clearing and refilling under the cache lock swaps the whole list at once for
                // other code that also locks on the cache.
                synchronized (cache) {
                    cache.adventures.clear();
                    cache.adventures.addAll(adventures);
                }

                // Posted only after the cache holds the new list.
                postEvent(new AdventuresUpdatedEvent());
            } else {
                // deleteAll removes every row of the table, not only the current user's.
                DatabaseHelper.getUserAdventureDao2().deleteAll();
                synchronized (cache) {
                    cache.adventures.clear();
                }
            }

            long stopTimestamp = System.currentTimeMillis();
        }
    }
}
