/*
 * Shows one full-screen page per user adventure in a ViewPager, pairing each adventure by index
 * with a challenge and a flurp type, over a radial gradient built from the adventure's two colors.
 * While the user swipes, the gradient blends between the colors of neighboring pages, and each
 * shown page is reported to analytics. A static bitmap, if set before launch, becomes the backdrop
 * behind the scroll view and is recycled on destroy. Result code 666 from a child screen collapses
 * the scroll view and finishes this screen with RESULT_OK.
 */
package com.soltator.wine_adventure.activities;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ArgbEvaluator;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ScrollView;

import androidx.viewpager.widget.ViewPager;

import com.viewpagerindicator.CirclePageIndicator;
import com.soltator.CoreApplication;
import com.soltator.activities.BaseActivity;
import com.soltator.databasemanager.othermodels.Challenge;
import com.soltator.databasemanager.vivinomodels.UserAdventure;
import com.soltator.views.ViewUtils;
import com.soltator.views.databinding.ActivityFlurpBinding;
import com.soltator.wine_adventure.R;
import com.soltator.wine_adventure.models.FlurpType;

import app.adventure.FlurpScrollListener;
import app.adventure.TouchBlockListener;
import adventure.AdventureManager;
import app.adventure.data.AdventureUtils;
import analytics.Analytics;
import app.analytics.EventTracker;
import androidx.core.content.ContextCompat;
import androidx.core.util.Pair;
import app.quiz.FlurpPagerAdapter;
import app.ixdatix.ActionRunnable;

import java.util.ArrayList;
import java.util.Iterator;

import com.google.android.material.textfield.a_2;

public class FlurpActivity extends BaseActivity {
    public ActivityFlurpBinding binding;
    /**
     * Written by ScrollRestoreListener as the scroll view's top padding minus the status bar
     * height.
     */
    public int scrollOffset;

    /**
     * Static, so all instances share it; onDestroy recycles it and sets it to null, so it must be
     * assigned again before each launch.
     */
    public static Bitmap backgroundBitmap;
    public ArrayList<FlurpType> flurpTypes;

    /**
     * Reused for every color blend in onPageScrolled.
     */
    public final ArgbEvaluator argbEvaluator = new ArgbEvaluator();

    /**
     * The pair's first color sits at the gradient center and its second at the edge. The root gets
     * the solid second color, so the area outside the radius matches the gradient's outer color.
     * The radius is 200dp in pixels, and the center is in the horizontal middle, a tenth of the
     * height down from the top.
     */
    public final void applyGradientBackground(Pair bottleItem, FrameLayout frameLayout) {
        Drawable gradientDrawable = new GradientDrawable(
                GradientDrawable.Orientation.LEFT_RIGHT, new int[] {
                        (Integer) bottleItem.first, (Integer) bottleItem.second
                });
        ((GradientDrawable) gradientDrawable).setGradientType(GradientDrawable.RADIAL_GRADIENT);
        ((GradientDrawable) gradientDrawable)
                .setGradientRadius(ViewUtils.dipToPixelNew(this, 200.0f));
        ((GradientDrawable) gradientDrawable).setGradientCenter(0.5f, 0.1f);
        frameLayout.setBackground(gradientDrawable);
        this.binding.getRoot().setBackgroundColor((Integer) bottleItem.second);
    }

    /** An update of the scroll view's top padding animation: the padding follows the animated value. */
    public static void animateTo(ValueAnimator animator, View scrollView, boolean scrollToPadding) {
        int value = (Integer) animator.getAnimatedValue();
        scrollView.setPadding(scrollView.getPaddingLeft(), value, scrollView.getPaddingRight(), scrollView.getPaddingBottom());
        // Scrolling by the same amount as the new padding keeps that padding scrolled just out of
        // view.
        if (scrollToPadding) {
            scrollView.scrollTo(0, value);
        }
    }

