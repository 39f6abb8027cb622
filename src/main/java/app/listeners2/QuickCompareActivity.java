/*
 * Lists the stored quick-compare entries, each tied to a label scan and possibly a user vintage,
 * and lets the user correct the wine or the year of one entry. onResume reloads every compare from
 * the database, links missing user vintages, queues a retry job for their scans and requests price
 * availability. EventBus scan events, delivered only between onStart and onStop, refresh single
 * rows. Dialog callbacks open a wine list (request 5) or a year picker (request 6), and
 * onActivityResult then asks the REST API for the chosen vintage. VintageCallback stores that
 * vintage and relinks the scan and user vintage; the quickCompare field carries the entry being
 * edited across these steps.
 */
package app.listeners2;
import androidx.work.ExistingWorkPolicy;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;
import kotlin.collections.CollectionsKt;

import org.greenrobot.greendao.DaoException;
import org.greenrobot.greendao.query.QueryBuilder;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.ViewGroup;

import androidx.appcompat.app.ActionBar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.birbit.android.jobqueue.JobManager;
import com.soltator.databasemanager.vivinomodels.WineImage;
import app.campaign2.FileResolver;
import app.campaign2.ResultsParser;
import app.campaign2.VintageImageUtils;
import app.database.DatabaseHelper;
import queries.QueryHelper;
import app.events.ScanChangedEvent;
import app.events.ScanCompareEvent;
import app.events.ScanListEvent;
import app.events.ScanStateEvent;
import app.events.ScanUploadedEvent;
import app.jobs.LabelScanRetryJob;
import app.jobs.UploadLabelScanTask;
import app.labelscan.VintageRefreshTask;
import app.scanevents.ScanErrorEvent;
import camera.QuickCompareAdapter;
import app.work.WorkRequestBuilder;

import com.soltator.activities.BaseActivity;
import com.soltator.activities.SelectVintageActivity;
import com.soltator.activities.WineListForChangeWine;
import com.soltator.databasemanager.othermodels.MatchStatus;
import com.soltator.databasemanager.vivinomodels.LabelScan;
import com.soltator.databasemanager.vivinomodels.LabelScanDao;
import com.soltator.databasemanager.vivinomodels.QuickCompare;
import com.soltator.databasemanager.vivinomodels.UserVintage;
import com.soltator.databasemanager.vivinomodels.UserVintageDao;
import com.soltator.databasemanager.vivinomodels.Vintage;
import com.soltator.dialogfragments.ChangeWineOrYearDialogFragment;
import com.soltator.requestbodies.CreateNewVintageBody;
import com.soltator.restmanager.jsonModels.PriceAvailabilityResponse;
import com.soltator.restmanager.vivinomodels.VintageBackend;
import com.soltator.retrofit.SoltatorGoRestInterface;
import com.soltator.views.ViewUtils;
import com.soltator.workers.ChangeVintageForUserVintageWorker;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import soltator.web.app.R;

public class QuickCompareActivity extends BaseActivity implements ChangeWineOrYearDialogFragment.Listener {

    /**
     * Set from the inherited api in onCreate; it is used only for creating vintages.
     */
    public SoltatorGoRestInterface restApi;
    public RecyclerView recyclerView;
    public QuickCompareAdapter adapter;
    /**
     * Holds the compare being edited. It is set by openWineListForChange, openSelectVintage or a
     * request 6 result, and read by onActivityResult and VintageCallback, so those paths rely on
     * it having been set first.
     */
    public QuickCompare quickCompare;
    /**
     * Default for missing id extras, so an absent "wine_id" or "local_wine_id" reads as 0.
     */
    public static final int NO_RESULT = 0;



