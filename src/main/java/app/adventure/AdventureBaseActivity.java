/*
 * Shows one adventure: a header image over a gradient background, an intro message with a continue
 * button, and a paged row of chapters with a dot indicator. onCreate reads the adventure id and
 * options from the intent and looks the adventure up in AdventureManager. If it is missing,
 * onCreate queues a sync job; if it is found, fetchAdventure refreshes it from the backend and
 * then calls bindAdventure. bindAdventure builds the pager, picks the starting chapter and decides
 * on the intro through the shared showIntro and chapterId fields. It then prefetches the header
 * images through AdventureImageCallback and ImageCallback before showHeader animates everything
 * in. While the screen is started, each AdventuresUpdatedEvent reloads the adventure and repeats
 * the fetch and bind.
 */
package app.adventure;

import androidx.work.WorkManager;
import com.squareup.picasso.Picasso;
import dagger.hilt.EntryPoints;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.TransitionDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import app.analytics.EventTracker;
import app.api2.RestApiEntryPoint;
import app.campaign2.BandSource;
import app.events.AdventuresUpdatedEvent;
import sync.UserAdventureSyncJob;
import adventure.AdventureManager;
import app.market.bands.BandClickListener;
import app.market2.DispatchRunnable;
import app.pager.ChapterPagerAdapter;
import app.ui.BackgroundAdapter;
import com.soltator.activities.BaseActivity;
import com.soltator.databasemanager.othermodels.Challenge;
import com.soltator.databasemanager.othermodels.Chapter;
import com.soltator.databasemanager.othermodels.Image;
import com.soltator.databasemanager.vivinomodels.Adventure;
import com.soltator.databasemanager.vivinomodels.UserAdventure;
import com.soltator.jsonModels.WineAdventure.AdventureBackend;
import com.soltator.retrofit.SoltatorGoRestInterface;
import com.soltator.views.Util;
import com.soltator.views.ViewUtils;
import com.soltator.wine_adventure.R;
import com.soltator.wine_adventure.fragments.WineAdventureChapterFragment;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

import viewpager.NoOpPageListener;

public class AdventureBaseActivity extends BaseActivity
{
    public static final int DEFAULT_FLAG;

    public Adventure adventure;
    public long adventureId;
    /**
     * Chapter to open. When null, bindAdventure picks the first chapter that still has an
     * unfinished challenge.
     */
    public Long chapterId;
    public BandSource fromScreen;
    public boolean showAdventureIntro;

    public View rootView;
    /**
     * Decides how showHeader ends: true posts DispatchRunnable after 300 ms, false fades in the
     * intro text and continue button. It is set by a chapter extra or any completed progress, and
     * bindAdventure may clear it.
     */
    public boolean showIntro;
    public ImageView headerImage;
    public TextView introText;
    public TextView continueButton;
    public RecyclerView circleIndicatorRecycler;
    public ChapterPagerAdapter pagerAdapter;
    public ViewPager viewPager;
    /**
     * Filled by fetchAdventure. While it is null, crossFadeBackground does nothing.
     */
    public int[] gradientColors;
    /**
     * Pager index of chapterId. It is set only when bindAdventure finds that id among the
     * chapters, and otherwise stays null.
     */
    public Integer currentChapterIndex;
    public ImageView headerNameImage;
    public SoltatorGoRestInterface api;
    /**
     * Kept so a later bindAdventure can remove it before adding a new one. Without this, each
     * rebind would stack another listener.
     */
    private ViewPager.OnPageChangeListener pageChangeListener;

    @Override
    public final void onCreate(Bundle savedInstance) {
        super.onCreate(savedInstance);
        // Only WineAdventureActivity's injection fills this field; the other screens are injected
        // as a BaseActivity, which fills the api of CoreActivity that this one hides.
        api = EntryPoints.get(getApplicationContext(), RestApiEntryPoint.class).restInterface();
        setContentView(R.layout.activity_wine_adventure);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        final ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setHomeButtonEnabled(true);
            actionBar.setTitle("");
        }
        ViewUtils.setActionBarTypeface(this, toolbar);

