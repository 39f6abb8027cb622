/*
 * Holds the views of several layouts in one set of generic fields, with the variant recording
 * which layout was bound. Variants 1, 2 and 4 have typed constructors, and only the general
 * constructor can produce variants 0 and 3; for variant 0 it also fills the picker aliases.
 * getRoot casts the root back per variant, taking ConstraintLayout roots from getRootLayout and,
 * for any other variant such as 4, the CardView in primaryView.
 */
package app.views.binding;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;
import com.soltator.views.designcomponents.CustomTextInputFieldWithError;

public final class ChipFilterBinding implements ViewBinding {
    // Which layout this binding was created for
    public final int variant;
    /**
     * Object because variant 2 stores a CtaButtonBinding here, which is not a View; the other
     * constructors store Views.
     */
    public final Object primaryView;
    public final ViewGroup rootLayout;
    public final Object tertiaryView;
    public final View firstView;
    public final View secondView;
    public final Object secondaryView;
    public final View footerView;
    // Variant 2 (email step) views under the names the screen reads; null in other variants.
    public CustomTextInputFieldWithError customViewEmail;
    public AppCompatImageView ivToolbarButton;
    public CtaButtonBinding layoutCta;
    // Variant 0 (pickup location picker) views under the names the screen reads; null in other
    // variants.
    public View searchView;
    public View mapContainer;
    public View noPickupLocations;
    public View pager;
    public View chip;
    public View searchAreaChip;
    public View toolbar;

    /**
     * General constructor for ConstraintLayout-rooted layouts with a caller-chosen variant. For
     * variant 0, secondaryView and tertiaryView must be Views or the alias casts below throw
     * ClassCastException.
     */
    public ChipFilterBinding(
            ConstraintLayout rootLayout,
            View firstView,
            View secondView,
            View primaryView,
            Object secondaryView,
            Object tertiaryView,
            View footerView,
            int variant
    ) {
        this.variant = variant;
        this.rootLayout = rootLayout;
        this.firstView = firstView;
        this.secondView = secondView;
        this.primaryView = primaryView;
        this.secondaryView = secondaryView;
        this.tertiaryView = tertiaryView;
        this.footerView = footerView;
        if (variant == 0) {
            this.searchView = firstView;
            this.mapContainer = secondView;
            this.noPickupLocations = primaryView;
            this.pager = (View) secondaryView;
            // chip and searchAreaChip are two names for the same view.
            this.chip = this.searchAreaChip = (View) tertiaryView;
            this.toolbar = footerView;
        }
    }

    /**
     * All branches return the same cast, so this throws ClassCastException for a binding whose
     * rootLayout is not a ConstraintLayout, such as variants 1 and 4.
     */
    public final ConstraintLayout getRootLayout() {
        switch (variant) {
            case 0:
                return (ConstraintLayout) this.rootLayout;
            case 2:
                return (ConstraintLayout) this.rootLayout;
            default:
                return (ConstraintLayout) this.rootLayout;
        }
    }

    @Override
    public final View getRoot() {
        // Variant 1 returns its CoordinatorLayout, variants 0, 2 and 3 go through getRootLayout,
        // and any other variant returns the CardView held in primaryView; for example a variant 4
        // binding returns its CardView, not the ChipGroup in rootLayout.
        switch (variant) {
            case 0:
                return getRootLayout();
            case 1:
                return (CoordinatorLayout) this.rootLayout;
            case 2:
                return getRootLayout();
            case 3:
                return getRootLayout();
            default:
                return (CardView) this.primaryView;
        }
    }

    public ChipFilterBinding(
            CoordinatorLayout rootLayout,
            AppBarLayout firstView,
            ImageView secondView,
            ContentLoadingProgressBar primaryView,
            RecyclerView secondaryView,
            Toolbar footerView,
            RelativeLayout tertiaryView
    ) {
        // Variant 1: CoordinatorLayout root with an app bar, a loading indicator, a RecyclerView
        // in secondaryView and a RelativeLayout in tertiaryView.
        this.variant = 1;
        this.rootLayout = rootLayout;
        this.firstView = firstView;
        this.secondView = secondView;
        this.primaryView = primaryView;
        this.secondaryView = secondaryView;
        this.footerView = footerView;
        this.tertiaryView = tertiaryView;
    }

    /**
     * Variant 2: primaryView is a nested CtaButtonBinding, not a View, and secondaryView and
     * tertiaryView are TextViews.
     */
    public ChipFilterBinding(
            ConstraintLayout rootLayout,
            CustomTextInputFieldWithError firstView,
            AppCompatImageView secondView,
            CtaButtonBinding primaryView,
            Toolbar footerView,
            TextView secondaryView,
            TextView tertiaryView
    ) {
        this.variant = 2;
        // The email-step aliases point at the same objects as firstView, secondView and
        // primaryView.
        this.customViewEmail = firstView;
        this.ivToolbarButton = secondView;
        this.layoutCta = primaryView;
        this.rootLayout = rootLayout;
        this.firstView = firstView;
        this.secondView = secondView;
        this.primaryView = primaryView;
        this.footerView = footerView;
        this.secondaryView = secondaryView;
        this.tertiaryView = tertiaryView;
    }

    public ChipFilterBinding(
            CardView primaryView,
            ChipGroup rootLayout,
            Chip tertiaryView,
            Chip firstView,
            TextView secondView,
            Chip secondaryView,
            RecyclerView footerView
    ) {
        // Variant 4: the root is the CardView in primaryView, while rootLayout holds a ChipGroup
        // and three Chips fill firstView, secondaryView and tertiaryView.
        this.variant = 4;
        this.primaryView = primaryView;
        this.rootLayout = rootLayout;
        this.tertiaryView = tertiaryView;
        this.firstView = firstView;
        this.secondView = secondView;
        this.secondaryView = secondaryView;
        this.footerView = footerView;
    }
}
