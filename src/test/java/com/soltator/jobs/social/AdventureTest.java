/*
 * Drives the adventure flow under Robolectric against the test server. WorkManager is set up for
 * tests with a synchronous executor, so a queued progress update runs as soon as its constraints
 * are marked met. The main test opens the library, taps the only adventure and builds the
 * adventure screen from the intent that tap started. It then starts the adventure and passes
 * chapter 51's quiz, reading after each step the progress the server holds through sentProgress.
 * Two shorter tests check that the voting adventure screen builds its chapter pager from the same
 * details, and that an id the server lacks makes the screen finish.
 */
package com.soltator.jobs.social;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;
import androidx.work.Configuration;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;
import androidx.work.testing.SynchronousExecutor;
import androidx.work.testing.WorkManagerTestInitHelper;

import app.adventure.AdventureActivity;

import com.soltator.CoreApplication;
import com.soltator.activities.WineAdventureLibraryActivity;
import com.soltator.tools.Host;
import com.soltator.wine_adventure.activities.QuizActivity;
import com.soltator.wine_adventure.activities.WineAdventureActivity;
import com.soltator.wine_adventure.fragments.WineAdventureChapterFragment;
import com.soltator.wine_adventure.fragments.WineAdventureLibraryFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.Objects;
import java.util.concurrent.TimeUnit;

import soltator.web.app.R;

/**
 * The adventure library lists the user's adventures from the server; one opens on its
 * chapters, and starting it and passing a chapter's quiz reach the server as progress.
 */
@RunWith(RobolectricTestRunner.class)
public class AdventureTest {
    private Net net;

    @Before
    public void setUp() throws Exception {
        Application app = Host.start();
        // Must run before any activity enqueues work; SynchronousExecutor runs each worker on the
        // calling thread.
        WorkManagerTestInitHelper.initializeTestWorkManager(app, new Configuration.Builder().setExecutor(new SynchronousExecutor()).build());
        CoreApplication.instance.getWineListPreferences().edit().putLong("userId", 12L).commit();
        net = new Net();
        // Seeded as NOT_STARTED, so the Continue tap later is expected to send STARTED.
        net.server.put("v/9.0.0/users/12/adventures", "{\"adventures\":[{\"progress\":{\"status\":\"NOT_STARTED\"},"
                + "\"adventure\":{\"id\":5,\"type\":\"MANUAL\",\"introMessageUnlock\":\"Taste the Rhone\",\"adventureDetails\":\"v/9.0.0/adventures/5\",\"image\":{\"name\":\"Rhone\"}}}]}");
        // Chapter 51 holds a one-question quiz with a single correct option and answersRequired of
        // 1, so one right answer passes it; chapter 52 carries no unlocked flag.
        net.server.put("v/9.0.0/adventures/5", "{\"id\":5,\"introMessageUnlock\":\"Taste the Rhone\",\"chapters\":["
                + "{\"id\":51,\"content\":\"North\",\"unlocked\":true,\"challenges\":[{\"id\":511,\"action\":\"TAKE_QUIZ\",\"active\":true,\"answersRequired\":1,"
                + "\"questions\":[{\"id\":1,\"text\":\"Grape of Hermitage?\",\"options\":[{\"id\":1,\"text\":\"Syrah\",\"correct\":true}]}]}]},"
                + "{\"id\":52,\"content\":\"South\",\"challenges\":[{\"id\":521,\"action\":\"SCAN\",\"active\":true}]}]}");
    }

    @After
    public void tearDown() {
        net.stop();
        Host.endProcess();
    }

