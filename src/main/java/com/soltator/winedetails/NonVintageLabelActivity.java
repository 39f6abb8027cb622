/*
 * Shows a wine label scan that has no vintage matched to it yet, with its photo, a toolbar title
 * that depends on the scan's status, and a list of detail sections. onCreate loads the scan and,
 * if one exists, the user's entry for it from the local database using the intent extras, builds
 * the view binding, and asks the server for fresh user-vintage and label data, merging local
 * fields into the response. Results from other screens and EventBus events then reload these
 * shared fields and either rebuild the list adapter or hand over to the vintage details screen and
 * finish. Most methods reach the adapter through binding, so they need onCreate to have finished.
 */
package com.soltator.winedetails;

import org.greenrobot.greendao.query.QueryBuilder;
import org.greenrobot.greendao.query.WhereCondition;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;
import org.greenrobot.eventbus.EventBus;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.ViewCompat;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.soltator.CoreApplication;
import com.soltator.activities.BaseFragmentActivity;
import com.soltator.databasemanager.othermodels.MatchStatus;
import com.soltator.databasemanager.othermodels.UploadStatus;
import com.soltator.databasemanager.vivinomodels.DrinkingWindow;
import com.soltator.databasemanager.vivinomodels.LabelScan;
import com.soltator.databasemanager.vivinomodels.Place;
import com.soltator.databasemanager.vivinomodels.QuickCompare;
import com.soltator.databasemanager.vivinomodels.QuickCompareDao;
import com.soltator.databasemanager.vivinomodels.UserVintage;
import com.soltator.databasemanager.vivinomodels.UserVintageDao;
import com.soltator.databasemanager.vivinomodels.Vintage;
import com.soltator.databasemanager.vivinomodels.WineImage;
import com.soltator.dialogfragments.DrinkingWindowDialogFragment;
import com.soltator.dialogfragments.QuestionDialogFragment;
import com.soltator.dialogfragments.QuestionDialogFragmentSupport;
import com.soltator.jsonModels.PlaceBackend;
import com.soltator.restmanager.vivinomodels.CheckoutPriceBackend;
import com.soltator.restmanager.vivinomodels.LabelScanBackend;
import com.soltator.restmanager.vivinomodels.UserVintageBackend;
import com.soltator.views.ViewUtils;
import com.soltator.workers.CheckQueuedPositionWorker;
import com.soltator.workers.DeleteWineWorker;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import app.campaign2.BandSource;
import app.campaign2.RatingButtonBinder;
import app.campaign2.UserVintageUtils;
import app.campaign2.VintageDetailsLauncher;
import app.campaign2.VintageImageUtils;

import decorations.SpacingItemDecoration;

import app.listeners2.AppBarOffsetListener;
import app.listeners2.QuickCompareActivity;

import app.vintage.model.RatingListener;
import wineview.VintageHost;

import app.database.DatabaseHelper;
import app.jobs.EditLabelTask;
import app.labelscan.VintageActionDialog;
import app.labelscan.VintageDetailsFragment;
import app.solbenor.OfferCountdownTimer;
import app.solbenor.VintageDetailsAdapter;
import queries.QueryHelper;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

import events.LocalVintageChangedEvent;
import helpers.ReviewLaunchState;
import app.events.ScanCompareEvent;
import app.events.ScanListEvent;
import events.ScanUploadFailedEvent;
import app.events.ScanUploadedEvent;

import soltator.web.app.R;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import network.NetworkUtils;
import androidx.viewbinding.ViewBindings;

import navigation.FriendProfileNavigator;
import scan.WineMatchHelper;
import jp.wasabeef.blurry.Blurry;
import ui.binding.CoordinatorRootBinding;
import ui.binding.RatingButtonsBinding;

/**
 * Screen host for a scan without a vintage; of the many host callbacks it implements, several
 * return fixed values (null, false, 0 or true) or do nothing, while the rating, review,
 * drinking-window and question callbacks act on labelScan and userVintage.
 */
