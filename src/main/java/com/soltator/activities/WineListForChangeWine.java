/*
 * Lets the user pick a different wine or vintage for a stored user vintage or label scan, then
 * either hands the choice back or saves it. onCreate loads the UserVintage and LabelScan from the
 * local database using intent extras and takes vintageId from them. It then builds an optional
 * photo header and add-wine footer, and asks the server for the winery's wines when online.
 * Searching from the action bar sends a findVintages request. Results for request codes 1 and 2
 * return through onActivityResult, which forwards the result, points the local records at
 * selectedVintage, or creates a new vintage on the server when the screen was opened from
 * CaptureCameraActivity.
 */
package com.soltator.activities;

import network.NetworkUtils;
import androidx.work.OneTimeWorkRequest;
import kotlin.collections.CollectionsKt;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.SearchView;

import app.analytics.EventTracker;
import app.campaign2.BandSource;
import app.campaign2.DateFormatHelper;
import app.campaign2.VintageDetailsLauncher;
import app.campaign2.VintageImageUtils;
import app.database.DatabaseHelper;
import app.listeners2.VintageSearchCallback;
import app.listeners2.WineItemClickListener;
import app.listeners2.WineryWinesCallback;
import app.ui.SectionedListAdapter;
import app.ui.WineListAdapter;
import app.work.WorkRequestBuilder;

import com.soltator.databasemanager.vivinomodels.LabelScan;
import com.soltator.databasemanager.vivinomodels.Region;
import com.soltator.databasemanager.vivinomodels.UserVintage;
import com.soltator.databasemanager.vivinomodels.UserVintageDao;
import com.soltator.databasemanager.vivinomodels.Vintage;
import com.soltator.requestbodies.CreateNewVintageBody;
import com.soltator.restmanager.vivinomodels.VintageBackend;
import com.soltator.views.PicassoHelper;
import com.soltator.views.ViewUtils;
import com.soltator.workers.ChangeVintageForUserVintageWorker;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;
import com.squareup.picasso.Transformation;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;


import queries.QueryHelper;

import org.greenrobot.greendao.query.QueryBuilder;
import org.greenrobot.greendao.query.WhereCondition;

import org.json.JSONObject;

import androidx.work.ExistingWorkPolicy;
import androidx.work.WorkManager;

import soltator.web.app.R;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import kotlin.jvm.internal.Intrinsics;

public class WineListForChangeWine extends BaseFragmentActivity implements View.OnClickListener {
    public static final int DEFAULT_RESULT_CODE = 0;
    public View addWineFooter;
    public String fromSource = null;
    public LabelScan labelScan;
    public long localLabelId;
    public TextView noWineMatchView;
    public long resultWineId;
    public Vintage selectedVintage;
    public SectionedListAdapter wineAdapter;
    public ListView wineListView;
    public WineListAdapter wineSelector;
    public ImageView wineImageView;
    public ViewGroup offlineScreen;
    public TextView errorMessageView;
    public TextView tryAgainView;
    public SearchView searchView;
    /**
     * Null until onCreate takes it from the label scan or the user vintage; it drives the winery
     * request and is sent with the tracking events.
     */
    public Long vintageId = null;
    public UserVintage userVintage = null;
    public ProgressBar listLoadingProgress = null;
    /**
     * Each element is a Map.Entry whose value is a List of rows; countListItems sums those lists.
     */
    public final ArrayList groupedWines = new ArrayList<>();

