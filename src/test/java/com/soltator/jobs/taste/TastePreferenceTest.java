/*
 * Covers the preference screen reached from a grape page, the taste search's signal screen, a club
 * selection's Add flow and the taste profile's grape search. Each test builds the first activity,
 * captures the intent it started for a result, and builds the next activity from that intent.
 * After acting on that screen, it hands its result code and intent back with receiveResult, as the
 * platform would. Setup seeds grape 5 "Pinot Noir", the row pick and row look for in every list,
 * and empties WorkManager so Work.runEnqueued sees only this test's requests. Teardown also nulls
 * EventTracker.instance, so the recording tracker one test installs does not reach the next.
 */
package com.soltator.jobs.taste;

import static com.soltator.jobs.social.Net.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.work.ListenableWorker;
import com.soltator.CoreApplication;
import com.soltator.databasemanager.vivinomodels.Grape;
import com.soltator.databasemanager.vivinomodels.ObjectTypeId;
import com.soltator.databasemanager.vivinomodels.WinePreferenceGroup;
import com.soltator.elbevik.activities.EditSelectionTasteProfileUserWinePreferenceActivity;
import com.soltator.elbevik.activities.EditYourSelectionActivity;
import com.soltator.elbevik.activities.GrapeDetailActivity;
import com.soltator.elbevik.activities.GrapePageDetailActivity;
import com.soltator.elbevik.activities.IxdaTixTasteProfileSearchActivity;
import com.soltator.elbevik.activities.TasteProfileSearchActivity;
import com.soltator.elbevik.activities.TasteProfileSearchSignalActivity;
import com.soltator.elbevik.activities.TasteProfileSearchUserWinePreferenceActivity;
import com.soltator.elbevik.activities.UserPreferenceStyleSearchActivity;
import com.soltator.restmanager.jsonModels.MixedCase;
import com.soltator.restmanager.jsonModels.MixedCaseItem;
import com.soltator.restmanager.jsonModels.MixedContent;
import com.soltator.restmanager.vivinomodels.VintageBackend;
import com.soltator.restmanager.vivinomodels.WineBackend;
import com.soltator.tools.Host;
import com.soltator.workers.DeleteWinePreferenceWorker;
import com.soltator.workers.SendSignalWorker;
import app.analytics.EventTracker;
import app.database.DatabaseHelper;
import app.net.interceptors.SessionManager;
import events.VintageSyncTask;
import java.io.Serializable;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import soltator.devserver.DevServer;
import soltator.web.app.R;

/** A synced preference and its Remove, the signal screen's item, the club's Add, a like marking its row. */
@RunWith(RobolectricTestRunner.class)
public class TastePreferenceTest {
    /**
     * Recreated for every test in start and stopped in stop.
     */
    private DevServer server;
    private Application app;

    @Before
    public void start() throws Exception {
        server = DevServer.start(0, null);
        System.setProperty(SessionManager.BASE_URL_PROPERTY, server.url());
        app = Host.start();
        // WorkManager lives as long as the JVM: work an earlier test queued is dropped
        androidx.work.WorkManager.getInstance(app).cancelAllWork().getResult().get();
        androidx.work.WorkManager.getInstance(app).pruneWork().getResult().get();
        // Seeded for every test, since each one lists or opens grape 5 by the name "Pinot Noir".
        DatabaseHelper.getGrapeDao().insertOrReplace(new Grape(5L, "Pinot Noir", "pinot-noir", true, 10));
    }

    @After
    public void stop() {
        // Reset here because signalScreenNamesTracksAndOpensItsItem replaces this static instance
        // with a recording subclass.
        EventTracker.instance = null;
        System.clearProperty(SessionManager.BASE_URL_PROPERTY);
        server.stop();
        Host.endProcess();
    }

