/*
 * Runs a taste-profile screen in which a chip group picks one of three pager adapters (styles,
 * regions, grapes) and four radio buttons mirror the pager's current subtab. onCreate inflates the
 * layout, checks every required view, builds the binding, loads all three adapters, shows the
 * styles adapter and wires the pager callback, buttons and chips. Each page selection recolors the
 * header, moves the spinner marker, animates the app bar color through selectTabAndTint and sends
 * analytics events. The binding and the chip fields are set only in onCreate, so every other
 * method needs onCreate to have run first. The state shared across these methods is the binding,
 * the three adapters, the running color animator and the timer.
 */
package com.soltator.elbevik.activities;

import android.animation.ArgbEvaluator;
import android.animation.ValueAnimator;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;
import com.soltator.activities.BaseActivity;
import com.soltator.databasemanager.vivinomodels.ObjectTypeId;
import com.soltator.databasemanager.vivinomodels.User;
import com.soltator.elbevik.R;
import com.soltator.models.ColorSet;
import com.soltator.views.InactiveCircleAnimationView;
import com.soltator.views.PicassoHelper;
import com.soltator.views.SpannableTextView;
import com.soltator.views.StardustTextureView;
import com.soltator.views.ViewUtils;

import account.DeviceIdProvider;
import app.analytics.EventTracker;
import app.views.binding.SearchLayoutBinding;
import app.campaign2.ViewModelHelper;
import app.checkout2.ClickDispatcher;
import app.checkout3.DispatchClickListener;
import app.checkout3.DispatchingClickListener;
import androidx.core.content.ContextCompat;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;
import app.listeners2.AppBarOffsetListener;
import app.market.AchievementsTabClickListener;
import app.market.DelegatingCallbacks;
import app.market.StyleSearchClickListener;
import app.market.TriedTabClickListener;
import app.market2.GrapeSectionTexts;
import app.market2.ProfileTabsAdapter;
import app.market2.RegionPreferenceSection;
import app.market2.StylePreferenceSection;
import app.shopping.ActionRunnable2;
import network.NetworkUtils;
import androidx.viewbinding.ViewBindings;
import app.ixdatix.UserDataViewModel;
import app.elbevik.ActionRunnable;
import app.elbevik.WineStyleModels;

import java.io.Serializable;
import java.util.Timer;

public class UserPreferenceActivity extends BaseActivity {
    /**
     * Static, so one value is shared by every instance; when it is false, or the device is
     * offline, onCreate shows the pager, enables the chips and preselects a tab at once.
     */
    public static boolean introEnabled = true;
    /**
     * Assigned once in onCreate after every required view is found; it stays null before that, so
     * any method reading it must run after onCreate.
     */
    public SearchLayoutBinding binding;
    public ChipGroup chipGroup;
    public Chip stylesChip;
    public Chip grapesChip;
    public Chip regionsChip;
    /**
     * Built and loaded in onCreate; the styles adapter is the first one shown and the only one
     * reloaded by refreshSubtabVisibility.
     */
    public StylePreferenceSection stylesPagerAdapter;
    public RegionPreferenceSection regionsPagerAdapter;
    public GrapeSectionTexts grapesPagerAdapter;
    /**
     * Holds at most one live app bar color animation; selectTabAndTint ends the previous one
     * before storing its replacement.
     */
    public ValueAnimator colorAnimator;
    /**
     * Read from the optional "object_type" extra; when it is REGION or GRAPE, onCreate clicks the
     * matching chip on the immediate-content path.
     */
    public ObjectTypeId objectTypeId;
    /**
     * Read from the optional "fragment_type" extra; TRIED, LIKE or DISLIKE picks the first subtab
     * shown, and any other value leaves the pager at its default page.
     */
    public ProfileTabsAdapter.TabType fragmentType;
    /**
     * Nothing is scheduled on it in this class; it is cancelled on the first user interaction
     * while the spinner shows, and again in onDestroy.
     */
    public final Timer timer = new Timer();

    public UserPreferenceActivity() {
        // Created for their side effects only; the instances are not kept.
        new WineStyleModels();
        new WineStyleModels();
        new WineStyleModels();
    }