public class NonVintageLabelActivity extends BaseFragmentActivity
        implements QuestionDialogFragmentSupport.Callback, QuestionDialogFragment.Callback, VintageHost, VintageDetailsAdapter.Host, RatingListener, DrinkingWindowDialogFragment.Callback {

    /**
     * Local key of userVintage; null unless the intent carries LOCAL_USER_VINTAGE_ID or a later
     * result, review or drinking-window callback sets it.
     */
    public Long userVintageId = null;
    /**
     * onCreate finishes the screen when no scan can be resolved; later methods such as the event
     * handlers and onActivityResult read it without a null check.
     */
    public LabelScan labelScan = null;
    /**
     * May stay null for a scan the user has not yet rated or annotated; it is created lazily in
     * onDrinkingWindowSelected or picked up from activity results and database queries.
     */
    public UserVintage userVintage = null;

    /**
     * Image passed in the intent; loadWineImage prefers it over the scan's own image.
     */
    public WineImage wineImage;

    /**
     * Saved as the inverted "app_bar_collapsed" flag in onSaveInstanceState and reapplied to the
     * app bar in onResume.
     */
    public boolean appBarExpanded = true;

    public static final int ZERO_CODE = 0;

    /**
     * Read from the intent first (default 0) and then overwritten with the loaded scan's local id,
     * so it matches labelScan even when the scan was reached through the user vintage.
     */
    public long localLabelId;

    /**
     * Its scrollEnabled flag is switched back on at the end of the request code 3001 handling.
     */
    public ScrollLockableLinearLayoutManager layoutManager;

    public boolean loadPending;

    /**
     * Built by hand in onCreate from the inflated layout rather than through a generated inflate
     * call.
     */
    public CoordinatorRootBinding binding;
    /**
     * getDiscount and isWishlisted read lastRating and hasRating from it, so those calls need
     * onCreate to have reached the point where it is created.
     */
    public RatingButtonBinder presenter;

    /**
     * Returns no timer; startCountDown below ignores the timer it is given, so no countdown runs
     * on this screen.
     */
    @Override public final CountDownTimer getCountDownTimer() {
        return null;
    }

    @Override public final void startCountDown(OfferCountdownTimer offerCountdownTimer) {

    }

    /**
     * Always answers true, while the neighbouring buying queries answer null, false or 0.
     */
    @Override public final boolean isMerchantSelected() {
        return true;
    }

    @Override
    public final String getCurrency() {
        return null;
    }

    @Override
    public final boolean isLoadingAllowed() {
        return false;
    }

    @Override
    public final int getCartCount() {
        return 0;
    }

    /**
     * Returns null even when userVintage has a vintage; rateVintage reads the vintage from
     * userVintage directly.
     */
    @Override
    public final Vintage getVintage() {
        return null;
    }

    @Override
    public final BandSource getBuyingOptionsSource() {
        return null;
    }

    @Override
    public final void onJsonLoaded(JSONObject jsonObject, boolean isClickForSale) {

    }

    @Override
    public final void showAllBuyingOptions() {

    }

    /**
     * Resolves the scan and user vintage first and finishes the screen if either cannot be found,
     * then builds the binding, toolbar, list and image, restores the app bar state, sizes tablet
     * margins, starts the server refresh, tracks the screen, checks the upload queue and binds the
     * rating buttons. A missing view in the layout ends in a NullPointerException that names the
     * view's resource.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Without extras nothing is loaded, labelScan stays null and the screen finishes below.
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            localLabelId = extras.getLong("local_label_id", 0);
            labelScan = DatabaseHelper.getLabelScanDao().load(localLabelId);
            wineImage = (WineImage) extras.getSerializable("wineImage");

            // Checked with containsKey so userVintageId stays null, rather than becoming 0, when
            // the extra is absent.
            if (extras.containsKey("LOCAL_USER_VINTAGE_ID")) {
                userVintageId = extras.getLong("LOCAL_USER_VINTAGE_ID", 0);
            }
        }
        if (userVintageId != null) {
            userVintage = DatabaseHelper.getUserVintageDao().load(userVintageId);
            // An id whose row no longer exists ends the screen before any view is built.
            if (userVintage == null) {
                supportFinishAfterTransition();
                return;
            }
            // Falls back to the scan related to the user vintage when the intent's label id did
            // not load one.
            if (labelScan == null){
                labelScan = userVintage.getLabelScan();
            }
        }

        if (labelScan == null) {
            supportFinishAfterTransition();
            return;
        }
        // Keeps localLabelId in step with the scan actually shown, e.g. when it came from
        // userVintage.getLabelScan().
        localLabelId = labelScan.getLocal_id();

        // Inflated without a parent; the root becomes the content view only after every required
        // child has been found.
        View rootView = getLayoutInflater().inflate(R.layout.activity_base_wine, null, false);
        // i always holds the id being looked up; each successful lookup moves it to the next id,
        // so when a lookup fails control drops to the throw at the end with i naming the missing
        // view, e.g. R.id.recyclerView if the list is absent.
        int i = R.id.app_bar;
        AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, R.id.app_bar);
        if (appBarLayout != null) {
            i = R.id.content_loading_progress_bar;
            ContentLoadingProgressBar contentLoadingProgressBar = ViewBindings.findChildViewById(rootView, R.id.content_loading_progress_bar);
            if (contentLoadingProgressBar != null) {
                // The layout's root itself is the CoordinatorLayout, so the cast needs no lookup.
                CoordinatorLayout contentLoadingProgressBar2 = (CoordinatorLayout) rootView;
                i = R.id.decimal_rating_container;
                View decimalRatingContainer = ViewBindings.findChildViewById(rootView, R.id.decimal_rating_container);
                if (decimalRatingContainer != null) {
                    RatingButtonsBinding innerBinding = RatingButtonsBinding.bind(decimalRatingContainer);
                    // The two margin lookups do not set i beforehand; their else branches set it
                    // instead.
                    View marginLeft = ViewBindings.findChildViewById(rootView, R.id.margin_left);
                    if (marginLeft != null) {
                        View marginRight = ViewBindings.findChildViewById(rootView, R.id.margin_right);
                        if (marginRight != null) {
                            i = R.id.recyclerView;
                            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, R.id.recyclerView);
                            if (recyclerView != null) {
                                i = R.id.toolbar;
                                Toolbar toolbar = ViewBindings.findChildViewById(rootView, R.id.toolbar);
                                if (toolbar != null) {
                                    i = R.id.wineImage;
                                    ImageView wineImageCoverArt = ViewBindings.findChildViewById(rootView, R.id.wineImage);
                                    if (wineImageCoverArt != null) {
                                        // Every field handed to the binding is non-null at this
                                        // point, which the later casts of binding fields rely on.
                                        binding = new CoordinatorRootBinding(contentLoadingProgressBar2, appBarLayout, contentLoadingProgressBar, innerBinding, marginLeft, marginRight, recyclerView, toolbar, wineImageCoverArt);

                                        setContentView(contentLoadingProgressBar2);
                                        // Must run after binding is assigned because it sets the
                                        // title on binding.toolbar.
                                        updateToolbarTitle();

                                        //Add the ELLIPSIZE.MIDDLE to toolbar children
                                        for (int z = 0; z < ((Toolbar) binding.toolbar).getChildCount(); z++) {
                                            // Running after updateToolbarTitle lets this loop
                                            // reach the text views the toolbar created for its
                                            // title; a middle ellipsis keeps both the start and
                                            // end of a long title visible.
                                            final View child = ((Toolbar) binding.toolbar).getChildAt(z);
                                            if (child instanceof TextView) {
                                                final TextView toolBarTextView = (TextView) child;
                                                toolBarTextView.setEllipsize(TextUtils.TruncateAt.MIDDLE);
                                            }
                                        }

                                        // The transition name lets a shared-element transition
                                        // with the same name animate this button.
                                        View fabView = findViewById(R.id.fab);
                                        ViewCompat.setTransitionName(fabView, "FAB");

                                        // Makes the bound toolbar the action bar so the home-as-up
                                        // button below takes effect.
                                        setSupportActionBar((Toolbar) binding.toolbar);
                                        ActionBar actionBar = getSupportActionBar();

                                        if (actionBar != null) {
                                            actionBar.setDisplayHomeAsUpEnabled(true);
                                            actionBar.setHomeButtonEnabled(true);
                                        }

                                        // Holds the shared-element enter transition back; it runs
                                        // only once supportStartPostponedEnterTransition is
                                        // called.
                                        supportPostponeEnterTransition();

                                        // Kept in a field so onActivityResult can switch scrolling
                                        // back on.
                                        layoutManager = new ScrollLockableLinearLayoutManager(this);
                                        ((RecyclerView) binding.recyclerView).setLayoutManager(layoutManager);
                                        ((RecyclerView) binding.recyclerView).addItemDecoration(new SpacingItemDecoration(this, 16));

                                        // Despite its name this is the RecyclerView adapter; later
                                        // code reads it back with getAdapter() and casts, so any
                                        // adapter set on the list must be of this type.
                                        VintageDetailsFragment wineFragment = new VintageDetailsFragment(this, labelScan, userVintage);
                                        ((RecyclerView) binding.recyclerView).setAdapter(wineFragment);
                                        // Called after setContentView because it finds the image
                                        // view through findViewById.
                                        loadWineImage();
                                        ((AppBarLayout) binding.appBarLayout).addOnOffsetChangedListener(new AppBarOffsetListener(NonVintageLabelActivity.this, 2));

                                        // Only a saved collapsed state changes anything; otherwise
                                        // the app bar keeps its default expanded state.
                                        if (savedInstanceState != null) {
                                            if (savedInstanceState.getBoolean("app_bar_collapsed")) {
                                                appBarExpanded = false;
                                                ((AppBarLayout) binding.appBarLayout).setExpanded(appBarExpanded);
                                            }
                                        }

                                        // On tablets the content is kept to a fixed width centred
                                        // on screen by giving both side views and the list the
                                        // same horizontal margin.
                                        if (ViewUtils.isTablet(this)) {
                                            View leftMargin = findViewById(R.id.margin_left);
                                            View rightMargin = findViewById(R.id.margin_right);
                                            ViewGroup.LayoutParams leftLayoutParams = leftMargin.getLayoutParams();
                                            ViewGroup.LayoutParams rightLayoutParams = rightMargin.getLayoutParams();
                                            DisplayMetrics displaymetrics = new DisplayMetrics();
                                            getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
                                            // Converts 566 dp to pixels with densityDpi / 160; at
                                            // 320 dpi that is 2 × 566 = 1132 px, and on a 1600 px
                                            // wide screen each margin becomes (1600 − 1132) / 2 =
                                            // 234 px.
                                            float pixels = (displaymetrics.densityDpi / 160f) * 566;
                                            leftLayoutParams.width = (int) ((displaymetrics.widthPixels - pixels) / (double) 2);
                                            rightLayoutParams.width = leftLayoutParams.width;

                                            CoordinatorLayout.LayoutParams recyclerViewParams = (CoordinatorLayout.LayoutParams) binding.recyclerView.getLayoutParams();
                                            // Uses the same width as the side views on both sides,
                                            // with no top or bottom margin.
                                            recyclerViewParams.setMargins((int) ((displaymetrics.widthPixels - pixels) / (double) 2), 0, (int) ((displaymetrics.widthPixels - pixels) / (double) 2),0);
                                        }

                                        // The server refresh only starts when a user vintage
                                        // exists and already has a server id; otherwise
                                        // vintageRequest stays null and onDestroy has nothing to
                                        // cancel.
                                        if (userVintage != null){
                                            if (userVintage.getId() != null) {
                                                vintageRequest = apiService.getUserVintage(userVintage.getId(), true);
                                            } else {
                                                vintageRequest = null;
                                            }
                                            if (vintageRequest != null) {

                                                vintageRequest.enqueue(new Callback<UserVintageBackend>() {
                                                    @Override
                                                    public void onResponse(Call<UserVintageBackend> call, Response<UserVintageBackend> response) {

                                                    // When the scan has no server id the label cannot be
                                                    // fetched, so only the user vintage response is
                                                    // applied.
                                                    if(response.isSuccessful()){
                                                        UserVintageBackend backend = response.body();
                                                        if(labelScan == null || labelScan.getId() == null){
                                                            applyBackendUpdate(NonVintageLabelActivity.this, backend);
                                                            return;
                                                        }

                                                        // Fetches the label so that the scan and the user
                                                        // vintage can be stored together with a consistent
                                                        // local link.
                                                        apiService.getLabel(labelScan.getId())
                                                            .enqueue(new Callback<LabelScanBackend>() {
                                                                @Override
                                                                public void onResponse(Call<LabelScanBackend> call, Response<LabelScanBackend> response) {
                                                                    if (response.isSuccessful()) {
                                                                        // No content: fall back to the user vintage alone
                                                                        if (response.raw().code() == 204) {
                                                                            // A 204 reply has no body, so it goes through the
                                                                            // failure path, which still applies the user vintage
                                                                            // response from the outer call.
                                                                            onFailure(call, new Throwable(""));
                                                                        }
                                                                        else {
                                                                            final LabelScanBackend body = response.body();
                                                                            // Copies the existing local key onto the server body
                                                                            // so the stored label keeps referring to the same
                                                                            // local row.
                                                                            LabelScan localLabelScan = DatabaseHelper.getLabelScanDao().load(labelScan.getLocal_id());
                                                                            if (localLabelScan != null) {
                                                                                body.setLocal_id(localLabelScan.getLocal_id());
                                                                            }

                                                                            NetworkUtils.persistLabelScan(body);
                                                                            // Fills null server fields from the local copy
                                                                            // before anything is saved.
                                                                            mergeLocalFields(backend);
                                                                            // Both places are read before saving, because saving
                                                                            // and reloading replaces userVintage and with it the
                                                                            // local place.
                                                                            PlaceBackend serverUserVintagePlace = backend.scan_location;

                                                                            Place localUserVintagePlace = userVintage.getPlace();

                                                                            UserVintageUtils.saveBackendForSync(backend);
                                                                            // Reloaded by local id because mergeLocalFields set
                                                                            // the backend's local id to the current entity's.
                                                                            userVintage = DatabaseHelper.getUserVintageDao().load(backend.getLocal_id());
                                                                            // A server reply without a scan location keeps the
                                                                            // place stored on the device.
                                                                            if (serverUserVintagePlace == null) {
                                                                                userVintage.setPlace(localUserVintagePlace);
                                                                            }

                                                                            // A failed update is logged and reported to
                                                                            // Crashlytics; the screen carries on with the
                                                                            // reloaded entity.
                                                                            try {
                                                                                userVintage.setLocal_label_id(body.getLocal_id());
                                                                                userVintage.update();
                                                                            } catch (Exception e) {
                                                                                Log.e("NonVintageLabelActivity", "DaoException: " + e);
                                                                                FirebaseCrashlytics.getInstance().recordException(e);
                                                                            }

                                                                            // Hands the reloaded entity to the existing adapter
                                                                            // instead of creating a new one, so the list keeps
                                                                            // its state.
                                                                            VintageDetailsFragment vintageDetailsFragment = (VintageDetailsFragment) ((RecyclerView) binding.recyclerView).getAdapter();
                                                                            vintageDetailsFragment.userVintage = userVintage;
                                                                            vintageDetailsFragment.notifyDataSetChanged();
                                                                        }
                                                                    }
                                                                    else {
                                                                        onFailure(call, new Throwable(""));
                                                                    }
                                                                }

                                                                @Override
                                                                public void onFailure(Call<LabelScanBackend> call, Throwable t) {

                                                                    // Reached on a failed label call, a non-successful
                                                                    // reply or a 204 reply; in each case the user
                                                                    // vintage body from the outer response is applied
                                                                    // alone.
                                                                    applyBackendUpdate(NonVintageLabelActivity.this, response.body());
                                                                }
                                                            });
                                                    }
                                                    }
                                                    // A failed user vintage request changes nothing, so
                                                    // the screen keeps showing local data.
                                                    @Override public void onFailure(Call<UserVintageBackend> call, Throwable t) {
                                                    }
                                                });
                                            }
                                        }

                                        // Despite its name this flag only decides whether the
                                        // screen view is tracked; the four lists together cover
                                        // every status except NotWine and Matched, so those two
                                        // are not tracked.
                                        boolean shouldUpdateImage = false;

                                        // Each list is an anonymous ArrayList filled in an
                                        // instance initializer; the null entry makes a scan with
                                        // no status count as a match, since ArrayList.contains
                                        // accepts null.
                                        for (List<MatchStatus> list : new List[]{new ArrayList<MatchStatus>() {{
                                            add(MatchStatus.InProgress);
                                            add(MatchStatus.Created);
                                            add(MatchStatus.Offline);
                                            add(null);
                                        }}, new ArrayList<MatchStatus>() {{
                                            add(MatchStatus.NotFound);
                                        }}, new ArrayList<MatchStatus>() {{
                                            add(MatchStatus.Failed);
                                        }}, new ArrayList<MatchStatus>() {{
                                            add(MatchStatus.None);
                                            add(MatchStatus.Unusable);
                                            add(MatchStatus.UnusableBlurry);
                                            add(MatchStatus.UnusableDark);
                                        }}}) {
                                            // labelScan is known to be non-null here because
                                            // onCreate returns earlier when it is missing.
                                            if (list.contains(labelScan.getMatch_status())) {
                                                shouldUpdateImage = true;
                                                break;
                                            }
                                        }

                                        if (shouldUpdateImage) {
                                            analytics.trackScreen("Android - Wine Page");
                                        }

                                        boolean shouldCheckQueue = false;

                                        // Same pending statuses as the first list above, null
                                        // included, so only scans still waiting to be matched are
                                        // checked against the queue.
                                        for (List<MatchStatus> list : new List[]{new ArrayList<MatchStatus>() {{
                                            add(MatchStatus.InProgress);
                                            add(MatchStatus.Created);
                                            add(MatchStatus.Offline);
                                            add(null);
                                        }}}) {
                                            if (list.contains(labelScan.getMatch_status())) {
                                                shouldCheckQueue = true;
                                                break;
                                            }
                                        }

                                        if (shouldCheckQueue) {
                                            // Only a scan that already has a server id is sent to
                                            // the queue check.
                                            if (labelScan != null && labelScan.getId() != null) {
                                                ArrayList<LabelScan> mScanList = new ArrayList<>(1);
                                                mScanList.add(labelScan);
                                                CheckQueuedPositionWorker.enqueue(mScanList, null);
                                            }
                                        }

                                        // Bound last, after userVintage and localLabelId have
                                        // their final values from this method.
                                        presenter = new RatingButtonBinder();
                                        presenter.bindButtons((RatingButtonsBinding) binding.innerBinding, userVintage, null, localLabelId, this);

                                        // The only normal way out once views are found; any
                                        // missing view falls through to the throw.
                                        return;
                                    }
                                }
                            }
                        }
                        else {
                            // Set here because the margin_right lookup above does not assign i
                            // before it runs.
                            i = R.id.margin_right;
                        }
                    }
                    else {
                        // Same as for margin_right: the id is set only once the lookup has failed.
                        i = R.id.margin_left;
                    }
                }
            }
        }
        // getResourceName turns the id in i into its resource name so the message names the
        // missing view.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(i)));
    }

    /**
     * Applies a server user vintage to the screen: merges local fields, saves it, reloads the
     * activity's entity, restores the local place when the server sent none, writes that back and
     * rebinds the adapter. Needs activity.userVintage and backendUserVintage to be non-null.
     */
    public static void applyBackendUpdate(NonVintageLabelActivity activity, UserVintageBackend backendUserVintage){
        activity.mergeLocalFields(backendUserVintage);

        PlaceBackend serverUserVintagePlace = backendUserVintage.scan_location;
        // Read before saving because the refresh below replaces the entity's fields with the
        // stored ones.
        Place localUserVintagePlace = activity.userVintage.getPlace();

        UserVintageUtils.save(backendUserVintage);

        // Reloads the entity from the database so it reflects what save wrote under the same local
        // id.
        activity.userVintage.refresh();

        if (serverUserVintagePlace == null) {
            activity.userVintage.setPlace(localUserVintagePlace);
        }

        // Persists the restored place, if any, on top of the saved server data.
        activity.userVintage.update();

        VintageDetailsFragment vintageDetailsFragment = (VintageDetailsFragment) ((RecyclerView) activity.binding.recyclerView).getAdapter();
        vintageDetailsFragment.userVintage = activity.userVintage;
        vintageDetailsFragment.notifyDataSetChanged();
    }

    /**
     * Uses the intent's image when present, otherwise the scan's image; when neither gives a URI
     * nothing is loaded and the image view keeps whatever it showed.
     */
    public final void loadWineImage() {

        Uri imageUri = null;
        if (wineImage == null) {
            if (labelScan != null && labelScan.getWineImage() != null) {
                imageUri = VintageImageUtils.getImageUri(labelScan.getWineImage());
            }
        } else {
            imageUri = VintageImageUtils.getImageUri(wineImage);
        }
        if (imageUri != null) {
            // Records the URL as a Crashlytics key so crash reports show which image was loading.
            FirebaseCrashlytics.getInstance().setCustomKey("imageUrl", imageUri.toString());
            // This is the same view the binding holds as its wineImage field.
            ImageView wineImageCoverArt = (ImageView) findViewById(R.id.wineImage);
            try {
                RequestCreator request = Picasso.get()
                        .load(imageUri);
                request.noFade();
                request.placeholder(R.drawable.thumbnail_placeholder_square);
                // fit() waits until the view is measured and sizes the image to it, and
                // centerInside scales it down to fit inside while keeping its aspect ratio.
                request.fit();
                request.centerInside();
                request.into(wineImageCoverArt, null);
            } catch (Exception e) {
                // Image loading failures are ignored
            }
        }
    }

    /**
     * Always gives the server object the local key of userVintage; for the note, price, review and
     * drinking window, a value the server sent wins and a null one is replaced by the local copy.
     * For example, a server reply with no review keeps the review the user wrote offline. A null
     * backend is ignored, but userVintage must be non-null.
     */
    public final void mergeLocalFields(final UserVintageBackend backendUserVintage) {
        if (backendUserVintage != null) {
            backendUserVintage.setLocal_id(userVintage.getLocal_id());
            if (backendUserVintage.getPersonal_note() == null)
                backendUserVintage.setPersonal_note(userVintage.getPersonal_note());
            if (backendUserVintage.price == null)
                backendUserVintage.setLocal_price(userVintage.getLocal_price());
            if (backendUserVintage.review == null)
                backendUserVintage.setLocal_review(userVintage.getLocal_review());
            if (backendUserVintage.drinking_window == null)
                backendUserVintage.setDrinkingWindow(userVintage.getDrinkingWindow());
        }
    }

    /**
     * Chooses the toolbar title: a missing scan or a failed upload gives the error title before
     * the match status is even read, so a failed upload with any status still reads as an error. A
     * null status, or one not listed such as Matched, gives the paused heading. Any exception is
     * reported, finishes the screen and leaves the title null.
     */
    public final void updateToolbarTitle() {

        String title;
        try {
            if (labelScan == null || (labelScan.getUpload_status() != null && UploadStatus.Failed.equals(labelScan.getUpload_status()))) {
                title = getString(R.string.oops_error);
            } else if (labelScan.getMatch_status() != null) {
                switch (labelScan.getMatch_status()) {
                    case Failed:
                        title = getString(R.string.oops_error);
                        break;
                    case Offline:
                        title = getString(R.string.automatchingPaused);
                        break;
                    case Created:
                        title = getString(R.string.uploading_photo_string);
                        break;
                    case InProgress:
                        // An in-progress scan shows the title sent with its match message when
                        // that title is non-empty, otherwise the generic manual-matching text.
                        if (labelScan.getMatch_message() != null && !TextUtils.isEmpty(labelScan.getMatch_message().title)) {
                            title = labelScan.getMatch_message().title;
                        } else {
                            title = getString(R.string.awaiting_manual_matching);
                        }
                        break;
                    case NotWine:
                        title = getString(R.string.not_wine);
                        break;
                    case UnusableDark:
                        title = getString(R.string.photo_too_dark);
                        break;
                    case UnusableBlurry:
                        title = getString(R.string.photo_too_blurry);
                        break;
                    case NotFound:
                    case Unusable:
                    case None:
                        title = getString(R.string.unidentifiable_wine);
                        break;
                    default:
                        title = getString(R.string.paused_label_heading);
                        break;
                }
            } else {
                title = getString(R.string.paused_label_heading);
            }
        } catch (Exception e) {
            FirebaseCrashlytics.getInstance().recordException(e);
            supportFinishAfterTransition();
            title = null;
        }

        ((Toolbar) binding.toolbar).setTitle(title);
        ((Toolbar) binding.toolbar).setSubtitle(null);

        // Applied after the title is set so the typeface reaches the title text.
        ViewUtils.setActionBarTypeface(this, (Toolbar) binding.toolbar);
    }

    /**
     * Builds a new adapter for the new user vintage instead of updating the current one, so the
     * whole list is rebound.
     */
    @Override
    public final void onUserVintageChanged(UserVintage userVintage) {
        this.userVintage = userVintage;
        ((RecyclerView) binding.recyclerView).setAdapter(new VintageDetailsFragment(this, labelScan, userVintage));
    }

    /**
     * Only answer code 3 acts: it queues the user vintage for deletion when there is one and
     * closes the screen either way.
     */
    @Override
    public final void onQuestionAnswered(int code) {
        if (code == 3) {
            if (userVintage != null) {
                DeleteWineWorker.enqueue(userVintage);
            }
            supportFinishAfterTransition();
        }
    }

    @Override
    public final void onAverageChanged(Float newAverage) {
        // Passes true for the second argument, which rateVintage does not use.
        rateVintage(newAverage, true, false, false);
    }

    @Override
    public final Float getDiscount(){
        // Needs presenter, which exists only after onCreate has finished its setup.
        return presenter.lastRating;
    }

    @Override
    public final void refreshHeader() {
        // Rebinds the rating buttons from the current userVintage, which may be null.
        presenter.bindRating((RatingButtonsBinding) binding.innerBinding, userVintage, null, null);
    }

    /** A scan of a wine without vintage is not opened from a list, so no screen is named. */
    @Override
    public final app.campaign2.BandSource getFromScreen() {
        return null;
    }

    @Override public final void selectBackendPrice(CheckoutPriceBackend priceBackend) {

    }

    @Override public final void onDataReady() {

    }

    @Override public final AppCompatActivity getActivity() {
        // The activity is its own host activity.
        return this;
    }

    @Override public final int getOtherSellerCount() {
        return 0;
    }

    @Override
    public final boolean isTemperatureControlled() {
        return false;
    }

    @Override public final boolean hasInventoryAlert() {
        return false;
    }

    @Override public final void hideOverlay() {

    }

    @Override public final boolean isVcEnabled() {
        return false;
    }

    @Override public final RatingListener getPriceState() {
        // The activity itself receives the rating callbacks it asks for here.
        return this;
    }

    @Override public final void onRatingUpdated(Float rating, boolean resetIfSame) {
        // resetIfSame is not passed on; every update opens the rating screen through rateVintage.
        rateVintage(rating, true, false, false);
    }

    @Override public final boolean isWishlisted() {
        // Answers from the rating buttons' state, not from any stored wishlist.
        return presenter.hasRating;
    }

    @Override
    public final void onRatingReset() {
        // Passes a null local id when there is no user vintage yet, then tells the current adapter
        // to retry.
        VintageActionDialog bottomSheetFragment = VintageActionDialog.newInstance(userVintage != null ? userVintage.getLocal_id() : null, null, labelScan, true);
        bottomSheetFragment.show(getSupportFragmentManager(), "bottomSheet");
        ((VintageDetailsFragment) ((RecyclerView) binding.recyclerView).getAdapter()).onRetry();
    }

    /**
     * Handles results in three stages that can all run for one result: request 3333 with OK
     * finishes the screen; request 3001 is handled whatever its result code; and OK results for a
     * further set of request codes go through the switch at the end. super is called last, except
     * on paths that return early.
     */
    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Does not return, so the code below still runs for this result.
        if (requestCode == 3333 && resultCode == RESULT_OK) {
            supportFinishAfterTransition();
        }
        // Read once here; the 2001 branch may replace it with a new adapter.
        VintageDetailsFragment wineFragment = (VintageDetailsFragment) ((RecyclerView) binding.recyclerView).getAdapter();
        // With an OK result and a user vintage id, that entity is loaded or refreshed and linked
        // to the scan's QuickCompare row; any other result looks up the current user's entry for
        // this scan instead.
        if (requestCode == 3001){
            if (resultCode == RESULT_OK) {
                if (data != null && data.hasExtra("LOCAL_USER_VINTAGE_ID")) {

                    if (userVintage == null) {
                        userVintage = DatabaseHelper.getUserVintageDao().load(data.getLongExtra("LOCAL_USER_VINTAGE_ID", 0));
                        userVintageId = userVintage.getLocal_id();
                    } else {
                        try {
                            userVintage.refresh();
                        } catch (Exception e) {
                            FirebaseCrashlytics.getInstance().recordException(e);
                        }
                    }

                    // Finds the QuickCompare row for this scan by its local label id; greenDAO's
                    // unique() returns null when there is none.
                    QueryBuilder quickCompareQuery = DatabaseHelper.getQuickCompareDao().queryBuilder();
                    WhereCondition labelCondition = QuickCompareDao.Properties.Label_id.eq(labelScan.getLocal_id());
                    WhereCondition[] otherConditions = new WhereCondition[0];
                    quickCompareQuery.where(labelCondition, otherConditions);
                    QuickCompare quickCompare = (QuickCompare) quickCompareQuery.unique();
                    if (quickCompare != null) {
                        boolean isQuickCompareUserVintageSet = quickCompare.getUserVintage() != null;
                        if (!isQuickCompareUserVintageSet) {
                            // These locals shadow the fields, so only the QuickCompare row changes
                            // here, not the activity's userVintage.
                            long userVintageId = data.getLongExtra("LOCAL_USER_VINTAGE_ID", 0);
                            UserVintage userVintage = DatabaseHelper.getUserVintageDao().load(userVintageId);
                            if (userVintage != null) {
                                quickCompare.setUserVintage(userVintage);
                                quickCompare.update();
                            }
                        }
                    }
                }
            } else {
                // Matches the current user's entry for this scan; the result may be null, which
                // clears the field.
                QueryBuilder userVintageQuery = DatabaseHelper.getUserVintageDao().queryBuilder();
                WhereCondition.PropertyCondition userCondition = QueryHelper.userCondition(UserVintageDao.Properties.User_id);
                WhereCondition[] labelConditions = {UserVintageDao.Properties.Local_label_id.eq(labelScan.getLocal_id())};
                userVintageQuery.where(userCondition, labelConditions);
                userVintage = (UserVintage) userVintageQuery.unique();

            }
            if (userVintage != null) {
                userVintageId = userVintage.getLocal_id();
                wineFragment.userVintage = userVintage;
            }
            // Reloads the scan from the database so the status checks below see any change the
            // other screen made; a null status counts as None.
            labelScan.refresh();
            MatchStatus matchStatus = labelScan.getMatch_status();
            if (matchStatus == null) {
                matchStatus = MatchStatus.None;
            }
            if (userVintage != null) {
                userVintage.refresh();
            }
            switch (matchStatus) {
                // A matched scan belongs on the vintage details screen, so it is opened and this
                // screen finishes; the return also skips super.onActivityResult.
                case Matched:
                    VintageDetailsLauncher launcher = new VintageDetailsLauncher(this);
                    launcher.setUserVintage(userVintage);
                    launcher.fromScreen = BandSource.SCAN;
                    launcher.launch();
                    supportFinishAfterTransition();
                    return;
                case UnusableDark:
                case UnusableBlurry:
                case Unusable:
                case None:
                    // Unusable scans and those with no status keep the current adapter.
                    break;
                default:
                    ((RecyclerView) binding.recyclerView).setAdapter(new VintageDetailsFragment(this, labelScan, userVintage));
                    break;
            }
            loadWineImage();
            wineFragment.updateReview(true);
            // Switches list scrolling back on through the custom layout manager.
            layoutManager.scrollEnabled = true;
        }
        // Only OK results reach these handlers; a cancelled result for these codes does nothing
        // here.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 5:
                    if (data == null) {
                        break;
                    }
                    // Posted to the list's message queue so the match is applied after the current
                    // result handling has finished.
                    binding.recyclerView.post(new Runnable() {
                            @Override
                            public void run () {
                                // When there is no user vintage yet, the current user's entry for
                                // this scan is looked up, and if found its scan is marked Matched
                                // and given the entry's vintage.
                                if (userVintage == null) {

                                    QueryBuilder userVintageQuery = DatabaseHelper.getUserVintageDao().queryBuilder();
                                    WhereCondition.PropertyCondition userCondition = QueryHelper.userCondition(UserVintageDao.Properties.User_id);
                                    WhereCondition[] labelConditions = {UserVintageDao.Properties.Local_label_id.eq(labelScan.getLocal_id())};
                                    userVintageQuery.where(userCondition, labelConditions);
                                    userVintage = (UserVintage) userVintageQuery.unique();

                                    if (userVintage != null) {
                                        LabelScan label = userVintage.getLabelScan();
                                        label.setMatch_status(MatchStatus.Matched);
                                        label.setVintage(userVintage.getLocal_vintage());
                                        label.update();
                                    }
                                }
                                // Missing extras fall back to false for light_wine and -1 for
                                // wine_id; vintage_year may be null.
                                WineMatchHelper.applyMatch(NonVintageLabelActivity.this, data.getBooleanExtra("light_wine", false), userVintage, labelScan, data.getStringExtra("vintage_year"), data.getLongExtra("wine_id", -1L), (ContentLoadingProgressBar)binding.progressBar);
                            }
                        }
                    );
                    break;
                case 2010:
                case 7000:
                case 14634:
                case 2012:
                case 2013:
                    // A user vintage from the result is adopted only when the screen has none yet,
                    // and the adapter is pointed at it too.
                    if (data != null && data.hasExtra("LOCAL_USER_VINTAGE_ID") && userVintage == null) {
                        userVintage = DatabaseHelper.getUserVintageDao().load(data.getLongExtra("LOCAL_USER_VINTAGE_ID", 0));
                        userVintageId = userVintage.getLocal_id();
                        wineFragment.userVintage = userVintage;
                    }
                    if (userVintage != null) {
                        try {
                            userVintage.refresh();
                            if (wineFragment.userVintage != null) {
                                wineFragment.userVintage.refresh();
                                // Section 11 is removed and a price entry added back only when the
                                // entry has a price id, so a removed price disappears from the
                                // list.
                                wineFragment.adapter.removeSection(11);
                                if (wineFragment.userVintage.getPrice_id() != null) {
                                    wineFragment.adapter.addPriceEntry(wineFragment.userVintage);
                                }
                                wineFragment.refreshAdapter();
                            }
                            if (wineFragment.userVintage != null) {
                                wineFragment.userVintage.refresh();
                                // Section 3 is rebuilt from the refreshed entry's place data in
                                // the same way.
                                wineFragment.adapter.removeSection(3);
                                if (wineFragment.userVintage != null) {
                                    wineFragment.adapter.addPlaceEntry(wineFragment.userVintage);
                                }
                                wineFragment.refreshAdapter();
                            }
                        } catch (Exception e) {
                            // Any failure while refreshing closes the screen instead of showing
                            // stale data.
                            supportFinishAfterTransition();
                            return;
                        }
                    }
                    loadWineImage();
                    break;
                case 2001:
                    // A result reporting the entry as deleted closes the screen before anything is
                    // reloaded.
                    if (data != null && data.getBooleanExtra("deleted", false)) {
                        supportFinishAfterTransition();
                        return;
                    }
                    labelScan.refresh();
                    MatchStatus matchStatus = labelScan.getMatch_status();
                    if (matchStatus == null) {
                        matchStatus = MatchStatus.None;
                    }
                    switch (matchStatus) {
                        case Matched:
                            // For a matched scan the user vintage from the result is loaded first
                            // so the details screen opens with it.
                            if (data != null && data.hasExtra("LOCAL_USER_VINTAGE_ID") && userVintage == null) {
                                userVintage = DatabaseHelper.getUserVintageDao().load(data.getLongExtra("LOCAL_USER_VINTAGE_ID", 0));
                            }
                            VintageDetailsLauncher launcher = new VintageDetailsLauncher(this);
                            launcher.setUserVintage(userVintage);
                            launcher.fromScreen = BandSource.SCAN;
                            launcher.launch();
                            supportFinishAfterTransition();
                            return;
                        case UnusableDark:
                        case UnusableBlurry:
                        case Unusable:
                        case None:
                            break;
                        default:
                            if (data != null && data.hasExtra("LOCAL_USER_VINTAGE_ID") && userVintage == null) {
                                userVintage = DatabaseHelper.getUserVintageDao().load(data.getLongExtra("LOCAL_USER_VINTAGE_ID", 0));
                            }
                            // The new adapter replaces the local variable too, so the updates
                            // below reach the list actually shown.
                            wineFragment = new VintageDetailsFragment(this, labelScan, userVintage);
                            ((RecyclerView) binding.recyclerView).setAdapter(wineFragment);
                            break;
                    }

                    // A user vintage id in the result is used only when the screen has none;
                    // without that extra, the current user's entry for this scan is queried, which
                    // may set the field to null.
                    if (data != null && data.hasExtra("LOCAL_USER_VINTAGE_ID")) {
                        if (userVintage == null) {
                            userVintage = DatabaseHelper.getUserVintageDao().load(data.getLongExtra("LOCAL_USER_VINTAGE_ID", 0));
                            userVintageId = userVintage.getLocal_id();
                            wineFragment.userVintage = userVintage;
                        }
                    } else {
                        QueryBuilder userVintageQuery = DatabaseHelper.getUserVintageDao().queryBuilder();
                        WhereCondition.PropertyCondition userCondition = QueryHelper.userCondition(UserVintageDao.Properties.User_id);
                        WhereCondition[] labelConditions = {UserVintageDao.Properties.Local_label_id.eq(labelScan.getLocal_id())};
                        userVintageQuery.where(userCondition, labelConditions);
                        userVintage = (UserVintage) userVintageQuery.unique();
                        if (userVintage != null) {
                            userVintageId = userVintage.getLocal_id();
                            wineFragment.userVintage = userVintage;
                        }
                    }
                    if (userVintage != null) {
                        userVintage.refresh();
                    }

                    loadWineImage();
                    wineFragment.reloadVintage();
                    // The status may have changed, so the title is recomputed.
                    updateToolbarTitle();
                    break;
            }
        }

        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Cancels the user vintage request so its callback does not run after the screen is gone; the
     * label request it starts is not kept in a field.
     */
    @Override public final void onDestroy() {
        super.onDestroy();

        if(vintageRequest != null){
            vintageRequest.cancel();
        }
    }

    /**
     * Assigned in onCreate only when a user vintage with a server id exists; otherwise it keeps
     * its default of null.
     */
    public Call<UserVintageBackend> vintageRequest;

    /**
     * Runs on an EventBus background thread and retries the failed upload through the inherited
     * job manager.
     */
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onEventBackgroundThread(final ScanCompareEvent event) {
        QuickCompareActivity.retryFailedUpload(event, jobManager);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(final ScanListEvent event) {
        // An empty list cannot contain this scan, so it is ignored.
        if(event.scans.isEmpty()) {
            return;
        }

        LabelScan newLabelScan = null;
        for (final LabelScan scan : event.scans) {
            // Matches by server id, so a scan that has no server id yet never picks up a list
            // update.
            if(labelScan.getId() != null && labelScan.getId().equals(scan.getId())){
                newLabelScan = scan;
                break;
            }
        }

        if(newLabelScan == null) {
            return;
        }

        // A null status is treated as None; every status except Matched replaces the shown scan,
        // rebuilds the list and updates the title.
        switch (newLabelScan.getMatch_status() != null ? newLabelScan.getMatch_status() : MatchStatus.None) {
            case Failed:
            case Offline:
            case Created:
            case InProgress:
            case NotWine:
            case UnusableDark:
            case UnusableBlurry:
            case NotFound:
            case Unusable:
            case None:
                labelScan = newLabelScan;
                ((RecyclerView) binding.recyclerView).setAdapter(new VintageDetailsFragment(this, newLabelScan, userVintage));
                updateToolbarTitle();
                break;
            case Matched:
                // Once the scan is matched the vintage details screen takes over and this one
                // finishes.
                VintageDetailsLauncher launcher = new VintageDetailsLauncher(this);
                launcher.setUserVintage(userVintage);
                launcher.fromScreen = BandSource.SCAN;
                launcher.launch();
                supportFinishAfterTransition();
                break;
            default:
                break;
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Needs binding, so it relies on onCreate having finished setup.
        VintageDetailsFragment quickCompareFragment = ((VintageDetailsFragment) ((RecyclerView) binding.recyclerView).getAdapter());
        quickCompareFragment.updateReview(true);
        ((AppBarLayout) binding.appBarLayout).setExpanded(appBarExpanded);

        // Removes any blur overlay that Blurry added to the root view.
        Blurry.delete(binding.rootView);
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Stores the inverse of appBarExpanded, which onCreate reads back as "app_bar_collapsed".
        outState.putBoolean("app_bar_collapsed", !appBarExpanded);
    }

    /** The rating buttons submit a rating: the rating screen opens with it. */
    @Override
    public final void onRatingSubmitted(Float rating, boolean fromServer, boolean overwrite, boolean isDefaultInitialized) {
        rateVintage(rating, fromServer, overwrite, isDefaultInitialized);
    }

    /**
     * Only the rating value is passed on; the other three arguments are ignored. Scan ids are
     * passed as null when there is no scan, and the vintage is taken from userVintage, not from
     * getVintage.
     */
    @Override
    public final void rateVintage(Float discount, boolean showDialog, boolean isDecimalPriceVariant, boolean autoAddToCart) {
        Vintage vintage = userVintage != null ? userVintage.getLocal_vintage() : null;

        FriendProfileNavigator.openRating(
            this,
            userVintage,
            vintage,
            discount,
            labelScan != null ? labelScan.getLocal_id() : null,
            labelScan != null ? labelScan.getId() : null,
            false);
    }

    /**
     * Uses the existing user vintage or loads the one saved under localId, then updates section 4
     * of the list from the note and review just saved.
     */
    @Override
    public final void onReviewSaved(long localId, String notes, String tastingReview) {
        VintageDetailsFragment wineFragment = (VintageDetailsFragment) ((RecyclerView) binding.recyclerView).getAdapter();
        if (userVintage != null) {
            userVintage.refresh();
        } else {
            userVintage = DatabaseHelper.getUserVintageDao().load(localId);
            userVintageId = localId;
            wineFragment.userVintage = userVintage;
        }

        if (wineFragment.userVintage != null) {
            wineFragment.userVintage.refresh();
            // With notes "a" and an empty review the section is only removed; with both filled it
            // is removed and rebuilt; with only a review it is added; with neither nothing
            // changes.
            boolean nowHasPersonalNote = !TextUtils.isEmpty(notes) && TextUtils.isEmpty(tastingReview);
            boolean nowHasBoth = !TextUtils.isEmpty(notes) && !TextUtils.isEmpty(tastingReview);
            boolean hadNone = TextUtils.isEmpty(notes) && TextUtils.isEmpty(tastingReview);

            if(nowHasPersonalNote) {
                wineFragment.adapter.removeSection(4);
            } else if(nowHasBoth) {
                wineFragment.adapter.removeSection(4);
                wineFragment.adapter.addPersonalNoteEntry(wineFragment.userVintage);
            } else if(!hadNone) {
                wineFragment.adapter.addPersonalNoteEntry(wineFragment.userVintage);
            }

            wineFragment.refreshAdapter();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(final ReviewLaunchState state) {
        // Reloaded first so the upload and match status checks below use current data.
        labelScan.refresh();
        // Events for other scans are ignored; getLocal_id() is unboxed to compare with the event's
        // id.
        if (state.localId == labelScan.getLocal_id().longValue()) {
            if (state.toVintage) {
                VintageDetailsLauncher launcher = new VintageDetailsLauncher(NonVintageLabelActivity.this);
                launcher.setUserVintage(labelScan.getUserVintage());
                // Opens the vintage details with request code 7 and finishes this screen.
                launcher.requestCode = 7;
                launcher.fromScreen = BandSource.SCAN;
                launcher.launch();

                supportFinishAfterTransition();
            } else {
                // A scan whose upload or match failed stays here with a toast; otherwise the scan
                // screen opens and this one finishes.
                if (labelScan.getUpload_status() != UploadStatus.Failed && labelScan.getMatch_status() != MatchStatus.Failed) {
                    FriendProfileNavigator.openLabelScan(NonVintageLabelActivity.this, labelScan, labelScan.getUserVintage(), null, null);
                    supportFinishAfterTransition();
                } else {
                    CoreApplication.showToast(R.string.upload_failed);
                    ((RecyclerView) binding.recyclerView).getAdapter().notifyDataSetChanged();
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(final ScanUploadFailedEvent event) {
        // Only failures for the shown scan show the toast and rebind the list.
        if (event.labelId == labelScan.getLocal_id().longValue()) {
            CoreApplication.showToast(R.string.upload_failed);
            ((RecyclerView) binding.recyclerView).getAdapter().notifyDataSetChanged();
        }
    }

    /**
     * Rebinds on every upload event, whichever scan it is for.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(final ScanUploadedEvent event) {
        ((RecyclerView) binding.recyclerView).getAdapter().notifyDataSetChanged();
    }

    @Override
    public final void onDrinkingWindowSelected(int startYear, int endYear) {
        // A start year after the end year is rejected, e.g. 2020 to 2018; equal years are
        // accepted.
        if(startYear > endYear) return;
        boolean vintageFirstTimeAdded = false;
        if (userVintage == null) {
            // Without an entry one is created for the current user and this scan; greenDAO's
            // insert sets the new local key on the object, which is then stored in userVintageId.
            userVintage = new UserVintage();
            userVintage.setUser_id(CoreApplication.getUserId());
            userVintage.setLocal_label_id(localLabelId);
            userVintage.setCreated_at(new Date());
            DatabaseHelper.getUserVintageDao().insert(userVintage);
            userVintageId = userVintage.getLocal_id();
            vintageFirstTimeAdded = true;

            VintageDetailsFragment wineFragment = (VintageDetailsFragment) ((RecyclerView) binding.recyclerView).getAdapter();
            wineFragment.userVintage = userVintage;
        }

        DrinkingWindow drinkingWindow = new DrinkingWindow();
        drinkingWindow.setStart_year(startYear);
        drinkingWindow.setEnd_year(endYear);
        // Each selection inserts a new drinking window row, which then replaces the entry's link.
        DatabaseHelper.getDaoSession().getDrinkingWindowDao().insert(drinkingWindow);

        userVintage.setDrinkingWindow(drinkingWindow);
        userVintage.update();
        // Only a newly created entry is queued for upload and announced with a change event.
        if (vintageFirstTimeAdded) {
            jobManager.addJobInBackground(new EditLabelTask(userVintage, true, true));
            EventBus.getDefault().post(new LocalVintageChangedEvent(userVintage.getLocal_id()));
        }
        userVintage.refresh();

        // Reloads only when an adapter is set, so the list shows the new window.
        if (((RecyclerView) binding.recyclerView).getAdapter() != null) {
            VintageDetailsFragment vintageDetailsFragment = ((VintageDetailsFragment) ((RecyclerView) binding.recyclerView).getAdapter());
            vintageDetailsFragment.reloadVintage();
        }
    }
}