    /** A grape the synced taste profile likes opens its preference with Like set; Remove deletes it on the server by its id and the page shows none. */
    @Test
    public void removeDeletesTheStoredPreference() throws Exception {
        // The server answers the user's wine preferences with one declared interest in grape 5
        // under preference id 77; running the sync task directly on the test thread stores it
        // locally before the grape page is built.
        server.put("v/9.0.0/users/" + CoreApplication.getUserId() + "/wine_preferences",
                "{\"interested\":[{\"id\":77,\"object_id\":5,\"object_type_id\":\"GRAPE\",\"type_of\":\"DECLARED\",\"source\":\"NOT_APPLICABLE\"}]}");
        new VintageSyncTask().run();
        // The grape and the preference resource 77 are served so the page can load. The delete
        // then has an entry to remove: after it, server.get on that path returns null.
        server.put("v/9.0.0/grapes/5", "{\"description\":\"Silky\"}");
        server.put("v/9.0.0/wine_preferences/77", "{\"id\":77}");
        GrapeDetailActivity page = Robolectric.buildActivity(GrapeDetailActivity.class,
                new Intent(app, GrapeDetailActivity.class).putExtra("object_id", 5L)).setup().get();
        TextView button = page.findViewById(R.id.preference);
        // A liked grape shows you_like_this on its button; after removal the same button must read
        // upp_set_preference.
        assertEquals(page.getString(R.string.you_like_this), button.getText().toString());
        button.performClick();
        // The button opens the preference screen for a result; its intent builds that screen and
        // later carries the result back to the page.
        ShadowActivity.IntentForResult asked = shadowOf(page).getNextStartedActivityForResult();
        assertEquals(TasteProfileSearchUserWinePreferenceActivity.class.getName(), asked.intent.getComponent().getClassName());

        TasteProfileSearchUserWinePreferenceActivity preference =
                Robolectric.buildActivity(TasteProfileSearchUserWinePreferenceActivity.class, asked.intent).setup().get();
        // The stored INTERESTED preference shows as Like selected and Dislike not, and with a
        // stored preference the Remove button is visible.
        assertTrue(preference.findViewById(R.id.like).isSelected());
        assertFalse(preference.findViewById(R.id.dislike).isSelected());
        View remove = preference.findViewById(R.id.remove);
        assertEquals(View.VISIBLE, remove.getVisibility());
        remove.performClick();
        assertTrue(preference.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(preference).getResultCode());
        // Remove finished the screen and queued the delete; running it empties the path for id 77.
        // That shows the server preference id was used, not the grape id 5.
        ListenableWorker.Result result = Work.runEnqueued(app, DeleteWinePreferenceWorker.class.getName());
        assertTrue(result instanceof ListenableWorker.Result.Success);
        assertNull(server.get("v/9.0.0/wine_preferences/77"));

        // Handing the result back makes the page refresh its button to the unset text.
        shadowOf(page).receiveResult(asked.intent, Activity.RESULT_OK, shadowOf(preference).getResultIntent());
        assertEquals(page.getString(R.string.upp_set_preference), button.getText().toString());
    }

