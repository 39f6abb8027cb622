/*
 * Starts a signed-in app from its launcher intent and checks that splash opens main. The start-up
 * sync work must request all five listed paths from the server. On main's fourth page, the net
 * promoter prompt must be answered by exactly one score job, show one dialog and post the picked
 * score once. The test registers itself on the default EventBus so that onScoreAnswer counts
 * ReviewEventMessage posts on the posting thread, before the main thread handles them. collectBars
 * walks the dialog's view tree to find the score bar to touch.
 */
package com.soltator.jobs.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager2.widget.ViewPager2;

import androidx.work.Configuration;
import androidx.work.testing.SynchronousExecutor;
import androidx.work.testing.WorkManagerTestInitHelper;

import com.soltator.activities.MainActivity;
import com.soltator.activities.SplashActivity;
import com.soltator.dialogfragments.NetPromoterDialogFragment;
import com.soltator.jobs.social.Net;
import com.soltator.tools.Host;
import com.soltator.views.NetPromoterRangeBar;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import app.events.ReviewEventMessage;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import soltator.web.app.R;


/** The launcher of a signed-in user opens the home screen; the sync at start asks the server; the net promoter prompt that can rate queues one score job, shows once and sends the score picked once. */
@RunWith(RobolectricTestRunner.class)
public class SignedInStartTest {

    private Net net;
    /**
     * onScoreAnswer writes it on whatever thread posts the event and the test thread reads it,
     * hence an atomic counter.
     */
    private final AtomicInteger scoreAnswers = new AtomicInteger();

    @Before
    public void startServer() throws Exception {
        net = new Net();
        // One reply for each path the sync is expected to ask for; the prompt reply with can_rate
        // true lets the prompt appear.
        net.server.put("v/9.0.1/users/me", "{\"id\":501,\"alias\":\"Ann Example\"}");
        net.server.put("v/9.0.0/users/501/roles", "[]");
        net.server.put("v/9.0.0/users/501/segments", "{\"segments\":[\"explorer\"]}");
        net.server.put("v/9.0.0/signal_types", "[]");
        net.server.put("v/9.0.0/users/501/adventures", "{}");
        // The sync is expected to ask for the market settings of country us.
        net.server.put("v/9.0.0/countries/us/market_settings", "{\"country_code\":\"us\"}");
        net.server.put("v/9.0.0/net_promoter/_prompt", "{\"can_rate\":true}");
        net.server.put("v/9.0.0/net_promoter", "{\"question\":\"Would you recommend us?\"}");
    }

    @After
    public void stopServer() {
        net.stop();
    }

    @Test
    public void launcherOpensMainAndSyncs() throws Exception {
        // Here the test work manager is set up after Host.start, using the application it returns.
        Application app = Host.start();
        WorkManagerTestInitHelper.initializeTestWorkManager(app, new Configuration.Builder().setExecutor(new SynchronousExecutor()).build());
        Steps.signedIn();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity splash = Robolectric.buildActivity(SplashActivity.class, launch).setup().get();

        Intent[] next = new Intent[1];
        // The one-element array lets the lambda keep the intent it finds; the wait ends on the
        // first started activity.
        Net.await(() -> (next[0] = shadowOf(splash).getNextStartedActivity()) != null);
        assertNotNull("splash started nothing", next[0]);
        assertEquals(MainActivity.class.getName(), next[0].getComponent().getClassName());
        String[] sync = {"v/9.0.1/users/me", "v/9.0.0/users/501/segments", "v/9.0.0/signal_types",
                "v/9.0.0/users/501/adventures", "v/9.0.0/countries/us/market_settings"};
        // Both queues must report run and every sync path must have a recorded query before the
        // per-path checks.
        Net.await(() -> Steps.runWork(app, "queue_1", "queue_user_segments")
                && java.util.Arrays.stream(sync).allMatch(path -> net.server.lastQuery(path) != null));
        // Each path is checked on its own so a failure names the path that was not asked.
        for (String path : sync) assertNotNull(path + " not asked", net.server.lastQuery(path));

        // On My wines the net promoter prompt the server allows is asked; the score picked is sent.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next[0]).setup().visible().get();
        // Registering before the page switch ensures no score answer posted by the prompt is
        // missed.
        EventBus.getDefault().register(this);
        ((ViewPager2) main.findViewById(R.id.pager)).setCurrentItem(3, false);
        // The prompt can rate, so it queues one score job; the main thread waits until it has
        // answered, then handles the answer: one dialog shows.
        ShadowLooper looper = shadowOf(Looper.getMainLooper());
        // While the prompt is pending, the main looper runs one task at a time and sleeps when
        // idle so background work can post; a minute bounds the wait.
        for (long end = System.currentTimeMillis() + 60_000; main.pendingNetPromoter && System.currentTimeMillis() < end; ) {
            if (looper.isIdle()) Thread.sleep(25);
            else looper.runOneTask();
        }
        // The answer is counted on the posting thread, so the test sleeps here without idling the
        // looper until one answer arrives.
        for (long end = System.currentTimeMillis() + 60_000; scoreAnswers.get() < 1 && System.currentTimeMillis() < end; ) Thread.sleep(25);
        assertEquals("score job answers", 1, scoreAnswers.get());
        Net.await(() -> main.getSupportFragmentManager().findFragmentByTag("NetPromoterDialog") != null);
        FragmentManager fragments = main.getSupportFragmentManager();
        // Counting fragments by tag, not just finding one, catches a second dialog added for the
        // same prompt.
        assertEquals("net promoter dialogs", 1, fragments.getFragments().stream().filter(f -> "NetPromoterDialog".equals(f.getTag())).count());
        // Every dialog shown is answered 10 and sent: the server receives the score once.
        int posted = 0;
        // Each pass answers the dialog still found by tag and sends one score, up to three passes,
        // so posted counts the dialogs answered.
        for (NetPromoterDialogFragment prompt; (prompt = (NetPromoterDialogFragment) fragments.findFragmentByTag("NetPromoterDialog")) != null && posted < 3; posted++) {
            AlertDialog dialog = (AlertDialog) prompt.getDialog();
            List<View> bars = new ArrayList<>();
            collectBars(dialog.getWindow().getDecorView(), bars);
            View bar = bars.get(0);
            // A touch one pixel inside the bar's right edge picks the top score, which the body
            // below expects to be 10.
            bar.dispatchTouchEvent(MotionEvent.obtain(0L, 0L, MotionEvent.ACTION_DOWN, bar.getWidth() - 1, 1f, 0));
            dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            Net.await(() -> net.server.get("v/9.0.0/net_promoter").startsWith("score="));
            // The body is form-encoded with the picked score and shared set to false.
            assertEquals("score=10&shared=false", net.server.get("v/9.0.0/net_promoter"));
            // Overwriting the stored value with {} means a later pass only gets through its wait
            // if a new score is posted.
            net.server.put("v/9.0.0/net_promoter", "{}");
        }
        // Exactly one pass means the dialog was gone after its one answer.
        assertEquals("scores posted", 1, posted);
        // Unregistering keeps this test instance from receiving events after the test.
        EventBus.getDefault().unregister(this);
    }

    /** Counts the score jobs' answers as they are posted, before the main thread handles them. */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onScoreAnswer(ReviewEventMessage answer) {
        scoreAnswers.incrementAndGet();
    }

    private static void collectBars(View view, List<View> out) {
        // The recursion visits descendants in order, so bars.get(0) is the first bar in the
        // dialog's tree.
        if (view instanceof NetPromoterRangeBar) out.add(view);
        if (view instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collectBars(((ViewGroup) view).getChildAt(i), out);
    }
}