        //Make content go behind status bar.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        getWindow().setStatusBarColor(Color.TRANSPARENT);

        // Defaults to -1 when the intent carries no adventure id.
        adventureId = getIntent().getLongExtra("ARG_ADVENTURE_ID", -1L);
        if(adventureId == 1){
            WorkManager workManager = WorkManager.getInstance(this);
            workManager.pruneWork();
        }

        // A requested chapter both fixes the starting page and turns the intro on.
        if (getIntent().hasExtra("ARG_CHAPTER_ID")) {
            chapterId = getIntent().getLongExtra("ARG_CHAPTER_ID", -1);
            showIntro = true;
        }

        if (getIntent().hasExtra("FROM_SCREEN")) {
            fromScreen = (BandSource) getIntent().getSerializableExtra("FROM_SCREEN");
        }

        if (getIntent().hasExtra("ARG_ADVENTURE_INTRO")) {
            showAdventureIntro = getIntent().getBooleanExtra("ARG_ADVENTURE_INTRO", false);
        }

        if(adventureId == 1){
            WorkManager workManager = WorkManager.getInstance(this);
            workManager.pruneWork();
        }

        rootView = findViewById(R.id.root_container);
        headerImage = findViewById(R.id.header_image);
        headerNameImage = findViewById(R.id.header_name);
        introText = findViewById(R.id.intro_message);
        continueButton = findViewById(R.id.continue_wine_adventure);
        circleIndicatorRecycler = findViewById(R.id.recycler_view_circle_indicator);
        // The 32 dp side padding, with clipToPadding off, lets neighbouring pages show at the
        // edges. The 12 dp margin separates the pages.
        int pagerPadding = Util.dpToPx(this, 32f);
        final int pagerMargin = Util.dpToPx(this, 12f);

        viewPager = findViewById(R.id.view_pager);
        viewPager.setPageTransformer(false, new NoOpPageListener());
        // Keeps two pages on each side of the current one alive.
        viewPager.setOffscreenPageLimit(2);
        viewPager.setClipToPadding(false);
        viewPager.setPadding(pagerPadding, 0, pagerPadding, 0);
        viewPager.setPageMargin(pagerMargin);

        continueButton.setOnClickListener(new BandClickListener(this, 8));

        // A cached adventure is refreshed now. An uncached one is left to onEventMainThread, which
        // reloads it whenever an AdventuresUpdatedEvent arrives.
        adventure = AdventureManager.getInstance().getAdventure(adventureId);
        if(adventure == null) {
            jobManager.addJobInBackground(new UserAdventureSyncJob());
        } else {
            fetchAdventure();
        }

