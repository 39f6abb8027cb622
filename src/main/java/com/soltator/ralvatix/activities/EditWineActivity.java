/*
 * Lets the user correct which wine and vintage a stored user vintage, named by the
 * LOCAL_USER_VINTAGE_ID extra, points to: by picking another year, another wine, a suggested wine
 * of the same winery, or by sending the label to experts. onCreate loads the record from the local
 * database, fills the header views, builds the year picker, and then either fetches winery details
 * first or goes straight to updateWineryState. When the winery's review status is Completed,
 * updateWineryState hands a winery-id event to onEventMainThread, which queries up to ten other
 * wines of that winery and type and lists them. onEventMainThread is also an EventBus subscriber,
 * registered only between onStart and onStop. Outcomes go back to the caller as result extras, and
 * onDestroy cancels the pending calls and dismisses the progress dialog.
 */
package com.soltator.ralvatix.activities;
import androidx.work.ExistingWorkPolicy;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;
import kotlin.collections.CollectionsKt;

import org.greenrobot.greendao.query.QueryBuilder;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import actions.ActivityActionListener;

import adapters.SuggestedWinesAdapter;
import adapters.YearsAdapter;

import app.analytics.EventTracker;

import app.listeners2.ActivityClickListener;

import com.soltator.activities.BaseActivity;
import com.soltator.activities.WineListForChangeWine;
import com.soltator.databasemanager.othermodels.WineType;
import com.soltator.databasemanager.othermodels.WineryReviewStatus;
import com.soltator.databasemanager.vivinomodels.UserVintage;
import com.soltator.databasemanager.vivinomodels.Vintage;
import com.soltator.databasemanager.vivinomodels.VintageDao;
import com.soltator.databasemanager.vivinomodels.Wine;
import com.soltator.databasemanager.vivinomodels.WineDao;
import com.soltator.databasemanager.vivinomodels.WineStatisticsDao;
import com.soltator.databasemanager.vivinomodels.Winery;
import com.soltator.requestbodies.CreateNewVintageBody;
import com.soltator.restmanager.vivinomodels.VintageBackend;
import com.soltator.restmanager.vivinomodels.WineryBackend;
import com.soltator.ralvatix.R;
import com.soltator.views.PicassoHelper;
import com.soltator.views.ViewUtils;
import com.soltator.workers.ChangeVintageForUserVintageWorker;

import app.database.DatabaseHelper;

import events.TasteProfilePagerAdapter;
import app.campaign2.UserVintageUtils;
import app.campaign2.VintageImageUtils;
import items.CheckoutItem;
import items.SelectionListener;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Set;

import app.jobs.WineryWinesJob;

import locale.LocaleProvider;


import org.greenrobot.eventbus.ThreadMode;

import app.winery.ExceptionWrapper;
import search.SearchExecutor;

import app.net.interceptors.SessionManager;
import app.work.WorkRequestBuilder;

/**
 * Activity to edit the wine that has been matched.
 */
public class EditWineActivity extends BaseActivity implements SuggestedWinesAdapter.SearchCategoryListener, SelectionListener {

    /**
     * Not read anywhere in this class.
     */
    public static final int DEFAULT_REQUEST_CODE = 0;
    /**
     * Loaded in onCreate and read throughout; SendToExpertsClickListener also reads and updates it
     * through this public field.
     */
    public UserVintage userVintage;
    public View winesProgressView;
    /**
     * Null whenever no dialog is showing. Shared with SendToExpertsClickListener, which dismisses
     * and replaces it, so any code that shows a dialog must first clear or dismiss the existing
     * one.
     */
    public ProgressDialog progressDialog;
    /**
     * Kept only while the winery-details request is in flight, so that onDestroy can cancel it.
     */
    public Call<WineryBackend> wineryCall;
    public Call<VintageBackend> createVintageCall;
    /**
     * Assigned by SendToExpertsClickListener and cleared by its callbacks; held here so that
     * onDestroy can cancel it.
     */
    public Call<Void> rematchCall;
    public RecyclerView winesRecyclerView;
    public View sentToExpertsView;
    /**
     * Set before updateWineryState calls onEventMainThread, so that the handler fades out the
     * spinner even when it finds no suggested wines.
     */
    public boolean wineryReviewed;

