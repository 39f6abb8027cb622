/*
 * Builds and refreshes the vintage details screen from each observed value, writing into the held
 * activity's public fields and binding. A null value is reported with the screen's ids and closes
 * the screen. A non-null value drives a fixed sequence: an optional lookup signal, sensor effects,
 * images, sections guarded by activity fields, a merchant prices load, section loading and
 * scrolling, the enter transition, the rating header, listeners and the action bar titles. It ends
 * by passing the vintage to the reviews sections. Two private fields stop the checkout-prices
 * observer and the scroll listener from being attached twice.
 */
package app.listeners2;

import androidx.lifecycle.ViewModelKt;
import androidx.core.content.ContextCompat;

import android.content.res.Resources;
import android.net.Uri;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import androidx.appcompat.app.ActionBar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.lifecycle.Observer;

import app.listeners2.ActivityCallback;
import app.campaign2.BandSource;
import app.campaign2.MerchantPricesLoader;
import app.campaign2.RatingButtonBinder;
import app.campaign2.Result;
import app.campaign2.UserVintageUtils;
import app.campaign2.VintageDetailsController;
import app.campaign2.VintageImageUtils;
import reporting.ErrorReporter;
import app.dispatch2.DispatchRunnable;
import app.dispatch2.DispatchRunnable2;
import app.dispatch3.TaskDispatcher;
import app.sensors.AccelerometerListener;
import app.viewmodel.jobs.UserVintageCountJob;
import app.viewmodel.jobs.VintageDetailsFetchCoroutine;
import app.solbenor.DrinkingWindowAdapter;
import app.solbenor.EditorNoteAdapter;
import app.solbenor.FoodPairingSection;
import app.solbenor.GrapeSection;
import app.solbenor.LogAdapter;
import app.solbenor.NotesAdapter;
import app.solbenor.RecommendedVintagesDelegate;
import app.solbenor.ReviewTabsDelegate;
import app.solbenor.SponsorshipAdapter;
import app.solbenor.SummaryTabsAdapter;
import app.solbenor.VintageComparisonSection;
import app.solbenor.WineStyleAdapter;
import app.solbenor.RankingSection;
import app.solbenor.ReviewsAdapter;
import app.solbenor.SimilarWinesDelegate;
import app.solbenor.TasteCharacteristicsAdapter;
import app.solbenor.VintageDetailsAdapter;
import app.solbenor.WineryAdapter;

import com.soltator.CoreApplication;
import com.soltator.activities.ActivityConstants;
import com.soltator.activities.MoodDetailsClickListener;
import com.soltator.activities.MoodImageClickListener;
import com.soltator.activities.ScrollDepthListener;
import com.soltator.activities.SensorListener;
import com.soltator.databasemanager.othermodels.Statistics;
import com.soltator.databasemanager.othermodels.WineType;
import com.soltator.databasemanager.vivinomodels.LabelScan;
import com.soltator.databasemanager.vivinomodels.StatisticsStatus;
import com.soltator.databasemanager.vivinomodels.UserVintage;
import com.soltator.databasemanager.vivinomodels.Vintage;
import com.soltator.databasemanager.vivinomodels.Wine;
import com.soltator.jsonModels.CountryManager;
import com.soltator.jsonModels.SignalInput;
import com.soltator.jsonModels.SignalType;
import com.soltator.viewModels.VintageDetailsViewModel;
import com.soltator.views.BottomNavigationBehavior;
import com.soltator.views.ViewUtils;
import com.soltator.workers.SendSignalWorker;

import java.util.ArrayList;
import java.util.Collections;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import dagger.hilt.EntryPoints;
import di.AppComponent;

import soltator.web.app.R;

/**
 * Observes the vintage for the details screen. Every non-null value re-runs the setup:
 * controller, price loading, rating header, listeners and toolbar titles; the sections are added
 * for the first value only.
 */
public final class VintageObserver implements Observer {

