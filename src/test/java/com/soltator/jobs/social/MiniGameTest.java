/*
 * Exercises the hidden games hosted by ActivityProjectOrange. start builds that host activity with
 * one boolean extra set true, and open returns whatever fragment lands in its container. The first
 * test reaches the logo game by a long press on the home toolbar's logo, then starts the
 * gatekeeper screen directly. The two bubble tests open the bubble game and score or restart
 * rounds by tapping computed bubble positions. tearDown ends the process after every test.
 */
package com.soltator.jobs.social;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.SurfaceTexture;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.view.MotionEvent;
import android.view.TextureView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import com.soltator.activities.ActivityProjectOrange;
import com.soltator.activities.MainActivity;
import com.soltator.fragments.BubbleGameFragment;
import com.soltator.fragments.GatekeeperFragment;
import com.soltator.fragments.SoltatorLogoGameFragment;
import com.soltator.tools.Host;
import com.soltator.views.BubblesGameTextureView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.util.DataSource;

import java.util.concurrent.TimeUnit;

import soltator.web.app.R;

/**
 * The long-press easter eggs: the logo game (from the home toolbar's logo; display frame rate, rolled by the tilt), the
 * gatekeeper video (plays once its surface comes, let go on close) and the bubble game (scored).
 */
@RunWith(RobolectricTestRunner.class)
public class MiniGameTest {

    private Net net;

    @After
    public void tearDown() {
        // Only the first test creates a Net, so the bubble tests leave this field null.
        if (net != null) net.stop();
        Host.endProcess();
    }

    /**
     * The extra's name chooses which game the host shows. setup() runs the activity through
     * create, start and resume before the controller is returned.
     */
    private static ActivityController<ActivityProjectOrange> start(String extra) {
        Intent intent = new Intent().setClassName(RuntimeEnvironment.getApplication(), "com.soltator.activities.ActivityProjectOrange")
                .putExtra(extra, true);
        return Robolectric.buildActivity(ActivityProjectOrange.class, intent).setup();
    }

    private static Fragment open(String extra) {
        // Returns the container's fragment uncast; each caller casts it to the game it expects.
        return start(extra).get().getSupportFragmentManager().findFragmentById(R.id.fragment_container_view);
    }

    @Test
    public void playsTheLogoGameAndTheGatekeeper() throws Exception {
        net = new Net();
        Context app = Host.start();
        Net.signIn(501);
        // The shadow SensorManager lists no sensors until one is added, so a gravity sensor is
        // registered for the game to listen to.
        Sensor gravity = ShadowSensor.newInstance(Sensor.TYPE_GRAVITY);
        shadowOf((SensorManager) app.getSystemService(Context.SENSOR_SERVICE)).addSensor(gravity);
        // A long press on the home toolbar's logo opens the logo game.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, new Intent(app, MainActivity.class)).setup().visible().get();
        Toolbar toolbar = main.findViewById(R.id.tabanim_toolbar);
        View logoView = null;
        // Scans the toolbar's children for the ImageView showing the toolbar's logo drawable. If
        // none matches, logoView stays null and the long press below throws.
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            View child = toolbar.getChildAt(i);
            if (child instanceof ImageView && toolbar.getLogo() != null && ((ImageView) child).getDrawable() == toolbar.getLogo()) logoView = child;
        }
        logoView.performLongClick();
        // The long press records an intent rather than starting anything, so the host activity is
        // built from that intent to reach the logo fragment.
        SoltatorLogoGameFragment logo = (SoltatorLogoGameFragment) Robolectric.buildActivity(ActivityProjectOrange.class, shadowOf(main).getNextStartedActivity())
                .setup().get().getSupportFragmentManager().findFragmentById(R.id.fragment_container_view);
        // The fragment's FPS argument must equal the refresh rate its host reports.
        assertEquals(((ActivityProjectOrange) logo.requireActivity()).getRefreshRate(), logo.requireArguments().getInt("FPS"));
        // A gravity reading of (2, 9, 0) is delivered. The game stores x with its sign flipped
        // (-2) and y unchanged (9), compared with zero tolerance.
        shadowOf((SensorManager) app.getSystemService(Context.SENSOR_SERVICE))
                .sendSensorEventToListeners(SensorEventBuilder.newBuilder(gravity, new float[]{2f, 9f, 0f}).build());
        assertEquals(-2f, logo.binding.game.gravityX, 0f);
        assertEquals(9f, logo.binding.game.gravityY, 0f);

