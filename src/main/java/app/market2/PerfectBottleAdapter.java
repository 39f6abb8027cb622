/*
 * Binds a list of vintages into recycler rows that show a bottle image, winery and wine names,
 * star rating, rating count and market price. For each row, onBindViewHolder first resets the
 * optional views, then loads the stored Vintage by the backend id through the vintage DAO and
 * reads its price availability. A currency is used only when the price availability, its currency
 * and its market price are all present and the market price type is in
 * ResultsParser.priceAvailabilityTypes; without one the row falls back to the unknown-price label.
 * Row taps and price taps get listeners built from this adapter and the row's data.
 */
package app.market2;

import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.soltator.databasemanager.othermodels.Statistics;
import com.soltator.databasemanager.vivinomodels.PriceAvailability;
import com.soltator.databasemanager.vivinomodels.StatisticsStatus;
import com.soltator.databasemanager.vivinomodels.Vintage;
import com.soltator.elbevik.R;
import com.soltator.restmanager.vivinomodels.VintageBackend;
import com.soltator.views.TextUtils;

import java.util.Currency;
import java.util.List;

import app.campaign2.BandSource;
import app.campaign2.ResultsParser;
import app.campaign2.PriceBadgeHelper;
import app.campaign2.VintageImageUtils;
import app.database.DatabaseHelper;
import app.listeners2.WineRatingViewHolder;
import app.ui.VintageListAdapter;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;
import locale.LocaleProvider;
import app.campaign.PriceListener;

