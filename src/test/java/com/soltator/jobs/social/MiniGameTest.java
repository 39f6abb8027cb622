package com.soltator.jobs.social;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.soltator.activities.ActivityProjectOrange;
import com.soltator.fragments.GatekeeperFragment;
import com.soltator.fragments.SoltatorLogoGameFragment;
import com.soltator.tools.Host;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import soltator.web.app.R;

/** J35: the long-press easter eggs open the logo game (with the display's frame rate) and the gatekeeper video. */
@RunWith(RobolectricTestRunner.class)
public class MiniGameTest {

    @Test
    public void opensTheHiddenGames() throws Exception {
        Host.start();
        Intent logo = new Intent().setClassName(RuntimeEnvironment.getApplication(), "com.soltator.activities.ActivityProjectOrange")
                .putExtra("soltator_logo_texture_view", true);
        ActivityProjectOrange game = Robolectric.buildActivity(ActivityProjectOrange.class, logo).setup().get();
        Fragment shown = game.getSupportFragmentManager().findFragmentById(R.id.fragment_container_view);
        assertTrue(String.valueOf(shown), shown instanceof SoltatorLogoGameFragment);
        assertEquals(game.getRefreshRate(), shown.requireArguments().getInt("FPS"));

        Intent net = new Intent(RuntimeEnvironment.getApplication(), ActivityProjectOrange.class).putExtra("the_net_easter_egg", true);
        ActivityProjectOrange gate = Robolectric.buildActivity(ActivityProjectOrange.class, net).setup().get();
        assertTrue(gate.getSupportFragmentManager().findFragmentById(R.id.fragment_container_view) instanceof GatekeeperFragment);
    }
}
