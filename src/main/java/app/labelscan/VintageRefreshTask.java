/*
 * Runs a fixed sequence of blocking network loads for one vintage on its own thread, saving each
 * result into the local database. The stages run in order: the user vintage when an id is given,
 * the vintage, an optional match percentage, reviews, similar vintages, wine and winery details,
 * the cellar, the user's wine-style ranking, the winery, and wine styles. A VintageLoadedEvent is
 * posted at the end. A failed response for the user vintage, the vintage or the user wine style
 * ends the task before that event. Set preferLocal before start, since run reads it once.
 */
package app.labelscan;

import android.util.Log;

import androidx.compose.ui.platform.h2_2;

import app.campaign2.RemoteConfigManager2;
import app.campaign2.UserVintageUtils;
import app.campaign2.VintageImageUtils;
import app.database.DatabaseHelper;
import app.events.SolbeNorShowWineryOffsetTopEvent;
import app.jobs.CellarSyncJob;
import app.jobs.LoadReviewsRequest;
import app.jobs.SimilarVintagesJob;
import app.jobs.WineDetailsJob;
import app.jobs.WineryBestRatedJob;
import app.jobs.WineryReviewsJob;
import app.net.interceptors.SessionManager;
import reporting.ErrorReporter;
import network.NetworkUtils;
import app.vintageevents.VintageLoadedEvent;
import app.winery.ExceptionWrapper;
import app.winestyles.WineStyleJob;

import com.soltator.CoreApplication;
import com.soltator.databasemanager.vivinomodels.MatchPercentage;
import com.soltator.databasemanager.vivinomodels.UserVintage;
import com.soltator.databasemanager.vivinomodels.UserWineStyle;
import com.soltator.databasemanager.vivinomodels.UserWineStyleDao;
import com.soltator.databasemanager.vivinomodels.Vintage;
import com.soltator.databasemanager.vivinomodels.Wine;
import com.soltator.databasemanager.vivinomodels.WineStyle;
import com.soltator.databasemanager.vivinomodels.WinerySponsorshipDao;
import com.soltator.jsonModels.MatchPercentageBackend;
import com.soltator.restmanager.vivinomodels.UserVintageBackend;
import com.soltator.restmanager.vivinomodels.UserWineStyleBackend;
import com.soltator.restmanager.vivinomodels.VintageBackend;
import com.soltator.restmanager.vivinomodels.WineryBackend;
import com.soltator.retrofit.TopListInclude;

import java.io.IOException;
import java.util.concurrent.atomic.AtomicBoolean;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.greendao.AbstractDao;

import retrofit2.Response;

/**
 * Fetches a vintage and its related data from the network into the local database,
 * posting events as the parts become available.
 */
public final class VintageRefreshTask extends Thread {
    /**
     * It starts true and is never set back. Clearing it from another thread stops the task at the next
     * check between stages; data saved by earlier stages stays in the database.
     */
    public static final String TAG = VintageRefreshTask.class.getSimpleName();

    public final AtomicBoolean running = new AtomicBoolean(true);
    public final long vintageId;
    public final Long userVintageId;
    /**
     * When true and the vintage is already stored, the vintage details request is skipped and the
     * stored row is used.
     */
    public boolean preferLocal;

    /**
     * Loaded from the database when userVintageId is given. It stays null when there is no id or
     * no row, which skips the user-vintage stages.
     */
    public UserVintage userVintage;

    public VintageRefreshTask(long vintageId, Long userVintageId) {
        this.vintageId = vintageId;
        this.userVintageId = userVintageId;
        preferLocal = false;
    }

