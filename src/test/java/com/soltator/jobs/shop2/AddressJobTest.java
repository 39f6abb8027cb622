/*
 * Checks the delivery address screens against ShopJob's test server. The first test builds the
 * form from the "us" format, refuses to finish while the zip is empty, then returns a CartState
 * holding both fields. The second shows the confirmation screen listing one server doubt and
 * finishing with RESULT_OK on continue. The third runs intermediate screen → address finder →
 * form: a typed query lists one answer, and picking it opens the form filled from that answer's
 * detail.
 */
package com.soltator.jobs.shop2;

import com.soltator.jobs.shop.ShopJob;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.soltator.checkout.activities.AddressFinderActivity;
import com.soltator.checkout.activities.ConfirmAddressActivity;
import com.soltator.checkout.activities.DeliveryAddressActivity;
import com.soltator.checkout.activities.DeliveryIntermediateActivity;
import com.soltator.search.SoltatorSearchView2;
import com.soltator.views.TextInputLayoutWithEditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import checkout.CartState;

/** The delivery address form is built from the country's format, refuses an empty required field and hands the address back; the confirmation shows the server's doubts and keeps the address on continue; the address finder lists the answers to what is typed and a picked one fills the form. */
@RunWith(RobolectricTestRunner.class)
public class AddressJobTest extends ShopJob {

    @Test
    public void addressIsEnteredCheckedAndHandedBack() throws Exception {
        // Two fields, street and zip, are both marked must_validate.
        server.put("v/9.0.0/address_formats/us", "{\"fields\":{\"street\":{\"title\":\"Street\",\"must_validate\":true},"
                + "\"zip\":{\"title\":\"Zip\",\"must_validate\":true}}}");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DeliveryAddressActivity.class)
                .putExtra("countryCode", "us").putExtra("ARG_SHOPPING_CART_ID", 11L);
        DeliveryAddressActivity activity = Robolectric.buildActivity(DeliveryAddressActivity.class, intent).setup().get();
        // The form adds one child view per format field, so two children means the form is built.
        await(() -> activity.binding.containerShipping.getChildCount() == 2);
        assertEquals(2, activity.binding.containerShipping.getChildCount());
        // inputs maps each field name from the format to its input view.
        TextInputLayoutWithEditText street = activity.form.inputs.get("street");
        street.setText("1 Main St");
        // The first continue comes with only the street filled.
        activity.binding.continueView.performClick();
        assertFalse(activity.isFinishing()); // the zip is required
        activity.form.inputs.get("zip").setText("10001");
        activity.binding.continueView.performClick();
        // With both fields filled, continue finishes the screen.
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        // The address comes back as a CartState under ARG_ADDRESS_INTENT_DATA, with each field in
        // its attributes map keyed by name.
        CartState address = (CartState) shadowOf(activity).getResultIntent().getSerializableExtra("ARG_ADDRESS_INTENT_DATA");
        assertEquals("1 Main St", address.attributes.get("street"));
        assertEquals("10001", address.attributes.get("zip"));
    }

    @Test
    public void confirmationShowsTheDoubtsAndKeepsTheAddress() throws Exception {
        // The confirmation screen gets the address text and the server's doubts as a JSON string,
        // here one error on the zip field.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ConfirmAddressActivity.class)
                .putExtra("ARG_IS_SHIPPING", true).putExtra("ARG_DISPLAY_ADDRESS", "1 Main St, 10001")
                .putExtra("ARG_VALIDATE_FIELD_ERROR_LIST", "[{\"field\":\"zip\",\"message\":\"Zip does not match the city\"}]");
        ConfirmAddressActivity activity = Robolectric.buildActivity(ConfirmAddressActivity.class, intent).setup().get();
        // Each doubt is added as a child view of containerErrorFields, so one child means one
        // error row.
        await(() -> activity.binding.containerErrorFields.getChildCount() > 0);
        assertEquals(1, activity.binding.containerErrorFields.getChildCount());
        // The row shows the doubt's message text.
        assertEquals("Zip does not match the city", ((TextView) activity.binding.containerErrorFields.getChildAt(0)).getText().toString());
        assertEquals("1 Main St, 10001", activity.binding.addressInfo.getText());
        // Continuing with this address finishes the screen with RESULT_OK.
        activity.binding.continueWithThisAddress.performClick();
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
    }

    @Test
    public void finderListsTheAnswersAndThePickFillsTheForm() throws Exception {
        // The format carries an autocomplete entry, which leads the intermediate screen to the
        // finder, and two fields, street and zip.
        server.put("v/9.0.0/address_formats/us", "{\"autocomplete\":{\"service\":\"Finder Co\"},\"fields\":{\"street\":{\"title\":\"Street\"},\"zip\":{\"title\":\"Zip\"}}}");
        // The autocomplete path answers with one suggestion whose address_id is 55.
        server.put("v/9.0.0/address_formats/us/autocomplete", "{\"id\":\"1\",\"payload\":[{\"display_text\":\"1 Main St, 10001\",\"address_id\":55}]}");
        // The detail for address 55 holds the street and zip that fill the form.
        server.put("v/9.0.0/address_formats/us/autocomplete/55", "{\"street\":\"1 Main St\",\"zip\":\"10001\"}");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DeliveryIntermediateActivity.class).putExtra("countryCode", "us");
        DeliveryIntermediateActivity delivery = Robolectric.buildActivity(DeliveryIntermediateActivity.class, intent).setup().get();
        // The intermediate screen starts its next activity without any click; that intent is used
        // to build the finder.
        await(() -> shadowOf(delivery).peekNextStartedActivity() != null);
        AddressFinderActivity finder = Robolectric.buildActivity(AddressFinderActivity.class, shadowOf(delivery).getNextStartedActivity()).setup().get();
        ((SoltatorSearchView2) finder.binding.searchView).setQuery("1 Main", false);
        RecyclerView list = (RecyclerView) finder.binding.recyclerView;
        // Waits until the typed query's answers have reached the adapter.
        await(() -> finder.adapter.getItemCount() > 0);
        // Measuring and laying out the list at 1080×1920 makes it create child views, so child 0
        // can be read and clicked.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        assertEquals("1 Main St, 10001", ((TextView) list.getChildAt(0).findViewById(com.soltator.checkout.R.id.address)).getText().toString());
        // Clicking the one answer fetches its detail and starts the address form.
        list.getChildAt(0).performClick();
        await(() -> shadowOf(finder).peekNextStartedActivity() != null);
        DeliveryAddressActivity form = Robolectric.buildActivity(DeliveryAddressActivity.class, shadowOf(finder).getNextStartedActivity()).setup().get();
        // Waits until the form has been built with both fields from the format.
        await(() -> form.form != null && form.form.inputs.size() == 2);
        // The fields are filled from the detail of address 55.
        assertEquals("1 Main St", form.form.inputs.get("street").getText());
        assertEquals("10001", form.form.inputs.get("zip").getText());
    }
}
