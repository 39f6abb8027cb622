/*
 * Signs in as user 12 and serves user 30's profile, with a stories count and a two-story list. It
 * then walks from that profile to the stories screen. The stories row appears only after the
 * profile loads, so each poll lays the screen out until the row is visible. The looper is then
 * idled before the tap. The intent the tap starts is reused to build the stories activity, whose
 * adapter is checked for count, item id and each row's note text.
 */
package com.soltator.jobs.social;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.soltator.activities.StoriesActivity;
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

import soltator.web.app.R;

/** Another user's profile shows a stories row; it opens the list of that user's stories from the server. */
@RunWith(RobolectricTestRunner.class)
public class UserStoriesTest {
    private Net net;

    @Before
    public void setUp() throws Exception {
        Host.start();
        // Signing in as user 12 makes profile 30 another user's profile.
        Net.signIn(12L);
        net = new Net();
        net.server.put("v/9.0.0/users/30", "{\"id\":30,\"alias\":\"Bo Lind\",\"statistics\":{\"ratings_count\":4,\"activity_stories_count\":2}}");
        // The first story carries an activity with id 91 and the second has none. The adapter's
        // first item id is expected to be that activity id.
        net.server.put("v/9.0.0/users/30/stories", "[{\"id\":81,\"user_id\":30,\"text\":\"Harbour picnic\",\"created_at\":\"2026-12-02T10:00:00.000Z\",\"activity\":{\"id\":91}},"
                + "{\"id\":82,\"user_id\":30,\"text\":\"Cellar visit\",\"created_at\":\"2026-12-01T10:00:00.000Z\"}]");
    }

    @After
    public void tearDown() {
        net.stop();
        Host.endProcess();
    }

    @Test
    public void theStoriesRowListsTheUsersStories() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), UserProfileActivity.class).putExtra("arg_user_id", 30L);
        UserProfileActivity profile = Robolectric.buildActivity(UserProfileActivity.class, intent).setup().get();
        Net.await(() -> {
            // Laying out inside the poll lets the row be measured and turn visible as soon as the
            // data arrives.
            Net.layOut(profile);
            View row = profile.findViewById(R.id.stories_container);
            return row != null && row.getVisibility() == View.VISIBLE;
        });
        // Runs main-looper tasks due within the next two seconds, so delayed UI work finishes
        // before the click.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        profile.findViewById(R.id.stories_container).performClick();
        Intent opened = shadowOf(profile).getNextStartedActivity();
        assertEquals(StoriesActivity.class.getName(), opened.getComponent().getClassName());

        // Building the next screen from the captured intent gives it exactly the extras the
        // profile set.
        StoriesActivity stories = Robolectric.buildActivity(StoriesActivity.class, opened).setup().get();
        Net.await(() -> stories.list.getAdapter() != null);
        // View holders exist only after layout, so this must precede the
        // findViewHolderForAdapterPosition calls.
        Net.layOut(stories);
        assertEquals(2, stories.list.getAdapter().getItemCount());
        assertEquals(91L, stories.list.getAdapter().getItemId(0));
        View first = stories.list.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("Harbour picnic", String.valueOf(((TextView) first.findViewById(R.id.note)).getText()));
        View second = stories.list.findViewHolderForAdapterPosition(1).itemView;
        assertEquals("Cellar visit", String.valueOf(((TextView) second.findViewById(R.id.note)).getText()));
    }
}
