package com.soltator.activities;

import android.content.Intent;
import android.content.SharedPreferences;
import android.hardware.SensorManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelKt;
import androidx.core.util.Pair;
import androidx.preference.PreferenceManager;

import dagger.hilt.EntryPoints;

import api.ApiComponent;
import app.analytics.EventTracker;
import app.campaign2.BandSource;
import app.campaign2.ShopAlternativePresenter;
import app.campaign2.UserVintageUtils;
import app.campaign2.VintageComparisons;
import app.campaign2.VintageDetailsController;
import app.campaign2.VintageImageUtils;
import app.dispatch4.ActionRunnable;
import app.jobresults.SimilarVintages;
import app.reviews.ReviewHost;
import app.solbenor.EditorNoteAdapter;
import app.solbenor.FoodPairingSection;
import app.solbenor.GrapeSection;
import app.solbenor.LogAdapter;
import app.solbenor.OfferCountdownTimer;
import app.solbenor.OptionalHeaderAdapter;
import app.solbenor.RankingSection;
import app.solbenor.RecommendedVintagesDelegate;
import app.solbenor.ReviewsAdapter;
import app.solbenor.SimilarWinesDelegate;
import app.solbenor.SummaryTabsAdapter;
import app.solbenor.TasteCharacteristicsAdapter;
import app.solbenor.VintageComparisonSection;
import app.solbenor.VintageDetailsAdapter;
import app.solbenor.WineStyleAdapter;
import app.solbenor.WineryAdapter;
import app.ui.StableIdAdapter;
import app.viewmodel.jobs.LoadPriceAvailabilityJob;
import app.viewmodel.jobs.SetGrapesJob;
import app.viewmodel.jobs.VintageDetailsCountryCallback;
import app.vintage.model.RatingListener;
import binders.BaseController;
import binders.BaseDataBinder;

import com.soltator.CoreApplication;
import com.soltator.databasemanager.othermodels.Address;
import com.soltator.databasemanager.othermodels.Challenge;
import com.soltator.databasemanager.vivinomodels.DaoSession;
import com.soltator.databasemanager.vivinomodels.Grape;
import com.soltator.databasemanager.vivinomodels.LabelScan;
import com.soltator.databasemanager.vivinomodels.Review;
import com.soltator.databasemanager.vivinomodels.UserAdventure;
import com.soltator.databasemanager.vivinomodels.UserVintage;
import com.soltator.databasemanager.vivinomodels.Vintage;
import com.soltator.databasemanager.vivinomodels.Wine;
import com.soltator.elbevik.activities.TasteCharacteristicsStructureFeedbackFragment;
import com.soltator.jsonModels.MerchantCheckoutPricesAndAvailability;
import com.soltator.jsonModels.MerchantWithCheckoutPrices;
import com.soltator.restmanager.jsonModels.MerchandizingCampaign;
import com.soltator.restmanager.vivinomodels.CheckoutPriceBackend;
import com.soltator.restmanager.vivinomodels.ContentWidget;
import com.soltator.restmanager.vivinomodels.MerchantBackend;
import com.soltator.restmanager.vivinomodels.StyleMedianPriceBackend;
import com.soltator.viewModels.VintageDetailsViewModel;
import com.soltator.views.PicassoHelper;
import com.soltator.views.databinding.ActivityVintageDetailsBinding;
import com.soltator.views.databinding.VintagePriceBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import events.AddedToCartEvent;
import reporting.ErrorReporter;

/**
 * The wine (vintage) page: the state its merged lambdas read and write (the observers, runnables
 * and listeners in app/listeners2, app/dispatch*, app/compat and com.soltator.activities) and the
 * steps they call. ui.BaseVintageDetailsActivity and VintageDetailsActivity sit on top of it.
 */
