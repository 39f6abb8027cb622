/*
 * Opens the wine adventure screen for adventure 5 against the test server, seeded with two
 * chapters: the first carries one band and the second has no bands at all. Once both chapter pages
 * exist, the test hooks a data observer onto each page's adapter and advances the main looper so
 * that each page's deferred step runs. It then checks four things: both pages redrew, no thread
 * died, the first chapter kept its band, and the activity is still running. Uncaught exceptions go
 * into a shared list for the whole test, so a crash on another thread shows up as a failed
 * assertion.
 */
package com.soltator.jobs.social;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.soltator.CoreApplication;
import com.soltator.tools.Host;
import com.soltator.wine_adventure.activities.WineAdventureActivity;
import com.soltator.wine_adventure.fragments.WineAdventureChapterFragment;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/** An adventure's chapter pages, one the server sent bands for and one without, stay open past their deferred step. */
@RunWith(RobolectricTestRunner.class)
public class AdventureChapterTest {
    /**
     * Test server for this test, created in setUp and stopped in tearDown.
     */
    private Net net;
    /**
     * Handler in force before the test, put back in tearDown so that later tests stop feeding this
     * instance's list.
     */
    private Thread.UncaughtExceptionHandler previous;
    /**
     * Copy-on-write, because a dying thread may add to it while the test thread reads it inside
     * the wait condition.
     */
    private final List<Throwable> crashes = new CopyOnWriteArrayList<>();

    @Before
    public void setUp() throws Exception {
        Host.start();
        // User 12 must be stored before any screen starts, because the adventures list is seeded
        // under users/12.
        CoreApplication.instance.getWineListPreferences().edit().putLong("userId", 12L).commit();
        net = new Net();
        // The list marks adventure 5 STARTED and points at its details path, which the next put
        // seeds.
        net.server.put("v/9.0.0/users/12/adventures", "{\"adventures\":[{\"progress\":{\"status\":\"STARTED\"},"
                + "\"adventure\":{\"id\":5,\"type\":\"MANUAL\",\"introMessageUnlock\":\"Taste the Rhone\",\"adventureDetails\":\"v/9.0.0/adventures/5\"}}]}");
        // Chapter 51 has a bands array with one entry; chapter 52 has no bands key, which is the
        // case this test exists for.
        net.server.put("v/9.0.0/adventures/5", "{\"id\":5,\"introMessageUnlock\":\"Taste the Rhone\",\"chapters\":["
                + "{\"id\":51,\"content\":\"North\",\"unlocked\":true,\"bands\":[{\"headline\":\"Syrah\",\"exploreQuery\":\"grape_ids[]=1\"}],"
                + "\"challenges\":[{\"id\":511,\"action\":\"SCAN\",\"active\":true}]},"
                + "{\"id\":52,\"content\":\"South\",\"unlocked\":true,\"challenges\":[{\"id\":521,\"action\":\"SCAN\",\"active\":true}]}]}");
        // a phone ends the app when a thread dies; here the death is recorded
        previous = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler((thread, e) -> crashes.add(e));
    }

    @After
    public void tearDown() {
        // Restored before shutdown, so anything that dies while the server and process stop is no
        // longer counted here.
        Thread.setDefaultUncaughtExceptionHandler(previous);
        net.stop();
        Host.endProcess();
    }

    @Test
    public void chapterPagesWithAndWithoutBandsOutliveTheirDeferredStep() throws Exception {
        Intent intent = new Intent(CoreApplication.instance, WineAdventureActivity.class).putExtra("ARG_ADVENTURE_ID", 5L);
        WineAdventureActivity adventure = Robolectric.buildActivity(WineAdventureActivity.class, intent).setup().get();
        // A non-null pager adapter is taken as the sign that the adventure details have loaded.
        Net.await(() -> adventure.pagerAdapter != null);
        assertEquals(2, adventure.pagerAdapter.getCount());
        // Gives the pager main-looper time to create both chapter fragments, which the loop below
        // casts and reads.
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        // the deferred step ends by redrawing its page's bands
        AtomicInteger redrawn = new AtomicInteger();
        // Both observers share one counter, so the exact check of 2 later expects one redraw per
        // page in total.
        for (int i = 0; i < 2; i++) {
            ((WineAdventureChapterFragment) adventure.pagerAdapter.fragments.get(i)).adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
                @Override
                public void onChanged() {
                    redrawn.incrementAndGet();
                }
            });
        }
        // Advancing the looper by a second lets the deferred steps posted by both pages run.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        // Either outcome ends the wait, so a crash fails at the next assertion instead of waiting
        // out the timeout.
        Net.await(() -> redrawn.get() >= 2 || !crashes.isEmpty());
        assertTrue("no thread died: " + crashes, crashes.isEmpty());
        assertEquals(2, redrawn.get());
        // Chapter 51 was seeded with exactly one band.
        assertEquals(1, ((WineAdventureChapterFragment) adventure.pagerAdapter.fragments.get(0)).chapter.bands.size());
        assertFalse(adventure.isFinishing());
    }
}