    /**
     * Makes radioButton the only checked and untinted button, moves the spinner marker onto it,
     * and fades the app bar from its current color to colorSet.bright over 250 ms. It is static
     * and takes the activity explicitly, so the page callback passes the outer instance in.
     */
    public static void selectTabAndTint(UserPreferenceActivity activity, RadioButton radioButton, ColorSet colorSet) {
        ((InactiveCircleAnimationView) activity.binding.inactiveSpinner).moveTo(radioButton);
        ((InactiveCircleAnimationView) activity.binding.inactiveSpinner).setForegroundTintList(ContextCompat.getColorStateList(activity, colorSet.bold));
        // The animation starts from the app bar's current color when its background is a plain
        // ColorDrawable, otherwise from glass_backdrop. After one run the background is expected
        // to be a ColorDrawable, so the next switch starts where the last one ended.
        int color = ((AppBarLayout) activity.binding.appBar).getBackground() instanceof ColorDrawable ? ((ColorDrawable) ((AppBarLayout) activity.binding.appBar).getBackground()).getColor() : ContextCompat.getColor(activity.getBaseContext(), R.color.glass_backdrop);
        ValueAnimator valueAnimator = activity.colorAnimator;
        if (valueAnimator != null) {
            // Ending the old animator jumps it to its final color first, so two animators never
            // write the background at the same time and the new start color is read before it.
            valueAnimator.end();
        }
        ValueAnimator ofObject = ValueAnimator.ofObject(new ArgbEvaluator(), Integer.valueOf(color), Integer.valueOf(ContextCompat.getColor(activity.getBaseContext(), colorSet.bright)));
        activity.colorAnimator = ofObject;
        ofObject.addUpdateListener(new com.google.android.material.textfield.b_2(activity, 2));
        activity.colorAnimator.setDuration(250L);
        activity.colorAnimator.start();
        // Only RadioButton children are touched; other children of the radio group keep their
        // state.
        for (int i = 0; i < activity.binding.radioGroup.getChildCount(); i++) {
            View childAt = activity.binding.radioGroup.getChildAt(i);
            if (childAt instanceof RadioButton) {
                if (childAt == radioButton) {
                    childAt.setForegroundTintList(null);
                    ((RadioButton) childAt).setChecked(true);
                } else {
                    ((RadioButton) childAt).setChecked(false);
                    // Unselected buttons get the light_70 tint of the same color set, while the
                    // selected one has its tint cleared to show its own drawable.
                    childAt.setForegroundTintList(ContextCompat.getColorStateList(activity, colorSet.light_70));
                    // Header and sub-header take the bold color inside this branch, so they are
                    // recolored only when at least one unselected radio button exists.
                    activity.binding.header.setTextColor(ContextCompat.getColorStateList(activity, colorSet.bold));
                    activity.binding.header.setForegroundTintList(ContextCompat.getColorStateList(activity, colorSet.bold));
                    ((SpannableTextView) activity.binding.subHeader).setTextColor(ContextCompat.getColorStateList(activity, colorSet.bold));
                }
            }
        }
    }

    /**
     * Maps a chip view id to its analytics label, for example R.id.grapes gives "Grapes"; any
     * other id, including View.NO_ID when no chip is checked, gives the empty string.
     */
    public static String tabTitle(int i) {
        if (R.id.styles == i) {
            return "Styles";
        }
        if (R.id.grapes == i) {
            return "Grapes";
        }
        return R.id.regions == i ? "Regions" : "";
    }

    public static void trackTabTap(int i) {
        // The array is laid out as alternating name and value, ending with the tab label from
        // tabTitle.
        Serializable[] objArr = {"Action", "Switch tab", "Tapped tab", tabTitle(i)};
        EventTracker.getInstance().trackEvent(EventTracker.EventName.PROFILE_TASTE_ACTION, objArr);
    }

    /**
     * Installs the given adapter on the pager, shows the achievements button only for the styles
     * adapter when style ratings exist, and expands the app bar with animation. It shares the
     * activity's lock with refreshSubtabVisibility.
     */
    public final synchronized void setPagerAdapter(ProfileTabsAdapter profileTabsAdapter) {
        ((ViewPager2) this.binding.pager).setAdapter(profileTabsAdapter);
        ((RadioButton) this.binding.achievementsButton).setVisibility((profileTabsAdapter instanceof StylePreferenceSection) && StylePreferenceSection.hasStyleRatings() ? 0 : 8);
        ((ViewPager2) this.binding.pager).setCurrentItem(profileTabsAdapter.getItemCount() == 4 ? 1 : 0);
        ((AppBarLayout) this.binding.appBar).setExpanded(true, true);
    }