    public final void trackFlurpShown(UserAdventure userAdventure, Challenge challenge,
            FlurpType flurpType, int index) {
        // total is the number of flurp types and index is the pager position, so both refer to the
        // same index-aligned lists.
        Analytics.trackEvent(EventTracker.EventName.APP_FLURP_SHOW, "flurp_id", flurpType.getId(),
                "adventure_id", userAdventure.adventure.id, "challenge_id", challenge.id, "total",
                this.flurpTypes.size(), "index", index);
    }

    @Override
    public final void onActivityResult(int i, int i2, Intent intent) {
        super.onActivityResult(i, i2, intent);

        // Only request code 666 is handled. The scroll view height is animated down to 0, and the
        // screen finishes with RESULT_OK when that ends.
        if (i == 666) {
            ValueAnimator ofInt =
                    ValueAnimator.ofInt(this.binding.scrollView.getHeight(), 0);
            // The accelerating interpolator makes the collapse start slowly and speed up toward
            // zero height.
            ofInt.setInterpolator(new AccelerateInterpolator());
            ofInt.addUpdateListener(new a_2(this, 1));
            ofInt.start();
            ofInt.addListener(new AnimatorListenerAdapter() {

                @Override
                public void onAnimationEnd(Animator animator) {
                    FlurpActivity.this.setResult(RESULT_OK);
                    supportFinishAfterTransition();
                }
            });
        }
    }

    @Override
    public final void onBackPressed() {

        // Back does not call super, so it never closes the screen directly; it only smooth-scrolls
        // to the top padding offset.
        this.binding.scrollView.smoothScrollTo(0,
                this.binding.scrollView.getPaddingTop());
    }

