package app.listeners2;

import android.view.View;
import android.widget.TextView;

import androidx.collection.LongSparseArray;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import app.analytics.EventTracker;
import app.campaign2.ResultsParser;
import com.soltator.databasemanager.vivinomodels.Vintage;
import com.soltator.jsonModels.CountryManager;
import com.soltator.jsonModels.DealResponse;
import com.soltator.restmanager.vivinomodels.ReviewBackend;
import com.soltator.views.TextUtils;

import java.util.Currency;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * A horizontal band of wines (one card per vintage). It holds the band's vintages, its title and
 * tracking values, the prices, deals and reviews the cards show, and the deals loaded for all
 * bands, kept by price id.
 */
public abstract class BandView extends RecyclerView.Adapter<WineRatingViewHolder> {

    /** Deals by price id, shared by every band; DealsCallback fills it. */
    public static final DealCache dealsCache = new DealCache();
    /** The same cache, under the names the market binders use. */
    public static final DealCache dealCache = dealsCache;
    public static final DealCache dealService = dealsCache;

    public final FragmentActivity activity;
    public List<Vintage> items;
    public final boolean showGallery;
    /** The band's title, also its "Band type" in tracking. */
    public String title;
    public EventTracker.EventName bandType;
    public boolean enabled;
    public boolean headerEnabled;
    public boolean onSale;
    public boolean itemsLoaded;
    public boolean pricesLoading;
    public boolean isShowCaseRating;
    public boolean perfectBottles;
    public long sourceId;
    public Long merchantId;
    public int sourcePosition;
    /** The prices found by explore; when set they alone decide the prices shown. */
    public ResultsParser.ExploreData exploreData;
    public boolean showDeals;
    public boolean showReviews;
    public boolean showDiscountExpired;
    public CountryManager countryManager;
    public DealCache deals = dealsCache;
    /** Reviews by vintage id. */
    public LongSparseArray<ReviewBackend> reviews;
    /** The user's ratings by vintage id, and the year of the vintage the user rated. */
    public Map<Long, Float> userRatings;
    public LongSparseArray<String> ratedYears;

    public BandView(FragmentActivity activity, List<Vintage> items, boolean showGallery) {
        this.activity = activity;
        this.items = items;
        this.showGallery = showGallery;
    }

    public List<Vintage> getItems() {
        return items;
    }

    public void setItems(List<Vintage> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    /** The vintage at the position, or null outside the list. */
    public Vintage getItem(int position) {
        return items != null && position >= 0 && position < items.size() ? items.get(position) : null;
    }

    public Vintage getVintage(int position) {
        return getItem(position);
    }

    @Override
    public int getItemCount() {
        return items != null ? items.size() : 0;
    }

    public void refresh() {
        notifyDataSetChanged();
    }

    /** Shows the former price the card's price is discounted from. */
    public static void setDiscountedPrice(TextView beforePrice, float amount, Float discountedFrom, Currency currency) {
        beforePrice.setText(TextUtils.avgPriceFormatterWithZeroes(discountedFrom, currency != null ? currency.getCurrencyCode() : null, Locale.getDefault()));
        beforePrice.setVisibility(View.VISIBLE);
    }

    /** Binds the last review of the vintage on its card; no band in the tree shows it. */
    public void bindLastReview(WineRatingViewHolder holder, Vintage vintage) {
    }

    /** Deals by price id. */
    public static final class DealCache extends LongSparseArray<DealResponse> {
        public boolean contains(long priceId) {
            return containsKey(priceId);
        }

        public DealResponse fetchDeal(long priceId) {
            return get(priceId);
        }
    }
}
