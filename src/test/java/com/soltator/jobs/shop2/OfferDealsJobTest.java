/*
 * Opens the explore results screen in offer mode for country us, seeding one explore match and a
 * deals body for the same vintage and price. After rows appear, a drag and release is sent to the
 * list. The test then waits until a shown text view carries the deal's offer title, and shown
 * finds that view in the tree.
 */
package com.soltator.jobs.shop2;

import static org.junit.Assert.assertNotNull;

import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.soltator.activities.ExploreResultsActivity;
import com.soltator.jobs.shop.ShopJob;
import com.soltator.jobs.social.Net;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The offers list: once it stops scrolling, each offer asks the server for its deal and its row shows the deal's title. */
@RunWith(RobolectricTestRunner.class)
public class OfferDealsJobTest extends ShopJob {

    @Test
    public void anOfferShowsItsDeal() throws Exception {
        // commit writes synchronously, so the country is stored before the screen starts; us
        // matches the countries/us/deals path.
        RuntimeEnvironment.getApplication().getSharedPreferences("wine_list", Context.MODE_PRIVATE).edit().putString("pref_key_country", "us").commit();
        server.put("v/9.0.0/vintages/_explore", "{\"market\":{\"currency\":\"USD\"},\"records_matched\":1,\"matches\":[{\"vintage\":{\"id\":71,"
                + "\"year\":\"2019\",\"name\":\"Clos Example 2019\",\"wine\":{\"id\":72,\"name\":\"Clos Example\"}},\"price\":{\"id\":73,\"amount\":21.5,\"type\":\"xdo\"}}]}");
        // The deal shares vintage id 71 and price id 73 with the explore match, and only the deal
        // body holds the offer title.
        server.put("v/9.0.0/countries/us/deals", "[{\"vintage\":{\"id\":71,\"year\":\"2019\",\"name\":\"Clos Example 2019\",\"wine\":{\"id\":72,\"name\":\"Clos Example\"}},"
                + "\"price\":{\"id\":73,\"amount\":21.5,\"deal\":{\"promo_page_information\":{\"offer_title\":\"Two for one this week\"}}}}]");
        Intent offers = new Intent(RuntimeEnvironment.getApplication(), ExploreResultsActivity.class).putExtra("offer", true);
        ExploreResultsActivity activity = Robolectric.buildActivity(ExploreResultsActivity.class, offers).setup().get();
        RecyclerView list = (RecyclerView) activity.binding.contentView;
        await(() -> { Net.layOut(activity); return list.getChildCount() > 1; });

        // A finger drags the list a little and lets go: the list comes to rest.
        long now = SystemClock.uptimeMillis();
        // All three events share the down time now: down at y 600, a 100 px move up to y 500 at
        // 100 ms, and release there at 1100 ms.
        list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 200, 600, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(now, now + 100, MotionEvent.ACTION_MOVE, 200, 500, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(now, now + 1100, MotionEvent.ACTION_UP, 200, 500, 0));
        await(() -> { Net.layOut(activity); return shown(list, "Two for one this week") != null; });
        assertNotNull("the offer's deal is shown, state " + list.getScrollState(), shown(list, "Two for one this week"));
    }

    /**
     * Depth-first search for a shown TextView whose text equals text, returning the first match in
     * child order or null. contentEquals compares against the CharSequence itself, so styled text
     * still matches.
     */
    private static TextView shown(View view, String text) {
        if (view instanceof TextView && view.isShown() && text.contentEquals(((TextView) view).getText())) {
            return (TextView) view;
        }
        // The loop condition also does the ViewGroup check, so a plain view ends after the single
        // text test.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            TextView found = shown(((ViewGroup) view).getChildAt(i), text);
            if (found != null) return found;
        }
        return null;
    }
}
