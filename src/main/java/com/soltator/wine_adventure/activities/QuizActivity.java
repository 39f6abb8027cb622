/*
 * Runs a quiz over a challenge's questions, one per page of a horizontal RecyclerView that the
 * user cannot swipe. The layout manager allows horizontal scrolling only while scrollEnabled is
 * true, and scrollToQuestion sets it before each programmatic move. The adventure is looked up by
 * the ID in the intent; its gradient is cross-faded into the background, and its large background
 * image is loaded into the header and blurred. Chosen options collect in selectedOptions, and
 * countCorrectAnswers tallies the correct ones. The screen finishes early when the adventure is
 * not found or the challenge has no questions.
 */
package com.soltator.wine_adventure.activities;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.TransitionDrawable;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.market.band.BandClickListener;

import com.soltator.activities.BaseActivity;
import com.soltator.databasemanager.othermodels.Challenge;
import com.soltator.databasemanager.othermodels.Option;
import com.soltator.databasemanager.othermodels.Question;
import com.soltator.databasemanager.vivinomodels.Adventure;
import com.soltator.views.CircularProgressIndicator;
import com.soltator.views.ViewUtils;
import com.soltator.wine_adventure.R;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.Callback;

import java.util.Collection;
import java.util.HashMap;
import java.util.concurrent.atomic.AtomicBoolean;

import app.listeners2.ClickDispatcher;
import app.listeners2.DispatchRunnable;

import app.options.OptionsAdapter;
import app.quiz.QuestionAdapter;

import adventure.AdventureManager;
import jp.wasabeef.blurry.Blurry;

public class QuizActivity extends BaseActivity implements QuestionAdapter.Listener, OptionsAdapter.Listener {
    public static final int FIRST_INDEX = 0;
    public Challenge challenge;
    public long adventureId;
    public long chapterId;

    public Toolbar toolbar;

    public RelativeLayout rootContainer;
    public CircularProgressIndicator progressIndicator;

    public TextView doneButton;
    public TextView proceedButton;

    public TextView header;
    public ImageView headerImage;

    public RecyclerView recyclerView;
    public QuestionAdapter adapter;

    public Question[] questions;

    /**
     * -1 means no question is current yet.
     */
    public int currentQuestionIndex = -1;
    public boolean isTransitioning;

    /**
     * A raw map whose values are read back as Option in countCorrectAnswers.
     */
    public final HashMap selectedOptions = new HashMap<>();
    // Only while true may the question list be scrolled sideways.
    public boolean scrollEnabled = false;
    public AtomicBoolean isSubmitting = new AtomicBoolean(false);
    public AtomicBoolean isLoadingNext = new AtomicBoolean(false);

    /**
     * Counts the values whose correct flag is set. For example, three answered questions with two
     * right answers give 2, and an empty map gives 0.
     */
    public final int countCorrectAnswers() {
        int correctAnswersCount = 0;
        for (Option o : (Collection<Option>) selectedOptions.values()) {
            if (o.correct) {
                correctAnswersCount++;
            }
        }
        return correctAnswersCount;
    }

    public final void scrollToQuestion(int index) {
        // Must be set before the smooth scroll, because canScrollHorizontally returns it and a
        // false value would leave the list in place.
        scrollEnabled = true;
        recyclerView.smoothScrollToPosition(index);
        // Posted after the platform's medium animation duration, giving the smooth scroll time to
        // run first.
        recyclerView.postDelayed(new DispatchRunnable(index, 5, this),
                getResources().getInteger(android.R.integer.config_mediumAnimTime));
    }

