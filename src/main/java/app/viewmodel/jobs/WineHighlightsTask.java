/*
 * Performs background work for the vintage details screen, chosen by mode. Mode 0 finds a winery
 * sponsorship for the vintage, asks the view model to load it and then counts down loadLatch. Any
 * other mode may fetch wine highlights from the API and post them to wineHighlightsLive. Mode 0
 * swallows every Throwable, while the other mode catches only IOException.
 */
package app.viewmodel.jobs;

import android.text.TextUtils;

import androidx.lifecycle.MutableLiveData;

import com.soltator.CoreApplication;
import com.soltator.databasemanager.othermodels.Address;
import com.soltator.databasemanager.vivinomodels.UserVintage;
import com.soltator.databasemanager.vivinomodels.Vintage;
import com.soltator.databasemanager.vivinomodels.Wine;
import com.soltator.databasemanager.vivinomodels.WinerySponsorshipDao;
import com.soltator.viewModels.VintageDetailsViewModel;

import java.io.IOException;
import java.util.List;

import org.greenrobot.greendao.query.QueryBuilder;
import org.greenrobot.greendao.query.WhereCondition;
import app.database.DatabaseHelper;
import app.campaign2.VintageImageUtils;
import app.log.Logger;
import retrofit2.Response;

public final class WineHighlightsTask implements Runnable {

    public final VintageDetailsViewModel viewModel;
    public final Vintage vintage;
    /**
     * Any value other than 0 takes the highlights branch.
     */
    public final int mode;

    public WineHighlightsTask(final VintageDetailsViewModel viewModel, final Vintage vintage, final int mode) {
        this.mode = mode;
        this.viewModel = viewModel;
        this.vintage = vintage;
    }

    @Override
    public final void run() {

        switch (mode) {

            case 0: {

                VintageDetailsViewModel viewModel = this.viewModel;
                Vintage vintage = this.vintage;

                vintage.getId();

                try {
                    // Holds the winery id that either branch passes to loadWinerySponsorship.
                    Number winery_sponsorship;
                    // Status 3 marks a winery whose sponsorship is loaded directly by id
                    if (vintage.getLocal_wine() == null || vintage.getLocal_wine().getLocal_winery() == null || 3 != vintage.getLocal_wine().getLocal_winery().getStatus()) {
                        // When the wine or its local winery is missing, or the status is not 3, a
                        // sponsorship is loaded only if one is stored locally for the wine's
                        // winery_id; with no local wine, the lookup throws, the exception is
                        // caught and nothing loads.
                        try {
                            QueryBuilder queryBuilder = DatabaseHelper.getDaoSession().getWinerySponsorshipDao().queryBuilder();
                            WhereCondition condition = WinerySponsorshipDao.Properties.WineryId.eq(vintage.getLocal_wine().getWinery_id());
                            WhereCondition[] moreConditions = new WhereCondition[0];
                            queryBuilder.where(condition, moreConditions);
                            // The query only checks that at least one sponsorship row exists; the
                            // rows themselves are not used.
                            List sponsorships = queryBuilder.build().list();
                            if (!sponsorships.isEmpty()) {
                                winery_sponsorship = vintage.getLocal_wine().getWinery_id();
                                viewModel.loadWinerySponsorship(winery_sponsorship.longValue());
                            }
                        } catch (Exception ignored) {
                        }
                    } else {
                        // With status 3, the local winery's own id is used without a database
                        // check.
                        winery_sponsorship = vintage.getLocal_wine().getLocal_winery().getId();
                        viewModel.loadWinerySponsorship(winery_sponsorship.longValue());
                    }
                } catch (Throwable ignored) {
                }
                // This is reached whatever the lookup did, since every Throwable above is caught.
                viewModel.loadLatch.countDown();
                break;
            }

            default: {

                VintageDetailsViewModel viewModel = this.viewModel;
                Vintage vintage = this.vintage;
                boolean missingYear = false;

                UserVintage userVintage = viewModel.userVintage;
                Logger.getInstance().log("GetWineHighlightsEvent");


                try {
                    int defaultValue = VintageImageUtils.defaultValue;
                    // missingYear becomes true only when a vintage exists and its year is empty; a
                    // null vintage leaves it false and skips the request.
                    if (vintage != null && TextUtils.isEmpty(vintage.getYear())) {
                        missingYear = true;
                    }
                    if (missingYear) {

                        Wine wine = vintage.getLocal_wine();

                        // The request is made only when the user's vintage has no local
                        // corrections and the wine is not flagged as non-vintage; a missing user
                        // vintage or missing wine counts as passing these checks.
                        if ((userVintage == null || userVintage.getLocal_corrections() == null)
                                && (wine == null || !Boolean.TRUE.equals(wine.getNon_vintage()))) {
                            // Highlights are requested for the wine id with the arguments 0 and 3,
                            // along with the stored country and a state code derived from the
                            // stored state; the country is null when no preference is set.
                            Response response = viewModel.getApi().getWineHighlights(vintage.getWine_id(), 0, 3, viewModel.getSharedPreferences().getString("pref_key_country", null), Address.getStateCode(viewModel.getSharedPreferences().getString("pref_key_state", null), CoreApplication.instance.getResources())).execute();
                            if (response.isSuccessful()) {
                                List list = (List) response.body();
                                // An empty or missing list leaves the previous highlights in
                                // place.
                                if (list != null && !list.isEmpty()) {
                                    ((MutableLiveData) viewModel.wineHighlightsLive).postValue(list);
                                }
                            }
                        }
                    }
                } catch (IOException ignored) {
                }
                break;
            }
        }

    }
}
