/*
 * Lists the shops that sell one vintage, with their prices, and sends a buy through the quantity
 * picker. onCreate reads the extras, shows the vintage from the local database or asks the server
 * for it, and requests the shops' prices. A successful reply goes to showMerchants, which stores
 * the list in merchants and asks OptionsAdapter to rebuild its rows. The adapter keeps one row
 * list per SectionType and reads them as one flat list in enum order. The sort rows, the "show
 * online shops" row and the buy buttons lead back into the activity's static handlers and buy.
 */
package com.soltator.activities;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.soltator.databasemanager.vivinomodels.Vintage;
import com.soltator.databasemanager.vivinomodels.Wine;
import com.soltator.jsonModels.MerchantCheckoutPricesAndAvailability;
import com.soltator.jsonModels.MerchantWithCheckoutPrices;
import com.soltator.restmanager.vivinomodels.CheckoutPriceBackend;
import com.soltator.restmanager.vivinomodels.VintageBackend;
import com.soltator.retrofit.TopListInclude;
import com.soltator.restmanager.vivinomodels.WineHighlightBackend;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.Set;

import app.analytics.EventTracker;
import app.campaign2.BandSource;
import app.campaign2.QuantityPickerLauncher;
import app.campaign2.VintageDetailsLauncher;
import app.campaign2.VintageImageUtils;
import app.database.DatabaseHelper;
import app.listeners2.BuyingOptionsClickListener;
import app.listeners2.BuyingOptionsVintageCallback;
import app.listeners2.BuyingOptionsWineHighlightsCallback;
import app.listeners2.ClickDispatcher;
import app.listeners2.MultiClickListener;
import app.social.adapters.BuyingOptionViewHolder;
import app.social.adapters.OfferListAdapter;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import soltator.web.app.R;

/**
 * All the shops that sell a vintage, with their prices. The first few shops show at once and a
 * button shows the rest, with their count and a choice of order (cheapest first or by shop
 * name). Extras: "VINTAGE_ID" (the vintage whose prices show), "wine_id", "requested_vintage_id"
 * (the vintage the user came from, when another year is offered) and the bottle image's Uri, as
 * text, under "bottle_shot_image".
 */
public class BuyingOptionsActivity extends BaseActivity {
    /** Shops shown before "show online shops" is tapped. */
    public static final int FIRST_SHOPS = 3;
    /**
     * Sort keys, kept in the adapter's selectedOption and in the key of each sort row. refresh
     * orders by shop name only for SORT_BY_NAME; any other key orders by price.
     */
    public static final String SORT_BY_PRICE = "price";
    public static final String SORT_BY_NAME = "name";
    public static Random random = new Random();

    public ImageView wineImage;
    public TextView wineName;
    public TextView highlightsView;
    public RecyclerView recyclerView;
    public OptionsAdapter adapter;
    /**
     * Read from "VINTAGE_ID" in onCreate, 0 when the extra is missing. It is also the default for
     * the offered and requested years when a price or extra has none.
     */
    public long vintageId;
    public long wineId;
    /**
     * Set only by showVintage, and only with a non-null vintage.
     */
    public Vintage vintage;
    /**
     * Replaced as a whole by showMerchants. refresh sorts a copy, so this list keeps the server's
     * order.
     */
    public final List<MerchantWithCheckoutPrices> merchants = new ArrayList<>();

    /** The kinds of rows, in the order they show. */
    public enum SectionType {
        MERCHANTS,
        SHOW_ONLINE_SHOPS,
        MERCHANT_COUNT_AND_SORT_BY,
        SORT_OPTION,
        MORE_MERCHANTS
    }

    /** One row: its kind, its layout and what it shows; key names a sort choice. */
    public static final class OptionItem {
        public final SectionType type;
        public final int layout;
        public final Object data;
        /**
         * Only sort rows are built with a String, so key is non-null exactly for them.
         * onBindViewHolder relies on this when it calls item.key.equals.
         */
        public final String key;

        public OptionItem(SectionType type, int layout, Object data) {
            this.type = type;
            this.layout = layout;
            this.data = data;
            this.key = data instanceof String ? (String) data : null;
        }
    }

