/*
 * Shows one chapter of an adventure as a scrolling list of bands over a background image.
 * onCreateView reads the arguments and loads the chapter from AdventureManager. It then fills a
 * BandAdapter in display order: header, parsed paragraphs, footer, quiz and wine bands for each
 * challenge, and the next-challenge hint. In embedded mode a tap opens the chapter full screen.
 * Full-screen mode instead releases the activity's postponed enter transition once the image
 * settles. bindChapter and syncQuizState later refresh lock, blur, quiz and info-band state.
 * Review results arrive over EventBus only while the fragment is started, and are filtered through
 * the shared bandState.
 */
package com.soltator.wine_adventure.fragments;

import androidx.core.app.ActivityCompat;
import androidx.core.app.ActivityOptionsCompat;
import androidx.core.util.Pair;
import androidx.fragment.app.Fragment;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.analytics.EventTracker;

import app.campaign2.BandSource;
import campaign.ContentParser;

import com.soltator.SingleClickListener;
import com.soltator.databasemanager.othermodels.Challenge;
import com.soltator.databasemanager.othermodels.Chapter;
import com.soltator.databasemanager.vivinomodels.Adventure;
import com.soltator.databasemanager.vivinomodels.UserAdventure;
import com.soltator.views.Util;
import com.soltator.wine_adventure.R;
import com.soltator.wine_adventure.activities.WineAdventureChapterActivity;
import com.soltator.wine_adventure.models.FooterChallengeInfoBand;
import com.soltator.wine_adventure.models.HeaderBand;
import com.soltator.wine_adventure.models.NextChallengeHintBand;
import com.soltator.wine_adventure.models.TakeQuizBand;
import com.soltator.wine_adventure.models.WineBand;

import app.base.BandAdapter;

import adventure.AdventureManager;
import adventure.AdventureState;
import adventure.ChapterKey;

import events.HelpfulReviewsFailedEvent;
import events.HelpfulReviewsLoadedEvent;
import java.util.ArrayList;

import jp.wasabeef.blurry.Blurry;

import app.market.DeferredTaskRunnable;
import app.market2.DispatchRunnable;

import org.greenrobot.eventbus.ThreadMode;

public class WineAdventureChapterFragment extends Fragment {

    private static final String ARG_ADVENTURE_ID = "ARG_ADVENTURE_ID";
    private static final String ARG_CHAPTER_NUMBER = "ARG_CHAPTER_NUMBER";
    private static final String ARG_CHAPTER_ID = "ARG_CHAPTER_ID";
    private static final String ARG_SHOW_FULL_SCREEN_MODE = "ARG_SHOW_FULL_SCREEN_MODE";

    /**
     * Compared against the first visible adapter position, so it stands for the top item, the
     * header band.
     */
    public static final int DEFAULT_VALUE = 0;

    public long adventureId;
    public int chapterNumber;
    public long chapterId;

    public ViewGroup rootView;
    public ImageView backgroundImage;
    public RecyclerView recyclerView;
    public BandAdapter adapter;
    public ImageView lockedImageView;
    public View blurredView;
    public View topView;
    public boolean showFullScreen;
    public Chapter chapter;

    public ScrollProgressListener scrollListener;

