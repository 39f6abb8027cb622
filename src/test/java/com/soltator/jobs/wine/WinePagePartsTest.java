/*
 * Tests the wine page (VintageDetailsActivity) part by part against a local DevServer. Each test
 * registers JSON responses on the server under API paths, opens the page, drives it with scrolls
 * and clicks, and checks adapter contents, started intents or the bodies the server received.
 * start() points the app at the server and signs in user 5 before each test; stop() pauses and
 * stops every page recorded in pages, then ends the app process and the server. Work the page
 * queues is run by its unique name through RateWineTest.runWork and must report Success.
 */
package com.soltator.jobs.wine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.work.ListenableWorker;

import com.soltator.CoreApplication;
import com.soltator.activities.AddPriceActivity;
import com.soltator.activities.BuyingOptionsActivity;
import com.soltator.activities.QuantityPickerBottomSheetActivity;
import com.soltator.activities.VintageDetailsActivity;
import com.soltator.databasemanager.vivinomodels.LabelScan;
import com.soltator.databasemanager.vivinomodels.UserVintage;
import com.soltator.databasemanager.vivinomodels.UserVintageDao;
import com.soltator.databasemanager.vivinomodels.Volume;
import com.soltator.databasemanager.vivinomodels.WineImage;
import com.soltator.jobs.social.Net;
import com.soltator.fragments.QuantityPickerBottomSheetFragment;
import com.soltator.restmanager.vivinomodels.ContentWidget;
import com.soltator.tools.Host;

import app.database.DatabaseHelper;
import app.labelscan.VintageRefreshTask;
import app.net.interceptors.SessionManager;
import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import soltator.devserver.DevServer;
import soltator.web.app.R;

/**
 * The wine page's parts: the bottle picture and cover, the similar wines a scan finds, the
 * taste card's structure sheet, the rating explainer, the winery's best-rated wines, the
 * editorial take-over, and the shop a bottle went to, handed back to home.
 */
@RunWith(RobolectricTestRunner.class)
public class WinePagePartsTest {
    /**
     * Created in start() and stopped in stop(); each test registers the responses it needs on it.
     */
    private DevServer server;
    /** The pages opened: stopped at the end, as leaving them would (they take events while started). */
    private final List<ActivityController<VintageDetailsActivity>> pages = new ArrayList<>();

    /** Borgogno's Barolo 2015 (vintage 70) on the server, which the page fetches; user 5 signed in. */
    @Before
    public void start() throws Exception {
        // A new server for each test, so responses registered by one test do not carry into the
        // next.
        server = DevServer.start(0, null);
        // Vintage 70 names wine 7 and winery 3; tests key other paths on these ids, such as
        // wines/7/tastes, wineries/3/vintages/_best_rated and vintages/70/checkout_prices.
        server.put("v/9.0.0/vintages/70", "{\"id\":70,\"name\":\"Borgogno Barolo 2015\",\"year\":\"2015\","
                + "\"statistics\":{\"ratings_average\":4.2,\"ratings_count\":120},"
                + "\"wine\":{\"id\":7,\"name\":\"Barolo\",\"type_id\":1,\"winery\":{\"id\":3,\"name\":\"Borgogno\"}}}");
        // Set before Host.start(); stop() clears it only after Host.endProcess().
        System.setProperty(SessionManager.BASE_URL_PROPERTY, server.url());
        Host.start();
        // commit() writes synchronously, so user 5 is stored before any page opens; paths such as
        // users/5/vintages/70 use this id.
        CoreApplication.instance.getWineListPreferences().edit().putLong("userId", 5L).commit();
    }

    @After
    public void stop() {
        // Covers pages built through open() and the one the buy test builds itself; that one ends
        // resumed after its restart, so pause().stop() applies to it too.
        for (ActivityController<VintageDetailsActivity> page : pages) {
            page.pause().stop();
        }
        // Pages are stopped first, then the process ends, the property is cleared and the server
        // stops last.
        Host.endProcess();
        System.clearProperty(SessionManager.BASE_URL_PROPERTY);
        server.stop();
    }

