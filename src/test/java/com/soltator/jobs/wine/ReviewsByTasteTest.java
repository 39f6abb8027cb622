/*
 * Covers three actions on the reviews-by-taste screen for wine 3. A like on the first review is
 * queued and posted. A return from the second review's comments rebinds its row from the database.
 * Picking one keyword asks the server for that keyword's id alone. waitFor drains the main looper
 * between checks, so results posted by background loads reach the adapter. The REVIEWS path's
 * answer is replaced before the keyword step, so the last request decides what is shown.
 */
package com.soltator.jobs.wine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;

import androidx.recyclerview.widget.RecyclerView;
import androidx.work.ListenableWorker;

import com.google.gson.Gson;
import com.soltator.CoreApplication;
import com.soltator.activities.CommentFeedActivity;
import com.soltator.activities.ReviewsByTasteActivity;
import com.soltator.databasemanager.vivinomodels.UserContext;
import com.soltator.jobs.shop.ShopJob;
import com.soltator.jobs.social.Net;
import com.soltator.jsonModels.Flavor;

import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.database.DatabaseHelper;
import soltator.web.app.R;

/** Reviews by taste: a review's like reaches the server, a keyword re-asks the server by its id, and a return from a review's comments rebinds its row. */
@RunWith(RobolectricTestRunner.class)
public class ReviewsByTasteTest extends ShopJob {
    /**
     * One path serves every request for the reviews; lastQuery then reveals which keyword ids were
     * asked for.
     */
    private static final String REVIEWS = "v/9.0.0/wines/3/reviews/_flavorkeywords";

    private static String review(long id, String alias, String note) {
        // The user id equals the review id, and the activity id is the review id plus 900; review
        // 1 gives activity 901, which the like path and work tag use.
        return "{\"id\":" + id + ",\"note\":\"" + note + "\",\"user\":{\"id\":" + id + ",\"alias\":\"" + alias + "\"},\"activity\":{\"id\":" + (id + 900) + "}}";
    }

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        long deadline = System.currentTimeMillis() + 60_000;
        // Drains the looper and sleeps 50 ms per round for up to 60 s.
        while (!done.getAsBoolean() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertTrue("timed out", done.getAsBoolean());
    }

    private static CheckBox likes(RecyclerView list, int position) {
        // A row that is not bound gives null here, so callers lay out the list first.
        return list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.likes);
    }

    @Test
    public void likesAsksByKeywordAndRebindsAfterComments() throws Exception {
        CoreApplication.instance.getWineListPreferences().edit().putLong("userId", 5L).putString("prefs_email", "ann@example.com").commit();
        server.put(REVIEWS, "[" + review(1, "Ann", "Cherry and plum") + "," + review(2, "Bo", "Ripe plum") + "]");
        // Keyword ids 11 and 12 are what the first request must list.
        Flavor flavor = new Gson().fromJson("{\"primary_keywords\":[{\"id\":11,\"name\":\"cherry\"},{\"id\":12,\"name\":\"plum\"}]}", Flavor.class);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ReviewsByTasteActivity.class).putExtra("wine_id", 3L).putExtra("selected_flavor", flavor);
        ReviewsByTasteActivity screen = Robolectric.buildActivity(ReviewsByTasteActivity.class, intent).setup().get();
        waitFor(() -> screen.reviewAdapter.getItemCount() == 2);
        // The ids are sent comma-joined, in the flavor's order, as the first query parameter.
        assertTrue(server.lastQuery(REVIEWS).startsWith("flavor_ids=11,12&"));
        // Rows must be laid out before findViewHolderForAdapterPosition returns their holders.
        Net.layOut(screen);
        RecyclerView reviews = screen.findViewById(R.id.reviews);

        // the first review's like
        CheckBox like = likes(reviews, 0);
        assertTrue(like.isShown());
        server.reply("v/9.0.0/activities/901/likes", "{\"id\":77}");
        like.performClick();
        // The tag uses review 1's activity id, 901.
        ListenableWorker.Result sent = RateWineTest.runWork(screen.getApplication(), "activity_like_901");
        assertTrue(sent instanceof ListenableWorker.Result.Success);
        assertTrue("the like reached the server", server.get("v/9.0.0/activities/901/likes") != null);

        // the second review's comments, where the user likes it
        reviews.findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent comments = shadowOf(screen).getNextStartedActivity();
        assertEquals(CommentFeedActivity.class.getName(), comments.getComponent().getClassName());
        // Unchecked before the result, so the check after it proves that the row was rebound.
        assertFalse(likes(reviews, 1).isChecked());
        // A row keyed 902, review 2's activity id, is stored while the comments screen is out; the
        // row can only reflect it once it is bound again.
        DatabaseHelper.getUserContextDao().insertOrReplace(new UserContext(902L, 77L));
        shadowOf(screen).receiveResult(comments, Activity.RESULT_OK, null);
        Net.layOut(screen);
        assertTrue("the row is bound again", likes(reviews, 1).isChecked());

        // one keyword picked: the server is asked for it alone and its answer shown
        server.put(REVIEWS, "[" + review(2, "Bo", "Ripe plum") + "]");
        RecyclerView keywords = screen.findViewById(R.id.flavors);
        // Position 1 of the keyword list is "plum", id 12.
        View plum = keywords.findViewHolderForAdapterPosition(1).itemView;
        plum.performClick();
        waitFor(() -> screen.reviewAdapter.getItemCount() == 1);
        // Only 12 is sent once the single keyword is picked.
        assertTrue(server.lastQuery(REVIEWS).startsWith("flavor_ids=12&"));
    }
}
