/*
 * Builds a one-item mixed case by hand, with vintage 41 in style 4 and region 5, and opens the
 * selection editor for club 7. The editor should collect the style and region ids from the case,
 * fetch vintage 41 from the server and pick up its one grape. After the add button starts the
 * taste profile search and an OK result comes back, backing out should return RESULT_OK with
 * preferences_updated set.
 */
package com.soltator.jobs.shop2;

import com.soltator.jobs.shop.ShopJob;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.soltator.elbevik.activities.IxdaTixTasteProfileSearchActivity;
import com.soltator.elbevik.activities.EditYourSelectionActivity;
import com.soltator.restmanager.jsonModels.MixedCase;
import com.soltator.restmanager.jsonModels.MixedCaseItem;
import com.soltator.restmanager.jsonModels.MixedContent;
import com.soltator.restmanager.vivinomodels.VintageBackend;
import com.soltator.restmanager.vivinomodels.WineBackend;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;

/** "Your selection" shows the taste items behind a club box; adding one returns preferences_updated. */
@RunWith(RobolectricTestRunner.class)
public class SelectionJobTest extends ShopJob {

    @Test
    public void addingATasteReportsTheSelectionUpdated() throws Exception {
        // Only the server's vintage 41 has a grape, 9, so one grape id shows that the fetched body
        // was read.
        server.put("v/9.0.0/_vintages", "{\"41\":{\"id\":41,\"wine\":{\"id\":40,\"grapes\":[9]}}}");
        WineBackend wine = new WineBackend();
        wine.setStyle_id(4L);
        wine.setRegion_id(5L);
        VintageBackend vintage = new VintageBackend();
        vintage.setId(41L);
        vintage.wine = wine;
        MixedContent content = new MixedContent();
        content.item = new MixedCaseItem();
        content.item.vintage = vintage;
        MixedCase mixedCase = new MixedCase();
        mixedCase.contents = new ArrayList<>();
        mixedCase.contents.add(content);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), EditYourSelectionActivity.class)
                .putExtra("mixed_case", mixedCase).putExtra("wine_club_id", 7L);
        ActivityController<EditYourSelectionActivity> controller = Robolectric.buildActivity(EditYourSelectionActivity.class, intent).setup();
        EditYourSelectionActivity activity = controller.get();
        // tasteAdapter is set only after the editor has gathered its ids, so the checks below wait
        // for it.
        await(() -> activity.tasteAdapter != null);
        assertNotNull(activity.tasteAdapter);
        assertTrue(activity.styleIds.contains(4L) && activity.regionIds.contains(5L));
        assertEquals(1, activity.grapeIds.size());
        // The query must contain ids[]=41 followed by &, so another parameter comes after the id.
        assertTrue(server.lastQuery("v/9.0.0/_vintages").contains("ids[]=41&"));

        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2)); // past the double-tap guard
        activity.binding.button.performClick();
        ShadowActivity shadow = shadowOf(activity);
        Intent add = shadow.getNextStartedActivity();
        assertNotNull(add);
        assertEquals(IxdaTixTasteProfileSearchActivity.class.getName(), add.getComponent().getClassName());
        // The search returns OK with an empty intent; no extras are needed for the editor to count
        // the selection as updated.
        shadow.receiveResult(add, Activity.RESULT_OK, new Intent());
        // Backing out is what sets the editor's result. The flag is read with a false default, so
        // a missing extra fails the assertion.
        activity.onBackPressed();
        assertEquals(Activity.RESULT_OK, shadow.getResultCode());
        assertTrue(shadow.getResultIntent().getBooleanExtra("preferences_updated", false));
    }
}
