/*
 * Covers two ways of correcting a scan, both built on ScanJob's start() and scannedWine. In the
 * first, the server knows one Barolo vintage. The test searches for it from the unmatched preview,
 * picks year 2015 and passes results back up. It then checks that the scan points at vintage 70
 * locally and, after the queued work runs, on the server. In the second, a winery search from
 * ChangeWineryActivity must send the typed name, and the list must show both wineries the server
 * returned.
 */
package com.soltator.jobs.scan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.soltator.R;
import com.soltator.activities.SelectVintageActivity;
import com.soltator.activities.UnmatchedPreviewActivity;
import com.soltator.activities.VintageDetailsActivity;
import com.soltator.activities.WineListForChangeWine;
import com.soltator.databasemanager.othermodels.MatchStatus;
import com.soltator.databasemanager.vivinomodels.UserVintage;
import com.soltator.jobs.social.Net;
import com.soltator.ralvatix.activities.ChangeWineryActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import androidx.work.ListenableWorker;
import app.database.DatabaseHelper;
import app.listeners2.ChangeWineRow;

/** The wine of an unmatched scan is searched, its year picked, and the scan's wine is changed on the server; a winery is searched. */
@RunWith(RobolectricTestRunner.class)
public class CorrectionTest extends ScanJob {

    @Test
    public void searchedWineBecomesTheScansWine() throws Exception {
        start();
        // The search hit and the year lookup share this wine JSON, so both describe wine 7 of
        // winery 3.
        String barolo = "\"wine\":{\"id\":7,\"name\":\"Barolo\",\"winery\":{\"id\":3,\"name\":\"Borgogno\"}}";
        net.server.put("v/9.0.0/vintages/_find", "[{\"id\":70,\"name\":\"Borgogno Barolo 2015\",\"year\":\"2015\"," + barolo + "}]");
        net.server.reply("v/9.0.0/wines/7/years/2015", "{\"id\":70,\"name\":\"Borgogno Barolo 2015\",\"year\":\"2015\"," + barolo + "}");
        UserVintage wine = scannedWine(8806L, MatchStatus.NotFound);
        // Server id 902 makes the later send write to user_vintages/902.
        wine.setId(902L);
        wine.update();

        Intent open = new Intent(RuntimeEnvironment.getApplication(), UnmatchedPreviewActivity.class).putExtra("LOCAL_USER_VINTAGE_ID", wine.getLocal_id());
        UnmatchedPreviewActivity unmatched = Robolectric.buildActivity(UnmatchedPreviewActivity.class, open).setup().get();
        unmatched.findViewById(R.id.search).performClick();
        Intent searchIntent = shadowOf(unmatched).getNextStartedActivity();
        WineListForChangeWine search = Robolectric.buildActivity(WineListForChangeWine.class, searchIntent).setup().get();
        // Passing true submits the query, as the search key would.
        search.searchView.setQuery("Barolo", true);
        ListView list = search.wineListView;
        // Waits until the search screen has set its adapter before reading rows.
        Net.await(() -> search.wineAdapter != null);
        int row = 0;
        while (!(list.getItemAtPosition(row) instanceof ChangeWineRow)) row++;
        // A null view is enough here; position and id both take the row index.
        list.performItemClick(null, row, row);

        Intent yearIntent = shadowOf(search).getNextStartedActivity();
        SelectVintageActivity years = Robolectric.buildActivity(SelectVintageActivity.class, yearIntent).setup().get();
        ListView yearList = years.findViewById(R.id.listView);
        int year = 0;
        while (!"2015".equals(yearList.getItemAtPosition(year))) year++;
        yearList.performItemClick(yearList.getAdapter().getView(year, null, yearList), year, year);
        shadowOf(search).receiveResult(yearIntent, shadowOf(years).getResultCode(), shadowOf(years).getResultIntent());
        shadowOf(unmatched).receiveResult(searchIntent, shadowOf(search).getResultCode(), shadowOf(search).getResultIntent());

        // A one-element array lets the lambda, which can only capture effectively final locals,
        // store the started intent.
        Intent[] page = new Intent[1];
        // Polls because the preview may start the wine page only some time after the result is
        // delivered.
        Net.await(() -> (page[0] = shadowOf(unmatched).getNextStartedActivity()) != null);
        assertNotNull("the wine page opened", page[0]);
        assertEquals(VintageDetailsActivity.class.getName(), page[0].getComponent().getClassName());
        assertEquals(Long.valueOf(70L), DatabaseHelper.getLabelScanDao2().load(wine.getLocal_label_id()).getVintage_id());
        // The work name is queue_1 followed by the scan's local id; local id 5 would give
        // queue_15.
        ListenableWorker.Result sent = MyWinesSyncTest.runWork(unmatched.getApplication(), "queue_1" + wine.getLocal_id());
        assertTrue(sent instanceof ListenableWorker.Result.Success);
        // The failure message is the body the server received, which must contain vintage id 70.
        assertTrue(net.held("v/9.0.0/user_vintages/902"), net.held("v/9.0.0/user_vintages/902").contains("70"));
    }

    /** A scan's winery is searched by name and the list shows the wineries the server found. */
    @Test
    public void winerySearchListsTheServersWineries() throws Exception {
        start();
        // Two wineries are returned so the second row's text can be checked.
        net.server.put("v/9.0.0/wineries/_find", "[{\"id\":3,\"name\":\"Borgogno\"},{\"id\":4,\"name\":\"Borgogno Figli\"}]");
        UserVintage wine = scannedWine(8809L, MatchStatus.Matched);

        Intent open = new Intent(RuntimeEnvironment.getApplication(), ChangeWineryActivity.class).putExtra("LOCAL_USER_VINTAGE_ID", wine.getLocal_id());
        ChangeWineryActivity screen = Robolectric.buildActivity(ChangeWineryActivity.class, open).setup().get();
        // The text field inside the search view is found by its id. Setting text and then firing
        // IME_ACTION_SEARCH submits it like the keyboard's search key.
        EditText input = screen.binding.searchView.findViewById(R.id.editText_input);
        input.setText("Borgogno");
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        Net.await(() -> screen.binding.recyclerview.getAdapter().getItemCount() > 0);
        // The request's query string must carry the typed name as winery_name.
        assertTrue(net.server.lastQuery("v/9.0.0/wineries/_find").contains("winery_name=Borgogno"));
        // A RecyclerView only has child views after a layout pass, so getChildCount below depends
        // on this.
        Net.layOut(screen);
        RecyclerView list = screen.binding.recyclerview;
        assertEquals(2, list.getChildCount());
        // Child 1 is the second result in the server's order, Borgogno Figli.
        assertEquals("Borgogno Figli", ((TextView) list.getChildAt(1).findViewById(android.R.id.text1)).getText().toString());
    }
}