    /** The rows of the screen, kept per kind in display order. */
    public static final class OptionsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        public final BuyingOptionsActivity activity;
        /**
         * The constructor puts every SectionType in declaration order, so sections.get never
         * returns null. Iteration order is also display order, which getItem and getItemCount
         * depend on.
         */
        public final LinkedHashMap<SectionType, List<OptionItem>> sections = new LinkedHashMap<>();
        /**
         * Price order is the default until a sort row changes it.
         */
        public String selectedOption = SORT_BY_PRICE;
        /**
         * Remembered so that a new sort order keeps the list expanded or collapsed as it was.
         */
        public boolean showAll;
        /** Offered years asked of the server, once each. */
        public final Set<Long> fetched = new HashSet<>();

        public OptionsAdapter(BuyingOptionsActivity activity) {
            this.activity = activity;
            for (SectionType type : SectionType.values()) {
                sections.put(type, new ArrayList<>());
            }
        }

        /**
         * Passing notify false lets a caller add several rows and redraw once. showMerchants does
         * this and then calls refresh, which notifies.
         */
        public synchronized void addItem(OptionItem item, boolean notify) {
            sections.get(item.type).add(item);
            if (notify) {
                notifyDataSetChanged();
            }
        }

        /** Rebuilds the shop rows in the chosen order; showAll adds the shops after the first few. */
        public synchronized void refresh(boolean showAll) {
            this.showAll = showAll;
            List<MerchantWithCheckoutPrices> ordered = new ArrayList<>(activity.merchants);
            // Names come from merchantName, which gives "" for a missing name, so the comparator
            // never sees null. Prices come from lowestPrice, which puts shops without prices last.
            // Example: lowest prices 12.5, none and 9 sort as 9, 12.5, none.
            Collections.sort(ordered, SORT_BY_NAME.equals(selectedOption)
                    ? Comparator.comparing(BuyingOptionsActivity::merchantName)
                    : Comparator.comparingDouble(BuyingOptionsActivity::lowestPrice));
            sections.get(SectionType.MERCHANTS).clear();
            sections.get(SectionType.MORE_MERCHANTS).clear();
            // Example with five shops: indices 0 to 2 become MERCHANTS rows. Indices 3 and 4
            // become MORE_MERCHANTS rows only when showAll is true; otherwise they are left out.
            // MORE_MERCHANTS is the last section, so the extra shops show below the button and the
            // sort rows.
            for (int i = 0; i < ordered.size(); i++) {
                SectionType type = i < FIRST_SHOPS ? SectionType.MERCHANTS : SectionType.MORE_MERCHANTS;
                if (type == SectionType.MERCHANTS || showAll) {
                    sections.get(type).add(new OptionItem(type, R.layout.buying_option_vc_item, ordered.get(i)));
                }
            }
            // The two sort choices exist only while the list is expanded.
            sections.get(SectionType.SORT_OPTION).clear();
            if (showAll) {
                sections.get(SectionType.SORT_OPTION).add(new OptionItem(SectionType.SORT_OPTION, android.R.layout.simple_list_item_single_choice, SORT_BY_PRICE));
                sections.get(SectionType.SORT_OPTION).add(new OptionItem(SectionType.SORT_OPTION, android.R.layout.simple_list_item_single_choice, SORT_BY_NAME));
            }
            notifyDataSetChanged();
        }

        /**
         * Maps a flat position by subtracting each section's size in turn. Example with sizes 3,
         * 1, 0, 2, 2: position 5 becomes 2, then 1, then 1, and lands on the second sort row
         * (name). A position past the end gives null.
         */
        public OptionItem getItem(int position) {
            for (List<OptionItem> items : sections.values()) {
                if (position < items.size()) {
                    return items.get(position);
                }
                position -= items.size();
            }
            return null;
        }

        @Override
        public int getItemCount() {
            int count = 0;
            for (List<OptionItem> items : sections.values()) {
                count += items.size();
            }
            return count;
        }

        /**
         * The layout resource itself serves as the view type, so onCreateViewHolder receives the
         * layout to build. Shop rows get BuyingOptionViewHolder; every other layout is inflated
         * and wrapped in OfferListAdapter.
         */
        @Override
        public int getItemViewType(int position) {
            return getItem(position).layout;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int layout) {
            if (layout == R.layout.buying_option_vc_item) {
                return new BuyingOptionViewHolder(parent, null);
            }
            View view = LayoutInflater.from(parent.getContext()).inflate(layout, parent, false);
            return new OfferListAdapter(view);
        }