    /**
     * Loads the suggested wines when the winery has been reviewed, otherwise hides the suggestions.
     */
    public void updateWineryState() {
        // The local vintage itself is not checked here; onCreate has already finished the activity
        // when it is null.
        if (userVintage.getLocal_vintage().getLocal_wine() != null) {
            Winery winery = userVintage.getLocal_vintage().getLocal_wine().getLocal_winery();
            // The winery relation can be missing or unsaved (its id is null), so it falls back to
            // loading the winery by the wine's winery id.
            if ((winery == null || winery.getId() == null) && userVintage.getLocal_vintage().getLocal_wine().getWinery_id() != null) {
                winery = DatabaseHelper.getWineryDao2().load(userVintage.getLocal_vintage().getLocal_wine().getWinery_id());
            }
            // Only the Completed review status unlocks suggestions; a missing winery or any other
            // status falls through to hiding the list.
            if (winery != null && WineryReviewStatus.Completed.equals(winery.getReview_status())) {
                wineryReviewed = true;
                TasteProfilePagerAdapter event = new TasteProfilePagerAdapter(userVintage.getLocal_vintage().getLocal_wine().getWinery_id());
                // Called directly rather than posted, so suggestions built from wines already
                // stored locally appear at once; the background job is then queued for the same
                // winery.
                onEventMainThread(event);
                WineryWinesJob job = new WineryWinesJob(userVintage.getLocal_vintage().getLocal_wine().getWinery_id(), false);
                jobManager.addJobInBackground(job);
                return;
            }
        }
        // Reached when there is no wine, no winery, or a review that is not completed; both the
        // list and its spinner disappear.
        winesRecyclerView.setVisibility(View.GONE);
        winesProgressView.setVisibility(View.GONE);
    }

