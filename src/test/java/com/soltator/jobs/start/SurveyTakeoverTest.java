/*
 * Serves a SURVEY banner from the banners path, opens the main screen as signed-in user 501 and
 * follows the takeover screen it starts. The test checks the banner title, the two answer rows and
 * the success message shown after White is chosen. It then runs the queued
 * PostTakeoverWorker_SURVEY work until the banners path has been sent a click action with White as
 * payload. Net holds the server for the test and is stopped after it.
 */
package com.soltator.jobs.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.soltator.activities.MainActivity;
import com.soltator.activities.TakeoverActivity;
import com.soltator.jobs.social.Net;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import soltator.web.app.R;

/** The server's survey takeover over the main screen lists its answers; the one chosen goes back to the server. */
@RunWith(RobolectricTestRunner.class)
public class SurveyTakeoverTest {

    private Net net;

    @Before
    public void seed() throws Exception {
        net = new Net();
        // The success message's answer_given White matches the answer clicked below, so its title
        // Thanks! replaces the banner title.
        net.server.put("v/9.0.0/banners", "{\"type\":\"SURVEY\",\"payload\":{\"skip_button_text\":\"Not now\","
                + "\"answer_options\":[{\"text\":\"Red\"},{\"text\":\"White\"}],"
                + "\"messages\":[{\"location\":\"banner\",\"title_message\":\"Which do you drink most?\"},"
                + "{\"location\":\"success\",\"answer_given\":\"White\",\"title_message\":\"Thanks!\"}]}}");
    }

    @After
    public void stop() {
        net.stop();
    }

    @Test
    public void surveyListsItsAnswersAndSendsTheChosenOne() throws Exception {
        // Starts the app with a test WorkManager, which Steps.runWork needs to mark the work's
        // constraints met.
        Application app = Net.startWithTestWork();
        Steps.signedIn();
        Robolectric.buildActivity(MainActivity.class, new Intent(app, MainActivity.class)).setup();
        // A one-slot array lets the lambda keep the intent it took.
        Intent[] takeover = new Intent[1];
        Net.await(() -> (takeover[0] = shadowOf(app).getNextStartedActivity()) != null);
        assertNotNull("no takeover", takeover[0]);
        TakeoverActivity survey = Robolectric.buildActivity(TakeoverActivity.class, takeover[0]).setup().visible().get();
        // Lays the screen out so the RecyclerView creates its rows before they are counted.
        Net.layOut(survey);
        assertEquals("Which do you drink most?", ((TextView) survey.findViewById(R.id.header_message)).getText().toString());

        RecyclerView answers = survey.findViewById(R.id.survey_recycler_view);
        assertEquals("both answers listed", 2, answers.getChildCount());
        TextView white = answers.getChildAt(1).findViewById(R.id.survey_button);
        assertEquals("White", white.getText().toString());
        white.performClick();
        assertEquals("Thanks!", ((TextView) survey.findViewById(R.id.header_message)).getText().toString());

        // runWork is repeated each poll because the work may be enqueued after the click; it
        // returns true, so only the banners check ends the wait.
        Net.await(() -> Steps.runWork(app, "PostTakeoverWorker_SURVEY") && net.held("v/9.0.0/banners").contains("\"action\""));
        String sent = net.held("v/9.0.0/banners");
        assertTrue(sent, sent.contains("\"action\":\"click\"") && sent.contains("\"payload\":\"White\""));
    }
}
