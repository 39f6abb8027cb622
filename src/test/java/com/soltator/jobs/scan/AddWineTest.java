/*
 * Drives the add-wine flow across five screens. Each next activity is built from the intent the
 * previous one started, and results are fed back with receiveResult. ScanJob's start() and
 * scannedWine supply the setup and a scan with NotFound status. The server is primed for the wine
 * create, the 2019 vintage lookup and the scan's record. After the queued work runs, the test
 * checks the body sent, the scan's local vintage id and the title of the wine page opened at the
 * end.
 */
package com.soltator.jobs.scan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;

import com.soltator.R;
import com.soltator.activities.AddWineActivity;
import com.soltator.activities.SelectGrapesActivity;
import com.soltator.activities.SelectWineTypeActivity;
import com.soltator.activities.UnmatchedPreviewActivity;
import com.soltator.activities.VintageDetailsActivity;
import com.soltator.activities.WineListForChangeWine;
import com.soltator.databasemanager.othermodels.MatchStatus;
import com.soltator.databasemanager.othermodels.WineType;
import com.soltator.databasemanager.vivinomodels.Grape;
import com.soltator.databasemanager.vivinomodels.UserVintage;
import com.soltator.jobs.social.Net;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import app.database.DatabaseHelper;

/** A wine the catalogue lacks is added from an unmatched scan: its name, winery, year, type and grapes reach the server and the scan takes it. */
@RunWith(RobolectricTestRunner.class)
public class AddWineTest extends ScanJob {

    @Test
    public void unknownWineIsAddedForTheScan() throws Exception {
        start();
        // Server answers: the created wine gets id 800, its 2019 year gets vintage 801, and user
        // vintage 903 carries vintage 801 with wine Garage Red.
        net.server.reply("v/9.0.0/wines", "{\"id\":800}");
        net.server.reply("v/9.0.0/wines/800/years/2019", "{\"id\":801}");
        net.server.put("v/9.0.0/user_vintages/903", "{\"id\":903,\"vintage_id\":801,\"image\":{\"location\":\"//img/label.jpg\"},"
                + "\"vintage\":{\"id\":801,\"year\":\"2019\",\"wine\":{\"id\":800,\"name\":\"Garage Red\"}}}");
        UserVintage wine = scannedWine(8807L, MatchStatus.NotFound);
        // Server id 903 is given to the scan so its change goes to user_vintages/903.
        wine.setId(903L);
        wine.update();
        // Grape 12 is stored locally so the grape picker can offer it; the request body must then
        // list it as [12].
        Grape merlot = new Grape();
        merlot.setId(12L);
        merlot.setName("Merlot");
        DatabaseHelper.getGrapeDao2().insert(merlot);

        Intent open = new Intent(RuntimeEnvironment.getApplication(), UnmatchedPreviewActivity.class).putExtra("LOCAL_USER_VINTAGE_ID", wine.getLocal_id());
        UnmatchedPreviewActivity unmatched = Robolectric.buildActivity(UnmatchedPreviewActivity.class, open).setup().get();
        unmatched.findViewById(R.id.search).performClick();
        Intent searchIntent = shadowOf(unmatched).getNextStartedActivity();
        WineListForChangeWine search = Robolectric.buildActivity(WineListForChangeWine.class, searchIntent).setup().get();
        // The search list's footer opens the add-wine screen.
        search.addWineFooter.performClick();
        Intent addIntent = shadowOf(search).getNextStartedActivity();

        ActivityController<AddWineActivity> controller = Robolectric.buildActivity(AddWineActivity.class, addIntent).setup();
        AddWineActivity add = controller.get();
        ((EditText) add.findViewById(R.id.wine_name)).setText("Garage Red");
        ((EditText) add.findViewById(R.id.winery)).setText("Our Cellar");
        ((EditText) add.findViewById(R.id.year)).setText("2019");
        add.findViewById(R.id.wine_type).performClick();
        SelectWineTypeActivity types = Robolectric.buildActivity(SelectWineTypeActivity.class, shadowOf(add).getNextStartedActivity()).setup().get();
        ListView typeList = types.findViewById(R.id.listViewSelectVintage);
        // Walks the type list to the row holding WineType.RED. RED must be present, as the loop
        // has no bound.
        int red = 0;
        while (typeList.getItemAtPosition(red) != WineType.RED) red++;
        // A real row view is passed so the click goes through the list's item listener as a tap
        // would.
        typeList.performItemClick(typeList.getAdapter().getView(red, null, typeList), red, red);
        // The screen is cycled through pause and resume after the type is chosen and before the
        // grapes are picked.
        controller.pause().resume();
        add.findViewById(R.id.grapes).performClick();
        Intent grapesIntent = shadowOf(add).getNextStartedActivity();
        SelectGrapesActivity grapes = Robolectric.buildActivity(SelectGrapesActivity.class, grapesIntent).setup().get();
        grapes.toggleGrape(merlot);
        grapes.checkFab.performClick();
        // Robolectric does not route results between separately built activities, so the grape
        // screen's result is delivered by hand.
        shadowOf(add).receiveResult(grapesIntent, shadowOf(grapes).getResultCode(), shadowOf(grapes).getResultIntent());
        shadowOf(add).clickMenuItem(R.id.action_done);

        // The name joins a prefix, the scan's local id and the year. With local id 12 it would be
        // AddLightWineWorker122019.
        MyWinesSyncTest.runWork(add.getApplication(), "AddLightWineWorker" + wine.getLocal_id() + "2019");
        String created = net.held("v/9.0.0/wines");
        // The failure message is the whole request body, so a mismatch shows what was sent.
        // type_id must be RED's number and grapes must hold Merlot's id 12.
        assertTrue(created, created.contains("\"name\":\"Garage Red\"") && created.contains("\"light_winery\":\"Our Cellar\"")
                && created.contains("\"type_id\":" + WineType.RED.number()) && created.contains("\"grapes\":[12]"));
        assertTrue(net.held("v/9.0.0/user_vintages/903"), net.held("v/9.0.0/user_vintages/903").contains("801"));
        // The scan's label now points at vintage 801, the id the server gave for year 2019.
        assertEquals(Long.valueOf(801L), DatabaseHelper.getLabelScanDao2().load(wine.getLocal_label_id()).getVintage_id());

        // Results go back up in reverse order of opening: add to search, then search to the
        // unmatched preview, which then starts the wine page.
        shadowOf(search).receiveResult(addIntent, shadowOf(add).getResultCode(), shadowOf(add).getResultIntent());
        shadowOf(unmatched).receiveResult(searchIntent, shadowOf(search).getResultCode(), shadowOf(search).getResultIntent());
        Intent page = shadowOf(unmatched).getNextStartedActivity();
        assertEquals(VintageDetailsActivity.class.getName(), page.getComponent().getClassName());
        VintageDetailsActivity shown = Robolectric.buildActivity(VintageDetailsActivity.class, page).setup().visible().get();
        // The title is filled later than setup, so this waits for it; the assert after it gives a
        // named failure if it does not match.
        Net.await(() -> "Our Cellar".contentEquals(String.valueOf(shown.getSupportActionBar().getTitle())));
        assertEquals("the typed winery", "Our Cellar", String.valueOf(shown.getSupportActionBar().getTitle()));
    }
}