    /**
     * Runs on a background thread through the ScanCompareEvent handler. The scan's image URI is
     * turned into a File: file: URIs are used directly and other schemes go through FileResolver,
     * where an IOException ends the method silently. A null URI does nothing. If the file exists,
     * the upload is requeued; if not, the compare is deleted.
     */
    public static void retryFailedUpload(ScanCompareEvent event, JobManager jobManager) {
        WineImage path = event.compare.getLabelScan().getWineImage();
        Uri file = VintageImageUtils.getImageUri(path);

        if (file != null) {
            File retryFile;
            boolean retry = false;

            if ("file".equals(file.getScheme())) {
                retryFile = new File(file.getPath());
            } else {
                try {
                    retryFile = FileResolver.resolveFile(file);
                } catch (IOException e) {
                    return;
                }
            }

            if (retryFile.exists()) {
                retry = true;
            }

            if (retry) {
                // The status is saved before the job is queued, so the upload job reads the retry
                // status from the database.
                event.compare.getLabelScan().setMatch_status(MatchStatus.RetryFailedUpload);
                event.compare.getLabelScan().update();
                UploadLabelScanTask uploadTask = new UploadLabelScanTask(event.compare.getLabelScan().getLocal_id());
                // autoMatch is true exactly when the compare already has a user vintage.
                uploadTask.autoMatch = event.compare.getUserVintage() != null; // labelscan is already matched
                jobManager.addJobInBackground(uploadTask);
                // Lets a visible row redraw at once through onEventMainThread(ScanUploadedEvent).
                EventBus.getDefault().post(new ScanUploadedEvent(event.compare.getLabelScan().getLocal_id()));
            } else {
                // Without the image file there is nothing to upload, so the compare entry itself
                // is removed.
                event.compare.delete();
            }
        }

    }
    /**
     * On tablets, centers the list in a column 9 cm wide. For example, with a 2000 px screen where
     * 9 cm is 800 px, the padding is (2000 - 800) / 2 = 600 px on each side. Screens no wider than
     * 9 cm get 0 padding. On phones the padding is left unchanged.
     */
    public void adjustTabletPadding() {
        if (!ViewUtils.isTablet(this)) {
            return; // return for smartphones.
        }
        int padding = 0;
        int screenWidth = getResources().getDisplayMetrics().widthPixels;
        if (screenWidth > ViewUtils.cmToPixels(this, 9f)) {
            padding = (int) ((screenWidth - (int) ViewUtils.cmToPixels(this, 9f)) / 2f);
        }
        if (recyclerView != null) {
            recyclerView.setPadding(padding, 0, padding, 0);
        }
    }

    /**
     * Wraps one compare in a list so that a single row goes through the same price-loading path as
     * the full list.
     */
    public void refreshCompare(QuickCompare quickCompare) {
        quickCompare.getId();
        ArrayList<QuickCompare> comparesToUpdate = new ArrayList<>(1);
        comparesToUpdate.add(quickCompare);
        loadPriceAvailability(comparesToUpdate);
    }

    /**
     * Collects the vintage ids of compares whose scan has one, skipping compares with no scan or
     * no vintage id. If no ids remain, no request is made. The callback ignores the response
     * itself and redraws every row.
     */
    public void loadPriceAvailability(List<QuickCompare> quickCompares) {
        quickCompares.size();
        ArrayList<Long> vintageIdList = new ArrayList<>();
        for (QuickCompare quickCompare : quickCompares) {
            Long vintageId = quickCompare.getLabelScan() == null ? null : quickCompare
                    .getLabelScan().getVintage_id();
            if (vintageId != null) {
                vintageIdList.add(vintageId);
            }
        }
        if (!vintageIdList.isEmpty()) {
            ResultsParser.loadPriceAvailabilityAsync(vintageIdList,
                    new ResultsParser.PriceAvailabilityCallback() {
                        @Override
                        public void onPriceAvailability(
                                PriceAvailabilityResponse priceAvailabilityResponse) {
                            adapter.notifyDataSetChanged();
                        }
                    });
        }
    }