public final class PerfectBottleAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final FragmentActivity activity;
    public final BandSource clickHandler;
    /**
     * When true, each bind first shows the deal-badge container with "?" as its discount text.
     */
    public final boolean showUnknownPrice;
    public final PriceListener settings;
    /**
     * May be null, in which case getItemCount reports zero rows; positions index straight into
     * this list.
     */
    public final List<VintageBackend> vintages;

    /**
     * The list is stored by reference, so later changes to it need a notify call on this adapter
     * to show.
     */
    public PerfectBottleAdapter(FragmentActivity activity, List vintages, boolean showUnknownPrice, BandSource bandSource, PriceListener priceListener) {
        this.activity = activity;
        this.vintages = vintages;
        this.showUnknownPrice = showUnknownPrice;
        this.clickHandler = bandSource;
        this.settings = priceListener;
    }

    @Override
    public final int getItemCount() {
        List<VintageBackend> list = this.vintages;
        return list != null ? list.size() : 0;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        Currency currency;
        float amount;
        float discountedFrom;
        WineRatingViewHolder wineRatingViewHolder = (WineRatingViewHolder) viewHolder;
        // Holders are recycled, so each optional view is reset here and later steps make visible
        // only what this row's data supports.
        wineRatingViewHolder.rankingRibbon.setVisibility(View.GONE);
        wineRatingViewHolder.beforePrice.setVisibility(View.INVISIBLE);
        wineRatingViewHolder.vintageRating.setVisibility(View.INVISIBLE);
        wineRatingViewHolder.starRating.setVisibility(View.INVISIBLE);
        wineRatingViewHolder.ratingCount.setVisibility(View.INVISIBLE);
        wineRatingViewHolder.fancyPriceView.setVisibility(View.INVISIBLE);
        wineRatingViewHolder.unknownPrice.setVisibility(View.GONE);
        if (this.showUnknownPrice) {
            PriceBadgeHelper.BadgeViews badgeViews = PriceBadgeHelper.findBadgeViews(wineRatingViewHolder.discountBadgeContainer);
            badgeViews.dealBadges.container.setVisibility(View.VISIBLE);
            badgeViews.dealBadges.discountText.setText("?");
        }
        VintageBackend vintageBackend = this.vintages.get(i);
        // getPriceAvailability is called on the loaded object directly, so the vintage is expected
        // to be in the local database already.
        Vintage vintage = DatabaseHelper.getVintageDao().load(vintageBackend.getId());
        PriceAvailability priceAvailability = vintage.getPriceAvailability();
        // For example, a market price whose type is not in priceAvailabilityTypes leaves currency
        // null, so the unknown-price label is shown at the end even when the amount is above zero.
        if (priceAvailability == null || priceAvailability.getCurrency() == null || priceAvailability.getMarketPrice() == null || !ResultsParser.priceAvailabilityTypes.contains(priceAvailability.getMarketPrice().getType())) {
            currency = null;
        } else {
            currency = priceAvailability.getCurrency();
        }
        PriceBadgeHelper.hideBadges(wineRatingViewHolder.discountBadgeContainer);
        // Setting the placeholder first keeps a recycled row from showing the previous row's
        // bottle while the new image loads.
        wineRatingViewHolder.bottleImage.setImageDrawable(VintageListAdapter.getPlaceholderDrawable(wineRatingViewHolder.bottleImage.getContext()));
        wineRatingViewHolder.itemView.setOnClickListener(null);
        Uri imageUri = VintageImageUtils.getImageUri(vintageBackend);
        if (imageUri != null) {
            // Picasso scales the image to fit the view's bounds, centered inside, with the
            // placeholder shown until it arrives.
            RequestCreator request = Picasso.get().load(imageUri);
            request.fit();
            request.centerInside();
            request.placeholder(VintageListAdapter.getPlaceholderDrawable(wineRatingViewHolder.bottleImage.getContext()));
            request.into(wineRatingViewHolder.bottleImage, null);
        } else {
            wineRatingViewHolder.bottleImage.setImageDrawable(VintageListAdapter.getPlaceholderDrawable(wineRatingViewHolder.bottleImage.getContext()));
        }
        wineRatingViewHolder.wineryName.setText(VintageImageUtils.getWineryName(vintageBackend));
        wineRatingViewHolder.wineName.setText(VintageImageUtils.getWineName(vintageBackend));
        Statistics statistics = VintageImageUtils.getStatistics(vintageBackend);
        Float ratingsAverage = statistics.ratingsAverage;
        // A missing or zero average keeps the stars and number hidden; an average of 3.86 shows as
        // "3.9" through the %.1f format.
        if (ratingsAverage != null && ratingsAverage.floatValue() > 0.0f) {
            wineRatingViewHolder.starRating.setVisibility(View.VISIBLE);
            wineRatingViewHolder.vintageRating.setVisibility(View.VISIBLE);
            wineRatingViewHolder.starRating.setRating(statistics.ratingsAverage.floatValue());
            wineRatingViewHolder.vintageRating.setText(String.format("%.1f", statistics.ratingsAverage));
        }
        // Below-threshold statistics show the all-vintages label instead of a count; otherwise a
        // count of 12 picks the plural string for 12, and a zero or null count keeps the label
        // hidden.
        if (StatisticsStatus.BELOW_THRESHOLD.equals(statistics.status)) {
            wineRatingViewHolder.ratingCount.setVisibility(View.VISIBLE);
            wineRatingViewHolder.ratingCount.setText(R.string.all_vintages);
        } else if (statistics.ratingsCount != null && statistics.ratingsCount.intValue() > 0) {
            wineRatingViewHolder.ratingCount.setVisibility(View.VISIBLE);
            wineRatingViewHolder.ratingCount.setText(this.activity.getResources().getQuantityString(R.plurals.ratings_plural, statistics.ratingsCount.intValue(), Integer.toString(statistics.ratingsCount.intValue())));
        }
        // The row listener receives the price availability as loaded, which may be null.
        wineRatingViewHolder.itemView.setOnClickListener(new MarketPriceClickListener(this, vintageBackend, wineRatingViewHolder, priceAvailability));
        if (priceAvailability != null && priceAvailability.getMarketPrice() != null) {
            amount = priceAvailability.getMarketPrice().getAmount();
        } else {
            amount = 0.0f;
        }
        // Only a positive market price is drawn; a zero or missing one keeps the price view hidden
        // from the reset.
        if (amount > 0.0f) {
            wineRatingViewHolder.fancyPriceView.setPrice(amount, currency);
            wineRatingViewHolder.fancyPriceView.setVisibility(View.VISIBLE);
            wineRatingViewHolder.fancyPriceView.setOnClickListener(new com.stripe.android.view.g_2(21, this, vintage));
            wineRatingViewHolder.fancyPriceView.invalidate();
        }
        if (priceAvailability != null && priceAvailability.getMarketPrice() != null) {
            discountedFrom = priceAvailability.getMarketPrice().getDiscounted_from();
        } else {
            discountedFrom = 0.0f;
        }
        // A positive discounted_from marks a discount: the old price is shown struck through and
        // the availability badges are bound.
        if (discountedFrom > 0.0f) {
            // The strike-through flag is OR-ed in so the view's other paint flags are kept.
            wineRatingViewHolder.beforePrice.setPaintFlags(wineRatingViewHolder.beforePrice.getPaintFlags() | android.graphics.Paint.STRIKE_THRU_TEXT_FLAG);
            wineRatingViewHolder.beforePrice.setText(TextUtils.avgPriceFormatterWithZeroes(discountedFrom, currency, LocaleProvider.getInstance().getLocale()));
            wineRatingViewHolder.beforePrice.setVisibility(View.VISIBLE);
            PriceBadgeHelper.bindAvailability(priceAvailability, wineRatingViewHolder.discountBadgeContainer);
        }
        // Without a usable currency the price views are hidden again even if they were made
        // visible above, and the unknown-price label takes their place.
        if (currency == null) {
            wineRatingViewHolder.unknownPrice.setVisibility(View.VISIBLE);
            wineRatingViewHolder.fancyPriceView.setVisibility(View.INVISIBLE);
            wineRatingViewHolder.beforePrice.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Every row uses the same layout; the view type argument is not read.
        return new WineRatingViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_perfect_bottle, viewGroup, false));
    }
}
