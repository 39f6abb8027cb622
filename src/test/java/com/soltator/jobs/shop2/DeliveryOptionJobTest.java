/*
 * Caches a cart whose shop offers two delivery instructions, opens the instructions sheet for that
 * cart id and taps the second option. The cart JSON comes from cart(11, 5, 1101), with a
 * shipping_options block placed after the shop's name. The test then reads the chosen option back
 * from the finished sheet's result intent.
 */
package com.soltator.jobs.shop2;

import com.soltator.jobs.shop.ShopJob;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.soltator.checkout.activities.DeliveryInstructionsActivityWithBottomSheetBehaviour;
import com.soltator.restmanager.vivinomodels.OptionBackend;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.campaign2.CartRepository;

/** The delivery instructions sheet lists the shop's options and hands back the one tapped. */
@RunWith(RobolectricTestRunner.class)
public class DeliveryOptionJobTest extends ShopJob {

    @Test
    public void tappedInstructionIsHandedBack() throws Exception {
        // The checkout has the cart in the cache when it opens the sheet.
        CartRepository.saveCart(new com.google.gson.Gson().fromJson(cart(11, 5, 1101).replace("\"name\":\"Shop 5\"",
                "\"name\":\"Shop 5\",\"shipping_options\":{\"delivery_instructions\":{\"support\":2,\"options\":"
                        + "[{\"id\":1,\"name\":\"Front door\"},{\"id\":2,\"name\":\"Neighbour\"}]}}"), com.soltator.restmanager.vivinomodels.CartBackend.class));
        // Only cart id 11 is passed, so it has to equal the id of the cart saved just above for
        // the sheet to find its options.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DeliveryInstructionsActivityWithBottomSheetBehaviour.class)
                .putExtra("ARG_SHOPPING_CART_ID", 11L);
        DeliveryInstructionsActivityWithBottomSheetBehaviour activity =
                Robolectric.buildActivity(DeliveryInstructionsActivityWithBottomSheetBehaviour.class, intent).setup().get();
        RecyclerView list = activity.findViewById(com.soltator.views.R.id.recycler_view);
        // The list is measured once right after setup with no wait, so the test relies on the rows
        // being bound during setup.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        assertEquals(4, list.getAdapter().getItemCount()); // header, two options, "other"
        // Position 0 is the header, so position 2 is the second option, id 2 "Neighbour".
        RecyclerView.ViewHolder neighbour = list.findViewHolderForAdapterPosition(2);
        assertNotNull(neighbour);
        neighbour.itemView.performClick();
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        // The option comes back as a Serializable extra; its id and name must equal the second
        // entry in the spliced options.
        OptionBackend chosen = (OptionBackend) shadowOf(activity).getResultIntent().getSerializableExtra("ARG_SELECTED_OPTION");
        assertEquals(2, chosen.id);
        assertEquals("Neighbour", chosen.name);
    }
}
