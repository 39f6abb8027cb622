/*
 * Each test puts JSON answers on the server shared through ShopJob, builds a shop screen and uses
 * await until loads have landed before reading views. The cart screen shows an overview fragment
 * when two carts come back and a CartFragment when one does. With one cart, the test follows the
 * bands' explore query, a quantity change through a parcelled picker intent, and an item removal.
 * Other tests cover the wishlist offer on removal, the shops list's first page and filtering, a
 * voucher applied by queued work, and the zip sheet.
 */
package com.soltator.jobs.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;
import static org.junit.Assert.assertTrue;

import androidx.fragment.app.Fragment;

import com.soltator.activities.InputZipCodeBottomSheetActivity;
import com.soltator.activities.QuantityPickerBottomSheetActivity;
import com.soltator.elbevik.CartFragment;
import com.soltator.fragments.InputZipCodeBottomSheetDialogFragment;
import com.soltator.fragments.QuantityPickerBottomSheetFragment;
import com.soltator.databasemanager.vivinomodels.Volume;
import com.soltator.elbevik.R;
import com.soltator.elbevik.ShoppingCartsOverviewFragment;
import com.soltator.elbevik.activities.ShoppingCartActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import android.content.Context;
import android.content.Intent;
import android.os.Parcel;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.soltator.elbevik.activities.AllMerchantsActivity;

import org.robolectric.RuntimeEnvironment;

import androidx.work.Configuration;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;
import androidx.work.testing.SynchronousExecutor;
import androidx.work.testing.WorkManagerTestInitHelper;

import com.soltator.CoreApplication;
import com.soltator.models.VoucherCode;
import com.soltator.workers.DownloadUserWineDataWorker;
import com.soltator.workers.UpdateCartCouponCodeWorker;

import app.campaign2.CartRepository;
import app.database.DatabaseHelper;

/** Carts: the cart screen loads every cart and shows the overview of several, or the one cart, whose quantity, removal and upsell bands reach the server; a voucher goes onto the cart of its country; the shops list. */
@RunWith(RobolectricTestRunner.class)
public class CartJobsTest extends ShopJob {