    @Test
    public void libraryOpensAnAdventureWhoseStepsReachTheServer() throws Exception {
        Intent open = new Intent().setClassName(CoreApplication.instance, "com.soltator.activities.WineAdventureLibraryActivity");
        WineAdventureLibraryActivity library = Robolectric.buildActivity(WineAdventureLibraryActivity.class, open).setup().get();
        WineAdventureLibraryFragment list = (WineAdventureLibraryFragment) library.getSupportFragmentManager().findFragmentById(R.id.wine_adventure_library);
        // The library's adventures list fills from the seeded users/12/adventures reply.
        Net.await(() -> list.adventures.size() == 1);
        assertEquals(1, list.adventures.size());
        // Lets the list lay out its rows, so that child 0 exists to be clicked.
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        ((RecyclerView) list.getView()).getChildAt(0).performClick();
        // Under Robolectric the click only records the intent; the test builds the next screen
        // itself from that intent.
        Intent next = shadowOf(library).getNextStartedActivity();
        assertEquals(WineAdventureActivity.class.getName(), next.getComponent().getClassName());
        // The -1 default makes a missing extra fail the check rather than pass by chance.
        assertEquals(5L, next.getLongExtra("ARG_ADVENTURE_ID", -1));

        WineAdventureActivity adventure = Robolectric.buildActivity(WineAdventureActivity.class, next).setup().get();
        Net.await(() -> adventure.pagerAdapter != null);
        assertEquals(2, adventure.pagerAdapter.getCount());
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        WineAdventureChapterFragment page = (WineAdventureChapterFragment) adventure.pagerAdapter.fragments.get(0);
        assertEquals(51L, page.chapter.id);
        adventure.continueButton.performClick();
        // Continue is expected to queue a progress update carrying only the STARTED status.
        assertEquals("{\"status\":\"STARTED\"}", sentProgress());

        // The quiz band's row position is looked up first because the view holder can be found
        // only after scrolling binds it.
        int quizRow = page.adapter.positionOf(page.adapter.quizBand, 0);
        page.recyclerView.scrollToPosition(quizRow);
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        page.recyclerView.findViewHolderForAdapterPosition(quizRow).itemView.performClick();
        QuizActivity quiz = Robolectric.buildActivity(QuizActivity.class, shadowOf(adventure).getNextStartedActivity()).setup().get();
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        ((ViewGroup) quiz.recyclerView.getChildAt(0)).getChildAt(1).performClick();
        quiz.proceedButton.performClick();
        // Passing the quiz adds the id of challenge 511 to the progress that is sent.
        assertEquals("{\"status\":\"STARTED\",\"challenge_id\":511}", sentProgress());
        quiz.doneButton.performClick();
        assertTrue(quiz.isFinishing());
    }

    /** The voting adventure screen, too, takes the adventure from its details address and shows its chapters. */
    @Test
    public void theVotingAdventureScreenShowsItsChapters() throws Exception {
        // The voting screen takes the same adventure id extra as the wine adventure screen.
        Intent intent = new Intent(CoreApplication.instance, AdventureActivity.class).putExtra("ARG_ADVENTURE_ID", 5L);
        AdventureActivity adventure = Robolectric.buildActivity(AdventureActivity.class, intent).setup().get();
        Net.await(() -> adventure.pagerAdapter != null);
        assertEquals(2, adventure.pagerAdapter.getCount());
    }

    /** Runs the progress updates queued for adventure 5 and returns the progress the server holds after them. */
    private String sentProgress() throws Exception {
        // Snapshot taken before the work runs; the wait below ends only when the held progress
        // differs from it.
        String before = net.held("v/9.0.0/adventures/5/progress");
        // The unique work name ends in the adventure id, 5.
        for (WorkInfo work : WorkManager.getInstance(CoreApplication.instance).getWorkInfosForUniqueWork("UpdateUserAdventureWorker5").get()) {
            // Only unfinished work is released; with the synchronous executor it runs at once.
            if (!work.getState().isFinished()) {
                WorkManagerTestInitHelper.getTestDriver(CoreApplication.instance).setAllConstraintsMet(work.getId());
            }
        }
        Net.await(() -> !Objects.equals(before, net.held("v/9.0.0/adventures/5/progress")));
        return net.held("v/9.0.0/adventures/5/progress");
    }

    @Test
    public void anAdventureTheServerDoesNotHoldCloses() throws Exception {
        // No details are seeded for adventure 99.
        Intent intent = new Intent(CoreApplication.instance, WineAdventureActivity.class).putExtra("ARG_ADVENTURE_ID", 99L);
        WineAdventureActivity adventure = Robolectric.buildActivity(WineAdventureActivity.class, intent).setup().get();
        Net.await(adventure::isFinishing);
        assertTrue(adventure.isFinishing());
    }
}
