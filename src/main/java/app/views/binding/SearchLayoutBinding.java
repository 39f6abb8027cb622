/*
 * Holds the views of two layouts, an address finder (variant 0) and a second,
 * CoordinatorLayout-rooted layout (variant 1), in nineteen generic fields. Each constructor fills
 * those fields and then copies the same references into named aliases that its screen reads,
 * leaving the other variant's aliases null. getRoot returns rootLayout for variant 0 and casts
 * searchView to CoordinatorLayout for any other variant.
 */
package app.views.binding;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;
import com.soltator.search.SoltatorSearchView2;
import com.soltator.views.InactiveCircleAnimationView;
import com.soltator.views.SpannableTextView;
import com.soltator.views.StardustTextureView;

public final class SearchLayoutBinding implements ViewBinding {
    // Which layout this binding was created for
    public final int variant;
    /**
     * The root in variant 0; in variant 1 a ConstraintLayout inside the root, also reachable as
     * radioGroup.
     */
    public final ConstraintLayout rootLayout;
    /**
     * ViewGroup so it can hold either the search view of variant 0 or the CoordinatorLayout root
     * of variant 1.
     */
    public final ViewGroup searchView;
    public final View recyclerView;
    public final ImageView imageView;
    public final View headerView;
    public final TextView titleView;
    public final View primaryGroup;
    public final View progressBar;
    public final View footerView;
    public final View secondaryGroup;
    public final TextView subtitleView;
    public final TextView bodyView;
    public final View tertiaryGroup;
    public final View iconView;
    public final TextView labelView;
    /**
     * valueView is a TextView in variant 0 and an animation view in variant 1.
     */
    public final View valueView;
    public final Toolbar toolbar;
    /**
     * barrier holds a Barrier in variant 0 but a RadioButton in variant 1.
     */
    public final View barrier;
    public final TextView captionView;

    // Variant 1 (activity_upp_part3) views under the names its activity reads them by.
    public View achievementsButton, appBar, collapsing, dislikeButton, fab, inactiveSpinner, likeButton, mainStardust, marginStart, pager, subHeader, toolbarStardust, triedButton;
    public TextView header, loadingMessage;
    public ImageView profileImage;
    public ConstraintLayout radioGroup;
    // The same views under the other names their readers use (variant 1: pager, fab, toolbar stardust).
    public View viewPager, addButton, addStyleButton, stardustView, indicator;
    // Variant 0 (address finder) views under the names their readers use.
    public View serviceHeader, serviceFooter, serviceGroup, serviceLogo, addressList, loadingGroup, errorGroup;
    public TextView providerInfo;

    /**
     * Variant 0 takes its arguments in field order, so each parameter lands in the field of the
     * same name.
     */
    public SearchLayoutBinding(
            ConstraintLayout rootLayout,
            SoltatorSearchView2 searchView,
            RecyclerView recyclerView,
            ImageView imageView,
            View headerView,
            TextView titleView,
            Group primaryGroup,
            ContentLoadingProgressBar progressBar,
            View footerView,
            Group secondaryGroup,
            TextView subtitleView,
            TextView bodyView,
            Group tertiaryGroup,
            ImageView iconView,
            TextView labelView,
            TextView valueView,
            Toolbar toolbar,
            Barrier barrier,
            TextView captionView
    ) {
        // Variant 0: rootLayout is the root view, and searchView holds a SoltatorSearchView2 rather
        // than a CoordinatorLayout.
        this.variant = 0;
        this.rootLayout = rootLayout;
        this.searchView = searchView;
        this.recyclerView = recyclerView;
        this.imageView = imageView;
        this.headerView = headerView;
        this.titleView = titleView;
        this.primaryGroup = primaryGroup;
        this.progressBar = progressBar;
        this.footerView = footerView;
        this.secondaryGroup = secondaryGroup;
        this.subtitleView = subtitleView;
        this.bodyView = bodyView;
        this.tertiaryGroup = tertiaryGroup;
        this.iconView = iconView;
        this.labelView = labelView;
        this.valueView = valueView;
        this.toolbar = toolbar;
        this.barrier = barrier;
        this.captionView = captionView;
        // Aliases share the objects rather than copying them: serviceHeader is headerView,
        // serviceFooter the subtitle text, and serviceGroup and serviceLogo the tertiary group and
        // icon.
        this.serviceHeader = headerView; this.serviceFooter = subtitleView; this.serviceGroup = tertiaryGroup; this.serviceLogo = iconView;
        // addressList is the RecyclerView, loadingGroup and errorGroup the primary and secondary
        // Groups, and providerInfo the body text.
        this.addressList = recyclerView; this.loadingGroup = primaryGroup; this.errorGroup = secondaryGroup; this.providerInfo = bodyView;
    }

