package com.soltator.jobs.wine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.soltator.CoreApplication;
import com.soltator.activities.ExplainMarketPricePopupActivity;
import com.soltator.activities.ExploreResultsActivity;
import com.soltator.activities.VintageDetailsActivity;
import com.soltator.databasemanager.vivinomodels.WineExplorerSearch;
import com.soltator.jobs.shop.ShopJob;
import com.soltator.jobs.social.Net;

import app.winestyles.WineStyleJob;
import java.time.Duration;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import soltator.web.app.R;

/** The wine page's ranking card, summary card, the editor's note's expert, a similar wine's buy block and the header's price, at phone size. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp")
public class WinePageCardsTest extends ShopJob {
    /** Giacosa's Barbaresco 2016 (vintage 60 of Piedmont), 12th of 3400 in the world and 3rd of 200 in its region, on the server. */
    @Before
    public void start() {
        server.put("v/9.0.0/vintages/60", "{\"id\":60,\"year\":\"2016\",\"name\":\"Giacosa Barbaresco 2016\",\"image\":{\"location\":\"img60\"},"
                + "\"ranking\":{\"global\":{\"rank\":12,\"total\":3400},\"region\":{\"rank\":3,\"total\":200}},\"statistics\":{\"ratings_average\":4.4,\"ratings_count\":90},"
                + "\"wine\":{\"id\":6,\"name\":\"Barbaresco\",\"style_id\":12,\"winery\":{\"id\":2,\"name\":\"Giacosa\"},\"region\":{\"id\":4,\"name\":\"Piedmont\"}}}");
        CoreApplication.instance.getWineListPreferences().edit().putLong("userId", 5L).putString("pref_key_country", "it").commit();
    }

    /** Vintage 60's page, as a link opens it. */
    private static Intent link() {
        return new Intent(RuntimeEnvironment.getApplication(), VintageDetailsActivity.class).putExtra("VINTAGE_ID", 60L);
    }

    private static VintageDetailsActivity open(Intent intent) throws InterruptedException {
        VintageDetailsActivity page = Robolectric.buildActivity(VintageDetailsActivity.class, intent).setup().visible().get();
        await(() -> page.vintage != null);
        return page;
    }

    /** A linked vintage's ranking from the server shows in the ranking card. */
    @Test
    public void rankingCardShowsTheServersRanks() throws Exception {
        VintageDetailsActivity page = open(link());
        WineSectionsTest.shows(page, page.rankingSection, "12 / 3400");
        WineSectionsTest.shows(page, page.rankingSection, "3 / 200");
    }

    /**
     * A similar wine (vintage 91 of style 12, rated 4.2 at 20, 12th in the world and 3rd in Piedmont) tapped on the page
     * opens its own; as its style's median is 30 (over 130 % of 20), its summary card shows its ranks.
     */
    @Test
    public void similarWineShowsItsHighlightsInTheSummaryCard() throws Throwable {
        VintageDetailsActivity similar = openSimilar();
        WineSectionsTest.shows(similar, similar.summaryTabsAdapter, "Top 12 in the world");
        WineSectionsTest.shows(similar, similar.summaryTabsAdapter, "Top 3 in Piedmont");
    }

    /**
     * The similar wine's page, its checkout prices on the server (a shop's bottle at 25; the band stored its price with
     * no median), shows that price in its buy block, a few lines high, so the page's next sections follow it.
     */
    @Test
    public void similarWineShowsTheServersPriceInItsBuyBlock() throws Throwable {
        server.put("v/9.0.0/vintages/91/checkout_prices", "{\"merchants_with_prices\":[{\"merchant\":{\"id\":6,\"name\":\"Shop 6\",\"status\":3},"
                + "\"prices\":[{\"id\":911,\"amount\":25.0,\"currency\":\"EUR\",\"vintage_id\":91}]}]}");
        VintageDetailsActivity similar = openSimilar();
        WineSectionsTest.shows(similar, similar.vintageDetailsAdapter, "€25");
        View block = similar.findViewById(R.id.buy_item_container);
        View page = Net.layOutAtDisplaySize(similar);
        assertTrue(block.getHeight() + " px", block.getHeight() < page.getHeight() / 4);
    }

    /** Vintage 60's page, its similar wines from the server, and the page of the first, tapped. */
    private VintageDetailsActivity openSimilar() throws Throwable {
        server.put("v/9.0.0/wine-styles", "[{\"id\":12,\"name\":\"Piedmont Barolo\"}]");
        server.put("v/9.0.0/wine-styles/12/value", "{\"median\":30.0}");
        StringBuilder matches = new StringBuilder("{\"vintage\":{\"id\":91,\"name\":\"Vietti Barolo 2016\",\"year\":\"2016\","
                + "\"statistics\":{\"ratings_average\":4.2,\"ratings_count\":80},"
                + "\"ranking\":{\"global\":{\"rank\":12,\"total\":3400},\"region\":{\"rank\":3,\"total\":200}},"
                + "\"wine\":{\"id\":19,\"name\":\"Barolo\",\"style_id\":12,\"winery\":{\"id\":13,\"name\":\"Vietti\"},"
                + "\"region\":{\"id\":4,\"name\":\"Piedmont\"}}},\"price\":{\"id\":90,\"amount\":20.0,\"type\":\"vc\"}}");
        for (int i = 2; i <= 3; i++) {
            matches.append(",{\"vintage\":{\"id\":9").append(i).append(",\"name\":\"Similar\",\"wine\":{\"id\":").append(i).append("9}}}");
        }
        server.put("v/9.0.0/vintages/_explore", "{\"market\":{\"currency\":\"EUR\"},\"records_matched\":3,\"matches\":[" + matches + "]}");
        new WineStyleJob().run(); // the styles the app's start loads
        VintageDetailsActivity page = open(link());
        Net.awaitAsTimePasses(() -> page.similarWines.getItemCount() > 0);
        page.binding.recyclerView.scrollToPosition(page.adapter.positionOf(page.similarWines, 0));
        Net.awaitAsTimePasses(() -> page.findViewById(R.id.wines) != null && ((RecyclerView) page.findViewById(R.id.wines)).getChildCount() > 0);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2)); // a device is up for longer than one click interval
        ((RecyclerView) page.findViewById(R.id.wines)).getChildAt(0).performClick();
        return open(shadowOf(page).getNextStartedActivity());
    }

    /**
     * A wine of the explore results, its checkout prices' availability on the server with a market median of 32, opens
     * its page with that median and its label in the header; a tap on the price opens the market price's explanation.
     */
    @Test
    public void exploredWineShowsItsMedianInTheHeader() throws Throwable {
        server.put("v/9.0.0/vintages/_explore", "{\"market\":{\"currency\":\"EUR\"},\"records_matched\":1,\"matches\":[{\"vintage\":{\"id\":60,\"year\":\"2016\","
                + "\"name\":\"Giacosa Barbaresco 2016\",\"wine\":{\"id\":6,\"name\":\"Barbaresco\",\"winery\":{\"id\":2,\"name\":\"Giacosa\"}}},\"price\":{\"id\":600,\"amount\":35.0,\"type\":\"market\"}}]}");
        server.put("v/9.0.0/vintages/60/checkout_prices", "{\"availability\":{\"vintage\":{\"id\":60,\"year\":\"2016\"},\"median\":{\"amount\":32.0,\"type\":\"market\"}},"
                + "\"market\":{\"currency\":\"EUR\"}}");
        Intent results = new Intent(RuntimeEnvironment.getApplication(), ExploreResultsActivity.class).putExtra("we_search", new WineExplorerSearch());
        ExploreResultsActivity explore = Robolectric.buildActivity(ExploreResultsActivity.class, results).setup().visible().get();
        RecyclerView matches = explore.findViewById(R.id.listView);
        await(() -> explore.resultCount == 1);
        matches.scrollToPosition(1); // the match below the filters' header
        Net.awaitAsTimePasses(() -> Net.layOutAtDisplaySize(explore) != null && matches.findViewHolderForAdapterPosition(1) != null);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2)); // a device is up for longer than one click interval
        matches.findViewHolderForAdapterPosition(1).itemView.performClick();
        VintageDetailsActivity page = open(shadowOf(explore).getNextStartedActivity());
        await(() -> page.priceBinding.priceView.getVisibility() == View.VISIBLE);
        assertTrue("the median shows", page.priceBinding.priceView.isShown() && "€32".equals(page.priceBinding.priceView.getText().toString()));
        assertTrue("with its label", page.priceBinding.priceLabel.isShown() && "Avg price".equals(page.priceBinding.priceLabel.getText().toString()));
        page.priceBinding.priceView.performClick();
        Intent explanation = shadowOf(page).getNextStartedActivity();
        assertEquals(ExplainMarketPricePopupActivity.class.getName(), explanation.getComponent().getClassName());
        ExplainMarketPricePopupActivity popup = Robolectric.buildActivity(ExplainMarketPricePopupActivity.class, explanation).setup().visible().get();
        assertFalse(popup.isFinishing());
        TextView says = popup.findViewById(R.id.explanation);
        assertTrue("the popup says what the header's price is", says.isShown() && says.getHeight() > 0
                && popup.getString(R.string.market_price_explanation).equals(says.getText().toString()));
        popup.findViewById(R.id.close).performClick();
        assertTrue("Close closes it", popup.isFinishing());
    }

    /** An offer's editor's note names its expert, the manager of the user's country. */
    @Test
    public void editorsNoteNamesItsExpert() throws Exception {
        server.put("v/9.0.0/vintages/60/checkout_prices", "{\"merchants_with_prices\":[{\"merchant\":{\"id\":6,\"status\":3},\"prices\":[{\"id\":601,"
                + "\"amount\":40.0,\"currency\":\"EUR\",\"vintage_id\":60,\"deal\":{\"promo_page_information\":{\"editors_note\":\"A fine Barbaresco\"}}}]}]}");
        server.put("v/9.0.0/countries/it/managers", "{\"user\":{\"id\":40,\"alias\":\"Giulia Rossi\"}}");
        VintageDetailsActivity page = open(link());
        WineSectionsTest.shows(page, page.editorNoteAdapter, "Giulia Rossi");
    }

    /**
     * A shop in vintage 60's checkout prices with no price for it (an empty list) leaves the page up, its prices
     * loaded and no shop or price picked.
     */
    @Test
    public void shopWithNoPriceLeavesThePageUpWithNoBuyBlock() throws Exception {
        server.put("v/9.0.0/vintages/60/checkout_prices", "{\"merchants_with_prices\":[{\"merchant\":{\"id\":6,\"name\":\"Shop 6\",\"status\":3},\"prices\":[]}]}");
        VintageDetailsActivity page = open(link());
        Net.awaitAsTimePasses(() -> page.pricesLoaded);
        assertTrue("the prices loaded", page.pricesLoaded && page.vintageDetailsAdapter.loadingFinished);
        assertFalse("the page stays up", page.isFinishing());
        assertTrue("no shop is picked", page.merchantPair == null && page.merchantPairPrice == null && page.checkoutInfo == null);
    }
}