    /**
     * Fired by the year picker. Any user corrections are discarded first, because they described
     * the previously matched vintage.
     */
    @Override public void onYearSelected(int newYear) {
        if (userVintage != null && userVintage.getLocal_corrections() != null) {
            // The local id is captured before the delete and restored after it, so that the
            // following update() writes to the same row.
            Long tmpId = userVintage.getLocal_id();
            userVintage.getLocal_corrections().delete();
            userVintage.setLocal_id(tmpId);
            userVintage.update();
        }
        progressDialog = new ProgressDialog(EditWineActivity.this);
        progressDialog.setMessage(getString(R.string.loading));
        progressDialog.show();
        // The request body is sent empty; the wine id and the year travel as call arguments.
        CreateNewVintageBody param = new CreateNewVintageBody();
        String yearStr;
        // Select non-vintage
        if (newYear == 0) {
            yearStr = String.valueOf(newYear);
        } else {
            yearStr = String.valueOf(newYear);
        }
        createVintageCall = SessionManager.getInstance().getRestInterface().createNewVintage(userVintage.getLocal_vintage()
                .getWine_id(), yearStr, param);
        createVintageCall.enqueue(new Callback<VintageBackend>() {
            @Override public void onResponse(Call<VintageBackend> call, Response<VintageBackend> response) {
                // A finishing activity ignores the reply, so nothing touches views that are being
                // torn down.
                if (isFinishing()) {
                    return;
                }
                if (progressDialog != null) {
                    progressDialog.dismiss();
                }
                progressDialog = null;
                // An unsuccessful reply or an empty body only dismisses the dialog. The activity
                // stays open and no message is shown.
                if (response.isSuccessful() && response.body() != null) {
                    VintageBackend result = response.body();
                    // The returned vintage is stored locally before it is linked to the user
                    // vintage below.
                    VintageImageUtils.saveVintage(result, false);
                    // When the reply carries no wine, the current local wine is attached, so that
                    // result.getLocal_wine() used below refers to a wine.
                    if (result.wine == null) {
                        result.setLocal_wine(userVintage.getLocal_vintage().getLocal_wine());
                        result.update();
                    }
                    EventTracker.getInstance().trackEvent(EventTracker.EventName.WINE_EDIT_YEAR_EDITED, "Previous vintage id", userVintage.getVintage_id(),
                            "New Vintage id", result.getId());

                    // Carry the light winery over to the new wine
                    if (userVintage.getLocal_vintage().getLocal_wine().getLightWinery() != null) {
                        result.getLocal_wine().setLightWinery(userVintage.getLocal_vintage()
                                .getLocal_wine().getLightWinery());
                        result.getLocal_wine().update();
                    }

                    // The wishlisted date is copied only when the new vintage has one, so an
                    // existing date on the user vintage is never cleared here.
                    final Date wishlistedAt = UserVintageUtils.getWishlistedAt(result);
                    if (wishlistedAt != null) userVintage.setWishlisted_at(wishlistedAt);
                    // The user vintage is repointed and persisted before it becomes the worker's
                    // input, so the worker receives the new vintage.
                    userVintage.setLocal_vintage(result);
                    userVintage.update();

                    // Calls Workmanager with Worker to change-vintage
                    Context applicationContext = getApplicationContext();
                    // ChangeVintageForUserVintageWorker carries the change for this user vintage
                    // in the background, after the local records have already been switched.
                    WorkRequestBuilder requestBuilder = new WorkRequestBuilder(ChangeVintageForUserVintageWorker.class);
                    requestBuilder.setWorkName("queue_1");
                    requestBuilder.addInput(userVintage);
                    System.currentTimeMillis();
                    OneTimeWorkRequest workRequest = requestBuilder.build();
                    WorkManager workManager = WorkManager.getInstance(applicationContext);
                    Set<String> tags = workRequest.getTags();
                    // The unique-work name is the first tag of the built request. APPEND chains
                    // this request after any pending work with that name instead of replacing it,
                    // so successive year changes run in order. getResult() only returns a future,
                    // which is not waited on, so this line does not block.
                    workManager.enqueueUniqueWork(CollectionsKt.elementAt(tags, 0), ExistingWorkPolicy.APPEND, workRequest).getResult();

                    Intent intent = new Intent();
                    // Tells the calling screen that the year changed, so it can reload the user
                    // vintage.
                    intent.putExtra("arg_year_changed", true);
                    setResult(Activity.RESULT_OK, intent);

                    supportFinishAfterTransition();
                }
            }

            // A network failure only dismisses the dialog. The user stays on the screen without an
            // error message and can pick a year again.
            @Override public void onFailure(Call<VintageBackend> call, Throwable t) {
                if (isFinishing()) {
                    return;
                }
                if (progressDialog != null) {
                    progressDialog.dismiss();
                }
                progressDialog = null;
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request code 1 is the AddWineActivity started from onNewIntent. Codes 1 and 2 are
        // handled alike: on RESULT_OK the wine is reported as changed and this screen closes.
        // Other codes and cancelled results are left to the superclass.
        if (requestCode == 1) {
            if (resultCode == Activity.RESULT_OK) {
                Intent intent = new Intent();
                intent.putExtra("arg_wine_changed", true);
                setResult(Activity.RESULT_OK, intent);
                supportFinishAfterTransition();
            }
        } else if (requestCode == 2) {
            if (resultCode == Activity.RESULT_OK) {
                Intent intent = new Intent();
                intent.putExtra("arg_wine_changed", true);
                setResult(Activity.RESULT_OK, intent);
                supportFinishAfterTransition();
            }
        }

        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_close_white_24dp);

        ViewUtils.setActionBarTypeface(this);

        // A missing extra yields 0. When load() finds no row, userVintage stays null and the check
        // below ends the activity.
        long localUserVintageId = getIntent().getLongExtra("LOCAL_USER_VINTAGE_ID", 0L);
        userVintage = DatabaseHelper.getUserVintageDao().load(localUserVintageId);
        // The screen needs a server vintage id and a label scan. Without them it records a
        // non-fatal Crashlytics report and finishes before any layout is set. The custom key tells
        // apart a missing record from a record with missing fields.
        if (userVintage == null || userVintage.getVintage_id() == null || userVintage.getLabelScan() == null) {
            FirebaseCrashlytics.getInstance().setCustomKey("user vintage null", userVintage == null ? "true" : "false");
            FirebaseCrashlytics.getInstance().recordException(new Throwable("Unable to start EditWineActivity"));
            finish();
            return;
        }
        final Vintage localVintage = userVintage.getLocal_vintage();
        if (localVintage == null) {
            finish();
            return;
        }

        // Both entities are reloaded from the database, so any state cached in the DAO session is
        // replaced by the stored values before the views are filled.
        userVintage.refresh();

        localVintage.refresh();

        setContentView(R.layout.activity_edit_wine);

        winesProgressView = findViewById(R.id.winesProgressBar);

        View v = findViewById(R.id.pick_another_wine);
        // A wine whose winery is known, either by id or as a light winery, opens the winery's wine
        // list. Otherwise the user is sent to the free-text search.
        v.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View view) {
                if ((localVintage.getLocal_wine() != null && localVintage.getLocal_wine().getWinery_id() != null)) {
                    Intent intent = new Intent(EditWineActivity.this, WineListForChangeWine.class);
                    intent.putExtra("LOCAL_USER_VINTAGE_ID", userVintage.getLocal_id());
                    startActivity(intent);
                } else if (localVintage.getLocal_wine() != null && localVintage.getLocal_wine().getLightWinery() != null) {
                    Intent intent = new Intent(EditWineActivity.this, WineListForChangeWine.class);
                    intent.putExtra("LOCAL_USER_VINTAGE_ID", userVintage.getLocal_id());
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(EditWineActivity.this, EditWineSearchActivity.class);
                    intent.putExtra("LOCAL_USER_VINTAGE_ID", userVintage.getLocal_id());
                    startActivity(intent);
                }
            }
        });
        View mistakeContainer = findViewById(R.id.found_a_mistake_container);
        View addWineContainer = findViewById(R.id.report_incorrect_data);
        TextView addWineTextView = (TextView) findViewById(R.id.report_incorrect_data_text_view);
        // The mistake section is shown only for wines that came from a scan.
        mistakeContainer.setVisibility(userVintage.getScanned_at() == null ? View.GONE : View.VISIBLE);
        addWineTextView.setText(R.string.add_a_new_wine);
        addWineContainer.setOnClickListener(new ActivityClickListener(this, 7));