    @Override
    public final View getRoot() {
        switch (variant) {
            case 0:
                // Example: a variant 0 binding returns rootLayout unchanged, with no cast; a
                // variant 1 binding returns the CoordinatorLayout stored in searchView.
                return rootLayout;
            default:
                return (CoordinatorLayout) searchView;
        }
    }

    /**
     * Variant 1 takes its arguments in a different order from the fields, and several names hold
     * unrelated widgets: recyclerView, bodyView, captionView and barrier are RadioButtons,
     * iconView the app bar and secondaryGroup a ViewPager2.
     */
    public SearchLayoutBinding(
            CoordinatorLayout searchView,
            RadioButton recyclerView,
            AppBarLayout iconView,
            CollapsingToolbarLayout footerView,
            RadioButton bodyView,
            ExtendedFloatingActionButton labelView,
            TextView titleView,
            InactiveCircleAnimationView valueView,
            RadioButton captionView,
            TextView subtitleView,
            StardustTextureView primaryGroup,
            View headerView,
            ViewPager2 secondaryGroup,
            ImageView imageView,
            ConstraintLayout rootLayout,
            SpannableTextView tertiaryGroup,
            Toolbar toolbar,
            StardustTextureView progressBar,
            RadioButton barrier
    ) {
        this.variant = 1;
        this.searchView = searchView;
        this.recyclerView = recyclerView;
        this.iconView = iconView;
        this.footerView = footerView;
        this.bodyView = bodyView;
        this.labelView = labelView;
        this.titleView = titleView;
        this.valueView = valueView;
        this.captionView = captionView;
        this.subtitleView = subtitleView;
        this.primaryGroup = primaryGroup;
        this.headerView = headerView;
        this.secondaryGroup = secondaryGroup;
        this.imageView = imageView;
        this.rootLayout = rootLayout;
        this.tertiaryGroup = tertiaryGroup;
        this.toolbar = toolbar;
        this.progressBar = progressBar;
        this.barrier = barrier;
        // The variant 1 aliases mirror the positional fields, so one widget can be reached under
        // two names; for example achievementsButton and recyclerView are the same RadioButton.
        this.achievementsButton = recyclerView; this.appBar = iconView; this.collapsing = footerView; this.dislikeButton = bodyView;
        this.fab = labelView; this.header = titleView; this.inactiveSpinner = valueView; this.likeButton = captionView;
        this.loadingMessage = subtitleView; this.mainStardust = primaryGroup; this.marginStart = headerView; this.pager = secondaryGroup;
        this.profileImage = imageView; this.radioGroup = rootLayout; this.subHeader = tertiaryGroup; this.toolbarStardust = progressBar;
        this.triedButton = barrier;
        // addButton and addStyleButton both name the extended floating action button, the same
        // object as fab and labelView.
        this.viewPager = secondaryGroup; this.addButton = labelView; this.addStyleButton = labelView;
        // stardustView and indicator both name the toolbar stardust view held in progressBar.
        this.stardustView = progressBar; this.indicator = progressBar;
    }
}