    @Override
    @SuppressLint({"ClickableViewAccessibility"})
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        this.binding = ActivityFlurpBinding.inflate(getLayoutInflater());
        setContentView(this.binding.getRoot());
        // Adventures, challenges and flurp types act as parallel lists: the page listener and the
        // initial tracking index all three with the same position.
        ArrayList arrayList =
                (ArrayList) getIntent().getSerializableExtra("ARG_WINE_USER_ADVENTURE");
        ArrayList arrayList2 =
                (ArrayList) getIntent().getSerializableExtra("ARG_CHALLENGE");
        boolean booleanExtra = getIntent().getBooleanExtra("ARG_FAB", false);
        // Missing or empty lists end the screen at once with result -1, which is RESULT_OK.
        if (arrayList == null || arrayList.isEmpty() || arrayList2 == null
                || arrayList2.isEmpty()) {
            CoreApplication coreApplication = CoreApplication.instance;
            setResult(-1);
            supportFinishAfterTransition();
            return;
        }
        // Flurp types come first from saved state and then from the intent; only if both lack them
        // are they built from the adventures, so a recreated screen keeps the same types.
        if (bundle != null && bundle.containsKey("flurp types")) {
            this.flurpTypes = (ArrayList) bundle.getSerializable("flurp types");
        } else if (getIntent().hasExtra("flurp types")) {
            this.flurpTypes =
                    (ArrayList) getIntent().getSerializableExtra("flurp types");
        }
        if (this.flurpTypes == null) {
            this.flurpTypes = AdventureUtils.createFlurpTypes(arrayList);
        }
        FlurpPagerAdapter flurpPagerAdapter =
                new FlurpPagerAdapter(getSupportFragmentManager(), arrayList, arrayList2,
                        this.flurpTypes, booleanExtra);
        this.binding.flurpViewPager.setAdapter(flurpPagerAdapter);
        CirclePageIndicator circlePageIndicator =
                (CirclePageIndicator) findViewById(R.id.indicator);
        // With more than one adventure, the dot indicator is shown and a color pair is precomputed
        // for each adventure. With only one, the indicator is hidden and a fixed gradient is used.
        if (arrayList.size() > 1) {
            circlePageIndicator
                    .setFillColor(ContextCompat.getColor(this, R.color.glass_bright_50));
            circlePageIndicator
                    .setPageColor(ContextCompat.getColor(this, R.color.glass_bright_50));
            circlePageIndicator.setViewPager(this.binding.flurpViewPager);
            ArrayList arrayList3 = new ArrayList(arrayList.size());
            Iterator it = arrayList.iterator();
            while (it.hasNext()) {
                int[] gradientColors =
                        AdventureManager.getGradientColors(((UserAdventure) it.next()).adventure);
                arrayList3.add(new Pair(
                        Integer.valueOf(gradientColors[0]), Integer.valueOf(gradientColors[1])));
            }
            applyGradientBackground((Pair) arrayList3.get(0), this.binding.confettiContainer);
            this.binding.flurpViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

                @Override
                public void onPageScrollStateChanged(int i) {

                }

                @Override
                public void onPageScrolled(int i, float f, int i2) {
                    // i is the page on the left and f is the fraction toward the next page. For
                    // example, i 0 with f 0.25 gives colors a quarter of the way from page 0's
                    // pair to page 1's. On the last page, or past the end of the color list, the
                    // last pair is used without blending.
                    if (i < flurpPagerAdapter.getCount() - 1
                            && i < arrayList3.size() - 1) {
                        applyGradientBackground(new Pair<>(
                                (Integer) argbEvaluator.evaluate(f,
                                        ((Pair) arrayList3.get(i)).first,
                                        ((Pair) arrayList3.get(i + 1)).first),
                                (Integer) argbEvaluator.evaluate(f,
                                        ((Pair) arrayList3.get(i)).second,
                                        ((Pair) arrayList3.get(i + 1)).second)),
                                binding.confettiContainer);
                        return;
                    }
                    applyGradientBackground((Pair) arrayList3.get(arrayList3.size() - 1),
                            binding.confettiContainer);
                }

                @Override
                public void onPageSelected(int i) {
                    // Page i's adventure, challenge and flurp type are looked up by the same
                    // index.
                    trackFlurpShown(
                            (UserAdventure) arrayList.get(i), (Challenge) arrayList2.get(i),
                            (FlurpType) flurpTypes.get(i), i);
                }
            });
        } else {
            circlePageIndicator.setVisibility(View.GONE);
            int[] gradientColors =
                    AdventureManager.getGradientColors(((UserAdventure) arrayList.get(0)).adventure);
            applyGradientBackground(
                    new Pair<>(gradientColors[0], gradientColors[1]),
                    this.binding.confettiContainer);
        }
        if (backgroundBitmap != null) {

            this.binding.staticPage.setBackground(
                    new BitmapDrawable(getResources(), backgroundBitmap));
        }
        // Tapping the backdrop behaves like Back.
        this.binding.staticPage.setOnClickListener(view -> onBackPressed());
        // The content draws under a transparent status bar.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        // 0 is a fully transparent color.
        getWindow().setStatusBarColor(0);
        this.binding.scrollView.getViewTreeObserver()
                .addOnScrollChangedListener(
                        new FlurpScrollListener(this, circlePageIndicator));

        // Touches on the scroll view are blocked until ScrollRestoreListener removes this listener
        // when its animation ends.
        this.binding.scrollView.setOnTouchListener(new TouchBlockListener());
        // Starts scrolled down by the top padding, so the padding area is out of view.
        this.binding.scrollView.scrollTo(0, this.binding.scrollView.getPaddingTop());
        this.binding.scrollView.post(new ActionRunnable(this, 6));
        // The first page is reported here because onPageSelected fires only when the selection
        // changes.
        trackFlurpShown(
                (UserAdventure) arrayList.get(0), (Challenge) arrayList2.get(0),
                this.flurpTypes.get(0), 0);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        if (backgroundBitmap != null) {
            backgroundBitmap.recycle();
            backgroundBitmap = null;
        }
    }

    @Override
    public final void onPause() {
        super.onPause();
        // Zero resource IDs turn off the enter and exit transition animations.
        overridePendingTransition(0, 0);
    }

    @Override
    public final void onSaveInstanceState(Bundle bundle) {
        // Saved so that a recreated screen reads the types from the bundle instead of rebuilding
        // them.
        bundle.putSerializable("flurp types", this.flurpTypes);
        super.onSaveInstanceState(bundle);
    }
}