    /**
     * The values go into the arguments Bundle, which Android restores with the fragment, rather
     * than into fields; onCreateView copies them back out.
     */
    public static WineAdventureChapterFragment newInstance(int chapterNumber, long adventureId,
                                                           long chapterId, boolean showFullScreenMode) {
        WineAdventureChapterFragment fragment = new WineAdventureChapterFragment();
        Bundle args = new Bundle();
        args.putLong(ARG_ADVENTURE_ID, adventureId);
        args.putInt(ARG_CHAPTER_NUMBER, chapterNumber);
        args.putLong(ARG_CHAPTER_ID, chapterId);
        args.putBoolean(ARG_SHOW_FULL_SCREEN_MODE, showFullScreenMode);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The listener is set only when the host implements the interface; otherwise it stays null
        // and no scroll listener is added to the list.
        if (context instanceof ScrollProgressListener) {
            scrollListener = (ScrollProgressListener) context;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // These keys must match the ones newInstance writes.
        adventureId = getArguments().getLong(ARG_ADVENTURE_ID);
        chapterNumber = getArguments().getInt(ARG_CHAPTER_NUMBER);
        chapterId = getArguments().getLong(ARG_CHAPTER_ID);
        showFullScreen = getArguments().getBoolean(ARG_SHOW_FULL_SCREEN_MODE);

        rootView = (ViewGroup) inflater.inflate(R.layout.wine_adventure_chapter_fragment, container, false);

        // Load the chapter.
        chapter = AdventureManager.getInstance().loadChapter(adventureId, chapterId);
        // With no chapter the bare layout is returned and recyclerView, adapter and the other
        // views stay null. onActivityCreated and onResume check recyclerView, and bindChapter
        // checks chapter, for this case.
        if (chapter == null) return rootView;

        // Setup views
        backgroundImage = (ImageView) rootView.findViewById(R.id.image_view);

        lockedImageView = (ImageView) rootView.findViewById(R.id.chapter_locked_image_view);
        if (chapter.unlocked) {
            lockedImageView.setVisibility(View.GONE);
        } else {
            lockedImageView.setVisibility(View.VISIBLE);
        }

        recyclerView = (RecyclerView) rootView.findViewById(R.id.recycler_view);
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setHasFixedSize(true);
        if (scrollListener != null) {
            recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();

                    // Progress runs from 0 to 1 over the first 40dp of header scroll. With a
                    // density of 2, headerHeight is 80px and the threshold is -80. A header top of
                    // -20 gives 1 - (-20 + 80) / 80 = 0.25, a top of 0 gives 0, and a top of -80
                    // gives 1. Once the header leaves the screen, 1.0 is sent.
                    final int firstVisibleItem = linearLayoutManager.findFirstVisibleItemPosition();
                    float headerHeight = Util.dpToPx(getActivity(), 40.0f);
                    float scrollThreshhold = 0f - headerHeight;
                    float scrollOffset = linearLayoutManager
                            .findViewByPosition(firstVisibleItem).getTop();
                    float mTotalHeaderScroll;
                    if (firstVisibleItem == DEFAULT_VALUE && scrollOffset >= scrollThreshhold) {
                        mTotalHeaderScroll = 1 - (scrollOffset - scrollThreshhold) / headerHeight;
                        scrollListener.onScrollProgress(mTotalHeaderScroll);
                    } else {
                        scrollListener.onScrollProgress(1.0f);
                    }
                }
            });
        }

        blurredView = rootView.findViewById(R.id.blurred_view);
        blurredView.setVisibility(View.GONE);

        topView = rootView.findViewById(R.id.top_view);

        // Full-screen mode has no tappable top view and passes true so the image load starts the
        // postponed enter transition.
        if (showFullScreen) {
            rootView.setBackgroundResource(R.color.glass_bright);
            topView.setVisibility(View.GONE);
            loadChapterImage(true);
        } else {
            rootView.setBackgroundResource(R.drawable.wine_adventure_background);
            topView.setVisibility(View.VISIBLE);
            topView.setOnClickListener(new SingleClickListener() {
                @Override
                public void onSingleClick(View v) {
                    // Taps on a locked chapter do nothing. The extras reuse the argument key
                    // strings so the activity can build the full-screen fragment. The result comes
                    // back to the activity under request code 1.
                    if (chapter.unlocked) {
                        Intent intent = new Intent(getActivity(), WineAdventureChapterActivity.class);
                        intent.putExtra("ARG_ADVENTURE_ID", adventureId);
                        intent.putExtra("ARG_CHAPTER_NUMBER", chapterNumber);
                        intent.putExtra("ARG_CHAPTER_ID", chapter.id);
                        // The transition name pairs the root view with the matching shared element
                        // in the opened activity.
                        Pair sharedElement = new Pair<>(rootView, "transition_wine_adventure_chapter");
                        ActivityOptionsCompat optionsHolder = ActivityOptionsCompat.makeSceneTransitionAnimation(getActivity(), sharedElement);
                        getActivity().startActivityForResult(intent, 1, optionsHolder.toBundle());
                        EventTracker.getInstance().trackEvent(EventTracker.EventName.ADVENTURE_CHAPTER_OPEN, "adventure_id", adventureId, "chapter_id", chapterId);
                    }
                }
            });

            loadChapterImage(false);
        }

        // Setup adapter
        adapter = new BandAdapter(getActivity(), getActivity().getSupportFragmentManager(), BandSource.ADVENTURE_CHAPTER,
                new ChapterKey(adventureId, chapterId), new BandAdapter.Host() {
            @Override
            public RecyclerView getRecyclerView() {
                return recyclerView;
            }

            @Override
            public void scrollToItem(Adventure.ItemType itemType) {
                // getPosition returns null when no band of that item type was added; in that case
                // no scroll happens.
                Integer position = adapter.getPosition(itemType);
                if (position != null) {
                    recyclerView.smoothScrollToPosition(position);
                }
            }
        }, bandState, null);

        // The order of addBand calls is the order the bands appear in the list.
        HeaderBand headerBand = new HeaderBand(adventureId, chapterNumber, chapter);
        adapter.addBand(headerBand);

        // Add paragraph bands.
        if (!TextUtils.isEmpty(chapter.content)) {
            ArrayList bands = ContentParser.parse(chapter.content, null);
            adapter.addBands(bands);
        }

        FooterChallengeInfoBand footerChallengeBand = new FooterChallengeInfoBand(adventureId, chapterNumber, chapter);
        adapter.addBand(footerChallengeBand);

        // Add quizzes
        if (chapter.challenges != null) {
            for (Challenge challenge : chapter.challenges) {

                // A quiz band is added only for active TAKE_QUIZ challenges. A challenge can yield
                // both a quiz band and a wine band.
                if (Challenge.Action.TAKE_QUIZ.equals(challenge.action) && challenge.active) {
                    TakeQuizBand takeQuizBand = new TakeQuizBand(adventureId, chapter.id, challenge);
                    adapter.addBand(takeQuizBand);
                }
                if (challenge.wineBand != null) {
                    // A wine band is added only while the user has not completed the challenge.
                    // Its explore query and headline are copied into a new WineBand, which is
                    // recorded in bandState and shown in the list.
                    if (!AdventureManager.getInstance().isChallengeCompleted(challenge.id, AdventureManager.getInstance().getUserAdventure(adventureId))) {
                        WineBand wineBand = new WineBand();
                        wineBand.exploreQuery = challenge.wineBand.exploreQuery;
                        wineBand.headline = challenge.wineBand.headline;
                        bandState.bands.add(wineBand);
                        adapter.addBand(wineBand);
                    }
                }

            }
        }

        NextChallengeHintBand nextChallengeHintBand = new NextChallengeHintBand(adventureId, chapterNumber, chapter);
        adapter.addBand(nextChallengeHintBand);

        // Set adapter
        recyclerView.setAdapter(adapter);

        // This must run after the adapter exists, because it writes adapter.infoBand.
        syncQuizState();

        return rootView;
    }

    /**
     * When showErrors is true, each outcome starts the postponed enter transition: success, load
     * error, or no image at all. This keeps the full-screen activity from staying blank. The
     * getActivity checks skip this after the fragment is detached.
     */
    public final void loadChapterImage(final boolean showErrors) {
        if (!TextUtils.isEmpty(chapter.image)) {
            RequestCreator request = Picasso.get().load(chapter.image);
            request.fit();
            request.centerCrop();
            request.into(backgroundImage,
                    new Callback() {
                        @Override
                        public void onSuccess() {

                            if (showErrors && getActivity() != null) {
                                ActivityCompat.startPostponedEnterTransition(getActivity());
                            }

                            // Blur the chapter image while the chapter is still locked.
                            if (!chapter.unlocked) {
                                View view = new View(backgroundImage.getContext());
                                view.setTag("a");
                                int blurRadius = 10;
                                int sampleRate = 2;
                                Blurry.Composer options = Blurry.with(backgroundImage.getContext());
                                options.radius(blurRadius);
                                options.sampling(sampleRate);
                                // The bitmap is read back from the ImageView after Picasso has set
                                // it, and blurred with radius 10 at a sampling factor of 2 into
                                // the same view.
                                Bitmap bitmap = ((BitmapDrawable) backgroundImage.getDrawable()).getBitmap();
                                options.from(bitmap).into(backgroundImage);
                            }
                        }

                        @Override
                        public void onError(Exception e) {
                            if (showErrors && getActivity() != null) {
                                ActivityCompat.startPostponedEnterTransition(getActivity());
                            }
                        }
                    });
        } else {
            if (showErrors && getActivity() != null) {
                ActivityCompat.startPostponedEnterTransition(getActivity());
            }
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (recyclerView != null) {
            // No delay is used in full-screen mode and 900 ms otherwise. Nothing is posted when
            // the chapter failed to load.
            recyclerView.postDelayed(new DeferredTaskRunnable(this, 3), showFullScreen ? 0 : 900);
        }
    }

    /**
     * This reapplies the current chapter fields to views that onCreateView has already set up. A
     * non-null chapter means that setup got past the early return. It also shows blurredView for
     * locked chapters, which onCreateView initially hides.
     */
    public final void bindChapter() {
        if (this.chapter != null) {
            if (chapter.unlocked) {
                lockedImageView.setVisibility(View.GONE);
            } else {
                lockedImageView.setVisibility(View.VISIBLE);
            }
            loadChapterImage(false);
            if (!chapter.unlocked) {
                blurredView.setVisibility(View.VISIBLE);
            } else {
                blurredView.setVisibility(View.GONE);
            }

            if (chapter.challenges != null) {
                for (Challenge challenge : chapter.challenges) {
                    if (Challenge.Action.TAKE_QUIZ.equals(challenge.action)) {
                        // Locks are taken adapter first, then the band, which is the same order
                        // syncQuizState uses. With several TAKE_QUIZ challenges, the last one's
                        // active flag decides the quiz band's visibility.
                        synchronized (adapter) {
                            synchronized (adapter.quizBand) {
                                adapter.quizBand.visible = challenge.active;
                            }
                            adapter.quizBand.update();
                        }
                    }
                }
            }

            syncQuizState();
        }
    }

    /**
     * This is created with the fragment, so it is non-null before onCreateView hands it to the
     * adapter. Its requestedIds decide which review events this fragment accepts.
     */
    public AdventureState.BandState bandState = new AdventureState.BandState();

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onHelpfulCommunityReviewsLoadedEvent(HelpfulReviewsLoadedEvent event) {
        // Events whose requestId is not in bandState.requestedIds are ignored. Only the first
        // loaded review is passed to the band.
        if (getActivity() != null && !getActivity().isFinishing() &&  bandState.requestedIds.contains(event.requestId)) {
            adapter.updateReviews(event.bandId, true, event.reviews.get(0));
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onHelpfulCommunityReviewsLoadFailedEvent(HelpfulReviewsFailedEvent event) {
        // On failure the band is updated with false and no review.
        if (getActivity() != null && !getActivity().isFinishing() &&  bandState.requestedIds.contains(event.requestId)) {
            adapter.updateReviews(event.bandId, false, null);
        }
    }

    // Shows the info band while the unlocked chapter still has an uncompleted challenge.
    public final void syncQuizState() {
        // The chapter is fetched again from AdventureManager instead of using the chapter field,
        // so state changed elsewhere is picked up. A null or locked chapter leaves the info band
        // hidden. The loop stops at the first uncompleted challenge.
        Chapter chapter = AdventureManager.getInstance().getChapter(adventureId, chapterId);
        boolean hasOpenChallenge = false;
        if (chapter != null && chapter.unlocked && chapter.challenges != null) {
            UserAdventure userAdventure = AdventureManager.getInstance().getUserAdventure(adventureId);
            for (Challenge challenge : chapter.challenges) {
                if (!AdventureManager.getInstance().isChallengeCompleted(challenge.id, userAdventure)) {
                    hasOpenChallenge = true;
                    break;
                }
            }
        }
        synchronized (adapter) {
            synchronized (adapter.infoBand) {
                adapter.infoBand.visible = hasOpenChallenge;
            }
            adapter.infoBand.update();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (recyclerView != null) {
            if (recyclerView.getAdapter() != null) {
                // This is posted only once the adapter is attached, so a chapter that failed to
                // load posts nothing.
                recyclerView.postDelayed(new DispatchRunnable(this, 5), 400);
            }
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registering in onStart and unregistering in onStop keeps the calls paired, because
        // EventBus rejects a second registration of the same subscriber. The subscriber methods
        // receive events only while the fragment is started.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        EventBus.getDefault().unregister(this);
        super.onStop();
    }

    /**
     * The host activity implements this to receive header scroll progress from 0 to 1.
     */
    public interface ScrollProgressListener {
        void onScrollProgress(float progress);
    }

}