    /**
     * Builds the page through create, start and resume, makes it visible, records its controller
     * for stop(), and returns once its vintage has loaded.
     */
    private VintageDetailsActivity open(Intent intent) throws InterruptedException {
        ActivityController<VintageDetailsActivity> controller = Robolectric.buildActivity(VintageDetailsActivity.class, intent).setup().visible();
        pages.add(controller);
        VintageDetailsActivity page = controller.get();
        // Later assertions read the page's sections, which need the vintage in place.
        Net.awaitAsTimePasses(() -> page.vintage != null);
        return page;
    }

    /**
     * The key chooses how the page finds its wine: "VINTAGE_ID" takes a server vintage id,
     * "LOCAL_USER_VINTAGE_ID" the local id of a stored UserVintage.
     */
    private static Intent page(String key, long id) {
        return new Intent(RuntimeEnvironment.getApplication(), VintageDetailsActivity.class).putExtra(key, id);
    }

    /** User 5's wine 900 of vintage 70, with the label photo given (or none). */
    private static UserVintage ownWine(Uri labelPhoto) {
        // Server id 900 is the one the structure and refresh paths use (user_vintages/900).
        UserVintage wine = new UserVintage();
        wine.setUser_id(5L);
        wine.setVintage_id(70L);
        wine.setId(900L);
        // With a photo, every URI of the WineImage is that photo; the image is inserted before the
        // scan that refers to it, and the scan before the wine. Without a photo the wine gets no
        // scan.
        if (labelPhoto != null) {
            WineImage image = new WineImage(labelPhoto.toString(), labelPhoto, labelPhoto, labelPhoto, labelPhoto, labelPhoto, null, null, null);
            DatabaseHelper.getDaoSession().getWineImageDao().insert(image);
            LabelScan scan = new LabelScan();
            scan.setUser_id(5L);
            scan.setVintage_id(70L);
            scan.setUser_vintage_id(900L);
            scan.setWineImage(image);
            DatabaseHelper.getDaoSession().getLabelScanDao().insert(scan);
            wine.setLabelScan(scan);
        }
        // Inserted last; callers open the page with the local id this insert assigns.
        DatabaseHelper.getUserVintageDao2().insert(wine);
        return wine;
    }