    /**
     * Counts rows across all groups; for example, groups of 3 and 2 wines give 5, and an empty
     * groupedWines gives 0. The count goes into tracking events and result intents as the list
     * length.
     */
    public final int countListItems() {
        int i = 0;
        for (Object entry : this.groupedWines) {
            i += ((List) ((Map.Entry) entry).getValue()).size();
        }
        return i;
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.change_winelist);
        Bundle extras = getIntent().getExtras();
        // With no extras nothing is loaded, so the check below closes the screen.
        if (extras != null) {
            if (extras.containsKey("local_label_id")) {
                // The label id defaults to 0 when absent, and load returns null when no scan has
                // that id.
                this.localLabelId = extras.getLong("local_label_id", 0L);
                this.labelScan = DatabaseHelper.getLabelScanDao2().load(Long.valueOf(this.localLabelId));
                // vintageId is still null at this point, so the scan's vintage id is taken; a user
                // vintage found below replaces it.
                if (this.vintageId == null && this.labelScan != null) {
                    this.vintageId = this.labelScan.getVintage_id();
                }
            }
            if (extras.containsKey("LOCAL_USER_VINTAGE_ID")) {
                this.userVintage = DatabaseHelper.getUserVintageDao2().load(extras.getLong("LOCAL_USER_VINTAGE_ID", 0L));
                if (this.userVintage != null) {
                    // An explicit user vintage id wins, because its vintage id overwrites the one
                    // taken from the label scan.
                    this.vintageId = this.userVintage.getVintage_id();
                }
            } else {
                // Without a user vintage id, the user vintage is looked up by localLabelId
                // together with a condition from QueryHelper.toSortProperty on User_id; if no
                // label id was passed either, the query uses 0.
                QueryBuilder queryBuilder = DatabaseHelper.getUserVintageDao2().queryBuilder();
                WhereCondition.PropertyCondition userIdCondition = QueryHelper.toSortProperty(UserVintageDao.Properties.User_id);
                WhereCondition[] conditions = {UserVintageDao.Properties.Local_label_id.eq(this.localLabelId)};
                queryBuilder.where(userIdCondition, conditions);
                // greenDAO's unique() gives null when no row matches and throws when more than one
                // does.
                this.userVintage = (UserVintage) queryBuilder.unique();
            }
        }
        // At least one of the two records is required; otherwise the screen closes at once and the
        // rest of setup is skipped.
        if (this.userVintage == null && this.labelScan == null) {
            Log.w("WineListForChangeWine", "need user vintage or label");
            supportFinishAfterTransition();
            return;
        }
        this.fromSource = getIntent().getStringExtra("from");
        ((RelativeLayout) findViewById(R.id.rl_top)).setBackgroundColor(getResources().getColor(android.R.color.transparent));
        this.noWineMatchView = (TextView) findViewById(R.id.no_wine_match_TextView);
        this.listLoadingProgress = (ProgressBar) findViewById(R.id.list_loadingProgress);
        this.wineListView = (ListView) findViewById(R.id.listviewWineListActivity);
        this.offlineScreen = (ViewGroup) findViewById(R.id.rlOfflineScreen);
        // The offline screen and its retry button start hidden; the winery request below shows the
        // offline screen when there is no network.
        this.offlineScreen.setVisibility(8);
        findViewById(R.id.btnRetry).setVisibility(8);
        this.errorMessageView = (TextView) findViewById(R.id.txtErrorMessage);
        this.tryAgainView = (TextView) findViewById(R.id.txtTryAgain);
        // Header and footer are built only when no "from" extra was passed; callers that pass one
        // get a plain list.
        if (this.fromSource == null) {
            this.tracker.trackScreen("Android - Wine Page - Change Wine");
            UserVintage userVintage = this.userVintage;
            // The add-wine footer needs a saved user vintage, because its click handler reads
            // userVintage.getLocal_id().
            if (userVintage != null && userVintage.getId() != null) {
                // Inflating with the list as parent but attachToRoot false gives the footer list
                // layout params without attaching it twice.
                this.addWineFooter = ((LayoutInflater) getSystemService("layout_inflater")).inflate(R.layout.addwine_itemlayout, (ViewGroup) this.wineListView, false);
                this.addWineFooter.setPadding(5, 5, 5, 5);
                this.addWineFooter.setOnClickListener(this);
                this.wineListView.addFooterView(this.addWineFooter);
            }
            View inflate = ((LayoutInflater) getSystemService("layout_inflater")).inflate(R.layout.new_headerview, (ViewGroup) this.wineListView, false);
            this.wineImageView = (ImageView) inflate.findViewById(R.id.user_id);
            TextView textView = (TextView) inflate.findViewById(R.id.header_text);
            RelativeLayout relativeLayout = (RelativeLayout) inflate.findViewById(R.id.parent_rl);
            Uri uri = ActivityConstants.getWineImageUri(this.userVintage, this.selectedVintage, this.labelScan);
            // With a photo URI, Picasso fits and center-crops it into the header image with
            // rounded corners and a placeholder on error, and the header text changes. With no
            // URI, the placeholder itself is loaded the same way and the text stays as the layout
            // sets it.
            if (uri != null) {
                RequestCreator requestCreator = Picasso.get().load(uri);
                requestCreator.fit();
                requestCreator.centerCrop();
                requestCreator.error(R.drawable.thumbnail_placeholder);
                Transformation imageTransformation = PicassoHelper.transformationCornerRadiusFive;
                requestCreator.transform(imageTransformation);
                requestCreator.into(this.wineImageView, null);
                textView.setText(getString(R.string.your_wine_photo));
            } else {
                RequestCreator requestCreator = Picasso.get().load(R.drawable.thumbnail_placeholder);
                requestCreator.fit();
                requestCreator.centerCrop();
                requestCreator.error(R.drawable.thumbnail_placeholder);
                Transformation imageTransformation = PicassoHelper.transformationCornerRadiusFive;
                requestCreator.transform(imageTransformation);
                requestCreator.into(this.wineImageView, null);
            }
            // The click listener gets the same URI, which may be null.
            relativeLayout.setOnClickListener(new WineImageClickListener(this, uri));
            this.wineListView.addHeaderView(inflate);
        }
        this.wineListView.setOnItemClickListener(new WineItemClickListener(this));
        Long l = this.vintageId;
        // The winery list loads only when the vintage is in the local database and its local wine
        // has a winery id; otherwise no request is made.
        if (l != null) {
            Vintage load = DatabaseHelper.getVintageDao2().load(l);
            if (load != null && load.getLocal_wine() != null && load.getLocal_wine().getWinery_id() != null) {
                this.listLoadingProgress.setVisibility(0);
                if (NetworkUtils.isOnline()) {
                    // The asynchronous reply is handled by WineryWinesCallback, which receives
                    // this activity.
                    this.apiService.getWineryWines(load.getLocal_wine().getWinery_id(), false, 0).enqueue(new WineryWinesCallback(this));
                } else {
                    // Offline, the spinner is hidden again and the offline screen is shown, with
                    // its retry button still hidden.
                    this.listLoadingProgress.setVisibility(8);
                    this.offlineScreen.setVisibility(0);
                }
            }
        } else if (!getIntent().getBooleanExtra("isAcivity_already_started", false)) {
            View view = this.addWineFooter;
            if (view != null) {
                view.findViewById(R.id.serprator).setVisibility(0);
            }
            this.wineListView.setAdapter(null);
        }
        ActionBar supportActionBar = getSupportActionBar();
        if (supportActionBar != null) {
            supportActionBar.setDisplayHomeAsUpEnabled(true);
            supportActionBar.setHomeButtonEnabled(true);
            // The title is shown only when ViewUtils.isTablet reports a non-tablet device.
            if (!ViewUtils.isTablet(this)) {
                supportActionBar.setDisplayShowTitleEnabled(true);
            }
            ViewUtils.setActionBarTypeface(this);
        }
    }

    @Override
    public final void handleJsonResponse(JSONObject jSONObject, boolean z) {
    }

    @Override
    public final void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public final void onActivityResult(int i, int i2, Intent intent) {
        super.onActivityResult(i, i2, intent);
        // Only RESULT_OK (-1) results are handled; any other result leaves this screen open and
        // unchanged.
        if (i2 == -1) {
            // Request code 1 is the add-wine screen started in onClick, and its result intent goes
            // straight to this screen's caller.
            if (i == 1) {
                setResult(-1, intent);
                supportFinishAfterTransition();
                return;
            }
            if (i == 2) {
                // A chosen vintage takes priority over a chosen wine id.
                if (this.selectedVintage != null) {
                    if (this.userVintage != null) {
                        Log.w("WineListForChangeWine", "SEARCH");
                        // The tracking event records the old and new vintage ids and the current
                        // list length before the user vintage is changed.
                        this.tracker.trackEvent(EventTracker.EventName.WINE_EDIT_CHOSEN_WINE, "From", "Search", "Previous vintage id", this.userVintage.getVintage_id(), "New Vintage id", this.selectedVintage.getId(), "List length", countListItems());
                        this.userVintage.setLocal_vintage(this.selectedVintage);
                        this.userVintage.update();
                        // Stored corrections are deleted and unlinked after the switch, and a
                        // second update saves that change.
                        if (this.userVintage.getLocal_corrections() != null) {
                            // local_id is read before the corrections link is cleared and written
                            // back afterwards, so it keeps its earlier value across that reset.
                            long local_id = this.userVintage.getLocal_id();
                            this.userVintage.getLocal_corrections().delete();
                            this.userVintage.setLocal_corrections(null);
                            this.userVintage.setLocal_id(local_id);
                            this.userVintage.update();
                        }
                    }
                    if (this.labelScan != null) {
                        this.labelScan.setVintage_id(this.selectedVintage.getId());
                        this.labelScan.update();
                    }
                    // From the camera screen (case-insensitive match), a new vintage of the chosen
                    // wine is created on the server for the year in the result intent, and this
                    // method returns without setting a result or finishing.
                    if (!TextUtils.isEmpty(this.fromSource) && this.fromSource.equalsIgnoreCase("CaptureCameraActivity")) {
                        this.apiService.createNewVintage(this.selectedVintage.getWine_id(), intent.getStringExtra("vintage_year"), new CreateNewVintageBody()).enqueue(new Callback<VintageBackend>() {
                            // A failed call does nothing, and the screen stays open.
                            @Override
                            public final void onFailure(Call<VintageBackend> call, Throwable th) {
                            }

                            // Only a successful reply with a non-null body goes on; any other
                            // reply is dropped.
                            @Override
                            public final void onResponse(Call<VintageBackend> call, Response<VintageBackend> apiResponse) {
                                BandSource bandSource = BandSource.SCAN;
                                if (apiResponse.isSuccessful()) {
                                    VintageBackend vintageBackend = apiResponse.body();
                                    if (vintageBackend != null) {
                                        // The server vintage is saved locally first so the records
                                        // below can point at it.
                                        VintageImageUtils.saveVintage(vintageBackend, false);
                                        // When the reply carries no wine, the selected vintage's
                                        // local wine is attached and saved.
                                        if (vintageBackend.wine == null) {
                                            vintageBackend.setLocal_wine(WineListForChangeWine.this.selectedVintage.getLocal_wine());
                                            vintageBackend.update();
                                        }
                                        if (WineListForChangeWine.this.labelScan != null) {
                                            WineListForChangeWine.this.labelScan.setVintage(vintageBackend);
                                            WineListForChangeWine.this.labelScan.update();
                                        }
                                        // With a user vintage, it is pointed at the new vintage, a
                                        // ChangeVintageForUserVintageWorker job is queued for it,
                                        // and its details screen opens. Without one, the details
                                        // screen opens by vintage id.
                                        if (WineListForChangeWine.this.userVintage != null) {
                                            WineListForChangeWine.this.userVintage.setLocal_vintage(vintageBackend);
                                            WineListForChangeWine.this.userVintage.update();
                                            Context applicationContext = WineListForChangeWine.this.getApplicationContext();
                                            UserVintage userVintageForWorker = WineListForChangeWine.this.userVintage;
                                            Intrinsics.checkNotNullParameter(applicationContext, "context");
                                            Intrinsics.checkNotNullParameter(userVintageForWorker, "userVintage");
                                            WorkRequestBuilder builder = new WorkRequestBuilder(ChangeVintageForUserVintageWorker.class);
                                            builder.setWorkName("queue_1");
                                            builder.addInput(userVintageForWorker);
                                            System.currentTimeMillis();
                                            OneTimeWorkRequest workRequest = builder.build();
                                            // APPEND places this job after any unfinished work
                                            // already queued under the same unique name, which is
                                            // the built request's first tag.
                                            ExistingWorkPolicy existingWorkPolicy = ExistingWorkPolicy.APPEND;
                                            WorkManager workManager = WorkManager.getInstance(applicationContext);
                                            Set<String> set = workRequest.getTags();
                                            Intrinsics.checkNotNullExpressionValue(set, "workRequest.tags");
                                            // getResult() returns a future that is not waited on,
                                            // so the details screen opens while the work may still
                                            // be queued.
                                            workManager.enqueueUniqueWork(CollectionsKt.elementAt(set, 0), existingWorkPolicy, workRequest).getResult();
                                            VintageDetailsLauncher vintageDetailsLauncher = new VintageDetailsLauncher(WineListForChangeWine.this);
                                            vintageDetailsLauncher.setUserVintage(WineListForChangeWine.this.userVintage);
                                            // Both launches mark the source screen as SCAN.
                                            vintageDetailsLauncher.fromScreen = bandSource;
                                            vintageDetailsLauncher.launch();
                                        } else {
                                            VintageDetailsLauncher vintageDetailsLauncher2 = new VintageDetailsLauncher(WineListForChangeWine.this);
                                            vintageDetailsLauncher2.setVintageId(vintageBackend.getId());
                                            vintageDetailsLauncher2.fromScreen = bandSource;
                                            vintageDetailsLauncher2.launch();
                                        }
                                    }
                                }
                            }
                        });
                        return;
                    }
                    // Otherwise the choice goes back to the caller. The result holds the year and
                    // vintage id, plus wine id, name and type when the vintage has a local wine,
                    // plus country and region name when that wine has a region.
                    Intent intent2 = new Intent();
                    intent2.putExtra("vintage_year", intent.getStringExtra("vintage_year"));
                    intent2.putExtra("VINTAGE_ID", this.selectedVintage.getId());
                    if (this.selectedVintage.getLocal_wine() != null) {
                        intent2.putExtra("wine_id", this.selectedVintage.getLocal_wine().getId());
                        intent2.putExtra("wine_name", this.selectedVintage.getLocal_wine().getName());
                        intent2.putExtra("wine_type", this.selectedVintage.getLocal_wine().getType_id());
                        Region local_region = this.selectedVintage.getLocal_wine().getLocal_region();
                        if (local_region != null) {
                            intent2.putExtra("wine_country", local_region.getCountry());
                            intent2.putExtra("region", local_region.getName());
                        }
                    }
                    setResult(-1, intent2);
                    supportFinishAfterTransition();
                    return;
                }
                // With only a wine id chosen, the result carries the wine id, list length and
                // year.
                if (this.resultWineId != 0) {
                    Intent intent3 = new Intent();
                    intent3.putExtra("wine_id", this.resultWineId);
                    intent3.putExtra("List Length", countListItems());
                    intent3.putExtra("vintage_year", intent.getStringExtra("vintage_year"));
                    // From the camera screen, this branch returns without setting a result or
                    // finishing.
                    if (TextUtils.isEmpty(this.fromSource) || !this.fromSource.equalsIgnoreCase("CaptureCameraActivity")) {
                        intent3.putExtra("vintage_year", intent.getStringExtra("vintage_year"));
                        setResult(-1, intent3);
                        supportFinishAfterTransition();
                        return;
                    }
                    return;
                }
                // Neither a vintage nor a wine was chosen, so RESULT_CANCELED is returned.
                setResult(RESULT_CANCELED);
                supportFinishAfterTransition();
            }
        }
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.wine_list_for_change_wine, menu);
        this.searchView = (SearchView) menu.findItem(R.id.action_search).getActionView();
        ((SearchView.SearchAutoComplete) this.searchView.findViewById(com.facebook.R.id.search_src_text)).setTextColor(getResources().getColor(R.color.glass_bright_247));
        // The search field starts expanded but without focus, so the keyboard does not open, and
        // it may use the full action-bar width.
        this.searchView.setIconifiedByDefault(false);
        this.searchView.setIconified(false);
        this.searchView.clearFocus();
        this.searchView.setMaxWidth(Integer.MAX_VALUE);
        this.searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            // Returning false leaves typing to SearchView's default handling; searching starts
            // only on submit.
            @Override
            public final boolean onQueryTextChange(String str) {
                return false;
            }

            @Override
            public final boolean onQueryTextSubmit(String str) {
                // Every submit is tracked, even a blank one.
                WineListForChangeWine.this.tracker.trackEvent(EventTracker.EventName.WINE_EDIT_SEARCH, "Vintege id", WineListForChangeWine.this.vintageId);
                // TextUtils.isEmpty also covers null; a query of only spaces is consumed without a
                // request.
                if (!TextUtils.isEmpty(str) && str.trim().length() > 0) {
                    WineListForChangeWine.this.noWineMatchView.setVisibility(8);
                    // The query is stored in the intent as Search_query, the extra that the
                    // resubmit below reads.
                    WineListForChangeWine.this.getIntent().putExtra("Search_query", str);
                    WineListForChangeWine.this.listLoadingProgress.setVisibility(0);
                    VintageSearchCallback vintageSearchCallback = new VintageSearchCallback(WineListForChangeWine.this);
                    // The request is asynchronous; VintageSearchCallback receives this activity to
                    // handle the reply while the spinner shows.
                    WineListForChangeWine.this.apiService.findVintages(str).enqueue(vintageSearchCallback);
                    DateFormatHelper.hideKeyboard(WineListForChangeWine.this);
                    return true;
                }
                return true;
            }
        });
        // setQuery with submit true calls onQueryTextSubmit, so the stored query is searched again
        // when the intent has isAcivity_already_started, unless that query is null or empty.
        if (getIntent().getBooleanExtra("isAcivity_already_started", false)) {
            this.searchView.setQuery(getIntent().getStringExtra("Search_query"), true);
        }
        // Callers that pass a "from" extra get a different search hint.
        if (this.fromSource != null) {
            this.searchView.setQueryHint(getString(R.string.search_soltator));
        }
        return true;
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem menuItem) {
        // Only up is handled here; a keyboard error is logged and does not block leaving.
        if (menuItem.getItemId() != android.R.id.home) {
            return super.onOptionsItemSelected(menuItem);
        }
        try {
            DateFormatHelper.hideKeyboard(this);
        } catch (Exception e) {
            Log.e("WineListForChangeWine", "Exception: ", e);
        }
        supportFinishAfterTransition();
        return true;
    }

    @Override
    public void onClick(View view) {
        // Only the add-wine footer uses this listener, and that footer exists only when
        // userVintage has an id, so userVintage is non-null here. Request code 1 routes the reply
        // through the pass-through branch of onActivityResult.
        Intent intent = new Intent(this, AddWineActivity.class);
        intent.putExtra("local_wine_id", this.userVintage.getLocal_id());
        this.tracker.trackEvent(EventTracker.EventName.WINE_EDIT_ADD_WINE, "Vintage id", this.vintageId);
        startActivityForResult(intent, 1);
    }
}
