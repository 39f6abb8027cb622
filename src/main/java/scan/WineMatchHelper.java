package scan;

import android.view.View;
import android.widget.Toast;

import androidx.core.widget.ContentLoadingProgressBar;
import androidx.fragment.app.FragmentActivity;
import androidx.work.ExistingWorkPolicy;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;

import com.soltator.databasemanager.vivinomodels.LabelScan;
import com.soltator.databasemanager.vivinomodels.UserVintage;
import com.soltator.databasemanager.vivinomodels.Vintage;
import com.soltator.requestbodies.CreateNewVintageBody;
import com.soltator.restmanager.vivinomodels.VintageBackend;
import com.soltator.workers.ChangeVintageForUserVintageWorker;

import app.campaign2.BandSource;
import app.campaign2.VintageDetailsLauncher;
import app.campaign2.VintageImageUtils;
import app.labelscan.VintageRefreshTask;
import app.net.interceptors.SessionManager;
import app.work.WorkRequestBuilder;
import kotlin.collections.CollectionsKt;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Applies a wine the user matched by hand to an unmatched scan, then opens the scan's vintage. A
 * light wine keeps the scan's vintage and only refreshes it; otherwise the vintage of the chosen
 * wine and year is requested, stored on the scan and the user vintage, and sent for the user
 * vintage. The progress bar, when given, shows while the request runs.
 */
public final class WineMatchHelper {

    public static void applyMatch(final FragmentActivity activity, boolean lightWine, final UserVintage userVintage, final LabelScan labelScan,
                                  String vintageYear, long wineId, final ContentLoadingProgressBar progressBar) {
        if (lightWine) {
            new VintageRefreshTask(labelScan.getVintage_id(), labelScan.getUser_vintage_id()).start();
            openResult(activity, userVintage);
            return;
        }
        if (progressBar != null) {
            progressBar.setVisibility(View.VISIBLE);
        }
        SessionManager.getRestInterface().createNewVintage(wineId, vintageYear, new CreateNewVintageBody()).enqueue(new Callback<VintageBackend>() {
            @Override
            public void onResponse(Call<VintageBackend> call, Response<VintageBackend> response) {
                if (progressBar != null) {
                    progressBar.setVisibility(View.GONE);
                }
                VintageBackend backend = response.body();
                if (!response.isSuccessful() || backend == null) {
                    Toast.makeText(activity.getApplicationContext(), "Could not match the wine. Please try again.", Toast.LENGTH_LONG).show();
                    return;
                }
                Vintage vintage = VintageImageUtils.saveVintage(backend, false);
                labelScan.setVintage_id(vintage.getId());
                labelScan.update();
                userVintage.setLocal_vintage(vintage);
                userVintage.update();
                // The user's wine on the server takes the vintage too, in the wine's own queue.
                WorkRequestBuilder builder = new WorkRequestBuilder(ChangeVintageForUserVintageWorker.class);
                builder.setWorkName("queue_1");
                builder.addInput(userVintage);
                OneTimeWorkRequest request = builder.build();
                WorkManager.getInstance(activity).enqueueUniqueWork(CollectionsKt.last(request.getTags()), ExistingWorkPolicy.APPEND, request);
                openResult(activity, userVintage);
            }

            @Override
            public void onFailure(Call<VintageBackend> call, Throwable t) {
                if (progressBar != null) {
                    progressBar.setVisibility(View.GONE);
                }
                Toast.makeText(activity.getApplicationContext(), "Could not match the wine. Please try again.", Toast.LENGTH_LONG).show();
            }
        });
    }

    /** Opens the user vintage's details (from a scan) and closes the screen that asked. */
    public static void openResult(FragmentActivity activity, UserVintage userVintage) {
        VintageDetailsLauncher launcher = new VintageDetailsLauncher(activity);
        launcher.setUserVintage(userVintage);
        launcher.fromScreen = BandSource.SCAN;
        launcher.launch();
        activity.finish();
    }
}