    @Override
    public final void run() {
        if (!running.get()) return;
        if (userVintageId != null) {
            userVintage = DatabaseHelper.getUserVintageDao2().load(userVintageId);
            // Only a user vintage that has a server id is fetched; a local-only one is left as
            // stored.
            if (userVintage != null && userVintage.getId() != null) {
                try {
                    Response<UserVintageBackend> response = SessionManager.getInstance().getRestService().getUserVintage(userVintage.getId(), true).execute();
                    // An unsuccessful response or an I/O error ends the whole task here, so no
                    // later stage or final event runs.
                    if (!response.isSuccessful()) return;
                    UserVintageUtils.saveBackendForSync(response.body());
                } catch (IOException e) {
                    return;
                }

                try {
                    // Re-reads the entity after the save; a failure is swallowed and the task
                    // continues.
                    userVintage.refresh();
                } catch (Exception ignored) {
                }
            }
        }

        if (!running.get()) return;

        Vintage c_vintage = DatabaseHelper.getVintageDao2().load(vintageId);

        // Fetches from the network unless preferLocal is set and a row exists. preferLocal false
        // always refetches, and preferLocal true with no stored row still fetches.
        if (!preferLocal || c_vintage == null) {
            try {
                String state = CoreApplication.instance.getWineListPreferences().getString("pref_key_state", null);
                Response<VintageBackend> response = SessionManager.getInstance().getRestService().getVintageDetails(String.valueOf(vintageId),
                        true, TopListInclude.reference, true, null, null, state, true).execute();
                if (!response.isSuccessful()) return;
                VintageBackend vintageBackend = response.body();
                VintageImageUtils.saveVintage(vintageBackend, false);
                // The row is reloaded by the id in the response, not by vintageId, so it is the
                // row just saved.
                c_vintage = DatabaseHelper.getVintageDao2().load(vintageBackend.getId());
            } catch (IOException e) {
                return;
            }
        }

        if (c_vintage == null) return;
        if (!running.get()) return;

        // The match percentage is fetched only when the remote config value is exactly 1. An
        // unsuccessful response or an I/O error is ignored and the task continues.
        if (RemoteConfigManager2.getInstance().getLong("match_for_you") == 1) {
            try {
                Response<MatchPercentageBackend> matchPercentageResponse = SessionManager.getInstance().getRestService().getMatchPercentage(CoreApplication.getUserId(), vintageId).execute();
                if(matchPercentageResponse.isSuccessful()){
                    MatchPercentageBackend matchPercentageBackend = matchPercentageResponse.body();
                    MatchPercentage matchObj = new MatchPercentage(vintageId,matchPercentageBackend.matchPercentage,matchPercentageBackend.status);
                    DatabaseHelper.getDaoSession().getMatchPercentageDao().insertOrReplace(matchObj);
                }
            } catch (IOException e) {
                //ignore
            }
        }

        if (!running.get()) return;

        // Captured once and reused by the later stages, which all see the wine as it was loaded at
        // this point.
        Wine localWine = c_vintage.getLocal_wine();

        // Any throwable in this block, from a job or a query, is logged, and the task moves on to
        // the cellar stage.
        try {
            // Winery status 3 posts the winery event. Any other status queries the winery's
            // sponsorship rows and ignores failures there.
            if (c_vintage.getLocal_wine() != null && c_vintage.getLocal_wine().getLocal_winery() != null &&
                    Integer.valueOf(3).equals(c_vintage.getLocal_wine().getLocal_winery().getStatus())) {
                c_vintage.getLocal_wine().getLocal_winery().getId().longValue();
                EventBus.getDefault().post(new SolbeNorShowWineryOffsetTopEvent());
            } else {
                try {
                    DatabaseHelper.getDaoSession().getWinerySponsorshipDao().queryBuilder().where(WinerySponsorshipDao.Properties.WineryId.eq(c_vintage.getLocal_wine().getWinery_id())).list();
                } catch (Exception e) {
                }
            }

            //load the review
            new LoadReviewsRequest(vintageId, 4).onRun();


            EventBus.getDefault().post(new h2_2());

            // These jobs are called directly on this thread through onRun or run, so each
            // completes before the next one starts.
            new SimilarVintagesJob(vintageId).onRun();

            // Wine details need a local wine; winery reviews and best-rated also need its winery
            // id.
            if (localWine != null) {

                new WineDetailsJob(c_vintage.getWine_id(), vintageId).run();
                EventBus.getDefault().post(new NetworkUtils());

                if (localWine.getWinery_id() != null) {
                    new WineryReviewsJob(c_vintage.getWine_id(), vintageId, localWine.getWinery_id()).onRun();
                    new WineryBestRatedJob(vintageId, localWine.getWinery_id()).onRun();
                }
            }

        } catch (Throwable e) {
            Log.e(TAG, "Throwable: " + e);
        }
        if (!running.get()) return;

        try {
            // Cellar sync failures are ignored, and the task continues with the style stage.
            new CellarSyncJob(c_vintage).onRun();
        } catch (Throwable ex) {
            //ignore
        }

        if (!running.get()) return;
        try {
            if (localWine != null && localWine.getStyle_id() != null) {
                Response<UserWineStyleBackend> response = SessionManager.getInstance().getRestService().getUserWineStyles(SessionManager.getInstance().getUserId(),localWine.getStyle_id()).execute();
                // An unsuccessful style response returns from run. An I/O error from this request
                // reaches the outer catch and is logged. Either way the winery, wine-style and
                // final event stages are skipped.
                if (!response.isSuccessful()) return;

                UserWineStyleBackend userWineStyleBackend = response.body();
                if (userWineStyleBackend != null) {
                    AbstractDao userWineStyleDao = DatabaseHelper.getUserWineStyleDao2();
                    UserWineStyle userWineStyle = DatabaseHelper.getUserWineStyleDao2().queryBuilder()
                            .where(UserWineStyleDao.Properties.Style_id.eq(userWineStyleBackend.getStyle_id()), UserWineStyleDao.Properties.User_id.eq(SessionManager.getInstance().getUserId())).limit(1)
                            .unique();
                    // The stored style for this user and style id is deleted along with its
                    // country and friends rankings before the new one is inserted, so no stale
                    // ranking rows remain.
                    if (userWineStyle != null) {
                        if (userWineStyle.getCountryRanking() != null)
                            userWineStyle.getCountryRanking().delete();
                        if (userWineStyle.getFriendsRanking() != null)
                            userWineStyle.getFriendsRanking().delete();
                        userWineStyle.delete();
                    }
                    if (userWineStyleBackend.rankings != null) {
                        // Each ranking is inserted first, so that its generated row id can be set
                        // on the style before the style is saved.
                        if (userWineStyleBackend.rankings.country != null)
                            userWineStyleBackend.setRanking_country_id(DatabaseHelper.getRankingDao2().insert(userWineStyleBackend.rankings.country));
                        if (userWineStyleBackend.rankings.friends != null)
                            userWineStyleBackend.setRanking_friends_id(DatabaseHelper.getRankingDao2().insert(userWineStyleBackend.rankings.friends));
                    }
                    userWineStyleBackend.setUser_id(SessionManager.getInstance().getUserId());
                    userWineStyleDao.insertOrReplace(userWineStyleBackend);
                }
            }
            if (userVintage != null) {
                try {
                    Vintage vintageForUserVintage = userVintage.getLocal_vintage();
                    // Refreshes the vintage tied to the user vintage so that it reflects the data
                    // saved above; errors are ignored.
                    if (vintageForUserVintage != null) vintageForUserVintage.refresh();
                } catch (Exception e) {
                }
            }

            if (!running.get()) return;

            if (localWine != null) {
                if (localWine.getWinery_id() != null) {

                    try {
                        Response<WineryBackend> response = SessionManager.getInstance().getRestService().getWineryDetails(localWine.getWinery_id()).execute();
                        // Winery details are saved only on a successful response; I/O errors are
                        // ignored.
                        if (response.isSuccessful()) ExceptionWrapper.saveWinery(response.body());
                    } catch (IOException ignored) {
                    }
                }

                if (localWine.getStyle_id() != null) {
                    WineStyle userWineStyle = DatabaseHelper.getWineStyleDao2().load(localWine.getStyle_id());
                    // A missing style row resets the wine-style job and runs a full style resync.
                    // When the row exists, the wine and style ids are attached to error reports
                    // instead.
                    if (userWineStyle == null) {
                        // Sync wine styles
                        try {
                            WineStyleJob.reset();
                            WineStyleJob wineStyleJob = new WineStyleJob();
                            wineStyleJob.run();
                        } catch (Throwable e) {
                            //ignore
                        }
                    } else {
                        ErrorReporter.getInstance().setTag(localWine.getId(), "wineId");
                        ErrorReporter.getInstance().setTag(localWine.getStyle_id(), "styleId");
                    }
                }
            }

            if (!running.get()) return;

            // Reached only if no stage returned early and the flag is still set, so listeners get
            // the event after all the saved data is in place.
            EventBus.getDefault().post(new VintageLoadedEvent(vintageId));
        } catch (IOException e) {
            Log.e(TAG, "IOException", e);
        }
    }
}