    @Override
    public void openWineListForChange(long compareId) {
        quickCompare = DatabaseHelper.getQuickCompareDao2().load(compareId);
        Intent i = new Intent(this, WineListForChangeWine.class);
        quickCompare.getLabelScan().getVintage_id();
        i.putExtra("local_label_id",  quickCompare.getLabelScan().getLocal_id());
        if (quickCompare.getUser_vintage_id() != null) {
            i.putExtra("LOCAL_USER_VINTAGE_ID",  quickCompare.getUser_vintage_id());
        }

        if (quickCompare.getLabelScan().getVintage() != null) {
            i.putExtra("vintage_name",  quickCompare.getLabelScan().getVintage().getYear());
        }
        // Request code 5 is matched in onActivityResult.
        startActivityForResult(i, 5);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent result) {
        super.onActivityResult(requestCode, resultCode, result);

        // Requests 5 and 6 are handled only on RESULT_OK; request 7 is handled below whatever the
        // result code.
        if (resultCode == RESULT_OK) {

            switch (requestCode) {
                case 5:
                        // A missing "wine_id" yields 0 (NO_RESULT).
                        long wineId = result.getLongExtra("wine_id", NO_RESULT);
                        String vintage_year = result.getStringExtra("vintage_year");
                        if (quickCompare != null) {
                            // The compare and its scan are re-read so that changes written by the
                            // wine list screen are seen. A DaoException while refreshing the scan
                            // is swallowed.
                            quickCompare.refresh();
                            if (quickCompare.getLabelScan() != null) {
                                try {
                                    quickCompare.getLabelScan().refresh();
                                } catch (DaoException d) {

                                }
                            }
                        }
                        boolean lightWine = result.getBooleanExtra("light_wine", false);
                        // For a light wine, no vintage is created; instead a VintageRefreshTask
                        // starts for the scan's vintage id and user vintage id.
                        if (lightWine) {
                            if (quickCompare != null) {
                                VintageRefreshTask mRefreshTask = new VintageRefreshTask(quickCompare.getLabelScan().getVintage_id(), quickCompare.getLabelScan().getUser_vintage_id());
                                mRefreshTask.start();
                            }
                        } else {
                            // The callback keeps wineId so it can attach it to a returned vintage
                            // that has no wine.
                            restApi.createNewVintage(wineId, vintage_year, new CreateNewVintageBody()).enqueue(new VintageCallback(wineId));


                        }
                    break;
                case 6:
                    // The extra holds the compare id that openSelectVintage sent under
                    // "local_wine_id", so it is loaded here as a compare.
                    long localwineId = result.getLongExtra("local_wine_id", NO_RESULT);
                    quickCompare = DatabaseHelper.getQuickCompareDao2().load(localwineId);
                    Vintage vintage = quickCompare.getLabelScan().getVintage();
                    // Without a vintage on the scan there is no wine id to create the new year
                    // for, so nothing is requested.
                    if (vintage != null) {

                        String changedVintage = result.getStringExtra("vintage_year");
                        CreateNewVintageBody body = new CreateNewVintageBody();
                        restApi.createNewVintage(vintage.getWine_id(), changedVintage, body).enqueue(new VintageCallback(vintage.getWine_id()));

                    }
                    break;
            }
        }

        // Re-reads the edited compare and its scan, redraws the row and reloads prices. If any
        // exception is thrown, for example because the row is no longer stored, the row is dropped
        // from the adapter instead.
        if (requestCode == 7) {

            if (quickCompare != null) {
                try {
                    quickCompare.refresh();
                    if (quickCompare.getLabelScan() != null) {
                        quickCompare.getLabelScan().refresh();
                    }
                    int position =
                            adapter.findPositionByLabelId(quickCompare.getLabel_id());
                    adapter.notifyItemChanged(position);
                    refreshCompare(quickCompare);
                }
                catch (Exception e)
                {
                    // Removes the first adapter item with this id and notifies its position. A
                    // position of -1 means the item was not in the list, so there is nothing to
                    // notify.
                    long itemId = quickCompare.getId();
                    int position = -1;
                    List<QuickCompare> compareList = adapter.items;

                    for (int i = 0; i < compareList.size(); i++) {
                        if (compareList.get(i).getId() == itemId){
                            position = i;
                            compareList.remove(i);
                            break;
                        }
                    }

                        if (position != -1) {
                            adapter.notifyItemRemoved(position);
                        }

                    }

            }

            // Re-check the user vintage of every compare

            List<QuickCompare> quickCompares = DatabaseHelper.getQuickCompareDao2 ().loadAll ();
            // Records whether any compare's user vintage link changed, so that the list is redrawn
            // only once at the end.
            boolean refresh = false;
            for (QuickCompare c : quickCompares) {
                // For a compare without a user vintage, the first lookup is by the user condition
                // and the compare's local label id. If that finds nothing and the label id is
                // known, the scan is found by its local id, and a user vintage is looked up
                // through a join on that scan's server id. A match is linked and saved.
                if (c.getUserVintage() == null) {
                    QueryBuilder userVintageQuery = DatabaseHelper.getUserVintageDao2 ().queryBuilder();
                    userVintageQuery.where(QueryHelper.userCondition(UserVintageDao.Properties.User_id), UserVintageDao.Properties.Local_label_id.eq (c.getLabel_id ()));
                    userVintageQuery.limit(1);
                    UserVintage vintage = (UserVintage) userVintageQuery.unique();
                    if ( vintage == null && c.getLabel_id() != null) {
                        QueryBuilder labelScanQuery = DatabaseHelper.getLabelScanDao2().queryBuilder();
                        labelScanQuery.where(LabelScanDao.Properties.Local_id.eq(c.getLabel_id()));
                        labelScanQuery.limit(1);
                        LabelScan labelScan = (LabelScan) labelScanQuery.unique();
                        if (labelScan != null && labelScan.getId ()!= null) {
                            QueryBuilder joinQuery = DatabaseHelper.getUserVintageDao2().queryBuilder();
                            joinQuery.join(UserVintageDao.Properties.Local_label_id, LabelScan.class)
                                    .where(LabelScanDao.Properties.Id.eq(labelScan.getId()));
                            joinQuery.where(QueryHelper.userCondition(UserVintageDao.Properties.User_id));
                            joinQuery.limit(1);
                            vintage = (UserVintage) joinQuery.unique();
                        }
                    }
                    if (vintage != null) {
                        c.setUserVintage(vintage);
                        c.update();
                        refresh = true;
                    }
                }
                else {
                    // For a compare that has a user vintage, the same two lookups run. If neither
                    // finds a user vintage, the link is cleared and saved.
                    QueryBuilder userVintageQuery = DatabaseHelper.getUserVintageDao2 ().queryBuilder();
                    userVintageQuery.where(QueryHelper.userCondition(UserVintageDao.Properties.User_id), UserVintageDao.Properties.Local_label_id.eq (c.getLabel_id ()));
                    userVintageQuery.limit(1);
                    UserVintage vintage = (UserVintage) userVintageQuery.unique();
                    if ( vintage == null && c.getLabel_id() != null) {
                        QueryBuilder labelScanQuery = DatabaseHelper.getLabelScanDao2().queryBuilder();
                        labelScanQuery.where(LabelScanDao.Properties.Local_id.eq(c.getLabel_id()));
                        labelScanQuery.limit(1);
                        LabelScan labelScan = (LabelScan) labelScanQuery.unique();
                        if (labelScan != null && labelScan.getId ()!= null) {
                            QueryBuilder joinQuery = DatabaseHelper.getUserVintageDao2().queryBuilder();
                            joinQuery.join(UserVintageDao.Properties.Local_label_id, LabelScan.class)
                                    .where(LabelScanDao.Properties.Id.eq(labelScan.getId()));
                            joinQuery.where(QueryHelper.userCondition(UserVintageDao.Properties.User_id));
                            joinQuery.limit(1);
                            vintage = (UserVintage) joinQuery.unique();
                        }
                    }
                    if (vintage == null) {
                        c.setUserVintage(null);
                        c.update();
                        refresh = true;
                    }
                }
            }

            if (refresh) {
                adapter.notifyDataSetChanged();
            }
        }

    }



    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        adjustTabletPadding();

