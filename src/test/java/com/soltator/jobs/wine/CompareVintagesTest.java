package com.soltator.jobs.wine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.soltator.R;
import com.soltator.activities.VintageComparisonActivity;
import com.soltator.databasemanager.vivinomodels.StatisticsStatus;
import com.soltator.databasemanager.vivinomodels.Vintage;
import com.soltator.databasemanager.vivinomodels.VintageStatistics;
import com.soltator.databasemanager.vivinomodels.Wine;
import com.soltator.jobs.shop.ShopJob;

import app.database.DatabaseHelper;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** J22: the rated vintages of a wine and the one shown are compared, with the prices the server has for them. */
@RunWith(RobolectricTestRunner.class)
public class CompareVintagesTest extends ShopJob {
    @Test
    public void vintagesAreListedWithTheirPrices() throws Exception {
        server.put("v/9.0.0/wines/7/checkout_prices", "{\"vintages\":[{\"availability\":{\"vintage\":{\"id\":71}}}]}");
        DatabaseHelper.getWineDao2().insert(new Wine(7L, "Barolo", null, null, null, false, null, null, null, null));
        DatabaseHelper.getVintageDao2().insert(new Vintage(70L, "Barolo 2015", "2015", 7L, null, null, null, null));
        DatabaseHelper.getVintageDao2().insert(new Vintage(71L, "Barolo 2016", "2016", 7L, null, null, null, null));
        DatabaseHelper.getDaoSession().getVintageStatisticsDao().insert(new VintageStatistics(71L, 5, 4.0f, StatisticsStatus.NORMAL));

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VintageComparisonActivity.class)
                .putExtra("ARG_WINE_ID", 7L).putExtra("ARG_CURRENT_VINTAGE_ID", 70L);
        VintageComparisonActivity activity = Robolectric.buildActivity(VintageComparisonActivity.class, intent).setup().visible().get();
        await(() -> activity.merchantPrices != null && activity.recyclerView.getChildCount() > 0);

        assertTrue(activity.merchantPrices.containsKey(71L));
        RecyclerView firstTab = activity.recyclerView.getChildAt(0).findViewById(R.id.recycler_view);
        assertEquals(2, firstTab.getAdapter().getItemCount());
    }
}