    @Test
    public void cartScreenLoadsAllCartsAndShowsTheOverview() throws Exception {
        // Only cart 11 gains a currency and a total_amount of 25, inserted after its valid flag,
        // so the first row can be checked as $25.00; cart 12 keeps the helper's plain form.
        server.put("v/9.0.0/carts", "[" + cart(11, 5, 1101).replaceFirst("\"valid\":true,", "\"valid\":true,\"currency\":\"USD\",\"total_amount\":25,")
                + "," + cart(12, 6, 1201) + "]");
        ShoppingCartActivity activity = Robolectric.buildActivity(ShoppingCartActivity.class).setup().get();
        // Carts are loaded and the fragment is attached asynchronously, so the wait covers both.
        await(() -> CartRepository.getCarts().size() == 2
                && activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container) != null);
        assertEquals(2, CartRepository.getCarts().size());
        assertNotNull(CartRepository.getCart(12));
        Fragment shown = activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        assertTrue(String.valueOf(shown), shown instanceof ShoppingCartsOverviewFragment);
        assertNotNull(activity.actionBar);
        assertEquals(activity.getString(R.string.shopping_carts), String.valueOf(activity.actionBar.getTitle()));
        RecyclerView rows = shown.requireView().findViewById(R.id.carts_recycler_view);
        // measure(0, 0) passes an UNSPECIFIED spec in each direction. The 1000 by 4000 layout box
        // is tall enough for both cart rows to be created as children.
        rows.measure(0, 0);
        rows.layout(0, 0, 1000, 4000);
        assertEquals(2, rows.getChildCount());
        View first = rows.getChildAt(0);
        assertEquals("Shop 5", ((TextView) first.findViewById(R.id.merchant_name)).getText().toString());
        assertEquals("$25.00", ((TextView) first.findViewById(R.id.total)).getText().toString());
        // The first cart's first item row sits in a nested list; its count of 2 is the
        // bottle_count in cart(11, 5, 1101), the same field the quantity step later replaces.
        View item = ((RecyclerView) first.findViewById(R.id.detailed_cart_items_recycler_view)).getChildAt(0);
        assertEquals("2", ((TextView) item.findViewById(R.id.bottle_count_text_view)).getText().toString());
    }

    @Test
    public void oneCartShowsAndItsChangesReachTheServer() throws Exception {
        // The item image gets a bottle_large URL on this server, so the picker step can check that
        // the image survives the parcel round trip.
        server.put("v/9.0.0/carts", "[" + cart(11, 5, 1101).replace("\"variations\":{}", "\"variations\":{\"bottle_large\":\"" + server.url() + "bottle.png\"}") + "]");
        server.put("v/9.0.0/address_formats/us", "{\"ship_to\":{}}");
        DatabaseHelper.getVolumeDao2().insertOrReplace(new Volume(1, "Bottle", "750ml"));
        // The picker opened later asks for the subtotal of price 1102; subtotal(2) starts it at
        // the row's 2 bottles.
        server.put("v/9.0.0/prices/1102/subtotal", subtotal(2));
        ShoppingCartActivity activity = Robolectric.buildActivity(ShoppingCartActivity.class).setup().get();
        await(() -> activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container) instanceof CartFragment);
        CartFragment shown = (CartFragment) activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        assertEquals(11L, shown.cart.id);
        RecyclerView items = shown.requireView().findViewById(R.id.detailed_cart_items_recycler_view);
        // EXACTLY specs give the list a fixed 1000 by 3000 box, so the row's own height can be
        // compared against the full list height.
        items.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(3000, View.MeasureSpec.EXACTLY));
        items.layout(0, 0, 1000, 3000);
        View row = items.getChildAt(0);
        assertEquals("Clos Example 2018", ((TextView) row.findViewById(R.id.wine_name)).getText().toString());
        assertTrue("one item high: " + row.getHeight(), row.getHeight() < 3000);
        // Upsell: the bands under the cart ask the server for the shop's wines.
        RecyclerView bands = shown.recyclerView;
        // Each poll measures and lays out the bands again, so their rows get bound and can send
        // the explore request being waited for.
        await(() -> { bands.measure(0, 0); bands.layout(0, 0, 1000, 3000); return server.lastQuery("v/9.0.0/vintages/_uwpp_explore") != null; });
        // merchant_ids[]=5& checks that the query asks for cart 11's shop, 5, with another
        // parameter following it.
        assertTrue(String.valueOf(server.lastQuery("v/9.0.0/vintages/_uwpp_explore")), server.lastQuery("v/9.0.0/vintages/_uwpp_explore").contains("merchant_ids[]=5&"));

        // Quantity: the picker opened from the row sends the new count for the item.
        row.findViewById(R.id.bottle_count).performClick();
        // The system parcels the picker's intent, with the cart and its bottle image.
        Parcel parcel = Parcel.obtain();
        shadowOf(activity).getNextStartedActivity().writeToParcel(parcel, 0);
        // Rewinds the parcel, so createFromParcel reads from the start of what writeToParcel
        // wrote.
        parcel.setDataPosition(0);
        Intent opened = Intent.CREATOR.createFromParcel(parcel);
        QuantityPickerBottomSheetActivity host = Robolectric.buildActivity(QuantityPickerBottomSheetActivity.class, opened).setup().get();
        await(() -> host.getSupportFragmentManager().findFragmentByTag("QuantityPickerBottomSheetFragment") != null);
        QuantityPickerBottomSheetFragment sheet = (QuantityPickerBottomSheetFragment) host.getSupportFragmentManager()
                .findFragmentByTag("QuantityPickerBottomSheetFragment");
        await(() -> sheet.binding != null);
        String image = String.valueOf(shown.cart.items.get(0).vintage.image.variations.bottle_large);
        assertTrue(image, image.endsWith("/bottle.png"));
        // The sheet's copy of the cart must carry the same image URL as the screen's, so a field
        // lost in the parcel would fail here.
        assertEquals(image, String.valueOf(sheet.cart.items.get(0).vintage.image.variations.bottle_large));
        // Before the plus tap, the subtotal answer moves to 3 bottles, matching the count the
        // sheet should then hold.
        server.put("v/9.0.0/prices/1102/subtotal", subtotal(3));
        // The item update reply carries bottle_count 3, the count the cart screen waits for below.
        server.reply("v/9.0.0/carts/11/items/1101", cart(11, 5, 1101).replace("\"bottle_count\":2", "\"bottle_count\":3"));
        sheet.binding.plus.performClick();
        await(() -> sheet.bottleCount == 3);
        sheet.binding.change.performClick();
        // The change tap sends the new count for item 1101 of cart 11.
        await(() -> held("v/9.0.0/carts/11/items/1101") != null);
        assertTrue(held("v/9.0.0/carts/11/items/1101"), held("v/9.0.0/carts/11/items/1101").contains("\"bottle_count\":3"));

        // Remove: the item is deleted on the server.
        server.put("v/9.0.0/carts/11/items/1101", cart(11, 5, 1101).replaceFirst("\\[\\{.*\\}\\]", "[]"));
        // Waits until the cart screen has taken the reply's count of 3 before removing, so the
        // removal works on the updated cart.
        await(() -> shown.cart.items.get(0).bottle_count == 3);
        // The rows are laid out again, because the count change may have rebound them, before the
        // remove button is read.
        items.measure(0, 0);
        items.layout(0, 0, 1000, 1000);
        items.getChildAt(0).findViewById(R.id.remove).performClick();
        androidx.appcompat.app.AlertDialog dialog = (androidx.appcompat.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog();
        // Remove asks for confirmation first; the positive button confirms the deletion.
        dialog.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        // The item's path then holds nothing, which held reports as null.
        await(() -> held("v/9.0.0/carts/11/items/1101") == null);
        assertNull(held("v/9.0.0/carts/11/items/1101"));
    }

    /** Removing a wine the user has in My Wines but has not wishlisted offers to move it to the wishlist. */
    @Test
    public void removingAnOwnedWineNotOnTheWishlistOffersToMoveIt() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // With a synchronous executor, work runs on the calling thread as soon as its constraints
        // are met.
        WorkManagerTestInitHelper.initializeTestWorkManager(context,
                new Configuration.Builder().setExecutor(new SynchronousExecutor()).build());
        CoreApplication.instance.getWineListPreferences().edit().putLong("userId", 5L).commit();
        // My Wines on the server: the cart's vintage, rated by the user and not wishlisted.
        server.put("v/9.0.0/user_vintages", "[{\"id\":901,\"vintage\":{\"id\":1103,\"year\":\"2018\",\"name\":\"Clos Example 2018\","
                + "\"wine\":{\"id\":1104,\"name\":\"Clos Example\"}},\"review\":{\"id\":1001,\"rating\":4.0}}]");
        server.put("v/9.0.0/carts", "[" + cart(11, 5, 1101) + "]");
        server.put("v/9.0.0/address_formats/us", "{\"ship_to\":{}}");
        // Each work under the unique name queue_user_vintage has its constraints marked met, which
        // runs it right away with the synchronous executor.
        DownloadUserWineDataWorker.enqueue();
        for (WorkInfo work : WorkManager.getInstance(context).getWorkInfosForUniqueWork("queue_user_vintage").get()) {
            WorkManagerTestInitHelper.getTestDriver(context).setAllConstraintsMet(work.getId());
        }
        // The cart screen is opened only after the one user vintage from the server is stored.
        await(() -> DatabaseHelper.getUserVintageDao2().count() == 1);
        ShoppingCartActivity activity = Robolectric.buildActivity(ShoppingCartActivity.class).setup().get();
        await(() -> activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container) instanceof CartFragment);
        RecyclerView items = ((CartFragment) activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container))
                .requireView().findViewById(R.id.detailed_cart_items_recycler_view);
        items.measure(0, 0);
        items.layout(0, 0, 1000, 1000);
        items.getChildAt(0).findViewById(R.id.remove).performClick();
        // The dialog's show listener, which sets the button's visibility, runs on the main looper.
        await(() -> org.robolectric.shadows.ShadowDialog.getLatestDialog() != null);
        androidx.appcompat.app.AlertDialog dialog = (androidx.appcompat.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog();
        // The negative button is checked as the move-to-wishlist choice; VISIBLE means the rated,
        // unwishlisted wine in the cart was recognised.
        assertEquals(View.VISIBLE, dialog.getButton(android.content.DialogInterface.BUTTON_NEGATIVE).getVisibility());
    }

    /**
     * Builds a subtotal answer for price 1102 at 12.5 a bottle. subtotal(3) gives a
     * subtotal_amount of 37.5, and since the amount is a double, subtotal(2) writes 25.0.
     */
    static String subtotal(int bottles) {
        return "{\"bottle_count\":" + bottles + ",\"minimum_bottle_count\":1,\"price_per_bottle\":12.5,\"currency\":\"USD\","
                + "\"subtotal_amount\":" + (12.5 * bottles) + ",\"bottle_type_id\":1,\"requested_price_id\":1102,\"increment\":1,\"other_sizes\":[]}";
    }

    @Test
    public void shopsListStoresTheServersShopsAndShowsTheOpenOnes() throws Exception {
        // The country preference fr is stored before the shops screen starts; both shops in the
        // answer are French.
        RuntimeEnvironment.getApplication().getSharedPreferences("wine_list", Context.MODE_PRIVATE)
                .edit().putString("pref_key_country", "fr").commit();
        // Cave Une has status 3 and Cave Close status 1; both are expected to be stored, but only
        // Cave Une is listed.
        server.put("v/9.0.0/merchants/_find", "[{\"id\":31,\"name\":\"Cave Une\",\"status\":3,\"country\":\"fr\",\"description\":\"Vins fins\"},"
                + "{\"id\":32,\"name\":\"Cave Close\",\"status\":1,\"country\":\"fr\"}]");
        AllMerchantsActivity activity = Robolectric.buildActivity(AllMerchantsActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        await(() -> list.getAdapter().getItemCount() > 0);
        // Merchant 32 is stored even though the list shows only one shop.
        assertNotNull(DatabaseHelper.getMerchantDao2().load(32L));
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals("Cave Une", activity.merchants.get(0).getName());
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        TextView name = list.getChildAt(0).findViewById(R.id.merchant_name);
        assertEquals("Cave Une", name.getText().toString());
    }

    @Test
    public void shopsListAsksForTheFirstPageFirst() throws Exception {
        Robolectric.buildActivity(AllMerchantsActivity.class).setup();
        await(() -> server.lastQuery("v/9.0.0/merchants/_find") != null);
        // start_from=0& shows that the first request starts at offset 0, with another parameter
        // following it.
        assertTrue(server.lastQuery("v/9.0.0/merchants/_find"), server.lastQuery("v/9.0.0/merchants/_find").contains("start_from=0&"));
    }

    @Test
    public void voucherGoesOntoTheCartOfItsCountry() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        WorkManagerTestInitHelper.initializeTestWorkManager(context,
                new Configuration.Builder().setExecutor(new SynchronousExecutor()).build());
        // Cart 12's country is changed from us to fr, so cart 11 is the only us cart.
        server.put("v/9.0.0/carts", "[" + cart(11, 5, 1101) + "," + cart(12, 6, 1201).replace("\"us\"", "\"fr\"") + "]");
        VoucherCode code = new VoucherCode();
        code.voucherCode = "WELCOME10";
        // Enqueuing only queues the work; nothing reaches the server until its constraints are
        // marked met below.
        UpdateCartCouponCodeWorker.CartCouponCodeEnqueuer.enqueue((CoreApplication) context, code);
        // The device is online: the work's network constraint is met.
        for (WorkInfo work : WorkManager.getInstance(context).getWorkInfosByTag("queue_cart_coupon_code").get()) {
            WorkManagerTestInitHelper.getTestDriver(context).setAllConstraintsMet(work.getId());
        }
        // An exception from held counts as not yet arrived, so the wait keeps polling instead of
        // failing.
        await(() -> { try { return held("v/9.0.0/carts/11") != null; } catch (Exception e) { return false; } });
        String put = held("v/9.0.0/carts/11");
        assertNotNull(put);
        // Cart 11 gets the code together with its own shipping country, us.
        assertTrue(put, put.contains("\"coupon_code\":\"WELCOME10\"") && put.contains("\"shipping_country\":\"us\""));
        // Cart 12, the fr cart, receives no update.
        assertEquals(null, held("v/9.0.0/carts/12"));
    }
    /** The postcode sheet the carts open shows its OK, starts without its progress, and sends the zip typed in to the cart shipping there. */
    @Test
    public void zipCodeSheetSendsTheZip() throws Exception {
        server.put("v/9.0.0/carts", "[" + cart(11, 5, 1101) + "]");
        // The us address format marks the zip as required, the country the sheet is opened for.
        server.put("v/9.0.0/address_formats/us", "{\"ship_to\":{\"zip_required\":true}}");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), InputZipCodeBottomSheetActivity.class)
                .putExtra("countryCode", "us").putExtra("source_string", "Show all carts").putExtra("ARG_FROM_PILL", false).putExtra("ARG_SHOPPING_CART_ID", 11L);
        InputZipCodeBottomSheetActivity host = Robolectric.buildActivity(InputZipCodeBottomSheetActivity.class, intent).setup().get();
        await(() -> host.getSupportFragmentManager().findFragmentByTag("InputZipCodeBottomSheetDialogFragment") != null);
        InputZipCodeBottomSheetDialogFragment sheet = (InputZipCodeBottomSheetDialogFragment) host.getSupportFragmentManager()
                .findFragmentByTag("InputZipCodeBottomSheetDialogFragment");
        await(() -> sheet.binding != null);
        assertEquals(host.getString(android.R.string.ok), sheet.binding.ok.getText().toString());
        // The progress view starts hidden, before anything has been sent.
        assertEquals(View.GONE, sheet.loadingView.getVisibility());

        sheet.binding.zip.setText("10001");
        sheet.binding.ok.performClick();
        await(() -> held("v/9.0.0/carts/11") != null);
        // The typed zip 10001 must reach cart 11, the cart id passed in the intent.
        assertTrue(held("v/9.0.0/carts/11"), held("v/9.0.0/carts/11").contains("\"shipping_zip\":\"10001\""));
    }
}