        // The image is loaded only when a URI exists. Load errors fall back to the placeholder
        // thumbnail, and the image is cropped to fit with rounded corners.
        Uri imageUri = UserVintageUtils.getImageUri(userVintage);
        if (imageUri != null) {
            RequestCreator request = Picasso.get().load(imageUri);
            request.error(R.drawable.thumbnail_placeholder);
            request.centerCrop();
            request.fit();
            request.transform(PicassoHelper.transformationCornerRadiusFive);
            request.into((ImageView) findViewById(R.id.wineImage), null);
        }

        // The winery name is taken from the first source that has one: the user's corrections,
        // then the full winery, then the light winery. When none has a name, the text view keeps
        // its layout text.
        final String winery;
        if (userVintage.getLocal_corrections() != null && !TextUtils.isEmpty(userVintage.getLocal_corrections().getWinery_name())) {
            winery = userVintage.getLocal_corrections().getWinery_name();
        } else if (localVintage.getLocal_wine() != null && localVintage.getLocal_wine().getLocal_winery() != null) {
            winery = localVintage.getLocal_wine().getLocal_winery().getName();
        } else if (localVintage.getLocal_wine() != null && localVintage.getLocal_wine().getLightWinery() != null) {
            winery = localVintage.getLocal_wine().getLightWinery().getName();
        } else {
            winery = null;
        }
        if (!TextUtils.isEmpty(winery)) {
            ((TextView) findViewById(R.id.winery_name_textView)).setText(winery);
        }
        // The year is appended to the wine name. For example, "Cuvée" and "2015" become "Cuvée
        // 2015". With no name, the label shows just "2015", and with neither it is set to null.
        final String year = localVintage.getYear();
        String wine = null;
        if (userVintage.getLocal_corrections() != null && !TextUtils.isEmpty(userVintage.getLocal_corrections().getWine_name())) {
            wine = userVintage.getLocal_corrections().getWine_name();
        } else if (localVintage.getLocal_wine() != null) {
            wine = localVintage.getLocal_wine().getName();
        }
        if (!TextUtils.isEmpty(year)) {
            wine = wine == null ? year : wine + " " + year;
        }
        ((TextView) findViewById(R.id.wine_name_textView)).setText(wine);
        // The country code is turned into a localized name with Locale("", code). For example,
        // region "Rioja" with code "es" gives "Rioja, Spain" in an English locale, and the code
        // alone gives "Spain".
        String region = UserVintageUtils.getRegionName(userVintage);
        String country = UserVintageUtils.getCountry2(userVintage);
        if (!TextUtils.isEmpty(region)) {
            if (!TextUtils.isEmpty(country)) {
                region = region + ", " + new Locale("", country).getDisplayCountry(LocaleProvider.getInstance().getLocale());
            }
        } else {
            if (!TextUtils.isEmpty(country)) {
                region = new Locale("", country).getDisplayCountry(LocaleProvider.getInstance().getLocale());
            } else {
                region = null;
            }
        }
        // The country view is filled only when a country exists, so a region without a country is
        // never displayed.
        if (!TextUtils.isEmpty(country)) {
            TextView countryView = (TextView) findViewById(R.id.country);
            countryView.setCompoundDrawablesWithIntrinsicBounds(ViewUtils.getCountryFlagDrawable(this, country), null, null, null);
            countryView.setText(region);
        }