    public final void showQuestionCounter() {
        // Always formats 1 and the question count, for example 1 and 5 for five questions.
        CharSequence questionCounter =
                getString(R.string.x_of_y, 1, questions.length);
        header.setText(questionCounter);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_quiz);
        // Missing extras leave both IDs at -1.
        adventureId = getIntent().getLongExtra("ARG_ADVENTURE_ID", -1L);
        this.challenge = (Challenge) getIntent().getSerializableExtra("ARG_CHALLENGE");
        chapterId = getIntent().getLongExtra("ARG_CHAPTER_ID", -1L);
        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        ActionBar ab = getSupportActionBar();
        if (ab != null) {
            ab.setDisplayHomeAsUpEnabled(true);
            ab.setHomeButtonEnabled(true);
            ab.setTitle("");
        }
        ViewUtils.setActionBarTypeface(this, toolbar);
        getWindow().getDecorView()
                .setSystemUiVisibility(
                        View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        getWindow().setStatusBarColor(Color.TRANSPARENT);
        Adventure adventure = AdventureManager.getInstance().getAdventureById(adventureId);
        if (adventure == null) {
            supportFinishAfterTransition();
            return;
        }
        rootContainer = findViewById(R.id.root_container);
        progressIndicator = findViewById(R.id.circular_progress_indicator);
        progressIndicator.setVisibility(View.GONE);
        int[] gradientColors = AdventureManager.getGradientColors(adventure);
        // Cross-fades from the layout's own background to a top-to-bottom gradient over 300ms;
        // with cross-fade on, the first layer fades out as the second fades in.
        if (gradientColors != null) {
            TransitionDrawable transitionDrawable = new TransitionDrawable(
                    new Drawable[] {rootContainer.getBackground(), new GradientDrawable(
                            GradientDrawable.Orientation.TOP_BOTTOM, gradientColors)});
            transitionDrawable.setCrossFadeEnabled(true);
            rootContainer.setBackground(transitionDrawable);
            transitionDrawable.startTransition(300);
        }
        // Both buttons start hidden.
        proceedButton = findViewById(R.id.proceed_to_next_question);
        proceedButton.setVisibility(View.GONE);
        doneButton = findViewById(R.id.done);
        doneButton.setVisibility(View.GONE);
        header = findViewById(R.id.header);
        headerImage = findViewById(R.id.header_image);
        if (adventure.image != null
                && adventure.image.large_background != null) {
            Picasso.get()
                    .load(adventure.image.large_background)
                    .into(headerImage, new Callback() {

                        @Override
                        public void onError(Exception exc) {
                        }

                        @Override
                        public void onSuccess() {
                            // Blur the loaded header image in place.
                            Context context = QuizActivity.this.headerImage.getContext();
                            // The cast assumes Picasso set a BitmapDrawable. Radius 10 with
                            // sampling 2 blurs a downscaled copy and puts it back into the same
                            // view.
                            Bitmap bitmap = ((BitmapDrawable) QuizActivity.this.headerImage.getDrawable()).getBitmap();
                            Blurry.with(context).radius(10).sampling(2).from(bitmap)
                                    .into(QuizActivity.this.headerImage);
                        }
                    });
        }
        recyclerView = findViewById(R.id.recycler_view);
        LinearLayoutManager linearLayoutManager =
                new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false) {

                    @Override
                    public boolean canScrollHorizontally() {
                        // Gates both user swipes and programmatic scrolls on scrollEnabled.
                        return scrollEnabled;
                    }
                };
        recyclerView.setLayoutManager(linearLayoutManager);
        // A challenge with no questions ends the screen before any adapter is set.
        if (this.challenge.questions == null
                || this.challenge.questions.length <= 0) {
            supportFinishAfterTransition();
            return;
        }
        this.questions = this.challenge.questions;
        showQuestionCounter();
        // This activity serves as both the question listener and the option listener.
        adapter = new QuestionAdapter(this, this.challenge, this.questions, this,
                this);
        recyclerView.setAdapter(adapter);
        proceedButton.setOnClickListener(new ClickDispatcher(27, this, adventure));
        doneButton.setOnClickListener(new BandClickListener(this, 10));
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem menuItem) {
        // Only the Up button is handled here, closing the screen with the transition; any other
        // item goes to super.
        if (menuItem.getItemId() != android.R.id.home) {
            return super.onOptionsItemSelected(menuItem);
        }
        supportFinishAfterTransition();
        return true;
    }
}