        // fetchAdventure sets gradientColors before its network call returns. So this paints the
        // gradient instantly when the adventure was cached, and does nothing otherwise.
        crossFadeBackground(false);
        // The source is reported as push_reminder_open only when the screen was opened from a user
        // notification, and as an empty string otherwise.
        eventTracker.trackEvent(EventTracker.EventName.ADVENTURE_SCREEN_SHOW, "adventure_id", adventureId, "source",
                BandSource.USER_NOTIFICATION.equals(fromScreen) ? "push_reminder_open" : "");
    }

    public final void fetchAdventure() {
        // Does nothing when no adventure is known yet.
        if (adventure != null) {
            if (!adventure.started) {
                continueButton.setText(R.string.get_started);
            }

            // Computed before the request, so the background does not wait for the network.
            gradientColors = AdventureManager.getGradientColors(adventure);

            if (adventure.adventureDetails != null) {
                // Retrofit on Android delivers these callbacks on the main thread, so they can
                // touch views directly.
                this.api.getAdventure(Uri.parse(adventure.adventureDetails)).enqueue(new Callback<AdventureBackend>() {
                    @Override
                    public void onResponse(Call<AdventureBackend> call, Response<AdventureBackend> response) {
                        // After an unsuccessful response or an empty body, the cached adventure is
                        // kept. Every outcome, including onFailure, binds the screen with whatever
                        // adventure is current.
                        if (response.isSuccessful()) {
                            AdventureBackend adventureBackend = response.body();
                            if (adventureBackend != null) {
                                AdventureManager.getInstance().updateAdventure(adventure, adventureBackend);
                                // Once the manager has been updated, the response body is the
                                // adventure used from then on.
                                adventure = adventureBackend;
                            }
                        }

                        bindAdventure(adventure);
                    }

                    @Override
                    public void onFailure(Call<AdventureBackend> call, Throwable t) {
                        bindAdventure(adventure);
                    }
                });
            } else {
                bindAdventure(adventure);
            }
        }
    }

    public final void bindAdventure(Adventure adventure) {
        introText.setText(adventure.introMessageUnlock);

        // Any completed progress turns the intro on.
        if (adventure.completedProgress > 0) {
            showIntro = true;
        }

        // Without a chapter list, the pager, indicator, chapter choice and intro overrides are all
        // skipped, and only the header below is set up.
        if (adventure.chapters != null) {
            pagerAdapter = new ChapterPagerAdapter(getSupportFragmentManager(), adventure.id);
            viewPager.setAdapter(pagerAdapter);

            // One indicator dot per chapter, drawn with the selected and default shapes.
            final BackgroundAdapter backgroundAdapter = new BackgroundAdapter(R.layout.circle_indicator_item, R.drawable.chapter_selected_circle_indicator_shape, R.drawable.chapter_default_circle_indicator_shape, adventure.chapters.size());
            circleIndicatorRecycler.setAdapter(backgroundAdapter);

            if (pageChangeListener != null) {
                viewPager.removeOnPageChangeListener(pageChangeListener);
            }
            pageChangeListener = new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrollStateChanged(int state) {
                }

                @Override
                public void onPageScrolled(
                        int position, float positionOffset, int positionOffsetPixels) {
                }

                @Override
                public void onPageSelected(int position) {
                    // The position is stored even when out of range, but the indicator is redrawn
                    // only for a valid one. Every selection is also logged as a chapter view.
                    backgroundAdapter.selectedPosition = position;

                    if (position >= 0 && position < backgroundAdapter.itemCount) {
                        backgroundAdapter.notifyDataSetChanged();
                    }
                    logChapterShown(position);
                }
            };
            viewPager.addOnPageChangeListener(pageChangeListener);

            //If we didn't create the adventure with a chapter ID, select the chapter that is in progress instead.
            if (chapterId == null) {
                UserAdventure userAdventure = AdventureManager.getInstance().getUserAdventure(adventure.id);
                Chapter inProgressChapter = null;
                if (userAdventure != null) {
                    search:
                    for (Chapter chapter : adventure.chapters) {
                        if (chapter.challenges != null) {
                            for (Challenge challenge : chapter.challenges) {
                                if (!AdventureManager.isChallengeCompleted(challenge.id, userAdventure)) {
                                    inProgressChapter = chapter;
                                    break search;
                                }
                            }
                        }
                    }
                }
                if (inProgressChapter != null) {
                    chapterId = inProgressChapter.id;
                }
            }

            // Coming from the flurp screen with exactly one completed challenge skips the intro.
            boolean fromPush = false;
            if (BandSource.FLURP.equals(fromScreen)) {
                UserAdventure userAdventure = AdventureManager.getInstance().getUserAdventure(adventure.id);
                int completedChallenges = 0;
                if (userAdventure != null) {
                    counting:
                    for (Chapter chapter : adventure.chapters) {
                        if (chapter.challenges != null) {
                            for (Challenge challenge : chapter.challenges) {
                                // Counting stops at the second completion, because only "exactly
                                // one" matters. Zero completions give false, one gives true, and
                                // two or more give false.
                                if (AdventureManager.isChallengeCompleted(challenge.id, userAdventure) && ++completedChallenges > 1) {
                                    break counting;
                                }
                            }
                        }
                    }
                }
                fromPush = completedChallenges == 1;
            }

            // In effect, showIntro is cleared when either the one-completion rule or
            // showAdventureIntro holds.
            if (fromPush) {
                showIntro = false;
            }
            else {
                if (showAdventureIntro) {
                    showIntro = false;
                }
            }

            // Moves the pager to the requested or in-progress chapter and records its index. If no
            // chapter matches, the pager stays on the first page.
            if (chapterId != null) {
                List<Chapter> chapters = adventure.chapters;
                if (chapters != null) {
                    for (int i = 0; i < chapters.size(); i++) {
                        Chapter chapter = chapters.get(i);
                        if (chapter.id == chapterId) {
                            currentChapterIndex = i;
                            viewPager.setCurrentItem(i);
                            break;
                        }
                    }
                }
            }
        }

        final Image background = adventure.image;
        // Without a large background there is nothing to prefetch, so the header shows at once.
        // Otherwise the image is fetched into Picasso's cache, and the callback continues whether
        // the fetch succeeds or fails.
        if (background == null || background.large_background == null) {
            showHeader(background);
        } else {
            Picasso.get().load(adventure.image.large_background).fetch(new AdventureImageCallback(this, adventure));
        }
    }

    /**
     * Second step of the header chain: prefetches the name image the same way. ImageCallback then
     * calls showHeader on success or error, so the header appears even if a fetch fails.
     */
    public static void loadImageThenShow(AdventureBaseActivity activity, final Image background) {
        if (background == null || background.name == null) {
            activity.showHeader(background);
        } else {
            Picasso.get().load(background.name).fetch(new ImageCallback(activity, background));
        }
    }

    /**
     * Fades from the current root background to a top-to-bottom gradient. When isAnimated is false
     * the duration is 0, so the gradient appears at once. Each call makes the previous background
     * the first layer.
     */
    public final void crossFadeBackground(boolean isAnimated) {
        if (gradientColors != null) {
            TransitionDrawable crossfader = new TransitionDrawable(new Drawable[]{
                    rootView.getBackground(), new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, gradientColors)
            });
            crossfader.setCrossFadeEnabled(true);
            rootView.setBackground(crossfader);

            int duration = isAnimated ? 300 : 0;
            crossfader.startTransition(duration);
        }
    }

    /**
     * Loads both header images, which can now come from the cache warmed by the prefetch, and
     * fades their views in over 300 ms. It then either posts DispatchRunnable after the same 300
     * ms or fades in the intro text and button, depending on showIntro.
     */
    public final void showHeader(Image background) {
        crossFadeBackground(true);

        if (background != null){
            if(background.large_background != null) {
                Picasso.get().load(background.large_background).into(headerImage, null);
            }

            if (background.name != null) {
                Picasso.get().load(background.name).into(headerNameImage, null);
            }
        }

        if (headerImage != null) {
            headerImage.setAlpha(0f);
            headerImage.setVisibility(View.VISIBLE);
            headerImage.animate()
                    .alpha(1f)
                    .setDuration(300);
        }

        if (headerNameImage != null) {
            headerNameImage.setAlpha(0f);
            headerNameImage.setVisibility(View.VISIBLE);
            headerNameImage.animate()
                    .alpha(1f)
                    .setDuration(300);
        }

        if (showIntro) {
            continueButton.postDelayed(new DispatchRunnable(this, 4), 300);
        } else {
            fadeIn(introText);
            fadeIn(continueButton);
        }
    }

    /**
     * Slides the view up from 50 dp below while fading it from transparent to opaque over 500 ms.
     * A null view is ignored.
     */
    public final void fadeIn(TextView textView) {
        if (textView == null) {
            return;
        }

        textView.setAlpha(0f);
        textView.setTranslationY(ViewUtils.dipToPixelNew(this, 50f));
        textView.setVisibility(View.VISIBLE);
        textView.animate()
                .alpha(1f)
                .translationY(0)
                .setInterpolator(new androidx.interpolator.view.animation.FastOutSlowInInterpolator())
                .setDuration(500);
    }

    /**
     * Fades the view out over 300 ms and attaches FadeOutListener to that animation.
     */
    public static void fadeOut(TextView textView) {
        if (textView == null) {
            return;
        }

        textView.setAlpha(1f);
        textView.animate()
                .alpha(0f)
                .setDuration(300)
                .setListener(new FadeOutListener(textView));

    }

    @Override
    public final void onResume() {
        super.onResume();
        // Rebinds every chapter fragment the adapter holds, so each one reflects state that
        // changed while the screen was away. Nothing happens before bindAdventure has created the
        // adapter.
        if (pagerAdapter != null) {
            int fragmentsCount = pagerAdapter.fragments.size();
            for (int a = 0; a < fragmentsCount; a++) {
                Fragment fragment = pagerAdapter.fragments.valueAt(a);
                if (fragment instanceof WineAdventureChapterFragment) {
                    WineAdventureChapterFragment mainFragment = (WineAdventureChapterFragment) fragment;
                    mainFragment.bindChapter();
                }
            }
        }
    }

    @Override
    public final void onStart() {
        super.onStart();
        // Paired with onStop, so events arrive only while the screen is started. EventBus rejects
        // a second registration of the same subscriber, so the pairing must stay balanced.
        EventBus.getDefault().register(this);
    }

    @Override
    public final void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(AdventuresUpdatedEvent event) {
        // If the adventure is gone after an update, the screen closes; otherwise it is fetched and
        // bound again.
        adventure = AdventureManager.getInstance().getAdventure(adventureId);
        if(adventure == null){
            supportFinishAfterTransition();
        }else{
            fetchAdventure();
        }
    }

    public final void logChapterShown(int position) {
        // Uses -1 as the chapter id when the adventure has no chapter list.
        eventTracker.trackEvent(EventTracker.EventName.ADVENTURE_CHAPTER_SHOW, "adventure_id", adventure.id, "chapter_id", (adventure.chapters != null) ? adventure.chapters.get(position).id : -1L);
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        boolean handled = false;

        // A returning screen can ask to jump to a chapter. Only a result that has both extras and
        // a matching adventure id is handled here. Anything else, including an unknown chapter id,
        // goes to the superclass.
        if (resultCode == Activity.RESULT_OK && data != null && data.hasExtra("ARG_NEXT_CHAPTER_ID") && data.hasExtra("ARG_ADVENTURE_ID")) {
            long nextChapterId = data.getLongExtra("ARG_NEXT_CHAPTER_ID", -1);
            // This local shadows the field, which stays unchanged.
            long adventureId = data.getLongExtra("ARG_ADVENTURE_ID", -1);

            if(adventure != null && adventure.id == adventureId) {
                List<Chapter> chapters = adventure.chapters;
                if (chapters != null) {
                    for(int i = 0; i < chapters.size(); i++){
                        Chapter chapter = chapters.get(i);
                        if (chapter.id == nextChapterId) {
                            handled = true;
                            viewPager.setCurrentItem(i);
                            break;
                        }
                    }
                }
            }
        }

        if (!handled) {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        // The up button closes the screen the same way as an update that finds no adventure.
        if (item.getItemId() == android.R.id.home) {
            supportFinishAfterTransition();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public final void finish() {
        super.finish();
        // No enter animation for the next screen, and a fast fade out for this one.
        overridePendingTransition(0, R.anim.fade_out_fast);
    }

    static {
        DEFAULT_FLAG = 0;
    }
}