    /**
     * Called on the immediate-content path of onCreate; the chips stay as the layout defines them
     * until then.
     */
    public final void enableChips() {
        this.stylesChip.setEnabled(true);
        this.regionsChip.setEnabled(true);
        this.grapesChip.setEnabled(true);
    }

    /**
     * Scales the four subtab buttons and the spinner marker by the same factor, so 1.0 keeps them
     * at normal size and 0.5 halves them around their pivots.
     */
    public final void setButtonsScale(float f) {
        ((RadioButton) this.binding.achievementsButton).setScaleX(f);
        ((RadioButton) this.binding.achievementsButton).setScaleY(f);
        ((RadioButton) this.binding.triedButton).setScaleX(f);
        ((RadioButton) this.binding.triedButton).setScaleY(f);
        ((RadioButton) this.binding.dislikeButton).setScaleX(f);
        ((RadioButton) this.binding.dislikeButton).setScaleY(f);
        ((RadioButton) this.binding.likeButton).setScaleX(f);
        ((RadioButton) this.binding.likeButton).setScaleY(f);
        ((InactiveCircleAnimationView) this.binding.inactiveSpinner).setScaleX(f);
        ((InactiveCircleAnimationView) this.binding.inactiveSpinner).setScaleY(f);
    }

    /**
     * Does nothing unless the styles chip is checked; then it shows the achievements button only
     * when style ratings exist (VISIBLE 0, GONE 8) and reloads the style tabs. It runs from
     * onResume, from onActivityResult with request code 10, and from the immediate-content path of
     * onCreate.
     */
    public final synchronized void refreshSubtabVisibility() {
        if (this.stylesChip.isChecked()) {
            ((RadioButton) this.binding.achievementsButton).setVisibility(StylePreferenceSection.hasStyleRatings() ? 0 : 8);
            // The button visibility is set before the reload, reading hasStyleRatings as it stands
            // when this runs.
            this.stylesPagerAdapter.loadTabs();
        }
    }

    /**
     * Sends the show event with the chip label from tabTitle and the name of the pager's current
     * subtab; the pager must have an adapter, because its result is cast and used directly.
     */
    public final void trackTabShown(int i) {
        Serializable[] objArr = {"Tab", tabTitle(i), "Subtab", ((ProfileTabsAdapter) ((ViewPager2) this.binding.pager).getAdapter()).getTabName(((ViewPager2) this.binding.pager).getCurrentItem())};
        EventTracker.getInstance().trackEvent(EventTracker.EventName.PROFILE_TASTE_SHOW, objArr);
    }

    @Override
    public final void onActivityResult(int i, int i2, Intent intent) {
        // Only request code 10 triggers the refresh; every result is still passed on to the
        // superclass.
        if (i == 10) {
            refreshSubtabVisibility();
        }
        super.onActivityResult(i, i2, intent);
    }