        final RecyclerView yearsRecyclerView = (RecyclerView) findViewById(R.id.years_recyclerview);
        yearsRecyclerView.setHasFixedSize(true);

        // When the adapter has no years, the whole picker is hidden instead of showing an empty
        // list.
        final YearsAdapter adapter = new YearsAdapter(this, localVintage.getYear(), yv.k_2.o0(localVintage));
        if (adapter.getItemCount() > 0) {
            yearsRecyclerView.setAdapter(adapter);
            // Posted so that it runs after layout, when the measured width is known. The offset
            // centers the selected box. For example, a 1080 px list and a 120 px box give an
            // offset of 540 − 60 = 480.
            yearsRecyclerView.post(new Runnable() {
                @Override
                public void run() {
                    Integer selectedPosition = adapter.getSelectedPosition();
                    if (selectedPosition != null) {
                        int posX = getResources().getDimensionPixelSize(R.dimen.year_box_width);
                        ((LinearLayoutManager) yearsRecyclerView.getLayoutManager()).scrollToPositionWithOffset(selectedPosition, (int) (yearsRecyclerView.getMeasuredWidth() / 2.0 - posX / 2.0));
                    }
                }
            });
        } else {
            findViewById(R.id.year_picker_view).setVisibility(View.GONE);
        }

        winesRecyclerView = (RecyclerView) findViewById(R.id.wines_recyclerview);

