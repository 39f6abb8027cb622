package com.soltator.jobs.shop2;

import com.soltator.jobs.shop.ShopJob;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.google.gson.Gson;
import com.soltator.elbevik.R;
import com.soltator.elbevik.activities.MixedCaseActivity;
import com.soltator.restmanager.jsonModels.MixedCase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** J4: a mixed case shows one page per wine; tapping a wine opens it at the case's price. */
@RunWith(RobolectricTestRunner.class)
public class MixedCaseJobTest extends ShopJob {

    static String content(long vintageId, String name, long priceId) {
        return "{\"quantity\":2,\"item\":{\"price\":{\"id\":" + priceId + ",\"amount\":20},\"vintage\":{\"id\":" + vintageId
                + ",\"wine_id\":" + (vintageId + 1) + ",\"statistics\":{\"ratings_average\":4.1,\"ratings_count\":120},\"image\":{\"variations\":{}},\"wine\":{\"id\":" + (vintageId + 1) + ",\"name\":\"" + name + "\"}}}}";
    }

    @Test
    public void browsingTheCaseOpensAWine() throws Exception {
        MixedCase mixedCase = new Gson().fromJson("{\"merchant_id\":5,\"contents\":[" + content(41, "Clos A", 410) + ","
                + content(51, "Clos B", 510) + "]}", MixedCase.class);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MixedCaseActivity.class)
                .putExtra("mixed_case", mixedCase).putExtra("source", "band");
        MixedCaseActivity activity = Robolectric.buildActivity(MixedCaseActivity.class, intent).setup().get();
        await(() -> !activity.getSupportFragmentManager().getFragments().isEmpty());
        assertEquals(2, activity.viewPager.getAdapter().getCount());
        Fragment page = activity.getSupportFragmentManager().getFragments().get(0);
        assertEquals("Clos A", ((TextView) page.requireView().findViewById(R.id.wine_name)).getText().toString());

        page.requireView().findViewById(R.id.top_background).performClick();
        Intent wine = shadowOf(activity).getNextStartedActivity();
        assertNotNull(wine);
        assertEquals(wine.toString() + wine.getExtras(), true, String.valueOf(wine.getExtras()).contains("41"));
        assertEquals(wine.toString() + wine.getExtras(), true, String.valueOf(wine.getExtras()).contains("410"));
    }
}