    @Override
    public final void onCreate(Bundle bundle) {
        // These two values are passed as the second argument of the shared listener classes, 0 for
        // the fab and subtab buttons and 1 for the chips, and also serve as fallback page indices
        // in the fragment_type preselection below.
        int i = 1;
        int i2 = 0;
        super.onCreate(bundle);
        // Inflated with a null parent and no attach, so the root is used as the content view only
        // after every child is checked.
        View viewInflate = getLayoutInflater().inflate(R.layout.activity_upp_part3, null, false);
        // Each required view is looked up in turn; i3 holds the id reported if one is missing.
        int i3 = R.id.achievements;
        // Each lookup is nested in the previous one's success, so the first absent view stops the
        // chain and control drops to the throw at the end with its id still in i3.
        RadioButton radioButton = (RadioButton) ViewBindings.findChildViewById(viewInflate, R.id.achievements);
        if (radioButton != null) {
            i3 = R.id.app_bar;
            AppBarLayout appBarLayout = (AppBarLayout) ViewBindings.findChildViewById(viewInflate, R.id.app_bar);
            if (appBarLayout != null) {
                i3 = R.id.collapsing;
                CollapsingToolbarLayout collapsingToolbarLayout = (CollapsingToolbarLayout) ViewBindings.findChildViewById(viewInflate, R.id.collapsing);
                if (collapsingToolbarLayout != null) {
                    CoordinatorLayout coordinatorLayout = (CoordinatorLayout) viewInflate;
                    i3 = R.id.dislike;
                    RadioButton radioButton2 = (RadioButton) ViewBindings.findChildViewById(viewInflate, R.id.dislike);
                    if (radioButton2 != null) {
                        i3 = R.id.fab_add;
                        ExtendedFloatingActionButton extendedFloatingActionButton = (ExtendedFloatingActionButton) ViewBindings.findChildViewById(viewInflate, R.id.fab_add);
                        if (extendedFloatingActionButton != null) {
                            i3 = R.id.header;
                            TextView textView = (TextView) ViewBindings.findChildViewById(viewInflate, R.id.header);
                            if (textView != null) {
                                i3 = R.id.inactive_spinner;
                                InactiveCircleAnimationView inactiveCircleAnimationView = (InactiveCircleAnimationView) ViewBindings.findChildViewById(viewInflate, R.id.inactive_spinner);
                                if (inactiveCircleAnimationView != null) {
                                    i3 = R.id.like;
                                    RadioButton radioButton3 = (RadioButton) ViewBindings.findChildViewById(viewInflate, R.id.like);
                                    if (radioButton3 != null) {
                                        i3 = R.id.loading_message;
                                        TextView textView2 = (TextView) ViewBindings.findChildViewById(viewInflate, R.id.loading_message);
                                        if (textView2 != null) {
                                            i3 = R.id.main_stardust;
                                            StardustTextureView stardustTextureView = (StardustTextureView) ViewBindings.findChildViewById(viewInflate, R.id.main_stardust);
                                            if (stardustTextureView != null) {
                                                i3 = R.id.margin_end;
                                                // This view is only checked for presence; it is not
                                                // passed to the binding.
                                                if (ViewBindings.findChildViewById(viewInflate, R.id.margin_end) != null) {
                                                    i3 = R.id.margin_start;
                                                    View viewU = ViewBindings.findChildViewById(viewInflate, R.id.margin_start);
                                                    if (viewU != null) {
                                                        i3 = R.id.pager;
                                                        ViewPager2 viewPager2 = (ViewPager2) ViewBindings.findChildViewById(viewInflate, R.id.pager);
                                                        if (viewPager2 != null) {
                                                            i3 = R.id.profile_image;
                                                            ImageView imageView = (ImageView) ViewBindings.findChildViewById(viewInflate, R.id.profile_image);
                                                            if (imageView != null) {
                                                                i3 = R.id.radio_group;
                                                                ConstraintLayout constraintLayout = (ConstraintLayout) ViewBindings.findChildViewById(viewInflate, R.id.radio_group);
                                                                if (constraintLayout != null) {
                                                                    i3 = R.id.sub_header;
                                                                    SpannableTextView spannableTextView = (SpannableTextView) ViewBindings.findChildViewById(viewInflate, R.id.sub_header);
                                                                    if (spannableTextView != null) {
                                                                        i3 = R.id.toolbar;
                                                                        Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(viewInflate, R.id.toolbar);
                                                                        if (toolbar != null) {
                                                                            i3 = R.id.toolbar_stardust;
                                                                            StardustTextureView stardustTextureView2 = (StardustTextureView) ViewBindings.findChildViewById(viewInflate, R.id.toolbar_stardust);
                                                                            if (stardustTextureView2 != null) {
                                                                                i3 = R.id.tried;
                                                                                RadioButton radioButton4 = (RadioButton) ViewBindings.findChildViewById(viewInflate, R.id.tried);
                                                                                if (radioButton4 != null) {
                                                                                    // Reached only when every lookup succeeded; the
                                                                                    // views go into the binding in this constructor's
                                                                                    // argument order.
                                                                                    this.binding = new SearchLayoutBinding(coordinatorLayout, radioButton, appBarLayout, collapsingToolbarLayout, radioButton2, extendedFloatingActionButton, textView, inactiveCircleAnimationView, radioButton3, textView2, stardustTextureView, viewU, viewPager2, imageView, constraintLayout, spannableTextView, toolbar, stardustTextureView2, radioButton4);
                                                                                    // The content view is set only after the binding
                                                                                    // exists, so no method below sees a null binding.
                                                                                    setContentView(coordinatorLayout);
                                                                                    ViewModelHelper.getInstance();
                                                                                    // ViewModelProvider returns the same instance for
                                                                                    // this activity's ViewModel store, so it survives
                                                                                    // configuration changes.
                                                                                    UserDataViewModel userDataViewModel = new ViewModelProvider(this).get(UserDataViewModel.class);
                                                                                    // The toolbar must be the support action bar before
                                                                                    // getSupportActionBar can return it below.
                                                                                    setSupportActionBar(this.binding.toolbar);
                                                                                    ActionBar supportActionBar = getSupportActionBar();
                                                                                    if (supportActionBar != null) {
                                                                                        supportActionBar.setHomeButtonEnabled(true);
                                                                                        supportActionBar.setDisplayHomeAsUpEnabled(true);
                                                                                        // Up navigation shows the close icon;
                                                                                        // onSupportNavigateUp treats it as back.
                                                                                        supportActionBar.setHomeAsUpIndicator(R.drawable.ic_close_smoke_24dp);
                                                                                        ViewUtils.setActionBarTypeface(this);
                                                                                    }
                                                                                    // Both extras are optional; a missing key leaves the
                                                                                    // matching field null, which later means no
                                                                                    // preselected subtab and no preselected chip.
                                                                                    Bundle extras = getIntent().getExtras();
                                                                                    if (extras != null) {
                                                                                        if (extras.containsKey("object_type")) {
                                                                                            this.objectTypeId = (ObjectTypeId) extras.getSerializable("object_type");
                                                                                        }
                                                                                        if (extras.containsKey("fragment_type")) {
                                                                                            this.fragmentType = (ProfileTabsAdapter.TabType) extras.getSerializable("fragment_type");
                                                                                        }
                                                                                    }
                                                                                    User userA = DeviceIdProvider.getCurrentUser();
                                                                                    // The transition is postponed only when the user,
                                                                                    // the image and its small square variation are all
                                                                                    // present; otherwise the screen enters without
                                                                                    // waiting for an image.
                                                                                    if (userA != null && userA.getWineImage() != null && userA.getWineImage().getVariation_small_square() != null) {
                                                                                        // The enter transition waits until the profile image has loaded or failed.
                                                                                        supportPostponeEnterTransition();
                                                                                        // fit() waits for the image view to be measured,
                                                                                        // centerCrop fills it, and the two custom
                                                                                        // transformations run after the crop in the order
                                                                                        // added.
                                                                                        RequestCreator imageRequestF = Picasso.get().load(userA.getWineImage().getVariation_small_square());
                                                                                        imageRequestF.transform(PicassoHelper.profileImageTransformation);
                                                                                        imageRequestF.fit();
                                                                                        imageRequestF.centerCrop();
                                                                                        imageRequestF.transform(PicassoHelper.borderedProfileImageTransformation);
                                                                                        imageRequestF.into(this.binding.profileImage, new Callback() {
                                                                                            @Override
                                                                                            public final void onError(Exception exc) {
                                                                                                // Failure also starts the transition, so a missing
                                                                                                // or broken image never leaves the screen postponed.
                                                                                                UserPreferenceActivity.this.startPostponedEnterTransition();
                                                                                            }

                                                                                            @Override
                                                                                            public final void onSuccess() {
                                                                                                UserPreferenceActivity.this.startPostponedEnterTransition();
                                                                                            }
                                                                                        });
                                                                                    }
                                                                                    ((AppBarLayout) this.binding.appBar).addOnOffsetChangedListener(new AppBarOffsetListener(this, 1));
                                                                                    // The chip group is found on the activity rather
                                                                                    // than through the binding, since the binding holds
                                                                                    // no chip views.
                                                                                    this.chipGroup = (ChipGroup) findViewById(R.id.chip_group);
                                                                                    // Observing with this activity as owner delivers
                                                                                    // results only while it is started and drops the
                                                                                    // observer on destroy.
                                                                                    userDataViewModel.result.observe(this, new com.stripe.android.a_2(this, 17));
                                                                                    ((ExtendedFloatingActionButton) this.binding.fab).setOnClickListener(new StyleSearchClickListener(this, i2));
                                                                                    // All three adapters are created and loaded up
                                                                                    // front, so switching chips later needs no new load;
                                                                                    // the styles adapter is installed first.
                                                                                    this.stylesPagerAdapter = new StylePreferenceSection(this);
                                                                                    this.regionsPagerAdapter = new RegionPreferenceSection(this);
                                                                                    this.grapesPagerAdapter = new GrapeSectionTexts(this);
                                                                                    this.stylesPagerAdapter.loadTabs();
                                                                                    this.regionsPagerAdapter.loadTabs();
                                                                                    this.grapesPagerAdapter.loadTabs();
                                                                                    ((ViewPager2) this.binding.pager).setAdapter(this.stylesPagerAdapter);
                                                                                    ((ViewPager2) this.binding.pager).registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
                                                                                        @Override
                                                                                        public final void onPageSelected(int i4) {
                                                                                            ProfileTabsAdapter adapter = (ProfileTabsAdapter) ((ViewPager2) UserPreferenceActivity.this.binding.pager).getAdapter();
                                                                                            ProfileTabsAdapter.TabType tabType;
                                                                                            // The tabs list is read while holding the adapter's
                                                                                            // monitor; each adapter here serves as its own lock
                                                                                            // for that read.
                                                                                            synchronized (adapter) {
                                                                                                tabType = adapter.tabs.get(i4);
                                                                                            }
                                                                                            String title = ((ProfileTabsAdapter) ((ViewPager2) UserPreferenceActivity.this.binding.pager).getAdapter()).getTitle(tabType);
                                                                                            String analyticsName = ((ProfileTabsAdapter) ((ViewPager2) UserPreferenceActivity.this.binding.pager).getAdapter()).getSubtitle(tabType);
                                                                                            ((SpannableTextView) UserPreferenceActivity.this.binding.subHeader).setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, ProfileTabsAdapter.TabType.TRIED.equals(tabType) ? UserPreferenceActivity.this.getResources().getDrawable(R.drawable.ic_circle_chevron) : null, null);
                                                                                            UserPreferenceActivity.this.binding.header.setText(title);
                                                                                            ((SpannableTextView) UserPreferenceActivity.this.binding.subHeader).setOnClickListener(new DispatchClickListener(new PageCallback(UserPreferenceActivity.this), 18));
                                                                                            ((SpannableTextView) UserPreferenceActivity.this.binding.subHeader).setText(analyticsName);
                                                                                            ProfileTabsAdapter selectedAdapter = (ProfileTabsAdapter) ((ViewPager2) UserPreferenceActivity.this.binding.pager).getAdapter();
                                                                                            ProfileTabsAdapter.TabType selectedType;
                                                                                            synchronized (selectedAdapter) {
                                                                                                selectedType = selectedAdapter.tabs.get(i4);
                                                                                            }
                                                                                            // Switches on the enum ordinal, not the page index:
                                                                                            // 0 uses the achievements button and grapevine
                                                                                            // colors, 1 tried and golden, 2 dislike and cash, 3
                                                                                            // like and cork; other ordinals leave tint and fab
                                                                                            // unchanged.
                                                                                            switch (selectedType.ordinal()) {
                                                                                                case 0:
                                                                                                    UserPreferenceActivity userPreferenceActivity = UserPreferenceActivity.this;
                                                                                                    UserPreferenceActivity.selectTabAndTint(userPreferenceActivity, (RadioButton) userPreferenceActivity.binding.achievementsButton, ColorSet.GRAPEVINE);
                                                                                                    ((ExtendedFloatingActionButton) UserPreferenceActivity.this.binding.fab).extend();
                                                                                                    // The first two cases extend the fab to show its
                                                                                                    // label; the dislike and like cases shrink it.
                                                                                                    break;
                                                                                                case 1:
                                                                                                    UserPreferenceActivity userPreferenceActivity2 = UserPreferenceActivity.this;
                                                                                                    UserPreferenceActivity.selectTabAndTint(userPreferenceActivity2, (RadioButton) userPreferenceActivity2.binding.triedButton, ColorSet.GOLDEN);
                                                                                                    ((InactiveCircleAnimationView) UserPreferenceActivity.this.binding.inactiveSpinner).moveTo((RadioButton) UserPreferenceActivity.this.binding.triedButton);
                                                                                                    ((ExtendedFloatingActionButton) UserPreferenceActivity.this.binding.fab).extend();
                                                                                                    break;
                                                                                                case 2:
                                                                                                    UserPreferenceActivity userPreferenceActivity3 = UserPreferenceActivity.this;
                                                                                                    UserPreferenceActivity.selectTabAndTint(userPreferenceActivity3, (RadioButton) userPreferenceActivity3.binding.dislikeButton, ColorSet.CASH);
                                                                                                    ((InactiveCircleAnimationView) UserPreferenceActivity.this.binding.inactiveSpinner).moveTo((RadioButton) UserPreferenceActivity.this.binding.dislikeButton);
                                                                                                    ((ExtendedFloatingActionButton) UserPreferenceActivity.this.binding.fab).shrink();
                                                                                                    break;
                                                                                                case 3:
                                                                                                    UserPreferenceActivity userPreferenceActivity4 = UserPreferenceActivity.this;
                                                                                                    UserPreferenceActivity.selectTabAndTint(userPreferenceActivity4, (RadioButton) userPreferenceActivity4.binding.likeButton, ColorSet.CORK);
                                                                                                    ((InactiveCircleAnimationView) UserPreferenceActivity.this.binding.inactiveSpinner).moveTo((RadioButton) UserPreferenceActivity.this.binding.likeButton);
                                                                                                    ((ExtendedFloatingActionButton) UserPreferenceActivity.this.binding.fab).shrink();
                                                                                                    break;
                                                                                            }
                                                                                            UserPreferenceActivity userPreferenceActivity5 = UserPreferenceActivity.this;
                                                                                            // The subtab action event is sent before the show
                                                                                            // event, both naming the pager's current subtab.
                                                                                            Serializable[] objArr = {"Action", "Switch subtab", "Tapped subtab", ((ProfileTabsAdapter) ((ViewPager2) userPreferenceActivity5.binding.pager).getAdapter()).getTabName(((ViewPager2) userPreferenceActivity5.binding.pager).getCurrentItem())};
                                                                                            EventTracker.getInstance().trackEvent(EventTracker.EventName.PROFILE_TASTE_ACTION, objArr);
                                                                                            // The checked chip id becomes the tab label, so a
                                                                                            // page change with no chip checked reports an empty
                                                                                            // label.
                                                                                            UserPreferenceActivity.this.trackTabShown(UserPreferenceActivity.this.chipGroup.getCheckedChipId());
                                                                                        }
                                                                                    });
                                                                                    ((RadioButton) this.binding.achievementsButton).setOnClickListener(new AchievementsTabClickListener(this, i2));
                                                                                    ((RadioButton) this.binding.triedButton).setOnClickListener(new TriedTabClickListener(this, i2));
                                                                                    ((RadioButton) this.binding.dislikeButton).setOnClickListener(new DispatchingClickListener(this, 24));
                                                                                    ((RadioButton) this.binding.likeButton).setOnClickListener(new ClickDispatcher(this, 25));
                                                                                    this.stylesChip = (Chip) findViewById(R.id.styles);
                                                                                    this.grapesChip = (Chip) findViewById(R.id.grapes);
                                                                                    this.regionsChip = (Chip) findViewById(R.id.regions);
                                                                                    this.stylesChip.setOnClickListener(new StyleSearchClickListener(this, i));
                                                                                    this.regionsChip.setOnClickListener(new AchievementsTabClickListener(this, i));
                                                                                    this.grapesChip.setOnClickListener(new TriedTabClickListener(this, i));
                                                                                    this.chipGroup.setOnCheckedChangeListener(new DelegatingCallbacks(this));
                                                                                    // Only the styles adapter is installed at this
                                                                                    // point, so these indices refer to its tabs. With
                                                                                    // four tabs TRIED, LIKE and DISLIKE open pages 1, 2
                                                                                    // and 3; with any other count they open pages 0, 1
                                                                                    // and 2.
                                                                                    if (this.fragmentType != null && ((ViewPager2) this.binding.pager).getAdapter() != null) {
                                                                                        if (ProfileTabsAdapter.TabType.TRIED.equals(this.fragmentType)) {
                                                                                            ((ViewPager2) this.binding.pager).setCurrentItem(((ViewPager2) this.binding.pager).getAdapter().getItemCount() == 4 ? 1 : i2);
                                                                                        } else if (ProfileTabsAdapter.TabType.LIKE.equals(this.fragmentType)) {
                                                                                            ((ViewPager2) this.binding.pager).setCurrentItem(((ViewPager2) this.binding.pager).getAdapter().getItemCount() == 4 ? 2 : i);
                                                                                        } else if (ProfileTabsAdapter.TabType.DISLIKE.equals(this.fragmentType)) {
                                                                                            ((ViewPager2) this.binding.pager).setCurrentItem(((ViewPager2) this.binding.pager).getAdapter().getItemCount() == 4 ? 3 : 2);
                                                                                        }
                                                                                    }
                                                                                    // Without the intro the content is shown right away.
                                                                                    if (!introEnabled || !NetworkUtils.isConnected()) {
                                                                                        ((ViewPager2) this.binding.pager).setAlpha(1.0f);
                                                                                        // Runs before the chips are enabled and before any
                                                                                        // chip is clicked, so refreshSubtabVisibility sees
                                                                                        // the chip state as inflated.
                                                                                        refreshSubtabVisibility();
                                                                                        ((StardustTextureView) this.binding.mainStardust).setVisibility(8);
                                                                                        // Hides the start margin view together with the main
                                                                                        // stardust on the immediate-content path.
                                                                                        this.binding.marginStart.setVisibility(8);
                                                                                        enableChips();
                                                                                        ObjectTypeId objectTypeId2 = this.objectTypeId;
                                                                                        if (objectTypeId2 != null) {
                                                                                            // REGION and GRAPE click their chips, firing the
                                                                                            // same listener a tap would; every other object type
                                                                                            // posts a runnable to the pager instead.
                                                                                            switch (objectTypeId2) {
                                                                                                case REGION:
                                                                                                    this.regionsChip.performClick();
                                                                                                    break;
                                                                                                case GRAPE:
                                                                                                    this.grapesChip.performClick();
                                                                                                    break;
                                                                                                default:
                                                                                                    ((ViewPager2) this.binding.pager).post(new ActionRunnable2(this, 6));
                                                                                                    break;
                                                                                            }
                                                                                        } else {
                                                                                            ((ViewPager2) this.binding.pager).post(new ActionRunnable(this, 2));
                                                                                        }
                                                                                        ((StardustTextureView) this.binding.toolbarStardust).setShrinkFactor(1.0f);
                                                                                        // The show event is sent here only on the
                                                                                        // immediate-content path; on the intro path onCreate
                                                                                        // sends none.
                                                                                        trackTabShown(this.chipGroup.getCheckedChipId());
                                                                                    }
                                                                                    // Normal exit; falling past the nested checks means
                                                                                    // a required view was absent.
                                                                                    return;
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // The message carries the full resource name of the first missing view, for example the id
        // of the pager when that lookup returned null.
        throw new NullPointerException("Missing required view with ID: ".concat(viewInflate.getResources().getResourceName(i3)));
    }

    @Override
    public final void onDestroy() {
        // The timer thread is released with the activity.
        this.timer.cancel();
        // The timer is cancelled before the superclass tears the activity down.
        super.onDestroy();
    }

    @Override
    public final void onPause() {
        super.onPause();
        // The loading dialog is closed whenever the activity leaves the foreground, so it is not
        // left showing over a paused screen.
        closeLoadingDialog();
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Runs after the superclass, so style tabs and the achievements button are rechecked each
        // time the screen returns, as far as refreshSubtabVisibility allows.
        refreshSubtabVisibility();
    }

    @Override
    public final boolean onSupportNavigateUp() {
        // Returning true marks the up event handled after routing it through back handling.
        onBackPressed();
        return true;
    }

    @Override
    public final void onUserInteraction() {
        // Fires for every touch, key or trackball event delivered to the activity, before the
        // event reaches its views.
        super.onUserInteraction();
        // The first interaction while the spinner shows activates all four buttons and hides it.
        if (((InactiveCircleAnimationView) this.binding.inactiveSpinner).getVisibility() == View.VISIBLE) {
            ((RadioButton) this.binding.achievementsButton).setActivated(true);
            ((RadioButton) this.binding.triedButton).setActivated(true);
            ((RadioButton) this.binding.dislikeButton).setActivated(true);
            ((RadioButton) this.binding.likeButton).setActivated(true);
            // A cancelled Timer accepts no more tasks, and this field is final, so no timer work
            // can follow the first interaction.
            this.timer.cancel();
            ((InactiveCircleAnimationView) this.binding.inactiveSpinner).hide();
        }
    }

    /** The page callback's screen, handed to DispatchClickListener (kind 18: the sub-header link). */
    public static final class PageCallback {
        /**
         * Final and set once; a new wrapper holding the same activity is made on every page
         * selection.
         */
        public final UserPreferenceActivity activity;

        public PageCallback(UserPreferenceActivity activity) {
            this.activity = activity;
        }
    }
}