        // This controller only shares a name with the field; the field still holds the dev server
        // from the start of this test, which tearDown stops.
        ActivityController<ActivityProjectOrange> net = start("the_net_easter_egg");
        GatekeeperFragment gate = (GatekeeperFragment) net.get().getSupportFragmentManager().findFragmentById(R.id.fragment_container_view);
        TextureView video = (TextureView) gate.binding.footerView;
        // The surface callback below passes the view's width and height, so both must already be
        // non-zero after setup.
        assertTrue("the video has room on the screen", video.getWidth() > 0 && video.getHeight() > 0);
        String clip = "https://images.cdn.example/misc/easteregg/the_net_pi.mp4";
        // Registers the clip with the shadow media player: a duration of 1000 ms and no
        // preparation delay.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(clip), new ShadowMediaPlayer.MediaInfo(1000, 0));
        // Robolectric never creates a surface, so the listener is invoked by hand with a new
        // texture and the view's size.
        video.getSurfaceTextureListener().onSurfaceTextureAvailable(new SurfaceTexture(0), video.getWidth(), video.getHeight());
        // Runs the prepare and start work that the surface callback posted to the main looper.
        ShadowLooper.idleMainLooper();
        assertTrue(gate.mediaPlayer.isPlaying());
        // Pausing, stopping and destroying the host must leave the player released, which the
        // shadow reports as END.
        net.pause().stop().destroy();
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(gate.mediaPlayer).getState());
    }

    @Test
    public void bubbleGameScoresTheTappedBubbles() throws Exception {
        Host.start();
        BubbleGameFragment fragment = (BubbleGameFragment) open("from_bubble_texture_view");
        BubblesGameTextureView game = (BubblesGameTextureView) fragment.binding.headerView;

        // Tapping the start view begins a round and hides that view.
        fragment.binding.bodyView.performClick();
        assertEquals(View.GONE, fragment.binding.bodyView.getVisibility());
        float[] bubble = game.bubble(0);
        // bubble(0) yields the first bubble's x and y, so a touch down at exactly that point pops
        // it.
        game.dispatchTouchEvent(MotionEvent.obtain(0L, 0L, MotionEvent.ACTION_DOWN, bubble[0], bubble[1], 0));
        // Advancing the looper by one full round length lets the round time out with a single
        // bubble popped.
        ShadowLooper.idleMainLooper(BubblesGameTextureView.ROUND_MILLIS, TimeUnit.MILLISECONDS);

        // The score of 1 shows in the footer, the start view returns and the game view hides.
        assertEquals("1", ((TextView) fragment.binding.footerView).getText().toString());
        assertEquals(View.VISIBLE, fragment.binding.bodyView.getVisibility());
        assertEquals(View.GONE, game.getVisibility());
    }

    @Test
    public void bubbleGameStartedAgainRightAfterAWonRoundChangesColourOnceEveryThreeSeconds() throws Exception {
        Host.start();
        BubbleGameFragment fragment = (BubbleGameFragment) open("from_bubble_texture_view");
        BubblesGameTextureView game = (BubblesGameTextureView) fragment.binding.headerView;

        // Pop every bubble, which ends the round at once; its colour step is still pending.
        fragment.binding.bodyView.performClick();
        // Popping every seeded bubble ends the round immediately, before its pending colour step
        // has run.
        for (int i = 0; i < game.seeds.length; i++) {
            float[] bubble = game.bubble(i);
            game.dispatchTouchEvent(MotionEvent.obtain(0L, 0L, MotionEvent.ACTION_DOWN, bubble[0], bubble[1], 0));
        }
        assertEquals(View.VISIBLE, fragment.binding.bodyView.getVisibility());
        BubblesGameTextureView.Scheme before = game.scheme;
        // Start again straight away: three seconds on, the bubbles are one colour further, not two.
        fragment.binding.bodyView.performClick();
        // After 3000 ms the scheme must be exactly one step past the saved one. If the old round's
        // pending step had also fired, it would be two steps past.
        ShadowLooper.idleMainLooper(3000L, TimeUnit.MILLISECONDS);

        assertEquals(BubblesGameTextureView.Scheme.values()[before.ordinal() + 1], game.scheme);
    }
}
