/*
 * Checks that the main screen's profile tab and a separate user-profile screen fill in a name and
 * counts from the user replies primed in setUp. The signed-in user 12 gets one locally stored
 * wine, while user 30's figures come only from its reply, so the two screens read from different
 * sources. text() lets pending work settle before each read.
 */
package com.soltator.jobs.social2;

import com.soltator.jobs.social.Net;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.google.android.material.tabs.TabLayout;
import com.soltator.activities.MainActivity;
import com.soltator.databasemanager.vivinomodels.UserVintage;
import com.soltator.profile.UserProfileActivity;
import com.soltator.tools.Host;

import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import app.database.DatabaseHelper;
import soltator.web.app.R;

/** The profile tab shows the signed-in user (from the server) with their wines; another user's profile shows theirs. */
@RunWith(RobolectricTestRunner.class)
public class ProfileTest {
    private Net net;

    @Before
    public void setUp() throws Exception {
        Host.start();
        // Signing in as 12 makes the profile tab request the users/12 reply that is put below.
        Net.signIn(12L);
        net = new Net();
        net.server.put("v/9.0.0/users/12", "{\"id\":12,\"alias\":\"Ann Berg\",\"statistics\":{\"ratings_count\":7}}");
        net.server.put("v/9.0.0/users/30", "{\"id\":30,\"alias\":\"Bo Lind\",\"statistics\":{\"ratings_count\":4,\"followers_count\":2}}");
        // This single wine for user 12 is what the expected my-wines count of 1 checks.
        UserVintage mine = new UserVintage();
        mine.setUser_id(12L);
        mine.setVintage_id(41L);
        DatabaseHelper.getUserVintageDao2().insert(mine);
    }

    @After
    public void tearDown() {
        net.stop();
        Host.endProcess();
    }

    /**
     * Reads the text of the view with the given id only after the main looper has idled for one
     * second and the screen is laid out, so that replies that have arrived are on screen. A view
     * that is not a TextView fails the cast.
     */
    private static String text(Activity screen, int id) throws InterruptedException {
        Net.await(() -> false);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        Net.layOut(screen);
        return String.valueOf(((TextView) screen.getWindow().getDecorView().findViewById(id)).getText());
    }

    @Test
    public void ownAndAnotherUsersProfileShowTheirData() throws Exception {
        Activity home = Robolectric.buildActivity(MainActivity.class, new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)).setup().get();
        ((TabLayout) home.findViewById(R.id.tabs)).getTabAt(3).select();
        assertEquals("Ann Berg", text(home, R.id.user_name));
        assertEquals("1", text(home, R.id.my_wines_count));

        // arg_user_id 30 selects the other user's reply; its alias and its ratings_count of 4 must
        // appear in the name, the count and the action bar title.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), UserProfileActivity.class).putExtra("arg_user_id", 30L);
        UserProfileActivity other = Robolectric.buildActivity(UserProfileActivity.class, intent).setup().get();
        assertEquals("Bo Lind", text(other, R.id.user_name));
        assertEquals("4", text(other, R.id.ratings_count));
        assertEquals("Bo Lind", String.valueOf(other.actionBar.getTitle()));
    }
}
