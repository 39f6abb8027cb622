/*
 * Presents the club's selling points as a vertical RecyclerView of sections, started by
 * IxdaTixMainActivity for a result. onCreate binds the views, finishes when "wine_club_id" is
 * missing, and otherwise sets up the toolbar, the section adapter, a divider, the next-button and
 * scroll listeners, and an observer on a status view model's preview. isItemPastThreshold tells
 * whether a section has risen far enough into view. trackPageShown logs a section by its adapter
 * title. Both helpers read binding or adapter, so they work only after onCreate has set those up.
 */
package com.soltator.elbevik.activities;

import android.os.Bundle;
import android.util.TypedValue;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.market2.IxdaTixSectionList;
import app.analytics.EventTracker;
import androidx.viewbinding.ViewBindings;
import app.checkout3.DispatchClickListener;
import androidx.core.content.ContextCompat;
import databinding.VivinoLogoGameBinding;
import decorations.SectionDividerDecoration;
import app.listeners2.MultiActionClickListener2;
import app.campaign2.ViewModelHelper;
import app.ixdatix.IxdaTixStatusViewModel;
import app.market.ClickDispatcher;
import app.market.UnlimitedScrollLayoutManager;
import app.market.IxdaTixScrollListener;

import com.soltator.activities.BaseActivity;
import com.soltator.jsonModels.IxdaTix;
import com.soltator.elbevik.R;
import com.soltator.views.KenBurnsButton;
import com.soltator.views.ViewUtils;

import java.io.Serializable;
import java.util.ArrayList;

public class IxdaTixPresentationActivity extends BaseActivity {
    public static final int zero = 0;
    public VivinoLogoGameBinding binding;
    /**
     * Built in onCreate from the club passed in the intent; trackPageShown reads section titles
     * from it.
     */
    public IxdaTixSectionList adapter;
    public long ixdaTixId;
    public IxdaTix ixdaTix;
    public final ArrayList items = new ArrayList<>();

    /**
     * Returns false when the position has no view holder, meaning it is not laid out. Otherwise it
     * compares the list height minus the item's top with 150dp in pixels. For example, with a
     * 1000px list and a density of 2, the threshold is 300px: a top of 900 gives 100 (false) and a
     * top of 600 gives 400 (true).
     */
    public final boolean isItemPastThreshold(int position) {
        boolean shouldTrackShown = false;
        RecyclerView.ViewHolder itemView = ((RecyclerView) binding.presentation).findViewHolderForAdapterPosition(position);
        if (itemView != null) {
            int[] location = new int[2];
            itemView.itemView.getLocationOnScreen(location);
            shouldTrackShown = ((RecyclerView) binding.presentation).getHeight() - itemView.itemView.getTop() >= TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 150, getResources().getDisplayMetrics());
        }
        return shouldTrackShown;
    }

    @Override
    public final void onBackPressed() {
        super.onBackPressed();
        // The same animation pair IxdaTixMainActivity uses when opening this screen.
        overridePendingTransition(R.anim.slide_in_up, R.anim.slide_out_down);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        View view = getLayoutInflater().inflate(R.layout.activity_wine_club_presentation, null, false);
        // The id of the first required view that is missing ends up in the exception
        VivinoLogoGameBinding viewBinding = null;
        // The same fail-fast binding pattern as the main activity: missingId moves ahead of each
        // lookup so the exception names the first absent view.
        int missingId = R.id.next;
        lookup:
        {
            KenBurnsButton next = (KenBurnsButton) ViewBindings.findChildViewById(view, missingId);
            if (next == null) {
                break lookup;
            }
            missingId = R.id.presentation;
            RecyclerView presentation = (RecyclerView) ViewBindings.findChildViewById(view, missingId);
            if (presentation == null) {
                break lookup;
            }
            missingId = R.id.toolbar;
            Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(view, missingId);
            if (toolbar == null) {
                break lookup;
            }
            viewBinding = new VivinoLogoGameBinding((ConstraintLayout) view, next, presentation, toolbar, 0);
        }
        if (viewBinding == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
        }

        binding = viewBinding;
        setContentView(binding.getRoot());

        // Without a club id the screen closes right after its layout is set.
        if (getIntent() == null || !getIntent().hasExtra("wine_club_id")) {
            supportFinishAfterTransition();
        } else {
            // This finds the same toolbar the binding already holds, then makes it the support
            // action bar.
            Toolbar toolbar = findViewById(R.id.toolbar);
            setSupportActionBar(toolbar);

            ActionBar actionBar = getSupportActionBar();
            if (actionBar != null) {
                actionBar.setDisplayHomeAsUpEnabled(true);
                ViewUtils.setActionBarTypeface(this);
                actionBar.setDisplayShowTitleEnabled(true);
            }

            // The default 0 is never used because hasExtra was checked above.
            ixdaTixId = getIntent().getLongExtra("wine_club_id", 0L);
            // getExtras() is non-null because hasExtra passed, but ixdaTix stays null when
            // "wine_club" was not passed.
            ixdaTix = (IxdaTix) getIntent().getExtras().getSerializable("wine_club");

            // The cast relies on the layout giving the RecyclerView a LinearLayoutManager. The
            // unlimited-scroll manager is created here but not installed; both are handed to the
            // next-button listener.
            final LinearLayoutManager layoutManager = (LinearLayoutManager) ((RecyclerView) binding.presentation).getLayoutManager();
            final UnlimitedScrollLayoutManager unlimitedLayoutManager = new UnlimitedScrollLayoutManager(this);

            ((KenBurnsButton) binding.next).setOnClickListener(new MultiActionClickListener2(3, this, layoutManager, unlimitedLayoutManager));
            ((RecyclerView) binding.presentation).addOnScrollListener(new IxdaTixScrollListener(this, layoutManager));

            // The adapter may receive a null club when "wine_club" was not passed.
            adapter = new IxdaTixSectionList(ixdaTix, new ClickDispatcher(this, 1), new DispatchClickListener(this, 19));
            ((RecyclerView) binding.presentation).setAdapter(adapter);
            SectionDividerDecoration divider = new SectionDividerDecoration(this);
            divider.setDrawable(ContextCompat.getDrawable(this, R.drawable.smoke_bright_backdrop_divider));
            ((RecyclerView) binding.presentation).addItemDecoration(divider);

            ViewModelHelper.getInstance();
            new ViewModelProvider(this).get(IxdaTixStatusViewModel.class).preview.observe(this, new com.stripe.android.a_2(this, 19));
        }
    }

    /**
     * Parameters alternate key and value. The "Page" value is the adapter's title for the section
     * at the given position, so position 2 is logged with the third section's title.
     */
    public final void trackPageShown(int position) {
        ArrayList<Serializable> params = new ArrayList<>();
        params.add("Club ID");
        params.add(ixdaTixId);
        params.add("Type");
        params.add("Signup");
        params.add("Page");
        params.add(adapter.getSectionTitle(position));

        // Uses the EventTracker singleton rather than the activity's analytics field, under the
        // same show event as the main signup page.
        EventTracker.getInstance().trackEvent(EventTracker.EventName.WINE_CLUB_SIGNUP_SHOW, params.toArray(new Serializable[0]));
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow closes the screen with supportFinishAfterTransition; other items go to the
        // base class.
        if (item.getItemId() == android.R.id.home) {
            supportFinishAfterTransition();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }
}