public abstract class ActivityConstants extends BaseActivity
        implements VintageDetailsAdapter.Callback, VintageDetailsAdapter.Host, TasteCharacteristicsAdapter.TasteSummaryListener,
        ReviewHost, VintageComparisonSection.VintageCountProvider, VintageComparisons.VintageListSource {

    /** Marker reads the build left in some lambdas. */
    public static int counter;
    public static int STATIC_MARKER;
    public static int JOB_FLAG;

    /** Which log a vintage list opened from the page shows ("arg_vintage_detail_type"). */
    public enum VintageDetailType {
        TYPE_LOG_OTHER_VINTAGES,
        TYPE_LOG_SAME_VINTAGE,
        TYPE_LOG_WISHLISTED,
        TYPE_LOG_WINERY
    }

    /** A taste dimension listener of the page: the taste click handlers reach the page here. */
    public static class DimensionListener implements com.soltator.elbevik.activities.TasteCharacteristicsStructureFeedbackFragment.StructureFeedbackListener {
        public final ActivityConstants activity;

        public DimensionListener(ActivityConstants activity) {
            this.activity = activity;
        }
    }

    /** The taste card's state, shared by the card's adapter and the structure feedback sheet. */
    /** The merchants of a price response: sold in the app's cart (status 3) or on the web. */
    public static final class MerchantPriceGroups {
        public ArrayList<MerchantWithCheckoutPrices> vcMerchants = new ArrayList<>();
        public ArrayList<MerchantWithCheckoutPrices> webMerchants = new ArrayList<>();
    }

    public static final class PageState {
        public final TasteCharacteristicsAdapter.TasteState tasteState = new TasteCharacteristicsAdapter.TasteState();
        /** Local id of the user vintage the structure feedback is stored on. */
        public Long localVintageId;
    }

    /** The review shown on the page: its source and the content fetched for it. */
    public static final class ReviewData {
        public Object content;
    }

    // The vintage shown and where it came from.
    public long vintageId;
    public Long userVintageId;
    public Long localVintageId;
    public Long merchantId;
    public String countryCode;
    public Long pendingId;
    public Vintage vintage;
    public UserVintage userVintage;
    public LabelScan labelScan;
    public Review review;
    public String comment;
    public Uri labelImageUri;
    public BandSource bandSource;
    public BandSource fromScreen;
    public Long adventureId;
    public ArrayList<Pair<UserAdventure, Challenge>> adventureChallenges = new ArrayList<>();
    public Pair<Wine, ArrayList> wineSelection;
    public List<Grape> grapes = new ArrayList<>();
    public Float previousRating;

    // Prices.
    public MerchantCheckoutPricesAndAvailability pricesAndAvailability;
    public HashMap<Long, MerchantCheckoutPricesAndAvailability> availabilityByVintage = new HashMap<>();
    public CheckoutPriceBackend checkoutInfo;
    public android.util.Pair<MerchantBackend, ArrayList<CheckoutPriceBackend>> merchantPair;
    /** The best price of a merchant sold on the web (not in the app's cart). */
    public android.util.Pair<MerchantBackend, CheckoutPriceBackend> merchantPairPrice;
    public final MerchantPriceGroups merchantPriceGroups = new MerchantPriceGroups();
    public Long selectedVintageId;
    public String selectedCurrency;
    public Long selectedPriceId;
    public boolean pricesLoaded;
    public StyleMedianPriceBackend styleMedianPrice;
    public int vintageCount;
    public boolean hasAvailability;
    public boolean temperatureControlled;

    // Page state.
    public boolean firstLaunch = true;
    public boolean contentShown;
    public boolean hasRating;
    public boolean campaignShown;
    public boolean engagementCardShown;
    public Boolean showBanner;
    public List highlights;
    public ContentWidget takeOver;
    public MerchandizingCampaign merchandizingCampaign;
    public Object pendingData;
    public Object pendingState;
    public Object pendingTransition;
    public Object reviewSource;
    public final ReviewData reviewData = new ReviewData();
    public final PageState pageState = new PageState();
    /** Set once the postponed enter transition has been started. */
    public boolean transitionStarted;

    // Services.
    public EventTracker eventTracker;
    public EventTracker analytics;
    public EventTracker tracker;
    public SharedPreferences preferences;
    public SensorManager sensorManager;
    public SensorListener sensorListener;
    public MediaPlayer corkPopPlayer;
    public final Handler handler = new Handler(Looper.getMainLooper());
    public VintageDetailsViewModel viewModel;
    public VintageDetailsController detailsController;
    public DaoSession dataManager;
    public ShopAlternativePresenter shopAlternativePresenter;

    // Views.
    public ActivityVintageDetailsBinding binding;
    public VintagePriceBinding priceBinding;
    public View actionButton;
    public app.campaign2.RatingButtonBinder ratingButtonBinder;
    public ViewGroup campaignContainer;
    public View campaignAnchor;
    public ImageView heroImage;
    public ImageView moodImageView;
    public ImageView imageView;
    public ImageView imageTarget;
    public ImageView currentImageView;
    public String imageUrl;
    public MoodImageDetailsActivity.ImageSource imageSource;
    public MoodImageDetailsActivity.MoodImage currentMoodImage;
    public com.squareup.picasso.Transformation placeholder;
    public View tasteSummaryView;
    public OfferCountdownTimer countDownTimer;

    // The section list.
    public final StableIdAdapter adapter = new StableIdAdapter();
    public VintageDetailsAdapter vintageDetailsAdapter;
    public EditorNoteAdapter editorNoteAdapter;
    public RecommendedVintagesDelegate recommendedVintages;
    public RankingSection rankingSection;
    public SummaryTabsAdapter summaryTabsAdapter;
    public WineryAdapter wineryAdapter;
    public WineStyleAdapter wineStyleAdapter;
    public FoodPairingSection foodPairingSection;
    public GrapeSection grapeSection;
    public Object grapeSectionState;
    public TasteCharacteristicsAdapter tasteAdapter;
    public SimilarWinesDelegate similarWines;
    public LogAdapter logAdapter;
    public ReviewsAdapter reviewsAdapter;
    public OptionalHeaderAdapter optionalHeaderAdapter;
    public OptionalHeaderAdapter priceList;
    public OptionalHeaderAdapter yearView;
    public OptionalHeaderAdapter initialSection;

    /**
     * The wine's image: the user's own label photo when there is one, else the image of the
     * selected vintage, else the label scan's photo. Null when none of them has an image.
     */
    public static Uri getWineImageUri(UserVintage userVintage, Vintage vintage, LabelScan labelScan) {
        Uri uri = userVintage != null ? UserVintageUtils.getImageUri(userVintage) : null;
        if (uri == null && vintage != null) {
            uri = VintageImageUtils.getImageUri(vintage);
        }
        if (uri == null && labelScan != null && labelScan.getWineImage() != null) {
            uri = VintageImageUtils.getImageUri(labelScan.getWineImage());
        }
        return uri;
    }

    /**
     * Tilts the mood image with the rotation-vector sensor: the roll moves it sideways and the
     * pitch up and down, at most a tenth of its size either way.
     */
    public static void updateOrientation(ActivityConstants activity, float[] rotationVector) {
        ImageView view = activity.moodImageView;
        if (view == null) {
            return;
        }
        float[] rotationMatrix = new float[9];
        SensorManager.getRotationMatrixFromVector(rotationMatrix, rotationVector);
        float[] orientation = new float[3];
        SensorManager.getOrientation(rotationMatrix, orientation);
        float pitch = (float) Math.max(-1.0, Math.min(1.0, orientation[1] / (Math.PI / 2)));
        float roll = (float) Math.max(-1.0, Math.min(1.0, orientation[2] / Math.PI));
        view.setTranslationX(roll * view.getWidth() / 10.0f);
        view.setTranslationY(pitch * view.getHeight() / 10.0f);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.preferences = PreferenceManager.getDefaultSharedPreferences(this);
        this.eventTracker = EventTracker.getInstance();
        this.analytics = this.eventTracker;
        this.tracker = this.eventTracker;
        this.sensorManager = (SensorManager) getSystemService(SENSOR_SERVICE);
        this.dataManager = EntryPoints.get(getApplicationContext(), ApiComponent.class).database();
        Intent intent = getIntent();
        this.vintageId = intent.getLongExtra("VINTAGE_ID", 0L);
        if (intent.hasExtra("LOCAL_USER_VINTAGE_ID")) {
            this.userVintageId = intent.getLongExtra("LOCAL_USER_VINTAGE_ID", 0L);
            // A scan's page comes with the user's wine only: its vintage is the one to show.
            this.userVintage = app.database.DatabaseHelper.getUserVintageDao2().load(this.userVintageId);
            if (this.vintageId == 0L && this.userVintage != null && this.userVintage.getVintage_id() != null) {
                this.vintageId = this.userVintage.getVintage_id();
            }
        }
        if (intent.hasExtra("merchant_id")) {
            this.merchantId = intent.getLongExtra("merchant_id", 0L);
        }
        this.binding = ActivityVintageDetailsBinding.inflate(getLayoutInflater());
        setContentView(this.binding.getRoot());
        this.priceBinding = VintagePriceBinding.bind(this.binding.getRoot());
        this.campaignContainer = this.binding.campaignContainer;
        this.campaignAnchor = this.binding.bottomBar;
        this.actionButton = this.binding.ratingButtons.contentView;
        this.heroImage = this.binding.coverImage;
        this.moodImageView = this.binding.moodImage;
        this.imageView = this.binding.perfectBottleImage;
        this.imageTarget = this.binding.perfectBottleImage;
        this.placeholder = PicassoHelper.wineImageTransformation;
        this.binding.recyclerView.setAdapter(this.adapter);
    }

    @Override
    public void onDestroy() {
        if (this.sensorListener != null) {
            this.sensorManager.unregisterListener(this.sensorListener);
        }
        if (this.corkPopPlayer != null) {
            this.corkPopPlayer.release();
        }
        this.handler.removeCallbacksAndMessages(null);
        if (this.countDownTimer != null) {
            this.countDownTimer.cancel();
        }
        super.onDestroy();
    }

    /** The wine of the shown vintage, 0 while no vintage is loaded. */
    public long getWineId() {
        return this.vintage != null && this.vintage.getWine_id() != null ? this.vintage.getWine_id() : 0L;
    }

    /** Another user's wine is shown read-only: no rating buttons. */
    public boolean isReadOnly() {
        return this.userVintage != null && this.userVintage.getUser_id() != CoreApplication.getUserId();
    }

    /** Challenges show only on a live page. */
    public boolean canShowChallenges() {
        return !isFinishing() && !isDestroyed();
    }

    // Sections of the list.

    public void addAdapter(BaseDataBinder section) {
        this.adapter.addAdapter(section);
        this.adapter.notifyDataSetChanged();
    }

    /** Redraws one section of the page's list; it runs after the current frame. */
    public void refreshAdapter(OptionalHeaderAdapter section) {
        if (section != null) {
            this.binding.recyclerView.post(new ActionRunnable(12, this, section));
        }
    }

    public void refreshSection(OptionalHeaderAdapter section) {
        refreshAdapter(section);
    }

    public void updateSection(OptionalHeaderAdapter section) {
        refreshAdapter(section);
    }

    /** Shows a section that was hidden (its header row comes back). */
    public void showSection(OptionalHeaderAdapter section) {
        if (section != null && !section.headerVisible) {
            section.headerVisible = true;
            this.adapter.notifyDataSetChanged();
        }
    }

    public void updateSectionVisibility(GrapeSection section) {
        section.headerVisible = section.visible;
        this.adapter.notifyDataSetChanged();
    }

    public void bindSections() {
        this.adapter.notifyDataSetChanged();
    }

    public void scrollToSection(OptionalHeaderAdapter section) {
        if (section != null) {
            int position = this.adapter.positionOf(section, 0);
            if (position >= 0) {
                this.binding.recyclerView.scrollToPosition(position);
            }
        }
    }

    public void selectPosition(int position) {
        this.binding.recyclerView.smoothScrollToPosition(position);
    }

    /** The vintage's sections are bound once it is known. */
    public void loadVintageSections(Vintage vintage) {
        this.vintage = vintage;
        bindSections();
    }

    public void onVintageChanged(Vintage vintage) {
        this.vintage = vintage;
        refreshVintageViews();
        // The grapes are picked again: one's corrections', else the vintage's, else its wine's.
        VintageDetailsViewModel model = this.viewModel;
        SetGrapesJob grapesJob = new SetGrapesJob(this.userVintage, vintage, this.vintageId, this.grapes, this.userVintageId, model);
        kotlinx.coroutines.BuildersKt.launch(ViewModelKt.getViewModelScope(model), kotlinx.coroutines.Dispatchers.getIO(), kotlinx.coroutines.CoroutineStart.DEFAULT,
                (scope, continuation) -> { grapesJob.execute(); return kotlin.Unit.INSTANCE; });
    }

    public void refreshVintageViews() {
        refreshViews();
    }

    public void refreshViews() {
        if (this.vintageDetailsAdapter != null) {
            this.vintageDetailsAdapter.vintage = this.vintage;
        }
        this.adapter.notifyDataSetChanged();
    }

    /** The shared-element enter transition has ended: the content is revealed. */
    public void onEnterTransitionFinished() {
        if (!this.contentShown) {
            this.actionButton.setVisibility(View.VISIBLE);
            this.contentShown = true;
        }
    }

    /**
     * Shows the highlights last stored in {@link #highlights}: in the top section and in the
     * summary card, which shows when there are some.
     */
    public void updateHighlights() {
        refreshAdapter(this.vintageDetailsAdapter);
        if (this.summaryTabsAdapter != null && this.highlights != null) {
            this.summaryTabsAdapter.data.flavors.clear();
            this.summaryTabsAdapter.data.flavors.addAll(this.highlights);
            this.summaryTabsAdapter.refreshSections();
            this.summaryTabsAdapter.adapter.notifyDataSetChanged();
            this.summaryTabsAdapter.headerVisible = !this.highlights.isEmpty();
            this.adapter.notifyDataSetChanged();
        }
    }

    /** Shows the recommended vintages the delegate now holds (a vintage without any shows none). */
    public void updateRecommendedVintages(RecommendedVintagesDelegate delegate) {
        if (delegate.vintages != null && !delegate.vintages.isEmpty()) {
            showSection(delegate);
        }
    }

    public void animateTaste(TasteCharacteristicsAdapter tasteAdapter) {
        if (tasteAdapter != null) {
            this.pageState.tasteState.animationEnabled = true;
            refreshAdapter(tasteAdapter);
        }
    }

    public void showYearHint(OptionalHeaderAdapter yearSection) {
        showSection(yearSection);
    }

    public void showTakeOver(ContentWidget contentWidget) {
        this.takeOver = contentWidget;
    }

    public void onEngagementCardShown(boolean shown) {
        this.engagementCardShown = shown;
    }

    public void setLoading(boolean loading) {
        if (loading) {
            this.binding.placeholder.show();
        } else {
            this.binding.placeholder.hide();
        }
    }

    /** Fades the page out before the label image opens over it. */
    public void startExitAnimation(int duration) {
        this.binding.recyclerView.animate().alpha(0.0f).setDuration(duration).start();
    }

    public void logImageShown(CheckoutPriceBackend checkoutInfo) {
        ErrorReporter.getInstance().log("logImageShown " + this.vintageId + (checkoutInfo != null ? " with price" : ""));
    }

    public void openMoodImageDetails(MoodImageDetailsActivity.MoodImage moodImage) {
        Intent intent = new Intent(this, MoodImageDetailsActivity.class);
        intent.putExtra("mood_image", moodImage);
        intent.putExtra("VINTAGE_ID", this.vintageId);
        startActivity(intent);
    }

    public void applyData(Object data) {
        this.pendingData = null;
        refreshViews();
    }

    public void applyPendingState(Object state) {
        this.pendingState = null;
        refreshViews();
    }

    public void bindReview(ReviewData reviewData) {
        refreshAdapter(this.reviewsAdapter);
    }

    /** The user's rating, or the prompt to rate when there is none. */
    public void bindRating(Float rating) {
        boolean rated = rating != null && rating > 0.0f;
        this.binding.ratePrompt.setVisibility(rated ? View.GONE : View.VISIBLE);
        this.binding.rateControls.setVisibility(rated ? View.GONE : View.VISIBLE);
        this.binding.userRatingContainer.setVisibility(rated ? View.VISIBLE : View.GONE);
    }

    // VintageDetailsAdapter.Callback

    @Override
    public void onRetry() {
        loadVintageSections(this.vintage);
    }

    // TasteCharacteristicsAdapter.TasteSummaryListener

    /** Edit on the taste card opens the structure sheet for the page's wine. */
    @Override
    public void onEditClicked() {
        Bundle arguments = new Bundle();
        arguments.putLong("VINTAGE_ID", this.vintageId);
        if (this.userVintage != null && this.userVintage.getLocal_id() != null) {
            arguments.putLong("LOCAL_USER_VINTAGE_ID", this.userVintage.getLocal_id());
        }
        Wine wine = this.vintage != null ? this.vintage.getLocal_wine() : null;
        arguments.putSerializable("ARG_WINE_TYPE", wine != null ? wine.getType_id() : null);
        TasteCharacteristicsAdapter.TasteState tasteState = this.pageState.tasteState;
        arguments.putSerializable("ARG_TASTE_CHARACTERISTICS_STRUCTURE", tasteState.taste != null ? tasteState.taste.structure : null);
        arguments.putSerializable("ARG_USER_TASTE_CHARACTERISTICS_STRUCTURE", tasteState.structure);
        arguments.putBoolean("ARG_OPENED_AFTER_ADDING_REVIEW", false);
        TasteCharacteristicsStructureFeedbackFragment sheet = new TasteCharacteristicsStructureFeedbackFragment();
        sheet.setArguments(arguments);
        sheet.structureFeedbackListener = new DimensionListener(this);
        sheet.show(getSupportFragmentManager(), "TasteCharacteristicsStructureFeedbackFragment");
    }

    /**
     * Bottles went into a cart while the page was open (it reads the event on its return): the
     * page's opener (home) gets that shop's id back.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEventMainThread(AddedToCartEvent event) {
        org.greenrobot.eventbus.EventBus.getDefault().removeStickyEvent(event);
        setResult(RESULT_OK, new Intent().putExtra("ARG_WINE_ADDED_CART_MERCHANT", event.merchantId));
    }

    /** The similar wines found for the page's vintage (as the page loads, or after a scan) fill the similar wines band. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(SimilarVintages similarVintages) {
        if (this.similarWines != null && similarVintages.vintageId == this.vintageId) {
            ArrayList<Long> ids = new ArrayList<>();
            for (Vintage similar : similarVintages.vintages) {
                ids.add(similar.getId());
            }
            this.similarWines.similarWineIds = ids;
            this.similarWines.vintages = similarVintages.vintages;
            this.similarWines.notifyDataSetChanged();
        }
    }

    // VintageDetailsAdapter.Host

    @Override
    public void hideOverlay() {
        this.binding.overlay.setVisibility(View.GONE);
    }

    @Override
    public CountDownTimer getCountDownTimer() {
        return this.countDownTimer;
    }

    @Override
    public int getCartCount() {
        return 0;
    }

    @Override
    public boolean isMerchantSelected() {
        return this.merchantId != null;
    }

    @Override
    public int getOtherSellerCount() {
        return this.merchantPair != null && this.merchantPair.second != null ? this.merchantPair.second.size() : 0;
    }

    /**
     * The rating buttons that were bound show the user's rating again: the page's own, or on a
     * read-only page the top section's (shown only once bound). The top section asks on each of its
     * binds, so this must not rebind that section.
     */
    @Override
    public void refreshHeader() {
        if (this.ratingButtonBinder != null) {
            this.ratingButtonBinder.bindRating(this.binding.ratingButtons, this.userVintage, this.vintage, null);
        } else if (this.vintageDetailsAdapter != null && this.vintageDetailsAdapter.tracker != null) {
            this.vintageDetailsAdapter.tracker.bindRating(this.vintageDetailsAdapter.priceBinding, this.userVintage, this.vintage, null);
        }
    }

    @Override
    public BandSource getFromScreen() {
        return null;
    }

    @Override
    public Float getDiscount() {
        return null;
    }

    @Override
    public void startCountDown(OfferCountdownTimer countDownTimer) {
        if (this.countDownTimer != null) {
            this.countDownTimer.cancel();
        }
        this.countDownTimer = countDownTimer;
        countDownTimer.start();
    }

    @Override
    public void selectBackendPrice(CheckoutPriceBackend price) {
        this.checkoutInfo = price;
        refreshAdapter(this.vintageDetailsAdapter);
    }

    @Override
    public boolean isLoadingAllowed() {
        return !isFinishing();
    }

    @Override
    public String getCurrency() {
        return this.checkoutInfo != null && this.checkoutInfo.currency != null ? this.checkoutInfo.currency.getCurrencyCode() : null;
    }

    @Override
    public boolean isTemperatureControlled() {
        return this.temperatureControlled;
    }

    @Override
    public Vintage getVintage() {
        return this.vintage;
    }

    @Override
    public boolean hasInventoryAlert() {
        return false;
    }

    @Override
    public boolean isWishlisted() {
        return this.userVintage != null && this.userVintage.getWishlisted_at() != null;
    }

    @Override
    public AppCompatActivity getActivity() {
        return this;
    }

    @Override
    public boolean isVcEnabled() {
        return false;
    }

    @Override
    public RatingListener getPriceState() {
        return null;
    }

    /** Told as the buying options row binds; the row's tap opens buying options. */
    @Override
    public void showAllBuyingOptions() {
    }

    /** Keeps a price response and picks the page's merchants from it. */
    public void applyAvailability(MerchantCheckoutPricesAndAvailability data) {
        this.pricesAndAvailability = data;
        this.merchantPriceGroups.vcMerchants = new ArrayList<>();
        this.merchantPriceGroups.webMerchants = new ArrayList<>();
        this.merchantPair = null;
        this.merchantPairPrice = null;
        this.hasAvailability = data != null && data.availability != null;
        if (data == null) {
            return;
        }
        if (this.vintage != null) {
            this.availabilityByVintage.put(this.vintage.getId(), data);
        }
        // The offer's editor's note comes with the page's price when its deal carries one; its
        // expert is the stored country's manager (none is asked without a stored country).
        if (this.editorNoteAdapter != null && this.checkoutInfo != null && this.checkoutInfo.deal != null
                && this.checkoutInfo.deal.promo_page_information != null) {
            this.editorNoteAdapter.checkoutPrice = this.checkoutInfo;
            showSection(this.editorNoteAdapter);
            String country = CoreApplication.instance.getWineListPreferences().getString("pref_key_country", "");
            String state = Address.getStateCode(CoreApplication.instance.getWineListPreferences().getString("pref_key_state", null), getResources());
            if (!TextUtils.isEmpty(country)) {
                this.viewModel.getApi().getCountryManager(country, country, state).enqueue(new VintageDetailsCountryCallback(this.viewModel));
            }
        }
        if (data.merchants_with_prices == null) {
            return;
        }
        for (MerchantWithCheckoutPrices merchant : data.merchants_with_prices) {
            if (merchant.merchant == null || merchant.prices == null || merchant.prices.isEmpty()) {
                continue;
            }
            if (merchant.merchant.getStatus() == 3) {
                this.merchantPriceGroups.vcMerchants.add(merchant);
                if (this.merchantPair == null || (this.merchantId != null && this.merchantId == merchant.merchant.getId())) {
                    this.merchantPair = new android.util.Pair<>(merchant.merchant, merchant.prices);
                }
            } else {
                this.merchantPriceGroups.webMerchants.add(merchant);
                if (this.merchantPairPrice == null) {
                    this.merchantPairPrice = new android.util.Pair<>(merchant.merchant, merchant.prices.get(0));
                }
            }
        }
    }

    // The vintage comparison section: the wine's vintages beside the page's, with their prices.

    @Override
    public int getVintageCount() {
        return this.vintageCount;
    }

    @Override
    public long getSelectedVintageId() {
        return this.vintageId;
    }

    @Override
    public Map<Long, MerchantCheckoutPricesAndAvailability> getPriceAvailabilityMap() {
        return this.availabilityByVintage;
    }

    /** Shows the selected price in the price bar, or the availability's median when none is selected. */
    public void updatePriceViews() {
        this.priceBinding.loader.hide();
        if (this.checkoutInfo != null) {
            this.priceBinding.priceView.setPrice(this.checkoutInfo);
        } else if (this.vintage != null) {
            // The availability the checkout prices just stored (the vintage resolved its own before
            // the store) reaches the header through priceAvailabilityLive's observer.
            VintageDetailsViewModel model = this.viewModel;
            long vintageId = this.vintage.getId();
            kotlinx.coroutines.BuildersKt.launch(ViewModelKt.getViewModelScope(model), kotlinx.coroutines.Dispatchers.getIO(), kotlinx.coroutines.CoroutineStart.DEFAULT,
                    (scope, continuation) -> new LoadPriceAvailabilityJob(vintageId, model).execute(continuation));
        } else {
            this.priceBinding.priceView.reset();
        }
    }

    /** The buy block and the menu follow the selected merchant. */
    public void updateBuyableState() {
        if (this.vintageDetailsAdapter != null) {
            this.vintageDetailsAdapter.vcMerchantPrices = this.merchantPair;
        }
        invalidateOptionsMenu();
    }

    // A list section filled by a background load of items (dispatcher kind 13).
    public app.reviews.ItemsAdapter itemsAdapter;

    /** Puts a filled section into the page's list, once. */
    public void bindAdapter(BaseDataBinder section) {
        if (!this.adapter.adapters.contains(section)) {
            addAdapter(section);
        }
    }

    /** The items are in: the loading placeholder goes. */
    public void onItemsLoaded() {
        setLoading(false);
    }

    // The showcase over the page's wine list (ShowcaseRunnable): the list's adapter, the wine to
    // scroll to and the pulse shared by the showcase's pulse and ring.
    public BaseController wineAdapter;
    public BaseDataBinder selectedWine;
    public android.view.animation.Animation pulseAnimation;

    // The screen DelayedAction presents over the page once it is resumed, its extras and origin.
    public Class<? extends android.app.Activity> screenTarget;
    public Bundle screenModel;
    public BandSource screenOrigin;

    // The adventure prompt over the page; ActivityActionClickListener dismisses it.
    public AdventurePrompt adventureBinding;

    public static final class AdventurePrompt {
        public final com.soltator.views.FlurpView flurpView;

        public AdventurePrompt(com.soltator.views.FlurpView flurpView) {
            this.flurpView = flurpView;
        }
    }

    /** The page's toolbar; VintageObserver hands it the page's callback once the vintage shows. */
    public final ToolbarHelper toolbarHelper = new ToolbarHelper();

    public static final class ToolbarHelper {
        public ToolbarCallback listener;
    }

    /** The page's toolbar callback: the page and the kind of action it stands for. */
    public static final class ToolbarCallback {
        public final ActivityConstants activity;
        public final int kind;

        public ToolbarCallback(ActivityConstants activity, int kind) {
            this.activity = activity;
            this.kind = kind;
        }
    }
}