        /**
         * A shop's offer of another year than the one the user came from ("requested_vintage_id")
         * shows that year; the link opens its wine page. A year the phone lacks is fetched (the
         * screen's own vintage by onCreate) and the rows bound again when it comes.
         */
        public void bindAlternateVintage(BuyingOptionViewHolder row, CheckoutPriceBackend price) {
            // The offered year is the price's vintage_id, or the screen's vintage when there is no
            // price or no id. An alternate year shows only when it differs from the year the user
            // came from.
            long offered = price != null && price.vintage_id != null ? price.vintage_id : activity.vintageId;
            long requested = activity.getIntent().getLongExtra("requested_vintage_id", activity.vintageId);
            Vintage other = offered != requested ? DatabaseHelper.getVintageDao().load(offered) : null;
            // Fetched only when the year is not stored locally, differs from the requested year
            // and is not the screen's own vintage. fetched.add is true only the first time, so
            // each id is requested at most once even though rows rebind often. On success the
            // vintage is saved and every row rebinds, and this time load finds it. A failure
            // leaves the id in fetched, so it is not asked for again.
            if (other == null && offered != requested && offered != activity.vintageId && fetched.add(offered)) {
                activity.apiService.getVintageDetails(String.valueOf(offered), true, TopListInclude.reference, true, null, null,
                        activity.preferences.getString("pref_key_state", null)).enqueue(new Callback<VintageBackend>() {
                    @Override
                    public void onResponse(Call<VintageBackend> call, Response<VintageBackend> response) {
                        if (response.isSuccessful() && response.body() != null) {
                            VintageImageUtils.saveVintage(response.body(), false);
                            notifyDataSetChanged();
                        }
                    }

                    @Override
                    public void onFailure(Call<VintageBackend> call, Throwable t) {
                    }
                });
            }
            // Both views are hidden when no other year was found, so a recycled row that showed
            // one before is cleared.
            if (row.alternateVintage != null) {
                row.alternateVintage.setVisibility(other != null ? View.VISIBLE : View.GONE);
                if (other != null) {
                    row.alternateVintage.setText(getVintageYearLabel(activity.getResources(), other.getYear(), other.getLocal_wine()));
                    row.alternateVintage.setOnClickListener(new BuyingOptionsClickListener(activity, other, false));
                }
            }
            if (row.alternateVintageMessageContainer != null) {
                row.alternateVintageMessageContainer.setVisibility(other != null ? View.VISIBLE : View.GONE);
            }
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            OptionItem item = getItem(position);
            Context context = holder.itemView.getContext();
            switch (item.type) {
                case MERCHANTS:
                case MORE_MERCHANTS: {
                    BuyingOptionViewHolder row = (BuyingOptionViewHolder) holder;
                    MerchantWithCheckoutPrices merchant = (MerchantWithCheckoutPrices) item.data;
                    if (row.soldBy != null) {
                        row.soldBy.setText(merchantName(merchant));
                    }
                    // Null when the shop has no prices. The price text and the buy button are then
                    // left as they are.
                    CheckoutPriceBackend price = cheapest(merchant);
                    if (row.priceMessage != null && price != null) {
                        row.priceMessage.setText(com.soltator.views.TextUtils.avgPriceFormatter(price.amount, price.currency, Locale.getDefault()));
                    }
                    // Tapping the row itself only logs the event; buying happens through
                    // buyButton.
                    row.itemView.setOnClickListener(v -> EventTracker.getInstance().trackEvent(EventTracker.EventName.BUYING_OPTIONS_BUTTON_ONLINE_MERCHANT));
                    if (row.buyButton != null && price != null) {
                        row.buyButton.setPrice(price);
                        row.buyButton.setOnClickListener(v -> activity.buy(merchant, price));
                    }
                    bindAlternateVintage(row, price);
                    break;
                }
                case SHOW_ONLINE_SHOPS:
                    ((TextView) holder.itemView.findViewById(android.R.id.text1)).setText(R.string.show_online_shops);
                    holder.itemView.setOnClickListener(new ClickDispatcher(12, holder, this));
                    break;
                case MERCHANT_COUNT_AND_SORT_BY:
                    break;
                case SORT_OPTION: {
                    TextView text = holder.itemView.findViewById(android.R.id.text1);
                    // The label follows the row's key. The check mark is set only when the
                    // inflated text view is a CheckedTextView, as in the single-choice layout.
                    text.setText(SORT_BY_NAME.equals(item.key) ? context.getString(R.string.sort_by_shop_name) : context.getString(R.string.sort_by_price));
                    if (text instanceof android.widget.CheckedTextView) {
                        ((android.widget.CheckedTextView) text).setChecked(item.key.equals(selectedOption));
                    }
                    holder.itemView.setOnClickListener(new MultiClickListener(0, this, item));
                    break;
                }
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_buying_options);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        wineImage = findViewById(R.id.wine_image);
        wineName = findViewById(R.id.wine_name);
        highlightsView = findViewById(R.id.highlights);
        recyclerView = findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new OptionsAdapter(this);
        recyclerView.setAdapter(adapter);
        EventTracker.getInstance().trackEvent(EventTracker.EventName.BUYING_OPTIONS_SCREEN_SHOW);

        // Both ids default to 0 when the extra is missing.
        vintageId = getIntent().getLongExtra("VINTAGE_ID", 0L);
        wineId = getIntent().getLongExtra("wine_id", 0L);
        // An image passed in by the caller shows at once; showVintage only loads the stored bottle
        // when this extra is absent.
        String image = getIntent().getStringExtra("bottle_shot_image");
        if (image != null) {
            Picasso.get().load(Uri.parse(image)).into(wineImage);
        }
        // The local database is tried first; otherwise the vintage is requested from the server.
        Vintage local = DatabaseHelper.getVintageDao().load(vintageId);
        if (local != null) {
            showVintage(local);
        } else {
            apiService.getVintageDetails(String.valueOf(vintageId), true, TopListInclude.reference, true, null, null,
                    preferences.getString("pref_key_state", null)).enqueue(new BuyingOptionsVintageCallback(this));
        }
        // Country and state come from preferences. Only a successful reply that carries a shop
        // list fills the rows. A network failure shows an alert through showErrorMessage, which
        // also closes any loading dialog.
        apiService.getMerchantCheckoutPricesAndAvailability(vintageId, preferences.getString("pref_key_country", null),
                preferences.getString("pref_key_state", null)).enqueue(new Callback<MerchantCheckoutPricesAndAvailability>() {
            @Override
            public void onResponse(Call<MerchantCheckoutPricesAndAvailability> call, Response<MerchantCheckoutPricesAndAvailability> response) {
                if (response.isSuccessful() && response.body() != null && response.body().merchants_with_prices != null) {
                    showMerchants(response.body().merchants_with_prices);
                }
            }

            @Override
            public void onFailure(Call<MerchantCheckoutPricesAndAvailability> call, Throwable t) {
                showErrorMessage(getString(R.string.oops_error));
            }
        });
        // Highlights are requested only when a wine id was passed in.
        if (wineId > 0) {
            apiService.getWineHighlights(wineId, 0, 3, preferences.getString("pref_key_country", null),
                    preferences.getString("pref_key_state", null)).enqueue(new BuyingOptionsWineHighlightsCallback(this, wineId, vintageId));
        }
    }

