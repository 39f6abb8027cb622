/*
 * RecyclerView adapter for a wine result list: an optional filter header row, one card per
 * vintage, and one trailing row that is a loading footer, a no-results row or an offline row.
 * Vintages arrive in pages through appendVintages. Prices, reviews, checkout prices, rating
 * labels, badges and flavor notes sit in id-keyed maps that onBindViewHolder reads on every bind,
 * so a card shows whatever is known when it is bound. The header row exists only when a results
 * host is given; it builds filter tabs and active-filter chips from the arguments Bundle and sends
 * price, chip and tab events to the host and filter helper. Positions are vintage indices shifted
 * by getHeaderCount and ids are stable, so getItemCount, getItemId and getItemViewType must agree
 * on that layout.
 */
package app.market2;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.core.content.res.ResourcesCompat;
import androidx.collection.LongSparseArray;
import androidx.core.util.Pair;

import dagger.hilt.EntryPoints;
import androidx.core.content.ContextCompat;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;
import com.squareup.picasso.Transformation;
import org.greenrobot.eventbus.EventBus;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.SpannableString;
import android.text.TextWatcher;
import android.text.style.LeadingMarginSpan;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ViewAnimator;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.soltator.CoreApplication;
import com.soltator.SingleClickListener;
import com.soltator.activities.ExploreResultsActivity;
import com.soltator.restmanager.vivinomodels.CheckoutPriceBackend;
import com.soltator.databasemanager.othermodels.Deal;
import com.soltator.databasemanager.othermodels.PriceAvailabilityType;
import com.soltator.databasemanager.othermodels.Statistics;
import com.soltator.databasemanager.othermodels.StructureDimension;
import com.soltator.databasemanager.othermodels.WineType;
import com.soltator.databasemanager.vivinomodels.MarketPrice;
import com.soltator.databasemanager.vivinomodels.Merchant;
import com.soltator.databasemanager.vivinomodels.PriceAvailability;
import com.soltator.databasemanager.vivinomodels.StatisticsStatus;
import com.soltator.databasemanager.vivinomodels.Vintage;
import com.soltator.databasemanager.vivinomodels.WineExplorerSearch;
import com.soltator.databasemanager.vivinomodels.Winery;
import com.soltator.jsonModels.DealResponse;
import com.soltator.elbevik.R;
import com.soltator.elbevik.activities.MixedCaseActivity;
import com.soltator.models.ExploreResultsSortData;
import com.soltator.restmanager.jsonModels.PriceAvailabilityResponse;
import com.soltator.restmanager.vivinomodels.Facet;
import com.soltator.restmanager.vivinomodels.Facets;
import com.soltator.restmanager.vivinomodels.FlavorKeywordAndGroup;
import com.soltator.restmanager.vivinomodels.ReviewBackend;
import com.soltator.views.FancyPriceView;
import com.soltator.views.FilterTabLayout;
import com.soltator.views.PicassoHelper;
import com.soltator.views.ReviewViewHelper;
import com.soltator.views.TextUtils;
import com.soltator.views.ViewUtils;

import app.analytics.EventTracker;
import app.market.band.SuperCardAdapter;
import callbacks.SearchCallback;
import app.campaign.ActivityStateRegistry;
import app.campaign.DealsLoader;
import app.campaign.MixedCaseBinder;
import app.campaign.PriceListener;
import filters.FilterCategory;
import app.search.filter.FilterType;
import app.database.DatabaseHelper;
import di.AppComponent;
import app.dispatch4.DispatchRunnable;
import events.SourcePositionEvent;
import filters.FilterBuilder;
import filters.FilterOptionItem;
import handlers.CaseSubmitHandler;
import app.campaign2.BandInteractionRecorder;
import app.campaign2.BandSource;
import app.campaign2.Debouncer;
import app.campaign2.ExploreHelper;
import app.campaign2.MentionHelper;
import app.campaign2.PrefsHelper;
import app.campaign2.ResultsParser;
import app.campaign2.PriceBadgeHelper;
import app.campaign2.SmartOrderManager;
import app.campaign2.UserVintageUtils;
import app.campaign2.VintageDetailsLauncher;
import app.campaign2.VintageImageUtils;
import app.listeners2.BandView;
import app.listeners2.ClickHandler;
import app.listeners2.MultiClickListener;
import locale.LocaleProvider;
import app.market.ClickDispatcher;
import filters.MainFilter;
import network.NetworkUtils;
import errors.ErrorParser;
import app.cards.FilterPickerController;
import reviews.ReviewRepository;
import app.search.ui.FilterKey;
import holders.PriceSelection;
import app.ui.Marker;
import app.ui.SearchFilterAdapter;
import app.ui.WineExplorerFilterAdapter;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Currency;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;

