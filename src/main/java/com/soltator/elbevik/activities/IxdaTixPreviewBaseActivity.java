package com.soltator.elbevik.activities;

import android.os.Bundle;
import android.view.View;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.soltator.activities.BaseActivity;
import com.soltator.elbevik.R;
import com.soltator.jsonModels.IxdaTix;
import com.soltator.restmanager.jsonModels.MixedCase;
import com.soltator.restmanager.jsonModels.MixedCaseWithCosts;
import com.soltator.views.databinding.ActivityWineClubPreviewBinding;

import java.util.Arrays;
import java.util.List;

import app.analytics.EventTracker;
import app.campaign2.DialogHelper;
import app.checkout3.DispatchingClickListener;
import app.ixdatix.IxdaTixPreviewViewModel;
import app.listeners2.DispatchRunnable;
import app.market.DeferredTaskRunnable;
import app.market.IxdaTixImageRunnable;
import app.market2.IxdaTixSellingPointsAdapter;
import app.net.interceptors.SessionManager;
import app.observers.LiveDataDispatcher;
import app.workstate.WorkState;

/**
 * Base of the wine club box previews (signup and subscription management). It loads the club for
 * the shipping state, then the box for the chosen price option, and cycles loading pictures until
 * the box arrives. Texts, tracking events and what the continue action does are the subclass's.
 * Without the required extras the view model stays null, and the subclass closes the screen.
 */
public abstract class IxdaTixPreviewBaseActivity extends BaseActivity {

    /** One loading picture with its caption. */
    public static final class Item {
        public final int image;
        public final int text;

        public Item(int image, int text) {
            this.image = image;
            this.text = text;
        }
    }

    /** The loading pictures, shown in turn while the preview loads. */
    public static final List<Item> ITEMS = Arrays.asList(
            new Item(R.drawable.bottle_generic_1, R.string.wine_club_you_unique_taste),
            new Item(R.drawable.bottle_generic_2, R.string.wine_club_you_unique_taste_message),
            new Item(R.drawable.bottle_generic_3, R.string.wine_club_price_description));

    /** How long each loading picture stays, in milliseconds. */
    public static final long PREVIEW_STEP_MS = 2000L;

    public ActivityWineClubPreviewBinding binding;
    public IxdaTixPreviewViewModel viewModel;
    public final EventTracker eventTracker = EventTracker.getInstance();
    public long clubId;
    public IxdaTix ixdaTix;
    public MixedCase mixedCase;
    public MixedCaseWithCosts mixedCaseCosts;
    public IxdaTixSellingPointsAdapter sellingPointsAdapter;
    public int currentIndex;
    public boolean loaded;
    public boolean hasBeenShown;
    /** 0 while loading, 1 once the box is shown. */
    public int mode;

    public abstract void showFooter();

    public abstract void showOptions();

    public abstract int getPriceTitle();

    public abstract int getContinueButtonLabel();

    public abstract void clearErrors();

    public abstract void hideSpinner();

    public abstract String getFailureMessage();

    public abstract EventTracker.EventName getShowEvent();

    public abstract EventTracker.EventName getActionEvent();

    public abstract boolean hasMissingExtras();

    public abstract void onContinueClicked();

    public abstract int getInitialIndex(Bundle savedInstanceState);

    public abstract boolean allowsBack();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityWineClubPreviewBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(allowsBack());
        }
        if (hasMissingExtras()) {
            return;
        }
        clubId = getIntent().getLongExtra("wine_club_id", 0L);
        currentIndex = getInitialIndex(savedInstanceState);
        getIntent().putExtra("TRACKING_EVENT_ACTION", getActionEvent());
        viewModel = new ViewModelProvider(this).get(IxdaTixPreviewViewModel.class);
        binding.priceTitle.setText(getPriceTitle());
        binding.footer.setText(getContinueButtonLabel());
        binding.footer.setOnClickListener(new DispatchingClickListener(this, 26));
        binding.sellingPoints.setLayoutManager(new LinearLayoutManager(this));
        viewModel.previewLookup.observe(this, value -> handleIxdaTixEndpoint(value));
        viewModel.optionsLookup.observe(this, new LiveDataDispatcher(this, 26));
        viewModel.loadState.observe(this, this::onLoadState);
        showPreview(0);
    }

    /** Takes the club once it is loaded: selling points, price options, then the box of the chosen option. */
    public void handleIxdaTixEndpoint(IxdaTix club) {
        // The same club can arrive from more than one observer; it is handled once.
        if (club == null || club == ixdaTix) {
            return;
        }
        ixdaTix = club;
        sellingPointsAdapter = new IxdaTixSellingPointsAdapter(club, false);
        binding.sellingPoints.setAdapter(sellingPointsAdapter);
        showOptions();
        selectOption(currentIndex);
    }

    /** Loads the box of the price option at the given index. */
    public void selectOption(int index) {
        currentIndex = index;
        if (ixdaTix == null || ixdaTix.options == null || index < 0 || index >= ixdaTix.options.size()) {
            return;
        }
        loaded = false;
        viewModel.options.setValue(ixdaTix.options.get(index));
    }

    /** A failed load tells the user; the box stays hidden until a retry succeeds. */
    public void onLoadState(WorkState state) {
        if (WorkState.FAILED.equals(state)) {
            hideSpinner();
            String message = getFailureMessage();
            if (message != null) {
                DialogHelper.showSnackbar(this, message);
            }
        } else if (WorkState.RUNNING.equals(state)) {
            clearErrors();
        }
    }

    /** Shows the loading picture at index and, while the box is not loaded, the next one later. */
    public void showPreview(int index) {
        Item item = ITEMS.get(index);
        new IxdaTixImageRunnable(this, item.image, true, getString(item.text)).run();
        if (!loaded) {
            binding.imageView.postDelayed(new DispatchRunnable(index, 4, this), PREVIEW_STEP_MS);
        }
    }

    /** Moves the loading pictures on: picture page at position, while nothing is loaded. */
    public void animateStep(int position, int page) {
        if (!loaded && position == currentIndex) {
            showPreview(page % ITEMS.size());
        }
    }

    /** Shows the loaded box the first time it arrives. */
    public void showPreview() {
        hasBeenShown = true;
        mixedCase = mixedCaseCosts;
        binding.imageView.post(new DeferredTaskRunnable(this, 1));
        eventTracker.trackEvent(getShowEvent(), "Club ID", clubId, "Page", "Preview");
    }

    public void setMode(int mode) {
        this.mode = mode;
        if (mode == 1) {
            showFooter();
        }
    }

    /** The continue (footer) button. */
    public void onContinueClick() {
        onContinueClicked();
    }

    /** Retries the club and box for the current shipping state. */
    public void loadPreview() {
        viewModel.updateQuery(SessionManager.getStateCode(), true);
    }
}
