/*
 * Rates and notes a vintage that the phone does not hold, starting from the screen a link opens.
 * The server holds vintage 80, creates user vintage 901 when asked, and accepts the review at a
 * path built from 901. The link screen waits for the fetched vintage, its rating button starts the
 * review screen, and a 4.5 rating and a note are entered before done is pressed. The local ids
 * from the result intent name the queued review work, which RateWineTest.runWork runs before the
 * posted body is checked.
 */
package com.soltator.jobs.wine;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.soltator.CoreApplication;
import com.soltator.R;
import com.soltator.activities.ActivityConstants;
import com.soltator.activities.DecimalReviewActivity;
import com.soltator.databasemanager.vivinomodels.UserVintage;
import com.soltator.elbevik.activities.FetchVintageInfoActivity;
import com.soltator.jobs.shop.ShopJob;
import com.soltator.views.DecimalRatingView;

import app.database.DatabaseHelper;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A wine the user never scanned, rated and reviewed from the page a link opens: the rating and note reach the server. */
@RunWith(RobolectricTestRunner.class)
public class ReviewFromPageTest extends ShopJob {
    @Test
    public void reviewOfAWineNotScannedReachesTheServer() throws Exception {
        server.put("v/9.0.0/vintages/80", "{\"id\":80,\"name\":\"Conterno Barbera 2019\",\"year\":\"2019\",\"wine\":{\"id\":8,\"name\":\"Barbera\"}}");
        server.reply("v/9.0.0/users/5/vintages/80", "{\"id\":901}");
        server.reply("v/9.0.1/user_vintages/901/reviews", "{\"id\":556,\"rating\":4.5}");
        CoreApplication.instance.getWineListPreferences().edit().putLong("userId", 5L).commit();
        Intent link = new Intent(RuntimeEnvironment.getApplication(), FetchVintageInfoActivity.class).putExtra("VINTAGE_ID", 80L);
        ActivityConstants page = Robolectric.buildActivity(FetchVintageInfoActivity.class, link).setup().visible().get();
        // The rating button is tapped only after the fetched vintage is set.
        await(() -> page.vintage != null);
        page.binding.ratingButtons.contentView.performClick();
        DecimalReviewActivity rate = Robolectric.buildActivity(DecimalReviewActivity.class, shadowOf(page).getNextStartedActivity()).setup().visible().get();
        ((DecimalRatingView) rate.findViewById(R.id.decimal_rating)).setRating(4.5f);
        // The note field exists only after add_review is clicked, hence the wait for it below.
        rate.findViewById(R.id.add_review).performClick();
        await(() -> rate.findViewById(R.id.review_note) != null);
        ((EditText) rate.findViewById(R.id.review_note)).setText("Bright and juicy");
        // Draining the looper lets the typed note settle before done is pressed.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shadowOf(rate).clickMenuItem(R.id.action_done));
        shadowOf(Looper.getMainLooper()).idle();

        // The result intent carries the local user-vintage id; 0 would load no row and fail on the
        // next line.
        UserVintage saved = DatabaseHelper.getUserVintageDao2().load(shadowOf(rate).getResultIntent().getLongExtra("LOCAL_USER_VINTAGE_ID", 0L));
        // The tag needs the review's local id, read through the saved user vintage.
        RateWineTest.runWork(rate.getApplication(), "queue_review" + saved.getLocal_id() + saved.getLocal_review().getLocal_id());
        String review = server.get("v/9.0.1/user_vintages/901/reviews");
        assertNotNull("the review reached the server", review);
        // Both the rating and the start of the note must appear as key=value pairs in the posted
        // body.
        assertTrue(review, review.contains("rating=4.5") && review.contains("note=Bright"));
    }
}