public final class ExploreResultsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public static final int FLAG_NONE = 0;

    /**
     * Currency for prices taken from priceAvailabilities and for online (ppc) prices; prices read
     * from the vintage itself use the vintage's currency, and the median price falls back to the
     * vintage's currency only when this is null.
     */
    public Currency currency;
    public final FragmentActivity activity;
    /**
     * Notified with the vintage id when a card is tapped in an adapter without a results host;
     * when null, a band analytics event is sent instead.
     */
    public PriceListener bandActionHandler;
    /**
     * Band type reported in the analytics event sent on a tap when there is no host and no
     * bandActionHandler.
     */
    public String bandType;
    /**
     * Source recorded by SmartOrderManager on each wine tap and, when non-null, passed to
     * BandInteractionRecorder after every tap, including one that resolves to no vintage.
     */
    public BandSource tracking;
    /**
     * Turns on flavor keyword chips; when both this and pairingsEnabled are set and a vintage has
     * notes, the chips win and the pairings list stays hidden.
     */
    public boolean flavorNotesEnabled;
    /**
     * Shows the vintage's flavorNotesByVintage list through a PairingsAdapter instead of chips;
     * either flag also lets hasFlavorNotes hide reviews and deals for that vintage.
     */
    public boolean pairingsEnabled;
    /**
     * Enables one impression event per vintage id, and is also passed to the default sort and to
     * the facet lookup that sets tab opacity.
     */
    public final boolean trackImpressions;
    /**
     * Settings read once in the constructor through the Hilt entry point; the same object is
     * passed when recording wine taps.
     */
    public final PrefsHelper settings;
    /**
     * Shows the wishlist checkbox on each card. Its listener is attached only in
     * onCreateViewHolder, so the flag must be set before card holders are created.
     */
    public boolean selectionMode;
    /**
     * Switches cards to the highlighted background, routes the note area through bindDealOrReview
     * instead of a plain review, and takes the price path that can show a strikethrough price.
     */
    public boolean highlightMode;
    /**
     * Shows the vintage's own market price when no map price exists, makes bindDealOrReview use
     * the shared checkoutPrice, and stops badge-less vintages from falling back to reviews there.
     */
    public boolean merchantMode;
    /**
     * When set, the header shows the merchant search field and logo, filter categories are built
     * with the merchant flag, cards take the price path that reads the vintage's market price, and
     * the id goes to the details screen and the like key.
     */
    public Long merchantId;
    /**
     * Selects the same price path as a merchant and allows the strikethrough price when the
     * original price is higher than the current one.
     */
    public boolean showOnlinePrice;
    /**
     * Passed to the vintage details launcher as its editorial flag on a tap.
     */
    public boolean showDiscountedFrom;
    /**
     * Posted in a SourcePositionEvent on each vintage tap.
     */
    public int sourcePosition;
    /**
     * When true, a winery background or region image replaces the vintage image on cards,
     * center-cropped to fill.
     */
    public final boolean showBackgrounds;
    /**
     * Flavor keywords per vintage id, read by hasFlavorNotes and the card bind; a null map,
     * missing id or empty list lets the card show reviews or deals instead.
     */
    public HashMap<Long, List<FlavorKeywordAndGroup>> flavorNotesByVintage = null;
    /**
     * Shows the like button on cards, but only while ActivityStateRegistry is also enabled; it
     * needs merchantId, which the bind unboxes to build the like key.
     */
    public boolean recommendationsEnabled;
    /**
     * The header holder most recently created by onCreateViewHolder; header binding, tab badges,
     * the merchant header and chip visibility all act on this one instance, and the badge,
     * merchant and chip paths check it for null first.
     */
    public FilterHeaderHolder headerHolder;
    public String searchQuery;
    /**
     * Handed to the details launcher as the screen it is opened from.
     */
    public final BandSource tapHandler;
    /**
     * Filter state for the header, read by key: main filter, category id lists, wsa flags,
     * natural, a taste search and previous filters. It must be non-null whenever a header row is
     * created or buildActiveFilters runs.
     */
    public Bundle arguments;
    /**
     * Price bounds for the header's price picker; both must be set for either to be applied, and
     * each is clamped at zero.
     */
    public Float maxPrice;
    public Float minPrice;
    /**
     * Supplies selected counts for tab badges and receives tab clicks; a header row calls it, so
     * it must be non-null whenever resultsHost is.
     */
    public final FilterTabLayout.IHelper filterHelper;
    /**
     * Chip adapter created with the header from the result of buildActiveFilters.
     */
    public WineExplorerFilterAdapter filterPickerAdapter;
    /**
     * Its presence adds the header row at position 0; the picker and chip callbacks cast it to
     * ExploreResultsActivity, so an adapter with a header needs that activity as host.
     */
    public final Marker resultsHost;
    /**
     * True while a page is loading; it adds a footer row after the vintages and appendVintages
     * clears it when the next page arrives.
     */
    public boolean loadingFooter;
    /**
     * When true, onAttachedToRecyclerView still clears scroll listeners but adds no
     * WineScrollListener.
     */
    public boolean listenerAttached;
    /**
     * Last vintage index prefetched on attach; the range from 0 is inclusive, so 5 prefetches six
     * vintages.
     */
    public int preloadCount;
    /**
     * Facets used to dim filter tabs whose category has no option ids.
     */
    public Facets facets;
    /**
     * Loaded vintages in display order; adapter position equals list index plus getHeaderCount.
     */
    public final ArrayList<Vintage> vintages = new ArrayList<>();
    /**
     * Price results keyed by vintage id. Whether the map is null, not only whether it holds a
     * vintage, changes behavior: attaching prefetches only when it is set, and prefetchRange reads
     * the vintage's own market price only when it is null.
     */
    public LongSparseArray<PriceAvailabilityResponse.Price> priceAvailabilities = null;
    /**
     * When false, prefetchRange still loads deals but skips fetching reviews.
     */
    public boolean prefetchEnabled = true;
    /**
     * Reviews per vintage id; outside highlight mode a card with no flavor notes shows its review
     * whenever one is stored here.
     */
    public final LongSparseArray<ReviewBackend> reviewsById = new LongSparseArray<>();
    /**
     * Vintage ids whose card does not show the note action when it has no review, badge or notes.
     */
    public final ArrayList<Long> skippedIds = new ArrayList<>();
    /**
     * Vintage ids that bindDealOrReview does not fall back to a review for when no deal applies.
     */
    public final ArrayList<Long> promoSkippedIds = new ArrayList<>();
    /**
     * Values are string resource ids, not counts: the card bind passes them to
     * TextView.setText(int).
     */
    public final LongSparseArray<Integer> ratingCounts = new LongSparseArray<>();
    /**
     * first is a drawable resource for the badge icon and second a string resource for its text;
     * an entry also hides the note action and blocks the review fallback in bindDealOrReview.
     */
    public final LongSparseArray<Pair<Integer, Integer>> badges = new LongSparseArray<>();
    /**
     * Checkout price used for every card in merchant mode.
     */
    public CheckoutPriceBackend checkoutPrice;
    /**
     * Sort shown in the header; starts from the default for the constructor's popularity and
     * impression flags, and the header label is read from it on each header bind.
     */
    public ExploreResultsSortData sortData;
    /**
     * True when the editors_notes setting is "off", in which case bindDealOrReview shows only
     * reviews.
     */
    public final boolean editorsNotesHidden;
    /**
     * Checkout prices per vintage id, used outside merchant mode before falling back to the deal
     * service.
     */
    public LongSparseArray<CheckoutPriceBackend> checkoutPricesById = new LongSparseArray<>();
    /**
     * The strings seen in the merchant search field, in order. Only a string other than the last
     * one listed triggers a search.
     */
    public final ArrayList<String> searchHistory = new ArrayList<>();
    /**
     * Vintage ids already reported as shown; this class only adds to it, so each vintage is
     * reported at most once for the adapter's life however often its card is bound.
     */
    public final HashSet<Long> trackedVintageIds = new HashSet<>();
    /**
     * Only used to pick the default sort in the constructor.
     */
    public final boolean sortByPopularity;

    /**
     * Views of the header row, looked up once per inflated header so binds do not search the view
     * tree again.
     */
    public static final class FilterHeaderHolder extends RecyclerView.ViewHolder {
        public final ImageView merchantLogo;
        public final View searchContainer;
        public final View clearButton;
        public final EditText searchEdit;
        public final TabLayout filterTabs;
        public final RecyclerView filterRecycler;
        public final View sortContainer;
        public final TextView sortText;

        public FilterHeaderHolder(View view) {
            super(view);
            this.merchantLogo = view.findViewById(R.id.merchant_logo);
            this.searchContainer = view.findViewById(R.id.search_container);
            this.clearButton = view.findViewById(R.id.clear);
            this.searchEdit = view.findViewById(R.id.edit_text_search);
            this.filterTabs = view.findViewById(R.id.filter_buttons);
            this.filterRecycler = view.findViewById(R.id.recycler_view_filter_picker);
            this.sortContainer = view.findViewById(R.id.sort_container);
            this.sortText = view.findViewById(R.id.sort);
        }
    }

    /**
     * Holder for the empty-results row; its button is wired on each bind.
     */
    public static final class NoResultsHolder extends RecyclerView.ViewHolder {
        public final View clearAllButton;

        public NoResultsHolder(View view) {
            super(view);
            this.clearAllButton = view.findViewById(R.id.clear_all_filters);
        }
    }

    /**
     * Holder for the row shown in place of the empty-results row when NetworkUtils reports no
     * connection.
     */
    public static final class OfflineHolder extends RecyclerView.ViewHolder {
        public OfflineHolder(View view) {
            super(view);
        }
    }

    /**
     * Band-style adapter: backgrounds on, no host and so no header row, no filter helper, prices
     * or arguments, default sort without popularity, and no impression tracking.
     */
    public ExploreResultsAdapter(FragmentActivity activity, BandSource bandSource) {
        this(activity, true, null, null, null, null, null, bandSource, false, false);
    }

    public ExploreResultsAdapter(FragmentActivity activity, boolean showBackgrounds, Marker resultsHost, FilterTabLayout.IHelper filterHelper, Float minPrice, Float maxPrice, Bundle arguments, BandSource bandSource, boolean sortByPopularity, boolean trackImpressions) {
        this.activity = activity;
        this.showBackgrounds = showBackgrounds;
        this.resultsHost = resultsHost;
        this.filterHelper = filterHelper;
        this.minPrice = minPrice;
        this.maxPrice = maxPrice;
        this.arguments = arguments;
        this.tapHandler = bandSource;
        // Settings come from the application's Hilt component through EntryPoints, so the
        // application must provide AppComponent.
        this.settings = EntryPoints.get(activity.getApplicationContext(), AppComponent.class).getSettings();
        // The literal is the receiver of equals, so a missing setting leaves editors' notes shown
        // instead of throwing.
        this.editorsNotesHidden = "off".equals(this.settings.getString("editors_notes"));
        this.sortByPopularity = sortByPopularity;
        this.trackImpressions = trackImpressions;
        this.sortData = ExploreResultsSortData.getDefaultSorting(sortByPopularity, trackImpressions);
        // RecyclerView refuses to change stable-id mode once observers are registered, so this
        // stays in the constructor, before any attachment; getItemId supplies the ids.
        setHasStableIds(true);
    }

    /**
     * Dims a tab to half opacity when its category supports facets but the current facets give it
     * no ids, otherwise shows it fully; any exception, such as a tag that is not a FilterCategory,
     * leaves the opacity unchanged.
     */
    public final void applyTabAlpha(TabLayout.Tab tabItem) {
        try {
            FilterCategory category = (FilterCategory) tabItem.getTag();
            if (ErrorParser.supportsFacets(category)) {
                Facet facet = ErrorParser.getFacet(category, this.facets, this.trackImpressions);
                List<String> ids;
                // A facet with ids ["1"] gives 1.0; a null facet, null ids or an empty list gives
                // 0.5.
                tabItem.view.setAlpha((facet == null || (ids = facet.ids) == null || ids.isEmpty()) ? 0.5F : 1.0F);
            } else {
                tabItem.view.setAlpha(1.0F);
            }
        } catch (Exception unused) {}
    }

    /**
     * Appends the key to arrayList only when list holds no equal key by FilterKey.equals, so keys
     * already in the result are dropped; repeats inside the group being gathered are not checked.
     */
    public static void addIfAbsent(FilterKey filterKey, List<FilterKey> list, ArrayList<FilterKey> arrayList) {
        if (list.contains(filterKey)) {
            filterKey = null;
        }
        if (filterKey != null) {
            List<FilterKey> list2 = arrayList;
            list2.add(filterKey);
        }
    }

    /**
     * Inserts the whole group at index 0 keeping its order, so [a, b] prepended to [c] gives [a,
     * b, c]; the later a group is prepended, the nearer the front it ends up.
     */
    public static void prependAll(List list, ArrayList arrayList) {
        List list2 = list;
        if (!arrayList.isEmpty()) {
            list2.addAll(0, arrayList);
        }
    }

    /**
     * Shows the reviewer, the rating and, when present, the note on a card the full bind has
     * already reset; called from the card bind and from bindDealOrReview.
     */
    public final void bindReview(PriceSelection selection, ReviewBackend review) {
        ReviewViewHelper.setUserNameAndBadgeWithRatingCount(review, selection.reviewUserView, selection.userImage, null);
        selection.reviewUserView.setVisibility(0);
        selection.reviewRatingText.setText(TextUtils.getRatingString(review.getRating()));
        selection.reviewRatingText.setVisibility(0);
        selection.userImage.setVisibility(0);
        // Without a note, or with an empty one, only the reviewer and rating show. Mention styling
        // is applied before the span is built, so the span wraps the styled text.
        if (!android.text.TextUtils.isEmpty(review.getNote())) {
            selection.noteText.setVisibility(0);
            // Each match of SuperCardAdapter.multiNewlinePattern is replaced by its first capture
            // group before display.
            String replaceAll = SuperCardAdapter.multiNewlinePattern.matcher(review.getNote()).replaceAll("$1");
            selection.noteText.setText(replaceAll);
            MentionHelper.getInstance().applyTo(selection.noteText, false);
            CharSequence text = selection.noteText.getText();
            SpannableString spannableString = new SpannableString(text);
            // measure(0, 0) passes unspecified specs, giving the rating text its natural width
            // even before the first layout pass.
            selection.reviewRatingText.measure(0, 0);
            // Indent the note's first line so it starts after the rating text
            spannableString.setSpan(new LeadingMarginSpan.Standard((int) (ViewUtils.dipToPixelNew(this.activity, 4.0f) + selection.reviewRatingText.getMeasuredWidth()), 0), 0, 1, 33);
            selection.noteText.setText(spannableString);
            // The note takes the place of the note action.
            selection.noteAction.setVisibility(8);
        }
    }

    /**
     * Counts vintages, one loading footer while loading, one empty-state row when there are no
     * vintages and no footer, and the header when a host exists. With a host and 10 vintages while
     * loading: 10 + 1 + 0 + 1 = 12; with a host and nothing loaded or loading: 0 + 0 + 1 + 1 = 2.
     * The count is never below 1.
     */
    @Override
    public final synchronized int getItemCount() {
        return this.vintages.size() + (this.loadingFooter ? 1 : 0) + (this.vintages.size() == 0 && !this.loadingFooter ? 1 : 0) + (this.resultsHost == null ? 0 : 1);
    }

    /**
     * Ids must stay unique and stable: the header is 0, the single row after an empty list is
     * Long.MAX_VALUE - 1 whether it is the empty state or the loading footer, the footer after
     * vintages is Long.MAX_VALUE, and cards use the vintage id.
     */
    @Override
    public final synchronized long getItemId(int position) {
        if (position == 0 && this.resultsHost != null) {
            return 0L;
        }
        if (position == getHeaderCount() && this.vintages.size() == 0) {
            return Long.MAX_VALUE - 1;
        }
        // Matches the footer at the slot just after the last vintage; with no vintages that slot
        // took the empty-state id above.
        if (position - getHeaderCount() == this.vintages.size()) {
            return Long.MAX_VALUE;
        }
        // A position beyond these rows gives a null vintage here, so callers must stay within
        // getItemCount.
        return this.getVintageAt(position - getHeaderCount()).getId();
    }

    // 2: filter header, 4: offline, 3: no results, 1: loading footer, 0: vintage card
    @Override
    public final synchronized int getItemViewType(int position) {
        if (position == 0 && this.resultsHost != null) {
            return 2;
        }
        // With no vintages and no load running, the trailing row is the offline row when
        // NetworkUtils reports no connection and the no-results row otherwise; the check runs on
        // every call, so the type can change between layouts.
        if (position == getHeaderCount() && this.vintages.size() == 0 && !this.loadingFooter && !NetworkUtils.isConnected()) {
            return 4;
        }
        if (position == getHeaderCount() && this.vintages.size() == 0 && !this.loadingFooter) {
            return 3;
        }
        // Every position after the last vintage is the loading footer. With a host and 3 vintages,
        // positions 1 to 3 are cards and position 4 exceeds 3 + 1 - 1, so it is the footer; with
        // no vintages while loading, position getHeaderCount is the footer.
        if (position > this.vintages.size() + getHeaderCount() - 1) {
            return 1;
        }
        return 0;
    }

    /**
     * Adds a page and tells RecyclerView which rows changed. The parameter shadows the field, so
     * in the second test this.vintages.size() == vintages.size() holds only when the list was
     * empty before the add.
     */
    public final synchronized void appendVintages(List<Vintage> vintages) {
        // Row count before the add, used as the insertion point.
        int itemCount = getItemCount();
        this.vintages.addAll(vintages);
        if (itemCount == 0) {
            notifyDataSetChanged();
        } else if (this.loadingFooter || this.vintages.size() == vintages.size()) {
            // The loading footer, or the empty-state row shown before the first vintages, becomes
            // the first vintage of the page.
            this.loadingFooter = false;
            // With a host, 20 vintages and a footer, itemCount is 22; adding 10 changes row 21
            // from footer to the 21st vintage and inserts 9 rows at 22, giving 31 rows.
            notifyItemChanged(itemCount - 1);
            if (vintages.size() > 1) {
                notifyItemRangeInserted(itemCount, vintages.size() - 1);
            }
        } else {
            // No footer and no empty row: the page goes after the last row, so with a host and 20
            // vintages, 10 rows are inserted at 21.
            notifyItemRangeInserted(itemCount, vintages.size());
        }
    }

    /**
     * Merges a batch into priceAvailabilities. The first non-null batch becomes the map itself, so
     * later merges write into that same object; entries for an id already present are replaced,
     * and a null batch is ignored.
     */
    public final void addPriceAvailabilities(LongSparseArray<PriceAvailabilityResponse.Price> prices) {
        if (prices != null) {
            LongSparseArray<PriceAvailabilityResponse.Price> current = this.priceAvailabilities;
            if (current != null) {
                current.putAll(prices);
            } else {
                this.priceAvailabilities = prices;
            }
        }
    }

    /**
     * Returns the adapter position of the first vintage with that id, or -1, by scanning the list;
     * with a host, the vintage at list index 4 is at position 5.
     */
    public final synchronized int findPosition(long vintageId) {
        for (Vintage vintage : this.vintages) {
            if (vintageId == vintage.getId()) {
                return this.vintages.indexOf(vintage) + getHeaderCount();
            }
        }
        return -1;
    }

    /**
     * Maps an adapter position to its vintage, or null for header, footer and empty-state rows;
     * with a host, position 0 gives index -1, which getVintageAt rejects.
     */
    public final synchronized Vintage getVintageForPosition(int i) {
        if (i - getHeaderCount() < this.vintages.size()) {
            return getVintageAt(i - getHeaderCount());
        }
        return null;
    }

    /**
     * Returns null rather than throwing for any index outside the list.
     */
    public final synchronized Vintage getVintageAt(int i) {
        if (i >= this.vintages.size() || i < 0) {
            return null;
        }
        return this.vintages.get(i);
    }

    /**
     * The header row exists only with a results host, so this is 0 or 1 and all position
     * arithmetic shifts by it.
     */
    public final int getHeaderCount() {
        int i = this.resultsHost != null ? 1 : 0;
        return 0 + i;
    }

    /** The rows after the vintages: the loading footer while a page loads. */
    public final int getFooterCount() {
        return this.loadingFooter ? 1 : 0;
    }

    /**
     * Starts deal loading and review fetching for vintage list indices i through i2 inclusive,
     * stopping early at the list end. Vintages with an xdo-type price go to DealsLoader keyed by
     * list index with their price id; every other vintage goes to the review fetch. i2 must not be
     * below i - 1, or the ArrayList capacity is negative and its constructor throws. Range 0 to 3
     * where only vintage 1 has an xdo price gives {1: its price id} for deals and vintages 0, 2
     * and 3 for reviews.
     */
    public final void prefetchRange(int i, int i2) {
        List<Vintage> list = new ArrayList<>(i2 - i + 1);
        androidx.collection.SparseArrayCompat positionIdMap = new androidx.collection.SparseArrayCompat<>(i2 - i + 1);
        while (i <= i2 && this.vintages.size() > i) {
            Vintage vintage = this.vintages.get(i);
            PriceAvailability priceAvailability = vintage.getPriceAvailability();
            // When a price map exists it alone decides: a vintage missing from it is sent for
            // reviews even if its own market price is of type xdo.
            if (this.priceAvailabilities != null && this.priceAvailabilities.containsKey(vintage.getId()) && this.priceAvailabilities.get(vintage.getId(), null) != null && PriceAvailabilityType.xdo == this.priceAvailabilities.get(vintage.getId(), null).type) {
                positionIdMap.put(i, this.priceAvailabilities.get(vintage.getId(), null).id);
            } else if (this.priceAvailabilities == null && priceAvailability != null && priceAvailability.getMarketPrice() != null && PriceAvailabilityType.xdo == priceAvailability.getMarketPrice().getType()) {
                // Without any price map, the vintage's own market price type and its
                // market_price_id are used.
                positionIdMap.put(i, priceAvailability.getMarket_price_id());
            } else {
                list.add(vintage);
            }
            i++;
        }
        // DealsLoader is called even when no vintage qualified.
        DealsLoader.loadDeals(positionIdMap, this);
        if (this.prefetchEnabled) {
            ReviewRepository.fetchReviews(this, list);
        }
    }

    /**
     * Runs only once price data exists. It clears every scroll listener on the recycler, including
     * ones added elsewhere, then adds a WineScrollListener unless listenerAttached is set, and
     * prefetches indices 0 through preloadCount.
     */
    @Override
    public final void onAttachedToRecyclerView(RecyclerView recyclerView) {
        if (this.priceAvailabilities != null) {
            recyclerView.clearOnScrollListeners();
            if (!this.listenerAttached) {
                recyclerView.addOnScrollListener(new WineScrollListener(this));
            }
            prefetchRange(0, this.preloadCount);
        }
    }

    /**
     * Binds by view type: the empty row's button, the header's search, tabs and sort, or a full
     * vintage card; the loading footer and offline row need no binding.
     */
    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        switch (holder.getItemViewType()) {
            case 6:
                if (holder instanceof MixedCaseBinder.MixedCaseViewHolder) {
                    MixedCaseBinder.bind((MixedCaseBinder.MixedCaseViewHolder) holder, this.activity, null, null, null, null, false, null);
                    return;
                }
                return;
            case 3:
                // Each bind replaces the click listener, so rebinding does not stack clicks.
                if (holder instanceof NoResultsHolder) {
                    ((NoResultsHolder) holder).clearAllButton.setOnClickListener(new ClickDispatcher(this, 2));
                }
                return;
            case 2: {
                if (holder instanceof FilterHeaderHolder) {
                    final FilterHeaderHolder filterHeaderHolder = (FilterHeaderHolder) holder;
                    // Search is hidden first and shown again below only for a merchant, so a
                    // recycled header does not keep it.
                    filterHeaderHolder.searchContainer.setVisibility(View.GONE);
                    try {
                        // Tab opacity is refreshed from the current facets on every header bind;
                        // the tabs belong to headerHolder, and any failure leaves them as they
                        // were.
                        int i2 = 0;
                        while (i2 < this.headerHolder.filterTabs.getTabCount()) {
                            applyTabAlpha(this.headerHolder.filterTabs.getTabAt(i2));
                            i2++;
                        }
                    } catch (Exception unused) {
                    }
                    if (this.merchantId != null) {
                        // A new debouncer is made on each bind and shared by this bind's watcher
                        // and clear button.
                        final Debouncer debouncer = new Debouncer(800L, new SearchCallback(this, 0));
                        filterHeaderHolder.searchContainer.setVisibility(0);
                        filterHeaderHolder.searchEdit.addTextChangedListener(new TextWatcher() {

                            @Override
                            public final void afterTextChanged(Editable editable) {
                                // The clear button shows only while the field has text.
                                if (android.text.TextUtils.isEmpty(editable)) {
                                    filterHeaderHolder.clearButton.setVisibility(8);
                                } else {
                                    filterHeaderHolder.clearButton.setVisibility(0);
                                }
                                // Only a string other than the last one recorded triggers a
                                // search, so the watchers added by each bind of the header
                                // search once per change.
                                if (searchHistory.isEmpty() || !searchHistory.get(searchHistory.size() - 1).equals(editable.toString())) {
                                    searchHistory.add(editable.toString());
                                    debouncer.debounce(editable.toString(), false);
                                }
                            }

                            @Override
                            public final void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
                            }

                            @Override
                            public final void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
                            }
                        });
                        filterHeaderHolder.clearButton.setOnClickListener(new ClickHandler(6, this, filterHeaderHolder, debouncer));
                        // The merchant is loaded from the local database; bindMerchantHeader
                        // ignores a null result, leaving logo and hint as they were.
                        bindMerchantHeader(DatabaseHelper.getMerchantDao2().load(this.merchantId));
                    }
                    // The label is read from sortData on each bind, so a new sortData shows on the
                    // next header bind.
                    this.headerHolder.sortText.setText(this.sortData.getSortByText());
                    filterHeaderHolder.sortContainer.setOnClickListener(new MultiClickListener(23, this, filterHeaderHolder));
                    return;
                }
                return;
            }
            case 0: {
                // Null for positions outside the vintage list, in which case nothing is bound.
                Vintage vintageForPosition = getVintageForPosition(i);
                if (vintageForPosition != null) {
                    // Reports each vintage once; price type, group ids and xms come from the price
                    // map when it has the vintage and stay null otherwise.
                    if (this.trackImpressions && !this.trackedVintageIds.contains(vintageForPosition.getId())) {
                        this.trackedVintageIds.add(vintageForPosition.getId());
                        String str = null;
                        String str2 = null;
                        Float xms = null;
                        if (this.priceAvailabilities != null && this.priceAvailabilities.containsKey(vintageForPosition.getId())) {
                            PriceAvailabilityResponse.Price price = this.priceAvailabilities.get(vintageForPosition.getId(), null);
                            PriceAvailabilityType priceAvailabilityType = price.type;
                            str = priceAvailabilityType != null ? priceAvailabilityType.toString() : null;
                            if (price.price_group_id != null && !price.price_group_id.isEmpty()) {
                                // Group ids are joined with commas, so a group list of 3 and 7 is
                                // sent as "3,7"; an empty list sends null.
                                str2 = android.text.TextUtils.join(",", price.price_group_id);
                            }
                            xms = price.xms;
                        }
                        EventTracker.getInstance().trackEvent(EventTracker.EventName.EXPLORER_SEARCH_RESULTS_WINE_SHOW, "vintage_id", Long.valueOf(vintageForPosition.getId()), "price_type_amount", str, "price_group_id", str2, "xms", xms);
                    }
                    // Holders are recycled, so every part the card can show is reset to an empty
                    // or hidden state first; without this a card would keep the previous vintage's
                    // rating, badges, notes and prices.
                    PriceSelection selection = (PriceSelection) holder;
                    selection.titleText.setText("");
                    selection.subtitleText.setText("");
                    selection.ratingContainer.setVisibility(View.VISIBLE);
                    selection.dealContainer.setVisibility(View.VISIBLE);
                    // Background color follows highlightMode.
                    selection.background.setBackgroundColor(ContextCompat.getColor(this.activity, this.highlightMode ? R.color.barrel_bright : R.color.glass_light));
                    selection.userImage.setImageDrawable(PicassoHelper.getUserPlaceholderImage());
                    selection.noteText.setText(null);
                    // The checkbox is visible only in selection mode.
                    selection.selectCheckBox.setVisibility(this.selectionMode ? 0 : 8);
                    // Rating views and the badge icon use 4 (INVISIBLE) so they keep their space,
                    // while most other parts use 8 (GONE).
                    selection.ratingAverageText.setVisibility(4);
                    selection.ratingsCountText.setVisibility(4);
                    selection.ratingBar.setVisibility(4);
                    selection.reviewRatingText.setVisibility(8);
                    selection.reviewUserView.setVisibility(8);
                    selection.noteText.setVisibility(8);
                    selection.badgeContainer.setVisibility(8);
                    selection.overlayView.setVisibility(8);
                    selection.badgeText.setVisibility(8);
                    selection.dividerView.setVisibility(8);
                    selection.noteAction.setVisibility(8);
                    selection.userImage.setVisibility(8);
                    selection.badgeIcon.setVisibility(4);
                    selection.placeholderImage.setVisibility(8);
                    selection.bottleImageFrame.setVisibility(8);
                    selection.priceView.setVisibility(8);
                    selection.fancyPriceView.setVisibility(8);
                    selection.priceLabelContainer.setVisibility(8);
                    selection.strikethroughPrice.setVisibility(8);
                    selection.flavorIcon.setVisibility(8);
                    selection.flavorSection.setVisibility(8);
                    // Chips from a previous vintage are removed, not just hidden, because the bind
                    // adds new ones below.
                    selection.flavorNotesContainer.removeAllViews();
                    selection.flavorNotesContainer.setVisibility(8);
                    selection.pairingsRecycler.setVisibility(8);
                    PriceBadgeHelper.hideBadges(selection.priceBadgeContainer);
                    if (this.ratingCounts.containsKey(vintageForPosition.getId())) {
                        // The stored value is a string resource id passed to setText(int), not a
                        // number to print.
                        selection.subtitleText.setText(this.ratingCounts.get(vintageForPosition.getId(), null).intValue());
                    }
                    Statistics statistics = VintageImageUtils.getStatistics(vintageForPosition);
                    // Rating widgets show only for an average above zero; the count shows only
                    // when positive, unless the status is BELOW_THRESHOLD, which shows the
                    // all-vintages label instead.
                    if (statistics.ratingsAverage != null && statistics.ratingsAverage.floatValue() > 0.0f) {
                        selection.ratingBar.setVisibility(0);
                        selection.ratingAverageText.setVisibility(0);
                        selection.ratingBar.setRating(statistics.ratingsAverage.floatValue());
                        // One decimal in the default locale, so an average of 3 shows "3.0" and
                        // 4.2 shows "4.2".
                        selection.ratingAverageText.setText(String.format("%.1f", statistics.ratingsAverage));
                        if (StatisticsStatus.BELOW_THRESHOLD.equals(statistics.status)) {
                            selection.ratingsCountText.setVisibility(0);
                            selection.ratingsCountText.setText(R.string.all_vintages);
                        } else if (statistics.ratingsCount != null && statistics.ratingsCount.intValue() > 0) {
                            selection.ratingsCountText.setVisibility(0);
                            // The plural form is chosen by the count, which is also passed as text
                            // for the format.
                            selection.ratingsCountText.setText(this.activity.getResources().getQuantityString(R.plurals.ratings_plural, statistics.ratingsCount.intValue(), Integer.toString(statistics.ratingsCount.intValue())));
                            selection.ratingsCountText.requestLayout();
                        }
                    }
                    // A second vintage image is tried when the main one has no URI.
                    Uri vintageImageUri = VintageImageUtils.getVintageImageUri(vintageForPosition);
                    if (vintageImageUri == null) {
                        vintageImageUri = VintageImageUtils.getFallbackImageUri(vintageForPosition);
                    }
                    // With backgrounds on, the winery's background image comes first, then the
                    // region's wine image, both center-cropped to fill; otherwise the vintage
                    // image is fitted, with a placeholder on error and a callback that receives
                    // the image view.
                    if (this.showBackgrounds && vintageForPosition.getLocal_wine() != null && vintageForPosition.getLocal_wine().getLocal_winery() != null && vintageForPosition.getLocal_wine().getLocal_winery().getBackgroundImage() != null && VintageImageUtils.getImageUri(vintageForPosition.getLocal_wine().getLocal_winery().getBackgroundImage()) != null) {
                        selection.vintageImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
                        RequestCreator load = Picasso.get().load(VintageImageUtils.getImageUri(vintageForPosition.getLocal_wine().getLocal_winery().getBackgroundImage()));
                        load.centerCrop();
                        load.fit();
                        load.into(selection.vintageImage, null);
                    } else if (this.showBackgrounds && vintageForPosition.getLocal_wine() != null && vintageForPosition.getLocal_wine().getLocal_region() != null && vintageForPosition.getLocal_wine().getLocal_region().getWineImage() != null && VintageImageUtils.getImageUri(vintageForPosition.getLocal_wine().getLocal_region().getWineImage()) != null) {
                        selection.vintageImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
                        RequestCreator load2 = Picasso.get().load(VintageImageUtils.getImageUri(vintageForPosition.getLocal_wine().getLocal_region().getWineImage()));
                        load2.centerCrop();
                        load2.fit();
                        load2.into(selection.vintageImage, null);
                    } else if (vintageImageUri != null) {
                        selection.vintageImage.setScaleType(ImageView.ScaleType.FIT_CENTER);
                        RequestCreator load3 = Picasso.get().load(vintageImageUri);
                        load3.error(R.drawable.thumbnail_placeholder_square);
                        ImageView vintageImage = selection.vintageImage;
                        load3.into(vintageImage, new BackgroundColorCallback(vintageImage));
                    }
                    Uri bottleImageUri = VintageImageUtils.getBottleImageUri(vintageForPosition);
                    // A bottle image shows in its frame and loads in a task posted to the view, so
                    // it runs after this bind returns; without one the placeholder view is shown
                    // and filled by a posted DispatchRunnable.
                    if (bottleImageUri != null) {
                        ImageView imageView = selection.bottleImage;
                        selection.bottleImageFrame.setVisibility(0);
                        imageView.post(new BottleImageLoader(bottleImageUri, imageView, 0));
                    } else {
                        ImageView imageView2 = selection.placeholderImage;
                        imageView2.setVisibility(0);
                        imageView2.post(new DispatchRunnable(27, vintageForPosition, imageView2));
                    }
                    TextView textView = selection.wineryText;
                    String name;
                    // Winery name: a light winery's name when the wine has no winery id, else the
                    // stored winery loaded by id, else empty; a wine with neither shows an empty
                    // line.
                    if (vintageForPosition.getLocal_wine() != null) {
                        if (vintageForPosition.getLocal_wine().getWinery_id() == null && vintageForPosition.getLocal_wine().getLightWinery() != null && !android.text.TextUtils.isEmpty(vintageForPosition.getLocal_wine().getLightWinery().getName())) {
                            name = vintageForPosition.getLocal_wine().getLightWinery().getName();
                        } else {
                            Winery winery;
                            if (vintageForPosition.getLocal_wine().getWinery_id() != null) {
                                winery = DatabaseHelper.getWineryDao2().load(vintageForPosition.getLocal_wine().getWinery_id());
                            } else {
                                winery = null;
                            }
                            if (winery != null && !android.text.TextUtils.isEmpty(winery.getName())) {
                                name = winery.getName();
                            } else {
                                name = "";
                            }
                        }
                    } else {
                        name = "";
                    }
                    textView.setText(name);
                    TextView textView2 = selection.wineNameText;
                    // When a year is present, a StringBuilder, the name (empty if missing), a
                    // space and the year are passed to a_2.f; otherwise the plain name is set,
                    // possibly null.
                    String year = vintageForPosition.getYear();
                    String name2;
                    if (vintageForPosition.getLocal_wine() != null) {
                        name2 = vintageForPosition.getLocal_wine().getName();
                    } else {
                        name2 = null;
                    }
                    if (!android.text.TextUtils.isEmpty(year)) {
                        StringBuilder sb = new StringBuilder();
                        if (name2 == null) {
                            name2 = "";
                        }
                        name2 = androidx.viewpager2.adapter.a_2.f(sb, name2, " ", year);
                    }
                    textView2.setText(name2);
                    // The region line and flag show when the region has a name or a country code.
                    if (vintageForPosition.getLocal_wine() != null && vintageForPosition.getLocal_wine().getLocal_region() != null && (!android.text.TextUtils.isEmpty(vintageForPosition.getLocal_wine().getLocal_region().getName()) || !android.text.TextUtils.isEmpty(vintageForPosition.getLocal_wine().getLocal_region().getCountry()))) {
                        selection.regionText.setVisibility(0);
                        selection.countryFlag.setVisibility(0);
                        // The display name comes from a Locale built from the app language and the
                        // region's country code; getDisplayCountry() with no argument names it in
                        // the default locale.
                        String displayCountry = new Locale(LocaleProvider.getInstance().getLocale().getLanguage(), vintageForPosition.getLocal_wine().getLocal_region().getCountry()).getDisplayCountry();
                        // Without a region name only the country shows; otherwise both are
                        // formatted through region_country.
                        if (android.text.TextUtils.isEmpty(vintageForPosition.getLocal_wine().getLocal_region().getName())) {
                            selection.regionText.setText(displayCountry);
                        } else {
                            selection.regionText.setText(this.activity.getString(R.string.region_country, vintageForPosition.getLocal_wine().getLocal_region().getName(), displayCountry));
                        }
                        selection.countryFlag.setImageDrawable(ViewUtils.getCountryFlagDrawable(this.activity, vintageForPosition.getLocal_wine().getLocal_region().getCountry()));
                    } else {
                        selection.regionText.setVisibility(8);
                        selection.countryFlag.setVisibility(8);
                    }
                    if (this.selectionMode) {
                        // The checkbox reflects the wishlist status looked up for this vintage.
                        selection.selectCheckBox.setChecked(UserVintageUtils.isWishlisted(null, vintageForPosition));
                    }
                    // Price from the id-keyed map, or null when the map is absent or lacks this
                    // vintage.
                    PriceAvailabilityResponse.Price price2 = null;
                    if (this.priceAvailabilities != null && this.priceAvailabilities.containsKey(vintageForPosition.getId())) {
                        price2 = this.priceAvailabilities.get(vintageForPosition.getId(), null);
                    }
                    priceBlock:
                    {
                        // Plain list mode, with no merchant, highlight or online price: a map
                        // price shows in the adapter currency, as a FancyPriceView for types in
                        // priceAvailabilityTypes or as an online price for ppc; other types show
                        // only their badges.
                        if (this.merchantId == null && !this.highlightMode && !this.showOnlinePrice) {
                            if (price2 != null) {
                                PriceBadgeHelper.bindPrice(price2, selection.priceBadgeContainer);
                                if (ResultsParser.priceAvailabilityTypes.contains(price2.type)) {
                                    FancyPriceView fancyPriceView = selection.fancyPriceView;
                                    float amount = price2.amount;
                                    Currency currency = this.currency;
                                    fancyPriceView.setVisibility(0);
                                    fancyPriceView.setPrice(amount, currency);
                                } else if (PriceAvailabilityType.ppc.equals(price2.type)) {
                                    bindFancyPrice(selection, price2.amount, true, this.currency);
                                }
                            } else {
                                // With no map price, merchant mode shows a positive market price
                                // of an eligible or ppc type and skips the median; only the
                                // eligible type also gets a strikethrough of its discounted_from
                                // value.
                                if (this.merchantMode && vintageForPosition.getPriceAvailability() != null && vintageForPosition.getPriceAvailability().getMarketPrice() != null && vintageForPosition.getPriceAvailability().getMarketPrice().getAmount() > 0.0f) {
                                    ArrayList priceTypes = ResultsParser.priceAvailabilityTypes;
                                    if (priceTypes.contains(vintageForPosition.getPriceAvailability().getMarketPrice().getType()) || PriceAvailabilityType.ppc.equals(vintageForPosition.getPriceAvailability().getMarketPrice().getType())) {
                                        PriceBadgeHelper.bindAvailability(vintageForPosition.getPriceAvailability(), selection.priceBadgeContainer);
                                        MarketPrice marketPrice = vintageForPosition.getPriceAvailability().getMarketPrice();
                                        if (priceTypes.contains(marketPrice.getType())) {
                                            FancyPriceView fancyPriceView = selection.fancyPriceView;
                                            float amount = marketPrice.getAmount();
                                            Currency currency = vintageForPosition.getPriceAvailability().getCurrency();
                                            fancyPriceView.setVisibility(0);
                                            fancyPriceView.setPrice(amount, currency);
                                            if (vintageForPosition.getPriceAvailability().getMarketPrice() != null) {
                                                showStrikethroughPrice(selection.strikethroughPrice, vintageForPosition.getPriceAvailability().getMarketPrice().getDiscounted_from(), vintageForPosition.getPriceAvailability().getCurrency());
                                            }
                                            break priceBlock;
                                        }
                                        if (PriceAvailabilityType.ppc.equals(marketPrice.getType())) {
                                            bindFancyPrice(selection, marketPrice.getAmount(), true, vintageForPosition.getPriceAvailability().getCurrency());
                                        }
                                        break priceBlock;
                                    }
                                }
                                // A median above zero shows as an average price in the adapter
                                // currency, or the vintage's currency when the adapter has none.
                                if (vintageForPosition.getPriceAvailability() != null && vintageForPosition.getPriceAvailability().getMedian() != null && vintageForPosition.getPriceAvailability().getMedian().getAmount() > 0.0f) {
                                    float amount = vintageForPosition.getPriceAvailability().getMedian().getAmount();
                                    Currency currency = this.currency;
                                    bindFancyPrice(selection, amount, false, currency == null ? vintageForPosition.getPriceAvailability().getCurrency() : currency);
                                }
                            }
                        } else {
                            // Merchant, highlight or online-price mode: amount, original price,
                            // currency and type come from the map price, or else from the
                            // vintage's own market price.
                            Float f7;
                            Float f8;
                            Currency currency;
                            PriceAvailabilityType priceAvailabilityType2;
                            if (price2 != null) {
                                f7 = price2.amount;
                                f8 = price2.discounted_from;
                                currency = this.currency;
                                priceAvailabilityType2 = price2.type;
                                PriceBadgeHelper.bindPrice(price2, selection.priceBadgeContainer);
                            } else {
                                if (this.merchantMode && vintageForPosition.getPriceAvailability() != null && vintageForPosition.getPriceAvailability().getMarketPrice() != null && vintageForPosition.getPriceAvailability().getMarketPrice().getAmount() > 0.0f) {
                                    ArrayList priceTypes = ResultsParser.priceAvailabilityTypes;
                                    if (priceTypes.contains(vintageForPosition.getPriceAvailability().getMarketPrice().getType()) || PriceAvailabilityType.ppc.equals(vintageForPosition.getPriceAvailability().getMarketPrice().getType())) {
                                        // With no map price, merchant mode binds availability
                                        // badges from the vintage here, since there is no map
                                        // price to bind them from.
                                        PriceBadgeHelper.bindAvailability(vintageForPosition.getPriceAvailability(), selection.priceBadgeContainer);
                                        MarketPrice marketPrice = vintageForPosition.getPriceAvailability().getMarketPrice();
                                        if (priceTypes.contains(marketPrice.getType())) {
                                            FancyPriceView fancyPriceView = selection.fancyPriceView;
                                            float amount = marketPrice.getAmount();
                                            Currency currency1 = vintageForPosition.getPriceAvailability().getCurrency();
                                            fancyPriceView.setVisibility(0);
                                            fancyPriceView.setPrice(amount, currency1);
                                        }
                                    }
                                }
                                f7 = null;
                                f8 = null;
                                currency = null;
                                priceAvailabilityType2 = null;
                            }
                            if (price2 == null) {
                                // A null price availability or market price throws inside the try
                                // and leaves the values null, so no price is drawn.
                                try {
                                    MarketPrice marketPrice2 = vintageForPosition.getPriceAvailability().getMarketPrice();
                                    f7 = marketPrice2.getAmount();
                                    f8 = marketPrice2.getDiscounted_from();
                                    currency = vintageForPosition.getPriceAvailability().getCurrency();
                                    priceAvailabilityType2 = marketPrice2.getType();
                                } catch (Exception unused2) {
                                }
                            }
                            if (f7 != null) {
                                // Eligible types use the chosen currency; a ppc price uses the
                                // adapter currency and the online-price label.
                                if (ResultsParser.priceAvailabilityTypes.contains(priceAvailabilityType2)) {
                                    FancyPriceView fancyPriceView = selection.fancyPriceView;
                                    float floatValue = f7;
                                    fancyPriceView.setVisibility(0);
                                    fancyPriceView.setPrice(floatValue, currency);
                                } else if (PriceAvailabilityType.ppc.equals(priceAvailabilityType2)) {
                                    bindFancyPrice(selection, f7.floatValue(), true, this.currency);
                                }
                                // The strikethrough needs highlight or online-price mode and an
                                // original price above the current one: 15 over 12 shows 15, while
                                // 15 over 15 shows nothing.
                                if ((this.highlightMode || this.showOnlinePrice) && f8 != null && f8.floatValue() > 0.0f && f8.floatValue() > f7.floatValue()) {
                                    showStrikethroughPrice(selection.strikethroughPrice, f8, currency);
                                }
                            }
                        }
                    }
                    // Note area order: flavor notes or pairings first, then a review outside
                    // highlight mode, then in highlight mode a deal or review, and last the note
                    // action when the vintage has no badge and is not in skippedIds.
                    ReviewBackend reviewBackend = this.reviewsById.get(vintageForPosition.getId(), null);
                    if (hasFlavorNotes(vintageForPosition.getId())) {
                        if (this.flavorNotesEnabled) {
                            selection.flavorSection.setVisibility(0);
                            selection.flavorNotesContainer.setVisibility(View.VISIBLE);
                            // One chip per keyword, colored by its group; the tag keeps the color
                            // resource id.
                            for (FlavorKeywordAndGroup flavorKeywordAndGroup : this.flavorNotesByVintage.get(vintageForPosition.getId())) {
                                ViewGroup viewGroup = selection.flavorNotesContainer;
                                Context context = selection.itemView.getContext();
                                String str2 = flavorKeywordAndGroup.flavorKeyword.name;
                                int colorResourceId = flavorKeywordAndGroup.flavorGroup.getColorResourceId();
                                TextView textView3 = (TextView) View.inflate(context, R.layout.text_view_flavor_note, null);
                                textView3.setText(str2);
                                textView3.setTag(Integer.valueOf(colorResourceId));
                                textView3.setTextColor(ContextCompat.getColor(context, colorResourceId));
                                viewGroup.addView(textView3);
                            }
                            // The icon takes the first note's group color; that entry exists
                            // because hasFlavorNotes requires a non-empty list.
                            selection.flavorIcon.setImageTintList(ContextCompat.getColorStateList(selection.itemView.getContext(), this.flavorNotesByVintage.get(vintageForPosition.getId()).get(0).flavorGroup.getColorResourceId()));
                            selection.flavorIcon.setVisibility(0);
                        } else if (this.pairingsEnabled) {
                            selection.flavorSection.setVisibility(0);
                            selection.pairingsRecycler.setVisibility(0);
                            PairingsAdapter pairingsAdapter;
                            // An existing PairingsAdapter on the recycled card is kept and only
                            // its items replaced; otherwise a new one is created with a handler
                            // for this vintage and holder.
                            if (selection.pairingsRecycler.getAdapter() instanceof PairingsAdapter) {
                                pairingsAdapter = (PairingsAdapter) selection.pairingsRecycler.getAdapter();
                            } else {
                                pairingsAdapter = new PairingsAdapter(new CaseSubmitHandler(4, this, vintageForPosition, selection));
                                selection.pairingsRecycler.setAdapter(pairingsAdapter);
                            }
                            pairingsAdapter.items = this.flavorNotesByVintage.get(vintageForPosition.getId());
                            pairingsAdapter.notifyDataSetChanged();
                        }
                    } else if (reviewBackend != null && !this.highlightMode) {
                        bindReview(selection, reviewBackend);
                    } else if (this.highlightMode) {
                        bindDealOrReview(vintageForPosition, selection);
                    } else if (!this.badges.containsKey(vintageForPosition.getId())) {
                        long vintageId = vintageForPosition.getId();
                        if (!this.skippedIds.contains(vintageId)) {
                            selection.noteAction.setVisibility(0);
                        }
                    }
                    // Runs after the note area is bound, so it has the last word on deal and
                    // rating visibility: both copy the reviewer view, which is GONE unless a
                    // review was bound. Icon and text are drawable and string resource ids.
                    if (this.badges.containsKey(vintageForPosition.getId())) {
                        selection.badgeIcon.setVisibility(0);
                        selection.badgeIcon.setImageDrawable(AppCompatResources.getDrawable(this.activity, this.badges.get(vintageForPosition.getId(), null).first));
                        selection.badgeText.setText(this.badges.get(vintageForPosition.getId(), null).second.intValue());
                        selection.badgeText.setVisibility(0);
                        selection.badgeContainer.setVisibility(0);
                        selection.dealContainer.setVisibility(selection.reviewUserView.getVisibility());
                        selection.ratingContainer.setVisibility(selection.reviewUserView.getVisibility());
                    }
                    // Like key: merchant 12 and vintage 345 give "merchantId12vintageId345".
                    // merchantId is unboxed, so it must be set while this mode is on.
                    if (this.recommendationsEnabled && ActivityStateRegistry.getInstance().enabled) {
                        selection.recommendButton.setVisibility(0);
                        long merchantIdValue = this.merchantId;
                        long vintageId = vintageForPosition.getId();
                        String format = String.format("merchantId%dvintageId%d", Long.valueOf(merchantIdValue), Long.valueOf(vintageId));
                        // A liked recommendation shows the positive state and gets no listener
                        // here; otherwise the neutral state gets a ShowSignalsClickListener for
                        // this vintage and key.
                        if (ActivityStateRegistry.getInstance().isLiked(format)) {
                            selection.recommendButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.super_card_positive_response, 0, 0, 0);
                            selection.recommendButton.setText(R.string.you_like_this_recommendation);
                            selection.recommendButton.setBackgroundColor(ContextCompat.getColor(this.activity, R.color.cash_bright));
                        } else {
                            selection.recommendButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.super_card_neutral_response, 0, 0, 0);
                            selection.recommendButton.setText(R.string.do_you_like_this_recommendation);
                            selection.recommendButton.setBackgroundColor(ContextCompat.getColor(this.activity, R.color.glass_backdrop));
                            selection.recommendButton.setOnClickListener(new ShowSignalsClickListener(this, vintageForPosition, format, selection, 0));
                        }
                    } else {
                        selection.recommendButton.setVisibility(8);
                    }
                }
                return;
            }
            default:
                return;
        }
    }

    /**
     * Shows a price in the plain priceView, not the FancyPriceView, with a label: online_price
     * when isOnlinePrice, avg_price otherwise.
     */
    public static void bindFancyPrice(PriceSelection selection, float priceAmount, boolean isOnlinePrice, Currency currency) {
        selection.priceView.setPrice(priceAmount, currency);
        selection.priceView.setVisibility(0);
        selection.priceLabel.setText(isOnlinePrice ? R.string.online_price : R.string.avg_price);
        selection.priceLabelContainer.setVisibility(0);
    }

    /**
     * Shows an original price crossed out, only for a positive value; otherwise the view stays as
     * the card reset left it. The 16 bit is OR-ed into the existing paint flags so other flags
     * survive, and formatting uses the provider's locale.
     */
    public static void showStrikethroughPrice(TextView view, Float f, Currency currency) {
        if (f != null && f > 0.0f) {
            view.setPaintFlags(view.getPaintFlags() | 16);
            view.setText(TextUtils.avgPriceFormatterWithZeroes(f.floatValue(), currency, LocaleProvider.getInstance().getLocale()));
            view.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Inflates one holder per view type. The header path stores the holder in headerHolder and
     * builds tabs, picker and chips here, once per created header rather than per bind; card
     * holders get their listeners here for the same reason.
     */
    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case 6: {
                final MixedCaseBinder.MixedCaseViewHolder mixedCaseViewHolder = new MixedCaseBinder.MixedCaseViewHolder(LayoutInflater.from(this.activity).inflate(R.layout.market_mixed_cases, parent, false));
                SingleClickListener onClickListener = new SingleClickListener() {
                    @Override
                    public final void onSingleClick(View view) {
                        EventTracker.getInstance().trackEvent(EventTracker.EventName.App_Banner_Action, "Banner", "mixed_case_explore", "Type", null);
                        Intent intent = new Intent(ExploreResultsAdapter.this.activity, MixedCaseActivity.class);
                        intent.putExtra("mixed_case", (Serializable) null);
                        intent.putExtra("mixed_case_source", "mixed_case_explore");
                        ExploreResultsAdapter.this.activity.startActivity(intent);
                    }
                };
                mixedCaseViewHolder.banner.setOnClickListener(onClickListener);
                mixedCaseViewHolder.itemView.setOnClickListener(onClickListener);
                return mixedCaseViewHolder;
            }
            case 2: {
                // Replaces headerHolder, so later tab, badge and chip updates address this newest
                // header.
                this.headerHolder = new FilterHeaderHolder(LayoutInflater.from(this.activity).inflate(R.layout.price_filter_item, parent, false));
                // Categories depend on the main filter in the arguments and on whether a merchant
                // is set; arguments must be non-null here.
                ArrayList<FilterCategory> build = FilterBuilder.build(this.arguments.containsKey("main_filter") ? (MainFilter) this.arguments.getSerializable("main_filter") : null, this.merchantId != null);
                for (FilterCategory filterTab : build) {
                    TabLayout filterTabs = this.headerHolder.filterTabs;
                    int filterIconRes = ExploreHelper.getFilterIconRes(filterTab);
                    int filterTitleRes = ExploreHelper.getFilterTitleRes(filterTab);
                    TabLayout.Tab newTab = filterTabs.newTab();
                    // The first tab added is selected before the selection listener is registered
                    // below, so that initial selection does not call filterHelper.
                    filterTabs.addTab(newTab, filterTabs.getTabCount() == 0);
                    newTab.setTag(filterTab);
                    // Each tab uses a custom view with smoke_light text and the basic count badge
                    // background.
                    newTab.setCustomView(R.layout.filter_tab_item2);
                    TextView tabText = (TextView) newTab.view.findViewById(android.R.id.text1);
                    Resources resources = newTab.view.getResources();
                    int smokeLight = R.color.smoke_light;
                    Resources.Theme theme = newTab.view.getContext().getTheme();
                    tabText.setTextColor(ResourcesCompat.getColor(resources, smokeLight, theme));
                    newTab.view.findViewById(R.id.badge).setBackgroundResource(R.drawable.filter_item_count_basic);
                    newTab.setIcon(filterIconRes);
                    newTab.setText(androidx.appcompat.widget.j_2.U(filterTabs.getContext(), filterTitleRes));
                    // Opacity is set from the facets known now and refreshed on each header bind.
                    applyTabAlpha(newTab);
                }
                // Selecting and reselecting a tab both send it to filterHelper, so tapping the
                // current tab acts again.
                this.headerHolder.filterTabs.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
                    @Override
                    public final void onTabSelected(TabLayout.Tab tabItem) {
                        ExploreResultsAdapter.this.filterHelper.onClick(ExploreResultsAdapter.this.headerHolder.filterTabs, (FilterCategory) tabItem.getTag());
                    }

                    @Override
                    public final void onTabReselected(TabLayout.Tab tabItem) {
                        ExploreResultsAdapter.this.filterHelper.onClick(ExploreResultsAdapter.this.headerHolder.filterTabs, (FilterCategory) tabItem.getTag());
                    }

                    @Override
                    public final void onTabUnselected(TabLayout.Tab tabItem) {
                    }
                });
                FilterPickerController filterPickerController = new FilterPickerController(this.headerHolder.itemView);
                // The picker starts from a fresh search; prices are copied only when both bounds
                // exist, each clamped at zero, so a minimum of -5 becomes 0.
                WineExplorerSearch wineExplorerSearch = new WineExplorerSearch();
                if (this.minPrice != null && this.maxPrice != null) {
                    wineExplorerSearch.setPrice_range_minimum(Math.max(0.0f, this.minPrice.floatValue()));
                    wineExplorerSearch.setPrice_range_maximum(Math.max(0.0f, this.maxPrice.floatValue()));
                }
                if (filterPickerController.wineTypeAdapter != null) {
                    ArrayList<WineType> wineTypes = wineExplorerSearch.getWine_types();
                    for (FilterOptionItem item : filterPickerController.wineTypeAdapter.items) {
                        // With a wine type selection, exactly the listed types are marked; without
                        // one, red and white are marked and other items are left as they were.
                        if (wineTypes != null) {
                            item.selected = wineTypes.contains(item.type);
                            continue;
                        }
                        // Without a type selection, red and white are preselected
                        if (!WineType.RED.equals(item.type) && !WineType.WHITE.equals(item.type)) {
                            continue;
                        }
                        item.selected = true;
                    }
                    filterPickerController.wineTypeAdapter.notifyDataSetChanged();
                    View wineTypeTitle = filterPickerController.wineTypeTitle;
                    if (wineTypeTitle != null) {
                        wineTypeTitle.setVisibility(0);
                    }
                    View wineTypeDivider = filterPickerController.wineTypeDivider;
                    if (wineTypeDivider != null) {
                        wineTypeDivider.setVisibility(0);
                    }
                    RecyclerView wineTypeRecycler = filterPickerController.wineTypeRecycler;
                    // The adapter is attached only once, and the container is shown at that time.
                    if (wineTypeRecycler != null && wineTypeRecycler.getAdapter() == null) {
                        filterPickerController.wineTypeRecycler.setAdapter(filterPickerController.wineTypeAdapter);
                        filterPickerController.wineTypeContainer.setVisibility(0);
                    }
                }
                filterPickerController.bind(wineExplorerSearch);
                // Price changes go to the host cast as ExploreResultsActivity; any other host type
                // throws ClassCastException when a price changes.
                filterPickerController.listener = new FilterPickerController.FilterPickerListener() {
                    @Override
                    public final void onPriceMinChanged(float minValue) {
                        ((ExploreResultsActivity) ExploreResultsAdapter.this.resultsHost).onPriceMinChanged(minValue);
                    }

                    @Override
                    public final void onPriceMaxChanged(float maxValue) {
                        ((ExploreResultsActivity) ExploreResultsAdapter.this.resultsHost).onPriceMaxChanged(maxValue);
                    }
                };

                // Chips reflect the arguments at creation time; selections and clicks go to the
                // host activity.
                LinkedList<FilterKey> findActiveFilterTags = buildActiveFilters();
                this.filterPickerAdapter = new WineExplorerFilterAdapter(this.activity, findActiveFilterTags, new SearchFilterAdapter.FilterListener() {
                    @Override
                    public final void onItemsSelected(List<FilterKey> selectedFilters) {
                        ((ExploreResultsActivity) ExploreResultsAdapter.this.resultsHost).onItemsSelected(selectedFilters);
                    }

                    @Override
                    public final void onItemClicked(FilterKey filterKey) {
                        ((ExploreResultsActivity) ExploreResultsAdapter.this.resultsHost).onItemClicked(filterKey);
                    }
                });
                // Nested scrolling is off, so the chip list inside the header does not take part
                // in nested scrolling with the outer list.
                this.headerHolder.filterRecycler.setNestedScrollingEnabled(false);
                this.headerHolder.filterRecycler.setAdapter(this.filterPickerAdapter);

                // Badge counts come from filterHelper for every category; headerHolder is already
                // the new holder, so they land on these tabs.
                for (FilterCategory filterType : build) {
                    this.updateTabBadge(filterType);
                }
                return this.headerHolder;
            }
            case 3: {
                View emptyView = LayoutInflater.from(this.activity).inflate(R.layout.no_results_item, parent, false);
                NoResultsHolder noResultsHolder = new NoResultsHolder(emptyView);
                return noResultsHolder;
            }
            case 4: {
                final View offlineView = LayoutInflater.from(this.activity).inflate(R.layout.offline_item, parent, false);
                OfflineHolder offlineHolder = new OfflineHolder(offlineView);
                return offlineHolder;
            }
            case 0: {
                // Card listeners are set once here and look up the vintage from the holder's
                // current position at click time, since the holder is reused for other vintages.
                final PriceSelection selection = new PriceSelection(LayoutInflater.from(this.activity).inflate(R.layout.super_card_item_container, parent, false));
                selection.itemView.setOnClickListener(new SingleClickListener(2000L) {
                    @Override
                    public final void onSingleClick(View view) {
                        // A holder without a position gives -1, which becomes a negative index and
                        // a null vintage, so only the band interaction is recorded, when tracking
                        // is set.
                        Vintage vintage = ExploreResultsAdapter.this.getVintageAt(selection.getAdapterPosition() - ExploreResultsAdapter.this.getHeaderCount());
                        ExploreResultsAdapter.this.onVintageTapped(vintage, selection);
                    }
                });
                selection.fancyPriceView.setOnClickListener(new com.stripe.android.view.g_2(22, this, selection));
                if (this.selectionMode) {
                    // The wishlist listener exists only on holders created in selection mode.
                    selection.selectCheckBox.setOnCheckedChangeListener(new WishlistCheckListener(this, selection, parent));
                }
                // With notes or pairings on and animations enabled, an ImageTintCycler is posted
                // to run 3000 ms after the card is created.
                if ((this.flavorNotesEnabled || this.pairingsEnabled) && CoreApplication.areAnimationsEnabled()) {
                    Context context = selection.itemView.getContext();
                    ImageView imageView = selection.flavorIcon;
                    ViewAnimator viewAnimator = selection.flavorNotesContainer;
                    viewAnimator.postDelayed(new ImageTintCycler(this, viewAnimator, imageView, context), 3000L);
                }
                return selection;
            }
            default:
                // Every other type, including the loading footer, uses a PriceSelection over the
                // loading layout.
                return new PriceSelection(LayoutInflater.from(this.activity).inflate(R.layout.explore_results_loading, parent, false));
        }
    }

    /**
     * An empty payload list means a full bind; any payload rebinds only the deal and review part
     * of a card, leaving prices, images and ratings untouched, and does nothing for non-card rows.
     */
    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int i, List<Object> list) {
        if (list.isEmpty()) {
            onBindViewHolder(holder, i);
            return;
        }
        Vintage vintageForPosition = getVintageForPosition(i);
        if (vintageForPosition != null && (holder instanceof PriceSelection)) {
            bindDealOrReview(vintageForPosition, (PriceSelection) holder);
        }
    }

    /**
     * Shows the selected-item count from filterHelper on every tab whose tag equals the category;
     * nothing happens without a header or for a null category.
     */
    public final void updateTabBadge(FilterCategory filterTab) {
        FilterHeaderHolder header = this.headerHolder;
        if (header != null && header.filterTabs != null) {
            int selectedNumberOfItems = this.filterHelper.getSelectedNumberOfItems(filterTab);
            for (int i = 0; i < this.headerHolder.filterTabs.getTabCount(); i++) {
                TabLayout.Tab tab = this.headerHolder.filterTabs.getTabAt(i);
                FilterCategory tabCategory = (FilterCategory) tab.getTag();
                if (filterTab != null && filterTab.equals(tabCategory)) {
                    updateFilterBadge(selectedNumberOfItems, tab);
                }
            }
        }
    }

    /**
     * A count above zero activates the tab and shows the number, so 3 shows "3"; zero or less
     * deactivates it, sets the text to smoke_backdrop and hides the badge.
     */
    public static void updateFilterBadge(int count, TabLayout.Tab tab) {
        TextView textView = tab.view.findViewById(R.id.badge);
        if (count > 0) {
            tab.view.setActivated(true);
            ((TextView) tab.view.findViewById(android.R.id.text1)).setTextColor(ContextCompat.getColor(tab.view.getContext(), R.color.smoke_light));
            textView.setVisibility(View.VISIBLE);
            textView.setText(String.valueOf(count));
            return;
        }
        tab.view.setActivated(false);
        ((TextView) tab.view.findViewById(android.R.id.text1)).setTextColor(ContextCompat.getColor(tab.view.getContext(), R.color.smoke_backdrop));
        textView.setVisibility(View.GONE);
    }

    /**
     * Opens the details screen for the vintage and reports the tap; a null vintage skips
     * everything except the band interaction record.
     */
    public final void onVintageTapped(Vintage vintage, PriceSelection selection) {
        if (vintage != null) {
            SmartOrderManager.InteractionType.WINE_TAPPED.record(this.tracking, this.settings);
            // The shared view is the bottle image when the vintage has one, else the placeholder,
            // matching the view the card bind made visible.
            ImageView imageView = VintageImageUtils.getBottleImageUri(vintage) != null ? selection.bottleImage : selection.placeholderImage;
            VintageDetailsLauncher launcher = new VintageDetailsLauncher(this.activity);
            launcher.fromScreen = this.tapHandler;
            launcher.setVintageId(vintage.getId());
            launcher.sharedView = imageView;
            launcher.expandVcPrices = true;
            launcher.editorial = this.showDiscountedFrom;
            launcher.merchantId = this.merchantId;
            launcher.setUserVintage(UserVintageUtils.findByVintageId(vintage.getId()));
            launcher.requestCode = 1008;
            launcher.launch();
            // The source position is posted on the default EventBus for each opened vintage.
            EventBus.getDefault().post(new SourcePositionEvent(this.sourcePosition));
            // Only adapters without a host report to the band handler, or failing that to
            // analytics with a one-based position, so adapter position 0 is sent as 1.
            if (this.resultsHost == null) {
                if (this.bandActionHandler != null) {
                    this.bandActionHandler.onPriceChanged(vintage.getId());
                } else {
                    EventTracker.getInstance().trackEvent(EventTracker.EventName.MARKET_ACTION_BAND, "Band type", this.bandType, "Action", "Open vintage", "Position", Integer.valueOf(selection.getAdapterPosition() + 1));
                }
            }
        }
        if (this.tracking != null) {
            BandInteractionRecorder.recordInteraction(this.tracking);
        }
    }

    /**
     * Fills the merchant logo and search hint; without a header or merchant it does nothing.
     */
    public final void bindMerchantHeader(Merchant merchant) {
        if (this.headerHolder == null || merchant == null) {
            return;
        }
        // Without a medium square image the placeholder shows; otherwise the image loads fitted,
        // center-cropped and bordered, with the placeholder while loading and on error.
        if (merchant.getWineImage() == null || merchant.getWineImage().getVariation_medium_square() == null) {
            this.headerHolder.merchantLogo.setImageResource(R.drawable.thumbnail_placeholder_square);
        } else {
            RequestCreator load = Picasso.get().load(merchant.getWineImage().getVariation_medium_square());
            int i = R.drawable.thumbnail_placeholder_square;
            load.error(i);
            load.placeholder(i);
            load.fit();
            load.centerCrop();
            Transformation borderedProfileImageTransformation = PicassoHelper.borderedProfileImageTransformation;
            load.transform(borderedProfileImageTransformation);
            load.into(this.headerHolder.merchantLogo, null);
        }
        FilterHeaderHolder filterHeaderHolder = this.headerHolder;
        // The hint formats search_x with the merchant name.
        filterHeaderHolder.searchEdit.setHint(this.activity.getString(R.string.search_x, merchant.getName()));
    }

    /**
     * Builds the header's chip list from the arguments while holding the adapter's monitor. Groups
     * are prepended one at a time, so from the front the order is previous filters, taste, types,
     * styles, foods, bottle sizes, regions, grapes, countries, years, wsa, wsa_year, natural,
     * unless the taste keys were copied in first, in which case they stay at the end. Countries
     * ["FR"] with years [2015] give the country chip before the 2015 chip.
     */
    public final LinkedList<FilterKey> buildActiveFilters() {
        synchronized (this) {
            LinkedHashSet linkedHashSet = new LinkedHashSet();
            // Each category defaults to an empty list; a stored value must hold the element types
            // cast below: Long ids for styles, regions, bottle sizes, grapes and foods, Integer
            // years, String countries and WineType types, or a ClassCastException follows.
            List list = new ArrayList();
            List list2 = new ArrayList();
            List list3 = new ArrayList();
            List list4 = new ArrayList();
            List list5 = new ArrayList();
            List list6 = new ArrayList();
            List list7 = new ArrayList();
            List list8 = new ArrayList();
            Boolean bool = null;
            Integer num = null;
            Boolean bool2 = null;
            ArrayList arrayList = new ArrayList();
            MainFilter o2 = this.arguments.containsKey("main_filter") ? (MainFilter) this.arguments.getSerializable("main_filter") : null;
            if (this.arguments.containsKey("styles")) {
                list = (List) this.arguments.getSerializable("styles");
            }
            if (this.arguments.containsKey("regions")) {
                list2 = (List) this.arguments.getSerializable("regions");
            }
            if (this.arguments.containsKey("bottle_size_ids")) {
                list3 = (List) this.arguments.getSerializable("bottle_size_ids");
            }
            if (this.arguments.containsKey("types")) {
                list4 = (List) this.arguments.getSerializable("types");
            }
            if (this.arguments.containsKey("grapes")) {
                list5 = (List) this.arguments.getSerializable("grapes");
            }
            if (this.arguments.containsKey("foods")) {
                list6 = (List) this.arguments.getSerializable("foods");
            }
            if (this.arguments.containsKey("countries")) {
                list7 = (List) this.arguments.getSerializable("countries");
            }
            if (this.arguments.containsKey("wine_years")) {
                list8 = (List) this.arguments.getSerializable("wine_years");
            }
            if (this.arguments.containsKey("wsa")) {
                bool = (Boolean) this.arguments.getSerializable("wsa");
            }
            if (this.arguments.containsKey("wsa_year")) {
                // A non-null wsa_year replaces the plain wsa flag, so at most one of the two
                // becomes a chip.
                num = (Integer) this.arguments.getSerializable("wsa_year");
                if (num != null) {
                    bool = null;
                }
            }
            if (this.arguments.containsKey("natural")) {
                bool2 = (Boolean) this.arguments.getSerializable("natural");
            }
            if (this.arguments.containsKey("previous_filters")) {
                arrayList = (ArrayList) this.arguments.getSerializable("previous_filters");
            }
            if (this.arguments.containsKey("we_search")) {
                // Each taste dimension set in the stored search becomes a taste key marked true,
                // kept in insertion order.
                WineExplorerSearch wineExplorerSearch = (WineExplorerSearch) this.arguments.getSerializable("we_search");
                if (wineExplorerSearch.getAcidity() != null) {
                    linkedHashSet.add(new FilterKey(FilterType.CATEGORYTYPE_TASTE, String.valueOf(StructureDimension.ACIDITY.name()), true));
                }
                if (wineExplorerSearch.getIntensity() != null) {
                    linkedHashSet.add(new FilterKey(FilterType.CATEGORYTYPE_TASTE, String.valueOf(StructureDimension.INTENSITY.name()), true));
                }
                if (wineExplorerSearch.getFizziness() != null) {
                    linkedHashSet.add(new FilterKey(FilterType.CATEGORYTYPE_TASTE, String.valueOf(StructureDimension.FIZZINESS.name()), true));
                }
                if (wineExplorerSearch.getSweetness() != null) {
                    linkedHashSet.add(new FilterKey(FilterType.CATEGORYTYPE_TASTE, String.valueOf(StructureDimension.SWEETNESS.name()), true));
                }
                if (wineExplorerSearch.getTannin() != null) {
                    linkedHashSet.add(new FilterKey(FilterType.CATEGORYTYPE_TASTE, String.valueOf(StructureDimension.TANNIN.name()), true));
                }
            }
            LinkedList linkedList = new LinkedList();
            // The taste keys are copied in first only when no category holds a value missing from
            // them that is not the main filter; otherwise they are added later as the taste group.
            if (!hasUnselectedFilter(FilterType.CATEGORYTYPE_WINES_TYPE, list4, linkedHashSet) && !hasUnselectedFilter(FilterType.CATEGORYTYPE_WINES_STYLE, list, linkedHashSet) && !hasUnselectedFilter(FilterType.CATEGORYTYPE_REGION, list2, linkedHashSet) && !hasUnselectedFilter(FilterType.CATEGORYTYPE_BOTTLE_SIZE, list3, linkedHashSet) && !hasUnselectedFilter(FilterType.CATEGORYTYPE_FOOD, list6, linkedHashSet) && !hasUnselectedFilter(FilterType.CATEGORYTYPE_GRAPE, list5, linkedHashSet) && !hasUnselectedFilter(FilterType.CATEGORYTYPE_COUNTRY, list7, linkedHashSet) && !hasUnselectedFilter(FilterType.YEAR, list8, linkedHashSet) && ((bool == null || !hasUnselectedFilter(FilterType.WSA, Collections.singletonList(bool), linkedHashSet)) && ((num == null || !hasUnselectedFilter(FilterType.WSA_YEAR, Collections.singletonList(num), linkedHashSet)) && (bool2 == null || !hasUnselectedFilter(FilterType.NATURAL, Collections.singletonList(bool2), linkedHashSet))))) {
                linkedList.addAll(linkedHashSet);
            }
            // natural, wsa_year and wsa are each prepended as a single key; natural and wsa carry
            // whether the stored flag is true.
            if (bool2 != null) {
                ArrayList arrayList2 = new ArrayList();
                addIfAbsent(new FilterKey(FilterType.NATURAL, "true", Boolean.TRUE.equals(bool2)), linkedList, arrayList2);
                prependAll(linkedList, arrayList2);
            }
            if (num != null) {
                ArrayList arrayList3 = new ArrayList();
                addIfAbsent(new FilterKey(FilterType.WSA_YEAR, String.valueOf(num.intValue()), true), linkedList, arrayList3);
                prependAll(linkedList, arrayList3);
            }
            if (bool != null) {
                ArrayList arrayList4 = new ArrayList();
                addIfAbsent(new FilterKey(FilterType.WSA, "true", Boolean.TRUE.equals(bool)), linkedList, arrayList4);
                prependAll(linkedList, arrayList4);
            }
            ArrayList arrayList5 = new ArrayList();
            // Year keys hold the number as text, so 2015 becomes "2015".
            for (Object year : list8) {
                addIfAbsent(new FilterKey(FilterType.YEAR, String.valueOf(((Integer) year).intValue()), true), linkedList, arrayList5);
            }
            prependAll(linkedList, arrayList5);
            ArrayList arrayList6 = new ArrayList();
            for (Object country : list7) {
                addIfAbsent(new FilterKey(FilterType.CATEGORYTYPE_COUNTRY, (String) country, true), linkedList, arrayList6);
            }
            prependAll(linkedList, arrayList6);
            ArrayList arrayList7 = new ArrayList();
            for (Object grape : list5) {
                addIfAbsent(new FilterKey(FilterType.CATEGORYTYPE_GRAPE, String.valueOf(((Long) grape).longValue()), true), linkedList, arrayList7);
            }
            prependAll(linkedList, arrayList7);
            ArrayList arrayList8 = new ArrayList();
            for (Object region : list2) {
                addIfAbsent(new FilterKey(FilterType.CATEGORYTYPE_REGION, String.valueOf(((Long) region).longValue()), true), linkedList, arrayList8);
            }
            prependAll(linkedList, arrayList8);
            ArrayList arrayList9 = new ArrayList();
            for (Object bottleSize : list3) {
                addIfAbsent(new FilterKey(FilterType.CATEGORYTYPE_BOTTLE_SIZE, String.valueOf(((Long) bottleSize).longValue()), true), linkedList, arrayList9);
            }
            prependAll(linkedList, arrayList9);
            // Food, style and type chips are left out when that category is the screen's main
            // filter.
            if (!MainFilter.FOOD.equals(o2)) {
                ArrayList arrayList10 = new ArrayList();
                for (Object food : list6) {
                    addIfAbsent(new FilterKey(FilterType.CATEGORYTYPE_FOOD, String.valueOf(((Long) food).longValue()), true), linkedList, arrayList10);
                }
                prependAll(linkedList, arrayList10);
            }
            if (!MainFilter.STYLE.equals(o2)) {
                ArrayList arrayList11 = new ArrayList();
                for (Object style : list) {
                    addIfAbsent(new FilterKey(FilterType.CATEGORYTYPE_WINES_STYLE, String.valueOf(((Long) style).longValue()), true), linkedList, arrayList11);
                }
                prependAll(linkedList, arrayList11);
            }
            if (!MainFilter.TYPE.equals(o2)) {
                ArrayList arrayList12 = new ArrayList();
                for (Object type : list4) {
                    addIfAbsent(new FilterKey(FilterType.CATEGORYTYPE_WINES_TYPE, String.valueOf(((WineType) type).number()), true), linkedList, arrayList12);
                }
                prependAll(linkedList, arrayList12);
            }
            ArrayList arrayList13 = new ArrayList();
            // Taste keys not already present are prepended as one group.
            for (Object item : linkedHashSet) {
                FilterKey filterKey = (FilterKey) item;
                if (FilterType.CATEGORYTYPE_TASTE.equals(filterKey.filterType)) {
                    addIfAbsent(filterKey, linkedList, arrayList13);
                }
            }
            prependAll(linkedList, arrayList13);
            // Previous filters not already in the list are marked not required and prepended ahead
            // of everything; the objects from the arguments are changed in place.
            if (!arrayList.isEmpty()) {
                ArrayList arrayList14 = new ArrayList();
                for (Object item : arrayList) {
                    FilterKey filterKey2 = (FilterKey) item;
                    if (linkedList.contains(filterKey2)) {
                        filterKey2 = null;
                    }
                    if (filterKey2 != null) {
                        filterKey2.required = false;
                        arrayList14.add(filterKey2);
                    }
                }
                prependAll(linkedList, arrayList14);
            }
            // The chip row is hidden when no filters remain.
            FilterHeaderHolder header = this.headerHolder;
            if (header != null) {
                if (linkedList.isEmpty()) {
                    header.filterRecycler.setVisibility(View.GONE);
                } else {
                    header.filterRecycler.setVisibility(View.VISIBLE);
                }
            }
            return linkedList;
        }
    }

    /**
     * True at the first value whose key is not in the set, unless its category is the main filter;
     * an empty list gives false. The key is chosen by the FilterType's ordinal, so reordering that
     * enum's constants changes which key each value builds, and ordinals without a case, such as
     * 8, skip the value.
     */
    public final boolean hasUnselectedFilter(FilterType filterCategory, List list, LinkedHashSet linkedHashSet) {
        MainFilter mainFilter = this.arguments.containsKey("main_filter") ? (MainFilter) this.arguments.getSerializable("main_filter") : null;
        for (Object obj : list) {
            FilterKey filterKey;
            switch (filterCategory.ordinal()) {
                case 1:
                    filterKey = new FilterKey(FilterType.CATEGORYTYPE_COUNTRY, (String) obj, false);
                    break;
                case 2:
                    filterKey = new FilterKey(FilterType.CATEGORYTYPE_GRAPE, String.valueOf(((Long) obj).longValue()), false);
                    break;
                case 3:
                    filterKey = new FilterKey(FilterType.CATEGORYTYPE_FOOD, String.valueOf(((Long) obj).longValue()), false);
                    break;
                case 4:
                    filterKey = new FilterKey(FilterType.CATEGORYTYPE_WINES_TYPE, String.valueOf(((WineType) obj).number()), false);
                    break;
                case 5:
                    filterKey = new FilterKey(FilterType.CATEGORYTYPE_WINES_STYLE, String.valueOf(((Long) obj).longValue()), false);
                    break;
                case 6:
                    filterKey = new FilterKey(FilterType.CATEGORYTYPE_REGION, String.valueOf(((Long) obj).longValue()), false);
                    break;
                case 7:
                    filterKey = new FilterKey(FilterType.CATEGORYTYPE_BOTTLE_SIZE, String.valueOf(((Long) obj).longValue()), false);
                    break;
                case 9:
                    filterKey = new FilterKey(FilterType.YEAR, String.valueOf(((Integer) obj).intValue()), false);
                    break;
                case 10:
                    filterKey = new FilterKey(FilterType.WSA, "true", false);
                    break;
                case 11:
                    filterKey = new FilterKey(FilterType.WSA_YEAR, String.valueOf(((Integer) obj).intValue()), false);
                    break;
                case 12:
                    filterKey = new FilterKey(FilterType.NATURAL, "true", false);
                    break;
                default:
                    continue;
            }
            // Food, type and style filters are ignored when they are the screen's main filter
            int ordinal = filterCategory.ordinal();
            MainFilter categoryFilter;
            if (ordinal == 3) {
                categoryFilter = MainFilter.FOOD;
            } else if (ordinal == 4) {
                categoryFilter = MainFilter.TYPE;
            } else if (ordinal == 5) {
                categoryFilter = MainFilter.STYLE;
            } else {
                categoryFilter = null;
            }
            // With main filter FOOD, a food list cannot return true, while a country missing from
            // the set does.
            if (!linkedHashSet.contains(filterKey) && (categoryFilter == null || !categoryFilter.equals(mainFilter))) {
                return true;
            }
        }
        return false;
    }

    /**
     * True only when flavor notes or pairings are enabled and the vintage has a non-empty list;
     * each check guards the next, so a null map or null list gives false.
     */
    public final boolean hasFlavorNotes(long j) {
        return (this.flavorNotesEnabled || this.pairingsEnabled) && this.flavorNotesByVintage != null && this.flavorNotesByVintage.containsKey(j) && this.flavorNotesByVintage.get(j) != null && !this.flavorNotesByVintage.get(j).isEmpty();
    }

    /**
     * Fills the note area with a deal's offer title or a review, then makes the deal, background,
     * action and footer areas follow the note's visibility; vintages with flavor notes are left
     * untouched.
     */
    public final void bindDealOrReview(Vintage vintage, PriceSelection selection) {
        if (!hasFlavorNotes(vintage.getId())) {
            if (this.editorsNotesHidden) {
                ReviewBackend reviewBackend = this.reviewsById.get(vintage.getId(), null);
                if (reviewBackend != null) {
                    bindReview(selection, reviewBackend);
                }
            } else {
                CheckoutPriceBackend checkoutPrice = null;
                // Checkout price source: the shared one in merchant mode, else the per-vintage
                // map, else the deal service queried with the vintage's map price id.
                if (this.merchantMode) {
                    checkoutPrice = this.checkoutPrice;
                } else if (this.checkoutPricesById.containsKey(vintage.getId())) {
                    checkoutPrice = this.checkoutPricesById.get(vintage.getId(), null);
                }
                if (checkoutPrice == null && this.priceAvailabilities != null && this.priceAvailabilities.size() != 0) {
                    PriceAvailabilityResponse.Price price = this.priceAvailabilities.get(vintage.getId(), null);
                    if (price != null) {
                        DealResponse fetchDeal = BandView.dealService.fetchDeal(price.id);
                        if (fetchDeal != null) {
                            checkoutPrice = fetchDeal.price;
                        }
                    }
                }
                Deal deal = checkoutPrice == null ? null : checkoutPrice.deal;
                // A deal with promo information shows its offer title when not empty and starts a
                // TaggedRunnable on a new thread; with an empty title the note stays as it was.
                if (deal != null && deal.promo_page_information != null) {
                    if (!android.text.TextUtils.isEmpty(deal.promo_page_information.offer_title)) {
                        selection.noteText.setVisibility(View.VISIBLE);
                        selection.noteText.setText(checkoutPrice.deal.promo_page_information.offer_title);
                        new Thread(new app.dispatch5.TaggedRunnable(27, this, selection)).start();
                        selection.noteAction.setVisibility(View.GONE);
                    }
                } else if (!this.badges.containsKey(vintage.getId()) && !this.merchantMode) {
                    // Without a deal, a review shows only for vintages with no badge, outside
                    // merchant mode and not in promoSkippedIds.
                    long vintageId = vintage.getId();
                    if (!this.promoSkippedIds.contains(vintageId)) {
                        ReviewBackend reviewBackend2 = this.reviewsById.get(vintage.getId(), null);
                        if (reviewBackend2 != null) {
                            bindReview(selection, reviewBackend2);
                        }
                    }
                }
            }
            // Containers mirror the note: when it is visible the action container becomes
            // INVISIBLE, keeping its space, and when the note is gone every container is GONE.
            selection.dealContainer.setVisibility(selection.noteText.getVisibility());
            selection.background.setVisibility(selection.noteText.getVisibility());
            selection.actionContainer.setVisibility(selection.noteText.getVisibility() != View.GONE ? View.INVISIBLE : View.GONE);
            selection.footerContainer.setVisibility(selection.noteText.getVisibility());
        }
    }
}