    /** Buys a shop's offer as the wine page's buy button does: the quantity picker, then the cart. */
    public void buy(MerchantWithCheckoutPrices merchant, CheckoutPriceBackend price) {
        EventTracker.getInstance().trackEvent(EventTracker.EventName.BUYING_OPTIONS_BUTTON_ONLINE_MERCHANT);
        QuantityPickerLauncher picker = new QuantityPickerLauncher(this);
        picker.checkoutPrice = price;
        // The picker gets the vintage the shop actually offers, falling back to this screen's
        // vintage. requestedVintageId records the year the user came from.
        picker.vintageId = price.vintage_id != null ? price.vintage_id : vintageId;
        picker.requestedVintageId = getIntent().getLongExtra("requested_vintage_id", vintageId);
        picker.merchantId = merchant.merchant.getId();
        picker.fromScreen = BandSource.SHOW_ALL_BUYING_OPTIONS;
        picker.sourceString = "Buying Options - Buy";
        picker.launch();
    }

    /**
     * Header rows are cleared before they are re-added, so a second reply does not duplicate them.
     * The button is added only when there are more than FIRST_SHOPS shops: four shops add it,
     * three do not. refresh(false) then shows the list collapsed.
     */
    public void showMerchants(List<MerchantWithCheckoutPrices> list) {
        merchants.clear();
        merchants.addAll(list);
        adapter.sections.get(SectionType.SHOW_ONLINE_SHOPS).clear();
        adapter.sections.get(SectionType.MERCHANT_COUNT_AND_SORT_BY).clear();
        if (merchants.size() > FIRST_SHOPS) {
            adapter.addItem(new OptionItem(SectionType.SHOW_ONLINE_SHOPS, android.R.layout.simple_list_item_1, null), false);
        }
        adapter.refresh(false);
    }