        // Winery details are fetched only when the wine has a winery id but the local winery, or
        // its review status, is missing. In every other case the state is decided from local data.
        if (localVintage.getLocal_wine() != null && localVintage.getLocal_wine().getWinery_id() != null &&
                (localVintage.getLocal_wine().getLocal_winery() == null || localVintage.getLocal_wine().getLocal_winery().getReview_status() == null)) {
            winesProgressView.setVisibility(View.VISIBLE);
            wineryCall = SessionManager.getInstance().getRestInterface().getWineryDetails(userVintage.getLocal_vintage().getLocal_wine().getWinery_id());
            wineryCall.enqueue(new Callback<WineryBackend>() {
                @Override public void onResponse(Call<WineryBackend> call, Response<WineryBackend> response) {
                    winesProgressView.setVisibility(View.GONE);
                    wineryCall = null;
                    if (response.isSuccessful()) {
                        DatabaseHelper.beginTransaction();
                        // The save runs in a transaction, and endTransaction sits in finally so
                        // that the transaction is closed even if saving throws.
                        try {
                            ExceptionWrapper.saveWinery(response.body());
                            DatabaseHelper.setTransactionSuccessful();
                        } finally {
                            DatabaseHelper.endTransaction();
                        }
                    }
                    // The cached winery is reloaded, so that updateWineryState sees any review
                    // status just saved. This also runs after an unsuccessful reply, which then
                    // relies on local data alone.
                    Winery localWinery = localVintage.getLocal_wine().getLocal_winery();
                    if (localWinery != null && localWinery.getId() != null) {
                        localWinery.refresh();
                    }
                    winesProgressView.setVisibility(View.GONE);
                    updateWineryState();
                }

                // The screen cannot show a reliable winery state without the details, so a network
                // failure closes it.
                @Override public void onFailure(Call<WineryBackend> call, Throwable t) {
                    winesProgressView.setVisibility(View.GONE);
                    supportFinishAfterTransition();
                }
            });
        } else {
            updateWineryState();
        }
        sentToExpertsView = findViewById(R.id.sentToExperts);
        // The send-to-experts option is visible only for a scanned wine whose label scan already
        // has a server id.
        if (userVintage.getLabelScan() != null && userVintage.getLabelScan().getId() != null && userVintage.getScanned_at() != null) {
            sentToExpertsView.setVisibility(View.VISIBLE);
        }
        sentToExpertsView.setOnClickListener(new ActivityActionListener(this, 16));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The pending requests are cancelled and the dialog is dismissed so that none outlives the
        // activity; dismissing the dialog also avoids leaking its window.
        if (wineryCall != null) {
            wineryCall.cancel();
            wineryCall = null;
        }
        if (progressDialog != null) {
            progressDialog.dismiss();
            progressDialog = null;
        }
        if (createVintageCall != null) {
            createVintageCall.cancel();
            createVintageCall = null;
        }
        if (rematchCall != null) {
            rematchCall.cancel();
            rematchCall = null;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(final TasteProfilePagerAdapter event) {
        // Events for other wineries are ignored. The comparison is on primitive longs, so equal
        // ids match even when they are different boxed objects.
        if (event.wineryId == userVintage.getLocal_vintage().getLocal_wine().getWinery_id().longValue()) {
            final List<Vintage> resultVintages = new ArrayList<>(10);
            // The parameters are added in the same order as the three placeholders: the wine to
            // exclude, the winery, then the type.
            final List<Object> parameters = new ArrayList<>();
            parameters.add(userVintage.getLocal_vintage().getWine_id());
            parameters.add(userVintage.getLocal_vintage().getLocal_wine().getWinery_id());
            if (userVintage.getLocal_vintage().getLocal_wine().getType_id() != null) {
                parameters.add(userVintage.getLocal_vintage().getLocal_wine().getType_id().number());
            } else {
                // A wine without a type is matched against WineType.UNKNOWN, so the type condition
                // still has a value to compare with.
                parameters.add(WineType.UNKNOWN.number());
            }

            // The raw clause is appended to the wine DAO's own select, where T is the wine table.
            // It joins the statistics rows that share the wine id, keeps the other wines of the
            // same winery and type, and returns the ten with the most ratings. For example, a
            // winery with 15 such wines yields its ten most-rated ones.
            String sql = new StringBuilder(" JOIN WINE_STATISTICS WS ON WS.").append(WineStatisticsDao.Properties.Id.columnName).append(" = T.").append(WineDao.Properties.Id.columnName)
                    .append(" WHERE T.").append(WineDao.Properties.Id.columnName).append(" <> ? ")
                    .append(" AND T.").append(WineDao.Properties.Winery_id.columnName).append(" = ? ")
                    .append(" AND T.").append(WineDao.Properties.Type_id.columnName).append(" = ? ")
                    .append(" ORDER BY WS.").append(WineStatisticsDao.Properties.Ratings_count.columnName).append(" DESC LIMIT 10").toString();

            List<Wine> wines = DatabaseHelper.getWineDao().queryRawCreateListArgs(sql, parameters).list();


            // For each wine, the vintage with the current year is preferred, then any stored
            // vintage of that wine. Wines with no stored vintage are skipped, so the list can hold
            // fewer than ten entries.
            for (Wine w : wines) {
                QueryBuilder<Vintage> qbV = DatabaseHelper.getVintageDao().queryBuilder();

                qbV.where(
                        VintageDao.Properties.Wine_id.eq(w.getId()),
                        VintageDao.Properties.Year.eq(userVintage.getLocal_vintage().getYear())
                );
                qbV.limit(1);
                Vintage v = qbV.unique();
                if (v == null) {
                    QueryBuilder<Vintage> qbV2 = DatabaseHelper.getVintageDao().queryBuilder();
                    qbV2.where(
                            VintageDao.Properties.Wine_id.eq(w.getId())
                    );
                    qbV2.limit(1);
                    v = qbV2.unique();
                }
                if (v != null) {
                    resultVintages.add(v);
                }
            }

            // The spinner fades out when there is something to show or the winery is reviewed.
            // After the fade, an empty result also hides the list.
            if (!resultVintages.isEmpty() || wineryReviewed) {
                winesProgressView.animate().alpha(0).setListener(new AnimatorListenerAdapter() {
                    @Override public void onAnimationEnd(Animator animation) {
                        winesProgressView.setVisibility(View.GONE);
                        if (resultVintages.isEmpty()) {
                            winesRecyclerView.setVisibility(View.GONE);
                        }
                    }
                });
            }

            if (!resultVintages.isEmpty()) {
                winesRecyclerView.setHasFixedSize(true);
                // The adapter is only set when there are results, and this activity receives its
                // selection callbacks.
                winesRecyclerView.setAdapter(new SuggestedWinesAdapter(this, SearchExecutor.createItems(resultVintages, null)));
            }
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // arg_close finishes the screen and passes the incoming intent back as the result.
        if (intent.getBooleanExtra("arg_close", false)) {
            setResult(Activity.RESULT_OK, intent);
            finish();
        } else if (intent.getBooleanExtra("arg_add_wine", false)) {
            Intent activityIntent = new Intent();
            // The activity is started by class name. If it cannot be found, nothing happens. The
            // extra named local_wine_id carries the user vintage's local id, and the reply arrives
            // in onActivityResult with request code 1.
            activityIntent.setClassName(this, "com.soltator.activities.AddWineActivity");
            activityIntent.putExtra("local_wine_id", userVintage.getLocal_id());
            try {
                startActivityForResult(activityIntent, 1);
            } catch (ActivityNotFoundException e) {
                // ignored
            }
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The home button shows the close icon set in onCreate. It logs the cancellation and
        // closes the screen without setting a result.
        if (android.R.id.home == item.getItemId()) {
            EventTracker.getInstance().trackEvent(EventTracker.EventName.WINE_EDIT_CANCEL,
                    "Vintage id", userVintage != null ? userVintage.getId() : null,
                    "Label id", userVintage != null ? userVintage.getLabelScan().getId() : null);
            supportFinishAfterTransition();
            return true;
        } else {
            return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registration is paired with onStop, so that EventBus delivers events only while the
        // screen is started.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    // Suggestion

    @Override public void onSuggestedWineSelected(CheckoutItem suggestedScanned, int listLength) {
        // The same-year vintage of the chosen wine is looked up only for the analytics event. The
        // confirmation screen receives the suggestion's own id as the new vintage id.
        QueryBuilder<Vintage> qb2 = DatabaseHelper.getVintageDao().queryBuilder();
        qb2.where(
                VintageDao.Properties.Wine_id.eq(suggestedScanned.getWineId()),
                VintageDao.Properties.Year.eq(userVintage.getLocal_vintage().getYear())
        );
        qb2.limit(1);
        Vintage matchedVintage = qb2.unique();
        EventTracker.getInstance().trackEvent(EventTracker.EventName.WINE_EDIT_CHOSEN_WINE, "From", "Suggested list", "Previous vintage id", userVintage.getVintage_id(),
                "New Vintage id", matchedVintage != null ? matchedVintage.getId() : suggestedScanned.getId(), "List length", listLength);

        Intent intent = new Intent(this, ChangeWineConfirmationActivity.class);
        intent.putExtra("LOCAL_USER_VINTAGE_ID", userVintage.getLocal_id());
        intent.putExtra("arg_new_vintage_id", suggestedScanned.getId());
        startActivity(intent);
    }

    @Override public void onSuggestionDismissed() {
        //  Nothing to do
    }
}