    /** The taste search's signal screen names the grape, tracks the like under its name, and opens the grape's page. */
    @Test
    public void signalScreenNamesTracksAndOpensItsItem() throws Exception {
        // Collects the params of every tracked event; the override records and then calls super,
        // so normal tracking still runs.
        List<List<Serializable>> events = new ArrayList<>();
        EventTracker.instance = new EventTracker() {
            @Override
            public void trackEvent(EventName eventName, Serializable... params) {
                events.add(Arrays.asList(params));
                super.trackEvent(eventName, params);
            }
        };
        TasteProfileSearchActivity search = Robolectric.buildActivity(TasteProfileSearchActivity.class, new Intent()).setup().get();
        // pick taps the Pinot Noir row after the double-tap guard and checks that the signal
        // screen is what the row asked for.
        ShadowActivity.IntentForResult asked = pick(search, search.recyclerView, TasteProfileSearchSignalActivity.class);
        TasteProfileSearchSignalActivity signal =
                Robolectric.buildActivity(TasteProfileSearchSignalActivity.class, asked.intent).setup().get();
        TextView name = signal.findViewById(R.id.name);
        assertEquals("Pinot Noir", name.getText().toString());

        // Tapping the name opens the grape's page with object_id 5; the default of -1 would show a
        // missing extra.
        name.performClick();
        Intent page = shadowOf(signal).getNextStartedActivity();
        assertEquals(GrapePageDetailActivity.class.getName(), page.getComponent().getClassName());
        assertEquals(5L, page.getLongExtra("object_id", -1));

        // Like finishes the screen; the events recorded along the way are then searched for the
        // like.
        signal.findViewById(R.id.like).performClick();
        assertTrue(signal.isFinishing());
        boolean tracked = false;
        // Params are read as a flat key-value list, the value right after its key. For example
        // ["Search, signal", "Like", "Name", "Pinot Noir"] passes, because indexOf("Name") is 2
        // and element 3 is the name. If "Name" is missing, indexOf gives -1 and element 0 is
        // compared instead.
        for (List<Serializable> params : events) {
            tracked |= params.contains("Search, signal") && params.contains("Like")
                    && "Pinot Noir".equals(params.get(params.indexOf("Name") + 1));
        }
        assertTrue(events.toString(), tracked);
    }