    /** The vintage's name and bottle; a null vintage (failed request) leaves the header as it is. */
    public void showVintage(Vintage vintage) {
        if (vintage == null) {
            return;
        }
        this.vintage = vintage;
        wineName.setText(vintage.getName());
        Uri bottle = VintageImageUtils.getBottleShotUri(vintage);
        // A caller-supplied image takes priority over the stored bottle shot.
        if (bottle != null && getIntent().getStringExtra("bottle_shot_image") == null) {
            Picasso.get().load(bottle).into(wineImage);
        }
        // Rebinding lets offer rows look the years up again.
        adapter.notifyDataSetChanged(); // rows offering another year now know it
    }

    /** The highlights of the wine; null or empty hides them. */
    public static void onWineHighlightsLoaded(BuyingOptionsActivity activity, long wineId, long vintageId, List<WineHighlightBackend> highlights) {
        if (highlights == null || highlights.isEmpty()) {
            activity.highlightsView.setVisibility(View.GONE);
            return;
        }
        activity.highlightsView.setVisibility(View.VISIBLE);
        // The plural resource receives the highlight count both for choosing the form and as its
        // argument.
        activity.highlightsView.setText(activity.getResources().getQuantityString(R.plurals.wine_highlights_count, highlights.size(), highlights.size()));
    }

    /** A sort choice was tapped: the shops are ordered by it. */
    public static void onOptionSelected(BuyingOptionsActivity activity, String key) {
        EventTracker.getInstance().trackEvent(EventTracker.EventName.BUYING_OPTIONS_BUTTON_SORT, "Sort", key);
        // The current showAll value is passed back to refresh, so re-sorting does not collapse the
        // list.
        activity.adapter.selectedOption = key;
        activity.adapter.refresh(activity.adapter.showAll);
    }

    /** Opens the wine page of a vintage shown here. */
    public static void openVintageDetails(BuyingOptionsActivity activity, long vintageId, ImageView imageView, BandSource source) {
        showBuyingOptions(activity, vintageId, imageView, source);
    }

    /** Opens the wine page of the vintage, coming from source. */
    public static void showBuyingOptions(FragmentActivity activity, long vintageId, ImageView imageView, BandSource source) {
        VintageDetailsLauncher launcher = new VintageDetailsLauncher(activity);
        launcher.setVintageId(vintageId);
        launcher.launch();
    }

    /**
     * The label of a vintage's year: the year itself, or "N.V." for a non-vintage wine or a
     * missing year.
     */
    public static String getVintageYearLabel(Resources resources, String year, Wine wine) {
        // TextUtils.isEmpty covers null as well as "". Example: "2015" returns "2015", while null,
        // "", "0" and "N.V." all return the nv string.
        if (TextUtils.isEmpty(year) || "0".equals(year) || "N.V.".equals(year)) {
            return resources.getString(R.string.nv);
        }
        return year;
    }

    public static String merchantName(MerchantWithCheckoutPrices merchant) {
        return merchant.merchant != null && merchant.merchant.getName() != null ? merchant.merchant.getName() : "";
    }

    /**
     * Strict < keeps the first of equal prices. A null price list gives null.
     */
    public static CheckoutPriceBackend cheapest(MerchantWithCheckoutPrices merchant) {
        CheckoutPriceBackend best = null;
        if (merchant.prices != null) {
            for (CheckoutPriceBackend price : merchant.prices) {
                if (best == null || price.amount < best.amount) {
                    best = price;
                }
            }
        }
        return best;
    }

    /**
     * With no price, the result is Double.MAX_VALUE, which sorts that shop after every priced one.
     */
    public static double lowestPrice(MerchantWithCheckoutPrices merchant) {
        CheckoutPriceBackend best = cheapest(merchant);
        return best != null ? best.amount : Double.MAX_VALUE;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The Up arrow closes the screen with its shared-element transition instead of navigating
        // to a parent screen.
        if (item.getItemId() == android.R.id.home) {
            supportFinishAfterTransition();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
