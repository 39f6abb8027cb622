/*
 * One Robolectric test of the winery reviews list. It seeds the server's reviews for winery 3 and
 * stores user id 5. It inserts local wine 7, which carries 3L, and vintage 70 of that wine. It
 * then opens AllWineryReviewActivity for vintage 70 and waits for the first row.
 */
package com.soltator.jobs.wine;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.soltator.CoreApplication;
import com.soltator.R;
import com.soltator.activities.AllWineryReviewActivity;
import com.soltator.databasemanager.vivinomodels.Vintage;
import com.soltator.databasemanager.vivinomodels.Wine;
import com.soltator.jobs.shop.ShopJob;

import app.database.DatabaseHelper;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The reviews of the winery's wines are fetched by WineryReviewsJob, stored and listed row by row. */
@RunWith(RobolectricTestRunner.class)
public class WineryReviewsTest extends ShopJob {
    @Test
    public void wineryReviewsAreListed() throws Exception {
        server.put("v/9.0.0/wineries/3/wines/reviews",
                "[{\"id\":601,\"rating\":4.0,\"note\":\"Great house style\",\"user\":{\"id\":9,\"alias\":\"Ann\"}}]");
        CoreApplication.instance.getWineListPreferences().edit().putLong("userId", 5L).commit();
        // The wine row carries 3L, the same number as the winery in the server's reviews path.
        DatabaseHelper.getWineDao2().insert(new Wine(7L, "Barolo", null, null, null, false, 3L, null, null, null));
        DatabaseHelper.getVintageDao2().insert(new Vintage(70L, "Barolo 2015", "2015", 7L, null, null, null, null));

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AllWineryReviewActivity.class).putExtra("VINTAGE_ID", 70L);
        AllWineryReviewActivity activity = Robolectric.buildActivity(AllWineryReviewActivity.class, intent).setup().visible().get();
        RecyclerView list = activity.recyclerView;
        // Polls until the list has laid out at least one row.
        await(() -> list.getChildCount() > 0);

        // The server sent one review, so the adapter must hold exactly one item.
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals("Great house style", ((TextView) list.getChildAt(0).findViewById(R.id.review)).getText().toString());
    }
}