        if (recyclerView != null) {
            ViewGroup.LayoutParams params = recyclerView.getLayoutParams();
            if (params == null) {
                params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            } else {
                params.width = ViewGroup.LayoutParams.MATCH_PARENT;
                params.height = ViewGroup.LayoutParams.MATCH_PARENT;
            }

            recyclerView.setLayoutParams(params);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceBundle) {
        super.onCreate(savedInstanceBundle);
        // Opened as itself this screen is injected as a BaseActivity, which fills api only.
        restApi = api;
        setContentView(R.layout.recycler_view);

        recyclerView = findViewById(android.R.id.list);

        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setHomeButtonEnabled(true);

            ViewUtils.setActionBarTypeface(this);
        }
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.hasFixedSize();
        adapter = new QuickCompareAdapter(this);
        // The adapter starts empty; onResume fills its items.
        recyclerView.setAdapter(adapter);
        // A tapped compare asks whether its wine or only its year is wrong.
        adapter.itemClickListener = (parent, view, position, id) -> ChangeWineOrYearDialogFragment
                .newInstance(adapter.items.get(position).getId()).show(getSupportFragmentManager(), ChangeWineOrYearDialogFragment.TAG);
        adjustTabletPadding();

        android.support.v4.media.a_2.n(preferences, "COMPARE_MODE_USED", true);
    }



    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.done, menu);
        return true;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ScanStateEvent event) {
        int position = adapter.findPositionByLabelId(event.localId);
        if (position != -1) {
            QuickCompare quickCompare = adapter.items.get(position);
            quickCompare.refresh();
            if (quickCompare.getLabelScan() != null) {
                quickCompare.getLabelScan().refresh();
            }
            adapter.notifyItemChanged(position);
            refreshCompare(quickCompare);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ScanErrorEvent event) {
       throw null;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ScanChangedEvent event) {
        int position = adapter.findPositionByLabelId(event.localId);
        if (position != -1) {
            adapter.notifyItemChanged(position);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ScanListEvent event) {
        if (event.scans != null && !event.scans.isEmpty()) {
            for (LabelScan scan : event.scans) {
                int position = adapter.findPositionByLabelId(scan.getLocal_id ());

                if (position != -1) {
                    QuickCompare quickCompare = adapter.items.get(position);
                    quickCompare.refresh();

                    if (quickCompare.getLabelScan() != null) {
                        quickCompare.getLabelScan().refresh();
                    }

                    adapter.notifyItemChanged(position);
                    refreshCompare(quickCompare);
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ScanUploadedEvent event) {
        int position = adapter.findPositionByLabelId(event.localId);
        if (position != -1) {
            adapter.notifyItemChanged(position);
        }
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onEventBackgroundThread(ScanCompareEvent event) {
        retryFailedUpload (event, jobManager);
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                QuickCompareActivity.this.finish();
                return true;
            case R.id.action_done:
                onBackPressed();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        List<LabelScan> labelScans = new ArrayList<>();

        List<QuickCompare> quickCompares = DatabaseHelper.getQuickCompareDao2().loadAll();
        adapter.items.clear();
        adapter.items.addAll(quickCompares);
        for (QuickCompare c : quickCompares) {

            labelScans.add(c.getLabelScan());

            if (c.getUserVintage() == null) {
                QueryBuilder userVintageQuery = DatabaseHelper.getUserVintageDao2().queryBuilder();
                userVintageQuery.where(QueryHelper.userCondition(UserVintageDao.Properties.User_id), UserVintageDao.Properties.Local_label_id.eq(c.getLabel_id()));
                userVintageQuery.limit(1);
                UserVintage vintage = (UserVintage) userVintageQuery.unique();
                if (vintage != null) {
                    c.setUserVintage(vintage);
                    c.update();
                }
            }
        }

        // Every compare's scan is handed to one retry job.
        jobManager.addJobInBackground(new LabelScanRetryJob(labelScans));
        loadPriceAvailability(quickCompares);
    }

    @Override
    public void onStart() {
        super.onStart();
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        // Unregisters before super.onStop so that no event is delivered once stopping begins.
        EventBus.getDefault().unregister(this);
        super.onStop();
    }

    @Override
    public void openSelectVintage(long localScanId) {
        quickCompare = DatabaseHelper.getQuickCompareDao2().load(localScanId);
        Intent i = new Intent(this, SelectVintageActivity.class);
        if (quickCompare.getLabelScan().getVintage() != null) {
            i.putExtra("vintage_name",  quickCompare.getLabelScan().getVintage().getYear());
        }
        i.putExtra("local_wine_id",  localScanId);
        startActivityForResult(i, 6);
    }

    /**
     * Handles the vintage-creation response for the compare held in the enclosing activity's
     * quickCompare field. Failures are ignored.
     */
    public final class VintageCallback implements Callback<VintageBackend> {

        public final long wineId;

        public VintageCallback(long wineId) {
            this.wineId = wineId;
        }

        @Override
        public void onFailure(Call<VintageBackend> call, Throwable t) {

        }

        @Override
        public void onResponse(Call<VintageBackend> call, Response<VintageBackend> response) {
            // Unsuccessful responses change nothing.
            if (response.isSuccessful()) {
                VintageBackend vintage = response.body();

                VintageImageUtils.saveVintage(vintage, false);
                // A vintage returned without a wine gets the requested wine id and is saved again.
                if (vintage.wine == null) {
                    vintage.setWine_id(wineId);
                    vintage.update();
                }

                // When the compare has a user vintage, that vintage is pointed at the new one,
                // saved, and a ChangeVintageForUserVintageWorker is queued. APPEND places the new
                // work after any pending work with the same unique name instead of replacing it.
                if (quickCompare.getUserVintage() != null) {
                    quickCompare.getUserVintage().setLocal_vintage(vintage);
                    quickCompare.getUserVintage().update();
                    Context applicationContext = QuickCompareActivity.this.getApplicationContext();
                    UserVintage userVintage = quickCompare.getUserVintage();
                    WorkRequestBuilder builder = new WorkRequestBuilder(ChangeVintageForUserVintageWorker.class);
                    builder.setWorkName("queue_1");
                    builder.addInput(userVintage);
                    System.currentTimeMillis();
                    OneTimeWorkRequest workRequest = builder.build();
                    ExistingWorkPolicy policy = ExistingWorkPolicy.APPEND;
                    WorkManager workManager = WorkManager.getInstance(applicationContext);
                    Set<String> tags = workRequest.getTags();
                    // Queue the change as unique work named after the request's first tag
                    workManager.enqueueUniqueWork(CollectionsKt.elementAt(tags, 0), policy, workRequest).getResult();
                }
                // The scan is relinked to the new vintage and saved; then its row, if visible, is
                // redrawn and its prices are reloaded.
                quickCompare.getLabelScan().setVintage(vintage);
                quickCompare.getLabelScan().update();
                QuickCompareActivity activity = QuickCompareActivity.this;
                QuickCompare item = activity.quickCompare;
                item.getId();
                int position =
                        activity.adapter.findPositionByLabelId(item.getLabel_id());
                if (position != -1) {
                    activity.adapter.notifyItemChanged(position);
                }

                QuickCompareActivity.this.refreshCompare(quickCompare);

            }
        }
    }
}