    /** A club's Add opens its taste search; a liked grape comes back, shows in Personalize and its signal reaches the server. */
    @Test
    public void clubAddPicksAGrapeForTheSelection() throws Exception {
        // The server holds vintage 41, whose wine 40 lists grape 9; the mixed case below points at
        // that vintage, with style 4 and region 6 set on its wine.
        server.put("v/9.0.0/_vintages", "{\"41\":{\"id\":41,\"wine\":{\"id\":40,\"grapes\":[9]}}}");
        WineBackend wine = new WineBackend();
        wine.setStyle_id(4L);
        wine.setRegion_id(6L);
        MixedContent content = new MixedContent();
        content.item = new MixedCaseItem();
        content.item.vintage = new VintageBackend();
        content.item.vintage.setId(41L);
        content.item.vintage.wine = wine;
        MixedCase mixedCase = new MixedCase();
        mixedCase.contents = new ArrayList<>(Arrays.asList(content));
        // The selection screen is given the case's contents and club id 7 through its intent
        // extras.
        EditYourSelectionActivity selection = Robolectric.buildActivity(EditYourSelectionActivity.class,
                new Intent(app, EditYourSelectionActivity.class).putExtra("mixed_case", mixedCase).putExtra("wine_club_id", 7L)).setup().get();
        // The Add button is pressed only once the selection has built its taste adapter.
        await(() -> selection.tasteAdapter != null);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2)); // past the double-tap guard
        // Add starts the club's taste search for a result under request code 9004, which the
        // selection later receives its result under.
        selection.binding.button.performClick();
        ShadowActivity.IntentForResult add = shadowOf(selection).getNextStartedActivityForResult();
        assertEquals(IxdaTixTasteProfileSearchActivity.class.getName(), add.intent.getComponent().getClassName());
        assertEquals(9004, add.requestCode);

        IxdaTixTasteProfileSearchActivity search = Robolectric.buildActivity(IxdaTixTasteProfileSearchActivity.class, add.intent).setup().get();
        // In this search a row tap opens the edit-selection preference screen, not the signal
        // screen of the plain taste search.
        ShadowActivity.IntentForResult asked = pick(search, search.recyclerView, EditSelectionTasteProfileUserWinePreferenceActivity.class);
        EditSelectionTasteProfileUserWinePreferenceActivity preference =
                Robolectric.buildActivity(EditSelectionTasteProfileUserWinePreferenceActivity.class, asked.intent).setup().get();
        preference.findViewById(R.id.like).performClick();
        // The preference screen's own result code is passed through unchanged. The toolbar's done
        // action then finishes the search so its result can go back to the selection under the Add
        // intent.
        shadowOf(search).receiveResult(asked.intent, shadowOf(preference).getResultCode(), shadowOf(preference).getResultIntent());
        ((Toolbar) search.findViewById(R.id.toolbar)).getMenu().performIdentifierAction(R.id.action_done, 0);
        assertTrue(search.isFinishing());

        shadowOf(selection).receiveResult(add.intent, shadowOf(search).getResultCode(), shadowOf(search).getResultIntent());
        // The returned grape 5 is added to grapeIds and shown as a Personalize row, and its
        // positive grape signal is queued for the server.
        assertTrue(selection.grapeIds.contains(5L));
        assertNotNull("Pinot Noir shows in Personalize", row(selection.binding.recyclerView, "Pinot Noir"));
        ListenableWorker.Result result = Work.runEnqueued(app, SendSignalWorker.class.getName());
        assertTrue(result instanceof ListenableWorker.Result.Success);
        String sent = Work.body(server.url(), "v/9.0.0/signals");
        assertTrue(sent, sent.toUpperCase().contains("UWP_GRAPE_TYPE_POS") && sent.contains("5"));
        // Back press sets the selection's result with preferences_updated true, telling its caller
        // the preferences changed.
        selection.onBackPressed();
        assertTrue(shadowOf(selection).getResultIntent().getBooleanExtra("preferences_updated", false));
    }

    /** Liking a grape in the taste profile's grape search marks its row as liked. */
    @Test
    public void likedRowInTheTasteSearchShowsSelected() throws Exception {
        // The extras ask for the grape search in the interested group; the row tapped is again
        // grape 5.
        Intent intent = new Intent(app, UserPreferenceStyleSearchActivity.class)
                .putExtra("object_type", ObjectTypeId.GRAPE).putExtra("wine_preference_group", WinePreferenceGroup.INTERESTED);
        UserPreferenceStyleSearchActivity search = Robolectric.buildActivity(UserPreferenceStyleSearchActivity.class, intent).setup().get();
        ShadowActivity.IntentForResult asked = pick(search, search.recyclerView, TasteProfileSearchUserWinePreferenceActivity.class);
        TasteProfileSearchUserWinePreferenceActivity preference =
                Robolectric.buildActivity(TasteProfileSearchUserWinePreferenceActivity.class, asked.intent).setup().get();
        preference.findViewById(R.id.like).performClick();
        shadowOf(search).receiveResult(asked.intent, shadowOf(preference).getResultCode(), shadowOf(preference).getResultIntent());
        // The adapter keys its selection by object type name and id, so grape 5 is "GRAPE5".
        assertEquals(Boolean.TRUE, search.adapter.selectionByName.get("GRAPE5"));
    }

    /** Taps Pinot Noir's row of a taste search and returns the screen it asked for. */
    private static ShadowActivity.IntentForResult pick(Activity search, RecyclerView list, Class<?> expected) throws Exception {
        // Without this idle the tap would fall inside the one-second guard and be ignored.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2)); // past the double-tap guard
        View row = row(list, "Pinot Noir");
        assertNotNull("Pinot Noir listed", row);
        row.performClick();
        // Idling lets the tap's posted work run, so the activity it starts is recorded before it
        // is read.
        shadowOf(Looper.getMainLooper()).idle();
        ShadowActivity.IntentForResult asked = shadowOf(search).getNextStartedActivityForResult();
        // Fails with both class names when the row opened a different screen than the caller
        // expected.
        assertEquals(expected.getName(), asked.intent.getComponent().getClassName());
        return asked;
    }

    /**
     * Lays the list out at exactly 480 by 2000 px so it binds its rows, then returns the first
     * child holding the text, or null when none does.
     */
    private static View row(RecyclerView list, String text) {
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 2000);
        for (int i = 0; i < list.getChildCount(); i++) {
            if (hasText(list.getChildAt(i), text)) return list.getChildAt(i);
        }
        return null;
    }

    /**
     * Depth-first, true as soon as any TextView in the subtree has exactly the given text.
     */
    private static boolean hasText(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return true;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (hasText(((ViewGroup) view).getChildAt(i), text)) return true;
            }
        }
        return false;
    }
}
