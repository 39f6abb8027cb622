/*
 * Drives the review screen from local rows to two server requests. It seeds wine 7, vintage 70,
 * user vintage 900 of user 5 and place 44, then opens DecimalReviewActivity with rating 4. It
 * writes a note, picks a place in ScannedAtOfflineActivity, hands the result back and presses
 * done. It then runs the queued review and location work and checks what reached the server.
 */
package com.soltator.jobs.wine;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.soltator.CoreApplication;
import com.soltator.R;
import com.soltator.activities.DecimalReviewActivity;
import com.soltator.activities.ScannedAtOfflineActivity;
import com.soltator.databasemanager.vivinomodels.Place;
import com.soltator.databasemanager.vivinomodels.UserVintage;
import com.soltator.databasemanager.vivinomodels.Vintage;
import com.soltator.databasemanager.vivinomodels.Wine;
import com.soltator.fragments.DecimalReviewFragment;
import com.soltator.jobs.shop.ShopJob;

import app.database.DatabaseHelper;
import java.time.Duration;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

/** A review written with its place: the review text and the place picked reach the server. */
@RunWith(RobolectricTestRunner.class)
public class WriteReviewTest extends ShopJob {
    @Test
    public void reviewTextAndPlaceReachTheServer() throws Exception {
        // The review goes to a v/9.0.1 path, while the location is read back from a v/9.0.0 path.
        server.reply("v/9.0.1/user_vintages/900/reviews", "{\"id\":555,\"rating\":4.0}");
        CoreApplication.instance.getWineListPreferences().edit().putLong("userId", 5L).commit();
        DatabaseHelper.getWineDao2().insert(new Wine(7L, "Barolo", null, null, null, false, null, null, null, null));
        DatabaseHelper.getVintageDao2().insert(new Vintage(70L, "Barolo 2015", "2015", 7L, null, null, null, null));
        UserVintage mine = new UserVintage();
        mine.setUser_id(5L);
        mine.setVintage_id(70L);
        // 900 is the id used in both server paths. The local id is read after the insert and
        // passed as an extra.
        mine.setId(900L);
        DatabaseHelper.getUserVintageDao2().insert(mine);
        Place shop = new Place();
        shop.setId(44L);
        shop.setName("Enoteca Roma");
        // Place 44 is stored so the picker has a row, and the final assertion looks for "44" in
        // the location request.
        DatabaseHelper.getPlaceDao().insert(shop);

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DecimalReviewActivity.class)
                .putExtra("VINTAGE_ID", 70L).putExtra("LOCAL_USER_VINTAGE_ID", mine.getLocal_id()).putExtra("rating", 4.0f);
        DecimalReviewActivity activity = Robolectric.buildActivity(DecimalReviewActivity.class, intent).setup().visible().get();
        // Runs main-looper tasks posted for up to two seconds ahead before the add-review button
        // is clicked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        activity.findViewById(R.id.add_review).performClick();
        // The note field only exists after the add-review click, so the test waits for it.
        await(() -> activity.findViewById(R.id.review_note) != null);
        ((EditText) activity.findViewById(R.id.review_note)).setText("Lovely cherries");

        DecimalReviewFragment form = (DecimalReviewFragment) activity.getSupportFragmentManager().findFragmentById(R.id.review_fragment_container);
        RecyclerView actions = form.actionsFragment.binding.reviewActions;
        await(() -> actions.getChildCount() > 0);
        // Clicks the first action row, which the test expects to start the place picker as the
        // next activity.
        actions.getChildAt(0).performClick();
        ShadowActivity page = shadowOf(activity);
        Intent pickerIntent = page.getNextStartedActivity();
        ScannedAtOfflineActivity picker = (ScannedAtOfflineActivity) Robolectric.buildActivity(
                Class.forName(pickerIntent.getComponent().getClassName()).asSubclass(ScannedAtOfflineActivity.class), pickerIntent).setup().get();
        // Picking the first row sets the picker's result intent.
        picker.list.getChildAt(0).performClick();
        // Delivers the picker's result to the review screen as an activity result, as the system
        // would.
        page.receiveResult(pickerIntent, Activity.RESULT_OK, shadowOf(picker).getResultIntent());
        // clickMenuItem returns true only when the done item was handled.
        assertTrue(page.clickMenuItem(R.id.action_done));
        shadowOf(Looper.getMainLooper()).idle();

        // Reloads the user vintage so its saved local review is available for the work name.
        UserVintage saved = DatabaseHelper.getUserVintageDao2().load(mine.getLocal_id());
        // The work name joins the two local ids without a separator; for example, ids 1 and 2 give
        // "queue_review12".
        RateWineTest.runWork(activity.getApplication(), "queue_review" + saved.getLocal_id() + saved.getLocal_review().getLocal_id());
        String review = server.get("v/9.0.1/user_vintages/900/reviews");
        assertNotNull("the review reached the server", review);
        assertTrue(review, review.contains("Lovely"));
        // The location work is named by the user vintage's local id alone.
        RateWineTest.runWork(activity.getApplication(), "AddUpdateLocationWorker" + saved.getLocal_id());
        String location = server.get("v/9.0.0/user_vintages/900");
        assertNotNull("the place reached the server", location);
        assertTrue(location, location.contains("44"));
    }
}
