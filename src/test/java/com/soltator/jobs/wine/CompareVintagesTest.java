/*
 * Checks the vintage comparison screen for wine 7, opened on vintage 2021. Three vintages are
 * stored, but only 2016 and 2019 get statistics, and the server's checkout answer for the wine
 * names vintage 1019. The test waits until the activity has merchant prices and rows, then lays
 * the window out tall. It reads the year of each row in the first card's inner list and checks
 * their order and which rows are clickable.
 */
package com.soltator.jobs.wine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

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

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The rated vintages of a wine and the one shown, newest first, are compared, with the prices the server has for them. */
@RunWith(RobolectricTestRunner.class)
public class CompareVintagesTest extends ShopJob {
    @Test
    public void vintagesAreListedWithTheirPrices() throws Exception {
        // Only vintage 1019 appears in this price answer, so it is the key the merchant price map
        // must hold.
        server.put("v/9.0.0/wines/7/checkout_prices", "{\"vintages\":[{\"availability\":{\"vintage\":{\"id\":1019}}}]}");
        DatabaseHelper.getWineDao2().insert(new Wine(7L, "Barolo", null, null, null, false, null, null, null, null));
        DatabaseHelper.getVintageDao2().insert(new Vintage(1016L, "Barolo 2016", "2016", 7L, null, null, null, null));
        DatabaseHelper.getVintageDao2().insert(new Vintage(1019L, "Barolo 2019", "2019", 7L, null, null, null, null));
        DatabaseHelper.getVintageDao2().insert(new Vintage(1021L, "Barolo 2021", "2021", 7L, null, null, null, null));
        DatabaseHelper.getDaoSession().getVintageStatisticsDao().insert(new VintageStatistics(1016L, 5, 4.0f, StatisticsStatus.NORMAL));
        DatabaseHelper.getDaoSession().getVintageStatisticsDao().insert(new VintageStatistics(1019L, 8, 4.2f, StatisticsStatus.NORMAL));

        // The current vintage 2021 has no ratings yet; it is listed with the rated years.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VintageComparisonActivity.class)
                .putExtra("ARG_WINE_ID", 7L).putExtra("ARG_CURRENT_VINTAGE_ID", 1021L);
        VintageComparisonActivity activity = Robolectric.buildActivity(VintageComparisonActivity.class, intent).setup().visible().get();
        // Polls until the price map is set and the outer list shows at least one card.
        await(() -> activity.merchantPrices != null && activity.recyclerView.getChildCount() > 0);

        assertTrue(activity.merchantPrices.containsKey(1019L));
        View screen = activity.getWindow().getDecorView();
        // An exact 8000-pixel height lets the nested list lay out all three year rows at once,
        // since a RecyclerView creates child views only for rows that fit.
        screen.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.EXACTLY));
        screen.layout(0, 0, 1080, 8000);
        // The inner list sits in the outer list's first child.
        RecyclerView recent = activity.recyclerView.getChildAt(0).findViewById(R.id.recycler_view);
        List<String> years = new ArrayList<>();
        // Reads the years in child order, which is the display order from top to bottom.
        for (int i = 0; i < recent.getChildCount(); i++) {
            years.add(((TextView) recent.getChildAt(i).findViewById(R.id.vintage)).getText().toString());
        }
        assertEquals(Arrays.asList("2021", "2019", "2016"), years);
        // Only the other vintages open their page.
        assertTrue(!recent.getChildAt(0).hasOnClickListeners() && recent.getChildAt(1).hasOnClickListeners());
    }
}