    /**
     * Every step reads and writes this activity's fields and views. It is also the LifecycleOwner
     * passed to each observe call, so those observers follow its lifecycle.
     */
    public final ActivityConstants activity;
    /**
     * Launch extras; only FROM_SCREEN is read. containsKey is called on it without a null check,
     * so it must be non-null.
     */
    public final Bundle intentExtras;
    /**
     * Non-null only when the screen is being restored; in that case firstLaunch is set to false.
     */
    public final Bundle savedInstanceState;
    /**
     * Kept across values so a later vintage does not register a second observer on
     * checkoutPricesLive.
     */
    private VintageDetailsObserver checkoutPricesObserver;
    /**
     * Kept for the same reason, so repeated values do not stack scroll listeners on the recycler
     * view.
     */
    private ScrollDepthListener scrollDepthListener;

    public VintageObserver(ActivityConstants activityConstants, Bundle bundle, Bundle bundle2) {
        this.activity = activityConstants;
        this.intentExtras = bundle;
        this.savedInstanceState = bundle2;
    }

    @Override
    public final void onChanged(Object obj) {
        ActivityConstants activity = this.activity;
        Bundle bundle = this.intentExtras;
        Bundle bundle2 = this.savedInstanceState;
        Vintage vintage = (Vintage) obj;
        // Nothing could be loaded. The vintage id, and the user vintage id when present, are set
        // as report keys before the exception is recorded, so the report carries them. The screen
        // then finishes through its shared-element exit transition.
        if (vintage == null) {
            Log.w("VintageDetailsActivity", "No vintage found to use");
            ErrorReporter.getInstance().setLongKey(activity.vintageId, "vintageId");
            if (activity.userVintageId != null) {
                ErrorReporter.getInstance().setLongKey(activity.userVintageId, "userVintageId");
            }
            ErrorReporter.getInstance().recordException(new Throwable("No vintage found to use for vintage details activity"));
            activity.supportFinishAfterTransition();
        } else {
            // Stored first because later steps, such as the sponsorship observer and the title
            // code, read activity.vintage rather than the argument.
            activity.vintage = vintage;
            // A new controller replaces the previous one on every value and is tied to the
            // activity's lifecycle.
            activity.detailsController = new VintageDetailsController(activity.dataManager, activity.binding, vintage, activity.eventTracker,
                    activity.getLifecycle(), new VintageSectionCallback(activity));
            if (bundle.containsKey("FROM_SCREEN")) {
                // Assignment and null check share one condition; an extra that deserializes to
                // null leaves fromScreen null and skips the report key and the signal.
                if ((activity.fromScreen = (BandSource) bundle.getSerializable("FROM_SCREEN")) != null) {
                    ErrorReporter.getInstance().setStringKey("fromScreen", activity.fromScreen.toString());
                    // screens from which opening a vintage counts as a wine lookup
                    int ordinal = activity.fromScreen.ordinal();
                    if (ordinal == 6 || ordinal == 33 || ordinal == 84) {
                        // The lookup signal carries the wine id, not the vintage id.
                        SendSignalWorker.enqueueSignal(activity,
                                new SignalInput(SignalType.Name.UWP_WINE_LOOKUP, Long.valueOf(vintage.getWine_id())));
                    }
                }
                BandSource.WINE_EXPLORER.equals(activity.fromScreen);
            }
            UserVintage userVintage = activity.userVintage;
            // The rotation effect runs only when the vintage has an image and the user has no user
            // vintage or has not scanned it.
            if ((userVintage == null || userVintage.getScanned_at() == null) && VintageImageUtils.getImage(vintage) != null) {
                try {
                    // Sensor type 11 is the platform's rotation-vector type. The setup task is
                    // posted to run after two seconds, and any exception while preparing it skips
                    // the effect silently.
                    Sensor sensor = activity.sensorManager.getDefaultSensor(11);
                    activity.sensorListener = new SensorListener(activity, sensor);
                    activity.handler.postDelayed(new TaskDispatcher(10, activity, sensor), 2000L);
                } catch (Exception exception) {
                }
            }
            activity.refreshViews();
            // The bottle picture and the cover: one's own label photo, else the vintage's, else the scan's.
            Uri imageUri = ActivityConstants.getWineImageUri(activity.userVintage, vintage, activity.labelScan);
            // With no image from any source, imageUrl keeps its earlier value and neither view
            // gets new work. View.post runs each task later on the UI thread.
            if (imageUri != null) {
                activity.imageUrl = imageUri.toString();
                activity.imageTarget.post(new ViewRunnable(activity, 1));
                activity.heroImage.post(new DispatchRunnable(13, activity, imageUri));
            }
            if (checkoutPricesObserver == null) {
                activity.viewModel.checkoutPricesLive.observe(activity, checkoutPricesObserver = new VintageDetailsObserver(activity, 2));
            }
            // Sparkling wines get the cork-pop sound and a shake listener. An earlier player is
            // released before a new one is created, so repeated values do not pile up MediaPlayer
            // instances.
            if (vintage.getLocal_wine() != null && WineType.SPARKLING.equals(vintage.getLocal_wine().getType_id())) {
                try {
                    if (activity.corkPopPlayer != null) {
                        activity.corkPopPlayer.release();
                    }
                    activity.corkPopPlayer = MediaPlayer.create(activity, R.raw.cork_pop);
                    AccelerometerListener accelerometerListener = new AccelerometerListener(activity);
                    SensorManager sensorManager = activity.sensorManager;
                    // Type 1 is the platform accelerometer. It is looked up and registered, at
                    // rate 0 (the fastest), only if this new listener has no sensor yet. A device
                    // without an accelerometer just gets no registration, and any exception in
                    // this block is ignored.
                    if (accelerometerListener.sensor == null) {
                        Sensor sensor = sensorManager.getDefaultSensor(1);
                        accelerometerListener.sensor = sensor;
                        if (sensor != null) {
                            sensorManager.registerListener(accelerometerListener, sensor, 0);
                        }
                    }
                } catch (Exception exception) {
                }
            }
            LabelScan scan;
            // No recommendation wine id (so the buying options row can show); the label scan's local
            // id is passed when a scan exists, otherwise null. Both sections are added for the first
            // value only; refreshViews above gives a later value to the details section.
            if (activity.vintageDetailsAdapter == null) {
                activity.addAdapter(activity.vintageDetailsAdapter = new VintageDetailsAdapter(activity.adapter, activity, activity.userVintage, vintage,
                        activity, activity, null,
                        (scan = activity.labelScan) != null ? scan.getLocal_id() : null, false, activity.preferences, activity.isReadOnly()));
                activity.addAdapter(activity.rankingSection = new RankingSection(activity.adapter));
            }
            // The taste card (shown once the wine's tastes come), the winery with its best-rated
            // wines and the similar wines band (filled when they are found) are built once, with
            // the other sections: the offer's editor's note (shown once the
            // prices bring a deal with one), the user's log (cellar, wishlist, own review), the
            // drinking window (one's own wine) and note, the summary card, the community reviews,
            // the vintage comparison, the recommended vintages (shown when the vintage has them),
            // the style card (a style), food pairing (foods or serving tips), the grapes (once
            // they come) and the winery's sponsorship (once it comes).
            if (activity.wineryAdapter == null) {
                activity.addAdapter(activity.editorNoteAdapter = new EditorNoteAdapter(activity, activity.adapter));
                activity.editorNoteAdapter.headerVisible = false;
                // The note's expert: the stored country's manager, asked for once the note shows.
                activity.viewModel.getCountryLive().observe(activity, result -> {
                    // Results other than Result.Success are ignored. On success the manager is
                    // stored and the expert flag is set again, so the refreshed section binds the
                    // new manager.
                    if (result instanceof Result.Success) {
                        activity.editorNoteAdapter.countryManager = (CountryManager) ((Result.Success) result).body;
                        activity.editorNoteAdapter.expertNotBound.set(true);
                        activity.refreshSection(activity.editorNoteAdapter);
                    }
                });
                activity.addAdapter(activity.logAdapter = new LogAdapter(activity.adapter, activity, vintage));
                // activity.reviewsAdapter starts as the log's own reviews section; the closing
                // steps update this section through both references.
                activity.reviewsAdapter = activity.logAdapter.reviewsAdapter;
                UserVintageUtils.populateVintageMenu(activity.userVintage, vintage, activity.logAdapter, false);
                // The log is seeded only with the user's own review, as a one-element immutable
                // list.
                if (activity.userVintage != null && activity.userVintage.getLocal_review() != null) {
                    activity.logAdapter.setReviews(Collections.singletonList(activity.userVintage.getLocal_review()));
                }
                DrinkingWindowAdapter drinkingWindow = new DrinkingWindowAdapter(activity.adapter, activity, activity.userVintage, vintage);
                // The drinking-window header is shown only when the user has this vintage.
                drinkingWindow.headerVisible = activity.userVintage != null;
                activity.addAdapter(drinkingWindow);
                activity.addAdapter(new NotesAdapter(activity.adapter, activity.userVintage != null ? activity.userVintage.getPersonal_note() : null));
                activity.addAdapter(activity.tasteAdapter = new TasteCharacteristicsAdapter(activity.adapter, activity, activity));
                activity.tasteAdapter.headerVisible = false;
                activity.viewModel.getTasteCharacteristicsLive().observe(activity, new WineDetailsObserver(activity, 3));
                SummaryTabsAdapter summary = new SummaryTabsAdapter(activity.adapter, activity, new SummaryTabsAdapter.SummaryData(vintage, activity.userVintage,
                        new ArrayList(), new ArrayList(), new ArrayList(), new ArrayList()));
                summary.headerVisible = false;
                activity.addAdapter(activity.summaryTabsAdapter = summary);
                ReviewTabsDelegate.ReviewTabsState reviewTabsState = new ReviewTabsDelegate.ReviewTabsState();
                // The review tabs take the user vintage's local id (null without one), the vintage
                // id and the wine id.
                reviewTabsState.userVintageId = activity.userVintage != null ? activity.userVintage.getLocal_id() : null;
                reviewTabsState.vintageId = vintage.getId();
                reviewTabsState.wineId = vintage.getWine_id();
                activity.addAdapter(new ReviewTabsDelegate(activity.adapter, activity, reviewTabsState, activity.userVintage, activity));
                activity.addAdapter(new VintageComparisonSection(activity.adapter, activity, activity.getWineId()));
                activity.addAdapter(activity.recommendedVintages = new RecommendedVintagesDelegate(activity.adapter, activity, vintage.getId()));
                activity.recommendedVintages.headerVisible = false;
                activity.viewModel.wineHighlightsLive.observe(activity, new ViewModelObserver(activity, 1));
                activity.addAdapter(activity.wineStyleAdapter = new WineStyleAdapter(activity.adapter, activity, vintage,
                        EntryPoints.get(activity.getApplicationContext(), AppComponent.class).prefsHelper()));
                activity.wineStyleAdapter.headerVisible = false;
                activity.addAdapter(activity.foodPairingSection = new FoodPairingSection(activity, activity.userVintage, vintage, activity.adapter));
                // The grapes section is keyed by the signed-in user id from CoreApplication and
                // this vintage id.
                activity.addAdapter(activity.grapeSection = new GrapeSection(activity.adapter, activity, CoreApplication.getUserId(), vintage.getId()));
                activity.grapeSection.headerVisible = false;
                // These four observers are registered once, with the sections, and stay active for
                // the activity's lifetime.
                activity.viewModel.getVintageDetailsLive().observe(activity, new WineDetailsObserver(activity, 0));
                activity.viewModel.getBuyableLive().observe(activity, new WineDetailsObserver(activity, 1));
                activity.viewModel.getGrapesLive().observe(activity, new WineDetailsObserver(activity, 2));
                activity.viewModel.getPriceAvailabilityLive().observe(activity, new VintageDetailsObserver(activity, 5));
                activity.addAdapter(activity.wineryAdapter = new WineryAdapter(activity.adapter, activity, activity.getSupportFragmentManager(), activity.userVintage, vintage));
                SponsorshipAdapter sponsorship = new SponsorshipAdapter(activity.adapter, activity);
                sponsorship.headerVisible = false;
                activity.addAdapter(sponsorship);
                activity.viewModel.getWinerySponsorshipLive().observe(activity, sponsorshipBackend -> {
                    // The section fills only for a non-null backend value while the current
                    // vintage has a local wine. It reads activity.vintage at delivery time, so a
                    // vintage that arrived in the meantime is the one used.
                    if (sponsorshipBackend != null && activity.vintage != null && activity.vintage.getLocal_wine() != null) {
                        sponsorship.sponsorship = sponsorshipBackend;
                        sponsorship.vintage = activity.vintage;
                        sponsorship.winery = activity.vintage.getLocal_wine().getLocal_winery();
                        activity.showSection(sponsorship);
                    }
                });
                activity.viewModel.priceStateLive.observe(activity, new VintageDetailsObserver(activity, 3));
                // Winery work is queued on the view model's executor only when the wine and its
                // winery id are known.
                if (vintage.getLocal_wine() != null && vintage.getLocal_wine().getWinery_id() != null) {
                    activity.viewModel.getExecutor().execute(new DispatchRunnable2(7, activity.viewModel, vintage, vintage.getLocal_wine()));
                }
                activity.addAdapter(activity.similarWines = new SimilarWinesDelegate(activity, activity.userVintage, vintage, activity.adapter));
            }
            long vintageId = vintage.getId();
            ErrorReporter.getInstance().log("loadMerchantCheckoutPricesAndAvailability");
            long startTime = System.currentTimeMillis();
            Resources resources = activity.getResources();
            String countryCode = activity.countryCode;
            Long merchantId = activity.merchantId;
            PriceAvailabilityCallback pricesCallback = new PriceAvailabilityCallback(activity, startTime, vintageId);
            // Every value creates a new single-thread executor for the merchant prices load.
            // Calling shutdown right after execute lets the queued task finish and then ends the
            // thread, without blocking here.
            ExecutorService pricesExecutor = Executors.newSingleThreadExecutor();
            pricesExecutor.execute(new MerchantPricesLoader(vintageId, resources, pricesCallback, merchantId, countryCode));
            pricesExecutor.shutdown();
            // Runs after the sections block, so on the first value all sections above have already
            // been added.
            activity.loadVintageSections(vintage);
            // A restored screen is marked as not the first launch; otherwise firstLaunch is left
            // unchanged.
            if (bundle2 != null) {
                activity.firstLaunch = false;
            }
            activity.scrollToSection(activity.initialSection);
            // Only with no pending transition does this block show the action button (0 is
            // View.VISIBLE), start the postponed enter transition and mark the content shown;
            // otherwise all of it is skipped on this call.
            if (activity.pendingTransition == null) {
                activity.actionButton.setVisibility(0);
                activity.startPostponedEnterTransition();
                activity.contentShown = true;
                // A vintage with no image id is treated as partial. A placeholder shows, an
                // observer on vintageBackendLive is added, and a coroutine on the IO dispatcher
                // fetches the vintage by the activity's vintageId.
                if (vintage.getImage_id() == null) {
                    Log.w("VintageDetailsActivity", "Partial vintage");
                    activity.binding.placeholder.show();
                    activity.viewModel.vintageBackendLive.observe(activity, new com.stripe.android.paymentsheet.g_2(2, activity, vintage));
                    VintageDetailsViewModel vintageDetailsViewModel = activity.viewModel;
                    long currentVintageId = activity.vintageId;
                    kotlinx.coroutines.BuildersKt.launch(ViewModelKt.getViewModelScope(vintageDetailsViewModel), kotlinx.coroutines.Dispatchers.getIO(), kotlinx.coroutines.CoroutineStart.DEFAULT,
                            (scope, continuation) -> { new VintageDetailsFetchCoroutine(vintageDetailsViewModel, currentVintageId).fetch(); return kotlin.Unit.INSTANCE; });
                }
            }
            // A new bottom bar behavior is attached on every value, replacing the one set before.
            BottomNavigationBehavior behavior = new BottomNavigationBehavior<>();
            ((CoordinatorLayout.LayoutParams) activity.binding.bottomBar.getLayoutParams()).setBehavior(behavior);
            // The listener is attached once; hasOnClickListeners stays true afterwards, so later
            // values skip it.
            if (!activity.actionButton.hasOnClickListeners()) {
                activity.actionButton.setOnClickListener(new ContentClickListener(activity, 1));
            }
            Statistics statistics = VintageImageUtils.getStatistics(vintage);
            Float ratingsAverage = statistics.ratingsAverage;
            // A missing or zero average shows only the no-average view. A positive one hides the
            // loader (8 is View.GONE), shows the rating layout and fills the bar and text.
            if (ratingsAverage != null && ratingsAverage > 0.0F) {
                activity.binding.ratingLoadingView.setVisibility(8);
                activity.binding.ratingLayout.setVisibility(0);
                activity.binding.ratingBar.setRating(statistics.ratingsAverage);
                activity.binding.averageRatingText.setText(String.valueOf(statistics.ratingsAverage));
                Integer ratingsCount = statistics.ratingsCount;
                // With an average but a missing or zero count, the no-ratings view shows instead
                // of the count text.
                if (ratingsCount != null && ratingsCount.intValue() > 0) {
                    activity.binding.ratingsCountText.setVisibility(0);
                    activity.binding.ratingsCountText.setTextColor(ContextCompat.getColor(activity, R.color.smoke));
                    Integer currentRatingsCount = statistics.ratingsCount;
                    if (currentRatingsCount == null) {
                        activity.binding.ratingsCountText.setText(null);
                    } else {
                        int round = Math.round(currentRatingsCount.intValue());
                        // Below the threshold, fewer than 10 ratings show the "only x" plural and
                        // 10 or more show the all-vintages text, both in ruby. Otherwise 10 or
                        // more use the normal plural in smoke, and fewer use the low plural in
                        // ruby; for example, 7 ratings with another status give the low plural in
                        // ruby.
                        if (StatisticsStatus.BELOW_THRESHOLD.equals(statistics.status)) {
                            if (statistics.ratingsCount.intValue() < 10) {
                                activity.binding.ratingsCountText.setText(activity.getResources()
                                        .getQuantityString(R.plurals.only_x_rating_redesign,
                                        statistics.ratingsCount.intValue(), statistics.ratingsCount));
                                activity.binding.ratingsCountText.setTextColor(ContextCompat.getColor(activity, R.color.ruby_bold));
                            } else {
                                activity.binding.ratingsCountText.setText(R.string.rating_based_on_all_vintages);
                                activity.binding.ratingsCountText.setTextColor(ContextCompat.getColor(activity, R.color.ruby_bold));
                            }
                        } else if (statistics.ratingsCount.intValue() >= 10) {
                            activity.binding.ratingsCountText.setText(activity.getResources()
                                    .getQuantityString(R.plurals.ratings_count_redesign, round, Integer.valueOf(round)));
                        } else {
                            activity.binding.ratingsCountText.setText(activity.getResources()
                                    .getQuantityString(R.plurals.ratings_count_low_redesign, round,
                                    Integer.valueOf(round)));
                            activity.binding.ratingsCountText.setTextColor(ContextCompat.getColor(activity, R.color.ruby_bold));
                        }
                    }
                    activity.binding.ratingContainer.setOnClickListener(new ClickActionListener(activity, 2));
                    // Until the rating guide is dismissed, an observer on vintageIdUpdates is
                    // added and a user-vintage count job runs on the IO dispatcher.
                    if (!activity.preferences.getBoolean("rating_guide_dismissed", false)) {
                        activity.viewModel.vintageIdUpdates.observe(activity, new com.stripe.android.googlepaylauncher.b_2(activity, statistics, 2));
                        VintageDetailsViewModel vintageDetailsViewModel = activity.viewModel;
                        kotlinx.coroutines.BuildersKt.launch(ViewModelKt.getViewModelScope(vintageDetailsViewModel), kotlinx.coroutines.Dispatchers.getIO(), kotlinx.coroutines.CoroutineStart.DEFAULT,
                                (scope, continuation) -> { new UserVintageCountJob(vintageDetailsViewModel).execute(); return kotlin.Unit.INSTANCE; });
                    }
                } else {
                    activity.binding.noRatingsCountView.setVisibility(0);
                }
            } else {
                activity.binding.noAverageView.setVisibility(0);
            }
            // The mood click listeners are replaced on every value.
            activity.binding.moodImage.setOnClickListener(new MoodImageClickListener(activity));
            activity.binding.moodDetails.setOnClickListener(new MoodDetailsClickListener(activity));
            if (scrollDepthListener == null) {
                activity.binding.recyclerView.addOnScrollListener(scrollDepthListener = new ScrollDepthListener(activity));
            }
            // Rating buttons are bound only when the screen is not read-only, and a new binder
            // replaces the previous one each time.
            if (!activity.isReadOnly()) {
                (activity.ratingButtonBinder = new RatingButtonBinder()).bindButtons(activity.binding.ratingButtons, activity.userVintage,
                        vintage, null, activity);
            }
            // The toolbar callback is replaced on every value.
            activity.toolbarHelper.listener = new ActivityConstants.ToolbarCallback(activity, 16);
            ActionBar supportActionBar = activity.getSupportActionBar();
            // Both titles are set only when the activity has an action bar.
            if (supportActionBar != null) {
                supportActionBar.setDisplayHomeAsUpEnabled(true);
                supportActionBar.setDisplayShowTitleEnabled(true);
                UserVintage correctedUserVintage = activity.userVintage;
                String wineTitle = "";
                String wineryName;
                // Title order: the user's corrected winery name if non-empty, else the local
                // winery's name, else the light winery's name, else an empty string.
                if (correctedUserVintage != null && correctedUserVintage.getLocal_corrections() != null
                        && !TextUtils.isEmpty(activity.userVintage.getLocal_corrections().getWinery_name())) {
                    wineryName = activity.userVintage.getLocal_corrections().getWinery_name();
                } else {
                    Vintage currentVintage = activity.vintage;
                    if (currentVintage != null) {
                        if (activity.vintage.getLocal_wine() != null && activity.vintage.getLocal_wine().getLocal_winery() != null
                                && !TextUtils.isEmpty(activity.vintage.getLocal_wine().getLocal_winery().getName())) {
                            wineryName = activity.vintage.getLocal_wine().getLocal_winery().getName();
                        } else if (activity.vintage.getLocal_wine() != null && activity.vintage.getLocal_wine().getLightWinery() != null
                                && !TextUtils.isEmpty(activity.vintage.getLocal_wine().getLightWinery().getName())) {
                            wineryName = activity.vintage.getLocal_wine().getLightWinery().getName();
                        } else {
                            wineryName = "";
                        }
                    } else {
                        wineryName = "";
                    }
                }
                supportActionBar.setTitle(wineryName);
                UserVintage namedUserVintage = activity.userVintage;
                String wineName;
                if (namedUserVintage != null && namedUserVintage.getLocal_corrections() != null
                        && !TextUtils.isEmpty(activity.userVintage.getLocal_corrections().getWine_name())) {
                    wineName = activity.userVintage.getLocal_corrections().getWine_name();
                    String vintageYear;
                    if (!TextUtils.isEmpty(activity.userVintage.getLocal_corrections().getVintage_year())) {
                        vintageYear = activity.userVintage.getLocal_corrections().getVintage_year();
                    } else {
                        vintageYear = activity.vintage.getYear();
                    }
                    if (!TextUtils.isEmpty(activity.vintage.getYear())) {
                        StringBuilder builder = new StringBuilder().append(wineName).append(" ");
                        if (vintageYear != null) {
                            wineTitle = vintageYear;
                        }
                        wineName = builder.append(wineTitle).toString();
                    }
                    wineTitle = wineName;
                } else {
                    // Without a corrected name, the subtitle is the local wine's name plus a space
                    // and the vintage year when there is one, else the name alone. With no vintage
                    // or no local wine it stays empty; for example, "Reserva" and "2016" give
                    // "Reserva 2016".
                    Vintage currentVintage = activity.vintage;
                    if (currentVintage != null) {
                        Wine localWine = currentVintage.getLocal_wine();
                        if (localWine != null) {
                            if (!TextUtils.isEmpty(activity.vintage.getYear())) {
                                StringBuilder builder = new StringBuilder();
                                if (localWine.getName() != null) {
                                    wineTitle = localWine.getName();
                                }
                                wineTitle = builder.append(wineTitle).append(" ").append(activity.vintage.getYear()).toString();
                            } else if (localWine.getName() != null) {
                                wineName = localWine.getName();
                                wineTitle = wineName;
                            }
                        }
                    }
                }
                supportActionBar.setSubtitle(wineTitle);
                ViewUtils.setActionBarTypeface(activity);
            }
            // Both reviews references get the new vintage and redraw. On the first value they were
            // just created; on later values this is how they receive the change.
            LogAdapter logAdapter = activity.logAdapter;
            if (logAdapter != null) {
                ReviewsAdapter section = logAdapter.reviewsAdapter;
                section.vintage = vintage;
                section.notifyContentChanged();
            }
            ReviewsAdapter reviewsAdapter = activity.reviewsAdapter;
            if (reviewsAdapter != null) {
                reviewsAdapter.vintage = vintage;
                reviewsAdapter.notifyContentChanged();
            }
        }
    }
}