    /**
     * A scanned wine's page shows one's own label photo as the bottle and the cover; the scan's
     * refresh finds similar wines on the server, which fill the page's band, and a tap opens one.
     */
    @Test
    public void scannedWineShowsItsLabelPhotoAndSimilarWines() throws Exception {
        // A real 60x80 PNG in the cache dir, so the page has a file to decode.
        File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "label.png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(60, 80, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        UserVintage mine = ownWine(Uri.fromFile(photo));
        VintageDetailsActivity page = open(page("LOCAL_USER_VINTAGE_ID", mine.getLocal_id()));
        // The page takes its image URL from the scan's image, which is the photo's file URI.
        assertEquals(Uri.fromFile(photo).toString(), page.imageUrl);
        Net.awaitAsTimePasses(() -> page.binding.perfectBottleImage.getDrawable() != null && page.binding.coverImage.getDrawable() != null);
        assertNotNull("the bottle shows", page.binding.perfectBottleImage.getDrawable());
        assertNotNull("the cover shows", page.binding.coverImage.getDrawable());

        // Registered only after the page is open, so the band's contents are tied to the refresh
        // task started below.
        server.put("v/9.0.0/user_vintages/900", "{\"id\":900,\"user_id\":5,\"vintage_id\":70}");
        putSimilarWines();
        new VintageRefreshTask(70L, mine.getLocal_id()).start();
        Net.awaitAsTimePasses(() -> page.similarWines.getItemCount() > 0);
        // Vintage ids 91 to 93 in server order; the first match gets "9" followed by i = 1.
        assertEquals(3, page.similarWines.vintages.size());
        assertEquals(Long.valueOf(91L), page.similarWines.vintages.get(0).getId());

        // The band is a section of the page's outer list; scrolling to its position has the list
        // bind it, so the inner R.id.wines list exists.
        page.binding.recyclerView.scrollToPosition(page.adapter.positionOf(page.similarWines, 0));
        Net.awaitAsTimePasses(() -> page.findViewById(R.id.wines) != null && ((RecyclerView) page.findViewById(R.id.wines)).getChildCount() > 0);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2)); // a device is up for longer than one click interval
        ((RecyclerView) page.findViewById(R.id.wines)).getChildAt(0).performClick();
        // getNextStartedActivity consumes the intent, so it can be read only once.
        Intent opened = shadowOf(page).getNextStartedActivity();
        assertNotNull("a similar wine opened", opened);
        assertEquals(VintageDetailsActivity.class.getName(), opened.getComponent().getClassName());
        // Child 0 is the first similar wine, vintage 91.
        assertEquals(91L, opened.getLongExtra("VINTAGE_ID", 0L));
    }

    /** Three similar wines (vintages 91-93) on the server's explore. */
    private void putSimilarWines() {
        // Example: i = 2 yields a vintage with id 92 whose wine has id 29, since the wine id is i
        // followed by "9"; a comma comes before every match but the first.
        StringBuilder matches = new StringBuilder();
        for (int i = 1; i <= 3; i++) {
            matches.append(i > 1 ? "," : "").append("{\"vintage\":{\"id\":9").append(i).append(",\"year\":\"2016\",\"name\":\"Similar ").append(i)
                    .append(" 2016\",\"wine\":{\"id\":").append(i).append("9,\"name\":\"Similar ").append(i).append("\"}}}");
        }
        // records_matched agrees with the three matches built above.
        server.put("v/9.0.0/vintages/_explore", "{\"market\":{\"currency\":\"EUR\"},\"records_matched\":3,\"matches\":[" + matches + "]}");
    }

    /** The page of a wine opened by a link or from explore (not scanned) asks for similar wines and lists them in its band. */
    @Test
    public void linkedWineListsSimilarWines() throws Exception {
        // Registered before the page opens, unlike the scanned case: a linked page asks for
        // similar wines as it loads.
        putSimilarWines();
        VintageDetailsActivity page = open(page("VINTAGE_ID", 70L));
        Net.awaitAsTimePasses(() -> page.similarWines.getItemCount() > 0);
        assertEquals(3, page.similarWines.vintages.size());
        assertEquals(Long.valueOf(91L), page.similarWines.vintages.get(0).getId());
    }

    /** Add price in the actions sheet of a wine not scanned saves a price that reaches the server. */
    @Test
    public void addPriceFromThePageOfAWineNotScanned() throws Exception {
        // The reply names user vintage 950 for user 5, the signed-in user.
        server.reply("v/9.0.0/users/5/vintages/70", "{\"id\":950,\"user_id\":5,\"vintage_id\":70}");
        // insertOrReplace replaces a row already stored with id 1 instead of failing on it.
        DatabaseHelper.getVolumeDao2().insertOrReplace(new Volume(1, "Bottle", "750ml"));
        VintageDetailsActivity page = open(page("VINTAGE_ID", 70L));
        // Waits until the button is shown, not merely inflated.
        Net.awaitAsTimePasses(() -> page.findViewById(R.id.actions_button) != null && page.findViewById(R.id.actions_button).isShown());
        page.findViewById(R.id.actions_button).performClick();
        // The fragment can be found before its view exists, so both are awaited before clicking
        // inside it.
        Net.awaitAsTimePasses(() -> page.getSupportFragmentManager().findFragmentByTag("bottomSheet") != null
                && page.getSupportFragmentManager().findFragmentByTag("bottomSheet").getView() != null);
        page.getSupportFragmentManager().findFragmentByTag("bottomSheet").requireView().findViewById(R.id.action_add_price).performClick();
        // Robolectric does not launch started activities, so the price screen is built from the
        // intent the page started.
        AddPriceActivity price = Robolectric.buildActivity(AddPriceActivity.class, shadowOf(page).getNextStartedActivity()).setup().visible().get();
        price.binding.edtPrice.setText("18.5");
        // The add button is awaited enabled after the price is typed.
        Net.awaitAsTimePasses(() -> price.findViewById(R.id.action_add) != null && price.findViewById(R.id.action_add).isEnabled());
        price.findViewById(R.id.action_add).performClick();

        // unique() expects exactly one stored user vintage for vintage 70, the one adding the
        // price created.
        UserVintage added = DatabaseHelper.getUserVintageDao2().queryBuilder().where(UserVintageDao.Properties.Vintage_id.eq(70L)).unique();
        // The work's unique name is "queue_add_price" followed by that row's local id.
        assertTrue(RateWineTest.runWork(price.getApplication(), "queue_add_price" + added.getLocal_id()) instanceof ListenableWorker.Result.Success);
        String sent = server.get("v/9.0.0/users/5/vintages/70");
        // The body is the assertion message, so a failure shows what was sent.
        assertTrue(sent, sent != null && sent.contains("18.5"));
    }

    /** A wine several shops sell shows "show all buying options"; nothing opens until its tap opens buying options for the page's vintage. */
    @Test
    public void severalShopsShowAllBuyingOptions() throws Exception {
        // Merchants 5 to 7; for i = 5 the price id is "5" + "01" = 501 and the amount "1" + 5 +
        // ".5" = 15.5.
        StringBuilder shops = new StringBuilder();
        for (int i = 5; i <= 7; i++) {
            shops.append(i > 5 ? "," : "").append("{\"merchant\":{\"id\":").append(i).append(",\"name\":\"Shop ").append(i)
                    .append("\",\"status\":3,\"country\":\"us\"},\"prices\":[{\"id\":").append(i).append("01,\"amount\":1").append(i)
                    .append(".5,\"currency\":\"USD\",\"vintage_id\":70}]}");
        }
        server.put("v/9.0.0/vintages/70/checkout_prices", "{\"merchants_with_prices\":[" + shops + "]}");
        VintageDetailsActivity page = open(page("VINTAGE_ID", 70L));
        Net.awaitAsTimePasses(() -> page.findViewById(R.id.show_all_buying_options_container) != null && page.findViewById(R.id.show_all_buying_options_container).isShown());
        assertTrue(page.findViewById(R.id.show_all_buying_options_container).isShown());
        // peekNextStartedActivity does not consume, so the check leaves the queue as it was before
        // the tap.
        assertNull("no screen opened by itself", shadowOf(page).peekNextStartedActivity());
        page.findViewById(R.id.show_all_buying_options_container).performClick();
        Intent options = shadowOf(page).getNextStartedActivity();
        assertEquals(BuyingOptionsActivity.class.getName(), options.getComponent().getClassName());
        assertEquals(70L, options.getLongExtra("VINTAGE_ID", 0L));
    }

    /** Edit on the taste card opens the structure sheet for the page's wine; its submit sends the structure to the server. */
    @Test
    public void tasteCardEditSendsTheStructure() throws Exception {
        // Tastes of wine 7, the wine of vintage 70.
        server.put("v/9.0.0/wines/7/tastes", "{\"structure\":{\"intensity\":4.1,\"tannin\":3.5,\"sweetness\":1.5,\"acidity\":3.9,\"calculated_structure_count\":40},"
                + "\"flavor\":[{\"stats\":{\"count\":12}}]}");
        // An own wine is needed because the structure goes to user_vintages/900/structures.
        UserVintage mine = ownWine(null);
        VintageDetailsActivity page = open(page("LOCAL_USER_VINTAGE_ID", mine.getLocal_id()));
        // The taste adapter has items once the tastes response has arrived.
        Net.awaitAsTimePasses(() -> page.tasteAdapter.getItemCount() > 0);
        page.binding.recyclerView.scrollToPosition(page.adapter.positionOf(page.tasteAdapter, 0));
        Net.awaitAsTimePasses(() -> page.findViewById(R.id.edit) != null && page.findViewById(R.id.edit).isShown());
        page.findViewById(R.id.edit).performClick();
        Net.awaitAsTimePasses(() -> page.getSupportFragmentManager().findFragmentByTag("TasteCharacteristicsStructureFeedbackFragment") != null);
        DialogFragment sheet = (DialogFragment) page.getSupportFragmentManager().findFragmentByTag("TasteCharacteristicsStructureFeedbackFragment");
        assertNotNull("the structure sheet opened", sheet);
        // The dialog and its done button exist only some time after the fragment is added.
        Net.awaitAsTimePasses(() -> sheet.getDialog() != null && sheet.getDialog().findViewById(R.id.done) != null);
        sheet.getDialog().findViewById(R.id.done).performClick();

        // The work's unique name is "SubmitTasteCharacteristicsWorker" followed by the wine's
        // local id.
        ListenableWorker.Result result = RateWineTest.runWork(page.getApplication(), "SubmitTasteCharacteristicsWorker" + mine.getLocal_id());
        assertTrue(result instanceof ListenableWorker.Result.Success);
        String sent = server.get("v/9.0.0/user_vintages/900/structures");
        assertNotNull("the structure reached the server", sent);
        // Done was pressed without moving any bar, and the sent values are those of the tastes
        // response.
        assertTrue(sent, sent.contains("\"tannin\":3.5") && sent.contains("\"intensity\":4.1"));
    }

    /** A linked wine's taste card, scrolled to, moves each structure bar to the wine's value (v*100-100). */
    @Test
    public void tasteCardBarsShowTheWinesStructure() throws Exception {
        // Two structure values, so the structure list has two rows.
        server.put("v/9.0.0/wines/7/tastes", "{\"structure\":{\"intensity\":4.2,\"tannin\":1.8},\"flavor\":[{\"stats\":{\"count\":12}}]}");
        VintageDetailsActivity page = open(page("VINTAGE_ID", 70L));
        Net.awaitAsTimePasses(() -> page.tasteAdapter.getItemCount() > 0);
        page.binding.recyclerView.scrollToPosition(page.adapter.positionOf(page.tasteAdapter, 0));
        // A one-element array lets the lambda keep the view it found.
        RecyclerView[] bars = new RecyclerView[1];
        // Waits for the second bar to reach 80, that is 1.8 * 100 - 100.
        Net.awaitAsTimePasses(() -> (bars[0] = page.findViewById(R.id.recycler_view_structure)) != null && bars[0].getChildCount() == 2
                && ((SeekBar) bars[0].getChildAt(1).findViewById(R.id.seek_bar)).getProgress() == 80);
        // 4.2 maps to about 320; the expected values are computed in float and truncated by the
        // cast, so a float just under a whole number drops by one.
        assertEquals((int) (4.2f * 100f - 100f), ((SeekBar) bars[0].getChildAt(0).findViewById(R.id.seek_bar)).getProgress());
        assertEquals((int) (1.8f * 100f - 100f), ((SeekBar) bars[0].getChildAt(1).findViewById(R.id.seek_bar)).getProgress());
    }

    /**
     * Someone without wines sees the rating explainer; the winery section lists the winery's
     * best-rated wines from the server; the server's editorial take-over for the page opens.
     */
    @Test
    public void pageShowsTheExplainerTheWinerysBestAndTheTakeOver() throws Exception {
        // Winery 3's best-rated list holds one vintage, 81.
        server.put("v/9.0.0/wineries/3/vintages/_best_rated", "[{\"id\":81,\"name\":\"Borgogno Barbera 2019\",\"year\":\"2019\","
                + "\"image\":{\"location\":\"//img/81.png\"},\"statistics\":{\"ratings_average\":4.0,\"ratings_count\":30},"
                + "\"wine\":{\"id\":8,\"name\":\"Barbera\",\"winery\":{\"id\":3,\"name\":\"Borgogno\"}}}]");
        // Prices for the best-rated vintage, keyed by its id 81.
        server.put("v/9.0.0/vintages/_prices", "{\"vintages\":{\"81\":{\"vintage\":{\"id\":81}}}}");
        // No shop sells the page's wine in this test.
        server.put("v/9.0.0/vintages/70/checkout_prices", "{\"merchants_with_prices\":[]}");
        // Widget id 41 is what the opened take-over must carry.
        server.put("v/9.0.0/content_widgets/_active", "[{\"id\":41,\"type\":\"editorial_card_take_over\",\"page\":\"solbenor\",\"priority\":1,\"title\":\"Barolo week\"}]");
        VintageDetailsActivity page = open(page("VINTAGE_ID", 70L));

        TextView explainer = page.binding.averageRatingText;
        String veryRare = page.getString(R.string.thats_very_rare);
        // User 5 has no stored wines here, so the explainer shows the very-rare text.
        Net.awaitAsTimePasses(() -> veryRare.contentEquals(explainer.getText()));
        assertEquals(veryRare, explainer.getText().toString());
        assertEquals(View.VISIBLE, explainer.getVisibility());

        Net.awaitAsTimePasses(() -> page.wineryAdapter.bestOfAdapter.getItemCount() > 0);
        assertEquals(Long.valueOf(81L), page.wineryAdapter.bestOfAdapter.items.get(0).getId());

        Intent[] takeOver = new Intent[1];
        // The take-over starts on its own; the array keeps the intent the lambda found.
        Net.awaitAsTimePasses(() -> (takeOver[0] = shadowOf(page).getNextStartedActivity()) != null);
        assertNotNull("the take-over opened", takeOver[0]);
        // Compared by class name as a string.
        assertEquals("com.soltator.activities.EditorialTakeOverActivity", takeOver[0].getComponent().getClassName());
        assertEquals(41L, ((ContentWidget) takeOver[0].getSerializableExtra("content_widget")).id);
    }

    /**
     * A bottle bought with the page's buy button goes into that shop's cart while the page waits
     * below the quantity sheet; back on top, the page hands the shop's id to its opener (home).
     */
    @Test
    public void bottleBoughtFromThePageHandsItsShopBack() throws Exception {
        // One shop, merchant 5, with price 501 at 12.5.
        server.put("v/9.0.0/vintages/70/checkout_prices", "{\"merchants_with_prices\":[{\"merchant\":{\"id\":5,\"name\":\"Shop 5\",\"status\":3,"
                + "\"country\":\"us\"},\"prices\":[{\"id\":501,\"amount\":12.5,\"currency\":\"USD\",\"vintage_id\":70}]}]}");
        // 3 bottles at 12.5 give the subtotal 37.5; the sheet's bottleCount is awaited at 3.
        server.put("v/9.0.0/prices/501/subtotal", "{\"bottle_count\":3,\"minimum_bottle_count\":1,\"price_per_bottle\":12.5,"
                + "\"currency\":\"USD\",\"subtotal_amount\":37.5,\"bottle_type_id\":1,\"other_sizes\":[]}");
        server.put("v/9.0.0/address_formats/us", "{\"ship_to\":{}}");
        // The cart created is for merchant 5, the id the page hands back.
        server.reply("v/9.0.0/carts", "{\"id\":11,\"merchant_id\":5,\"merchant\":{\"id\":5,\"name\":\"Shop 5\"},\"shipping_country\":\"us\"}");
        DatabaseHelper.getVolumeDao2().insertOrReplace(new Volume(1, "Bottle", "750ml"));
        // Built here rather than through open() because the test pauses, stops and restarts this
        // controller; it is still added to pages so stop() ends it.
        ActivityController<VintageDetailsActivity> controller = Robolectric.buildActivity(VintageDetailsActivity.class, page("VINTAGE_ID", 70L)).setup().visible();
        pages.add(controller);
        VintageDetailsActivity page = controller.get();
        Net.awaitAsTimePasses(() -> page.findViewById(R.id.vc_buy_button) != null && page.findViewById(R.id.vc_buy_button).isShown());
        // Lets the clock pass a click interval before the tap, as in the scanned-wine test.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        page.findViewById(R.id.vc_buy_button).performClick();
        Intent picker = shadowOf(page).getNextStartedActivity();
        assertEquals(QuantityPickerBottomSheetActivity.class.getName(), picker.getComponent().getClassName());
        // The page is paused and stopped while the quantity sheet covers it.
        controller.pause().stop();

        // The sheet's host is built from the picker intent the page started; it is set up but not
        // made visible.
        QuantityPickerBottomSheetActivity host = Robolectric.buildActivity(QuantityPickerBottomSheetActivity.class, picker).setup().get();
        Net.awaitAsTimePasses(() -> host.getSupportFragmentManager().findFragmentByTag("QuantityPickerBottomSheetFragment") != null);
        QuantityPickerBottomSheetFragment sheet = (QuantityPickerBottomSheetFragment) host.getSupportFragmentManager()
                .findFragmentByTag("QuantityPickerBottomSheetFragment");
        // bottleCount comes from the subtotal response.
        Net.awaitAsTimePasses(() -> sheet.bottleCount == 3);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        sheet.binding.addToCart.performClick();
        // Adding to the cart starts another screen; peek leaves its intent queued.
        Net.awaitAsTimePasses(() -> shadowOf(host).peekNextStartedActivity() != null);
        // The cart request names price 501.
        assertTrue(server.get("v/9.0.0/carts"), server.get("v/9.0.0/carts").contains("\"price_id\":501"));

        // Back on top, the page is started and resumed, after which its result is checked.
        controller.start().resume();
        assertEquals(Activity.RESULT_OK, shadowOf(page).getResultCode());
        // -1 marks the extra as absent; the expected 5 is the merchant of the cart.
        assertEquals(5L, shadowOf(page).getResultIntent().getLongExtra("ARG_WINE_ADDED_CART_MERCHANT", -1L));
    }
}
