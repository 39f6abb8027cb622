/*
 * Binds a list of vintages to cards that show a bottle image, the wine and winery names, the
 * average rating and a price, and optionally a deal, a review or the user's own rating. Items come
 * in through the constructor, setItems or setVintages, which loads each id from the local
 * database. onCreateViewHolder fixes each card's width, ribbon and listeners once.
 * onBindViewHolder resets the views it may change before choosing what to show, since holders are
 * reused. Prices come from exploreData when it is set and from the vintage's own price
 * availability otherwise, and a deal takes the review's place when both apply. A menu listener
 * adds the vintage to the user's wines, removes it, or starts the rating screen.
 */
package app.ui;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat;

import dagger.hilt.EntryPoints;
import androidx.core.content.ContextCompat;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.soltator.activities.BaseActivity;
import com.soltator.databasemanager.othermodels.Statistics;
import com.soltator.databasemanager.othermodels.WineType;
import com.soltator.databasemanager.vivinomodels.PriceAvailability;
import com.soltator.databasemanager.vivinomodels.Review;
import com.soltator.databasemanager.vivinomodels.StatisticsStatus;
import com.soltator.databasemanager.vivinomodels.UserVintage;
import com.soltator.databasemanager.vivinomodels.Vintage;
import com.soltator.databasemanager.vivinomodels.Wine;
import com.soltator.databasemanager.vivinomodels.Winery;
import com.soltator.jsonModels.DealResponse;
import com.soltator.restmanager.jsonModels.PriceAvailabilityResponse;
import com.soltator.restmanager.vivinomodels.ReviewBackend;
import com.soltator.restmanager.vivinomodels.VintageBackend;
import com.soltator.views.PicassoHelper;
import com.soltator.views.R;
import com.soltator.views.ReviewViewHelper;
import com.soltator.views.ViewUtils;
import com.soltator.workers.AddWineWorker;
import com.soltator.workers.DeleteWineWorker;

import java.io.Serializable;
import java.math.RoundingMode;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import app.analytics.EventTracker;
import app.campaign2.SmartOrderManager;
import app.campaign2.BandSource;
import app.campaign2.MentionHelper;
import app.campaign2.PrefsHelper;
import app.campaign2.ResultsParser;
import app.campaign2.PriceBadgeHelper;
import app.campaign2.ReviewIntentBuilder;
import app.campaign2.UserVintageUtils;
import app.campaign2.VintageImageUtils;
import di.AppComponent;
import app.listeners2.BandView;
import app.listeners2.ClickHandler;
import app.listeners2.WineRatingViewHolder;
import locale.LocaleProvider;
import reviews.ReviewRepository;

public class VintageListAdapter extends BandView {

    /**
     * The kind of band these cards belong to. When no source string is given, source is derived
     * from it.
     */
    @NonNull
    public final BandSource productType;
    /**
     * Nullable, but the constructor fills it from the app component.
     */
    @Nullable
    public PrefsHelper tracker;
    public final NumberFormat ratingFormat;
    /**
     * Kept as given; the shorter constructors pass null.
     */
    public final Serializable[] extras;
    public final FragmentManager fragmentManager;
    /**
     * Set in the constructor when 55% of the screen width is below the item-width dimension.
     * onCreateViewHolder then gives each card exactly itemWidth.
     */
    public boolean fixedWidth;
    /**
     * 55% of the screen width in pixels, e.g. 594 on a screen 1080 pixels wide.
     */
    public final float itemWidth;
    public int selectedPosition = -1;
    public boolean showLastReview;
    /**
     * Compact bands show the ranking ribbon with each card's 1-based position.
     */
    public final boolean isCompact;
    public boolean hideWineName;
    public boolean hideWinery;
    /**
     * The band's source name, either as given or taken from BandSource.sourceName(productType).
     */
    public final String source;
    /**
     * When true, a card with no shown price keeps the availability text hidden.
     */
    public boolean hideMarketPrice;
    public static final int DEFAULT_COUNT = 0;
    // The badge's left margin as inflated, restored on cards without a user rating.
    private int badgeLeftMargin;

    // The band the taps on a price are recorded for.
    @Nullable
    public final BandSource trackingSource;

    // Set by the shop bands that hand this adapter on.
    public ArrayList<Long> vintageIds;
    public boolean useGlobalVintages;
    public String headerTitle;
    public boolean isFeatured;
    public boolean hasPrices;
    public boolean bandSelected;
    public boolean showWishlist;
    public boolean shouldAddWishlistReturnView;
    public boolean shouldAddPurpleWishlistButton;
    public boolean showRatings;
    public boolean loaded;
    public boolean visible;
    public List<UserVintage> userVintages;

    /** Shows the vintages with these ids, in this order. */
    public void setVintages(ArrayList<Long> vintageIds) {
        // The ids must be stored before initialize runs, because it reads them.
        this.vintageIds = vintageIds;
        initialize();
    }

    /** Empties the list until new vintages are set (a band's filter starting over). */
    public void reset() {
        // vintageIds is kept, so a later initialize() loads the same vintages again.
        setItems(new ArrayList<Vintage>());
    }

    public void setUserVintages(List<UserVintage> userVintages) {
        this.userVintages = userVintages;
    }

    /** Loads the stored vintages of vintageIds as the items; ids with no stored vintage are left out. */
    public void initialize() {
        ArrayList<Vintage> vintages = new ArrayList<>();
        // With no ids set, the band is emptied.
        if (vintageIds != null) {
            for (Long vintageId : vintageIds) {
                // One database load per id, so the result keeps the order of the ids.
                Vintage vintage = app.database.DatabaseHelper.getVintageDao2().load(vintageId);
                if (vintage != null) {
                    vintages.add(vintage);
                }
            }
        }
        setItems(vintages);
    }

    public VintageListAdapter(@NonNull FragmentActivity activity, @NonNull BandSource productType, boolean isCompact, BandSource trackingSource) {
        // Reports as a market-action band with no fragment manager, extras or source, so source
        // falls back to the product type's name.
        this(activity, EventTracker.EventName.MARKET_ACTION_BAND, productType, isCompact, null, null, null, trackingSource);
    }

    public VintageListAdapter(@NonNull FragmentActivity activity, EventTracker.EventName bandType, @NonNull BandSource productType, FragmentManager fragmentManager, BandSource trackingSource) {
        // Full-size cards with no extras, using the product type's source name.
        this(activity, bandType, productType, false, fragmentManager, null, null, trackingSource);
    }

    public VintageListAdapter(@NonNull FragmentActivity activity, EventTracker.EventName bandType, @NonNull BandSource productType, boolean isCompact, FragmentManager fragmentManager, Serializable[] extras, String source, BandSource trackingSource) {
        // Starts empty with the gallery shown; items arrive later through setItems or setVintages.
        this(activity, bandType, productType, isCompact, fragmentManager, extras, source, new ArrayList<Vintage>(), true, trackingSource);
    }

    public VintageListAdapter(@NonNull FragmentActivity activity, EventTracker.EventName bandType, BandSource productType, boolean isCompact, FragmentManager fragmentManager, Serializable[] extras, @Nullable String source, List<Vintage> bandItems, boolean showGallery, BandSource trackingSource) {
        // The base adapter holds the items and the gallery flag, and the fields below set how each
        // card is bound.
        super(activity, bandItems, showGallery);
        this.fragmentManager = fragmentManager;
        this.extras = extras;
        this.isShowCaseRating = true;
        this.bandType = bandType;
        this.productType = productType;
        this.isCompact = isCompact;

        // Ratings show exactly one decimal in the device locale: 4.27 becomes 4.3 and 4 becomes
        // 4.0, with a decimal comma in locales that use one. HALF_DOWN sends only exact ties
        // downward.
        this.ratingFormat = NumberFormat.getInstance(LocaleProvider.getInstance().getLocale());
        this.ratingFormat.setRoundingMode(RoundingMode.HALF_DOWN);
        this.ratingFormat.setMinimumFractionDigits(1);
        this.ratingFormat.setMaximumFractionDigits(1);
        this.source = source != null ? source : BandSource.sourceName(productType);

        DisplayMetrics displayMetrics = activity.getResources().getDisplayMetrics();
        float widthPercentToFill = 0.55F;
        float minimumWidthInPx = activity.getResources().getDimension(R.dimen.perfect_bottle_item_width);
        // On a screen 1080 pixels wide, itemWidth is 594, and fixedWidth is set only if the
        // item-width dimension is larger than that.
        itemWidth = displayMetrics.widthPixels * widthPercentToFill;
        if (itemWidth < minimumWidthInPx) {
            fixedWidth = true;
        }
        this.trackingSource = trackingSource;

        // The tracker comes from the app's Hilt component, so it is fetched through the
        // application context rather than injected.
        this.tracker = EntryPoints.get(activity.getApplicationContext(), AppComponent.class).prefsHelper();
    }

    @NonNull
    @Override
    public final WineRatingViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated without attaching, because RecyclerView adds the view itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_perfect_bottle_with_review, parent, false);
        WineRatingViewHolder holder = new WineRatingViewHolder(view);
        // Records the inflated left margin of the discount badge. On cards without a user rating,
        // onBindViewHolder puts this margin back after a reused holder had it moved to 32dp.
        ViewGroup.LayoutParams badgeParams = holder.discountBadgeContainer.getLayoutParams();
        if (badgeParams instanceof ViewGroup.MarginLayoutParams) {
            badgeLeftMargin = ((ViewGroup.MarginLayoutParams) badgeParams).leftMargin;
        }

        // The width is fixed once per holder here, not at each bind.
        if (fixedWidth) {
            ViewGroup.LayoutParams params = holder.perfectBottleContainer.getLayoutParams();
            params.width = (int) itemWidth;
            holder.perfectBottleContainer.setLayoutParams(params);
        }

        // Only compact bands show the ribbon; its number is set at each bind.
        holder.rankingRibbon.setVisibility(isCompact ? View.VISIBLE : View.GONE);
        // Price taps are recorded against trackingSource with the adapter's tracker, apart from
        // the card tap.
        holder.fancyPriceView.setOnClickListener(view12 -> {
            SmartOrderManager.InteractionType.PRICE_TAPPED.record(trackingSource, tracker);
        });
        // Card taps and the long-press context menu are set once per holder, not at each bind.
        holder.itemView.setOnClickListener(new VintageClickListener(this, holder));

        holder.itemView.setLongClickable(true);
        holder.itemView.setOnCreateContextMenuListener(new VintageContextMenuListener(this, holder));

        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull WineRatingViewHolder holder, int position) {
        // The user-rating branch below hides both of these views, so a reused holder needs them
        // shown again first.
        holder.whiteCircle.setVisibility(View.VISIBLE);
        holder.vintageInformationGroup.setVisibility(View.VISIBLE);
        Vintage vintage = getItem(position);

        // A missing item leaves the other views as they were last bound.
        if (vintage == null) {
            return;
        }

        Uri imageUrl = VintageImageUtils.getImageUri(vintage);
        // A remote image is used when the vintage has one; otherwise a bundled bottle drawable is
        // picked by wine type.
        if (imageUrl != null) {
            RequestCreator request = Picasso.get().load(imageUrl);
            request.fit();
            request.centerInside();
            request.placeholder(getPlaceholderDrawable(holder.bottleImage.getContext()));
            request.into(holder.bottleImage, null);
            // The tag records which kind of image is shown: true for a loaded URL, false for a
            // bundled drawable.
            holder.bottleImage.setTag(true);
        } else {
            WineType wineType = null;
            // Backend vintages carry their wine in a field, while others use the stored local
            // wine. Either may be missing, which gives the placeholder.
            if (vintage instanceof VintageBackend) {
                Wine localWine = ((VintageBackend) vintage).wine;
                if (localWine != null) {
                    wineType = localWine.getType_id();
                }
            } else if(vintage.getLocal_wine() != null){
                wineType = vintage.getLocal_wine().getType_id();
            }

            int bottleImage = getBottleDrawableRes(wineType);
            holder.bottleImage.setImageResource(bottleImage);
            holder.bottleImage.setTag(false);
        }

        Wine localWine = vintage.getLocal_wine();

        if (localWine != null) {
            // The year is appended after a space when present.
            if (!TextUtils.isEmpty(vintage.getYear())) {
                holder.wineName.setText(localWine.getName() + " " + vintage.getYear());
            } else {
                holder.wineName.setText(localWine.getName());
            }
            // The wine name stands in for the winery name until a stored winery replaces it.
            holder.wineryName.setText(localWine.getName());
            Winery winery = localWine.getLocal_winery();
            if (winery != null) {
                holder.wineryName.setText(winery.getName());
            }
        }

        Statistics stats = VintageImageUtils.getStatistics(vintage);
        // A missing or non-positive average counts as unrated. INVISIBLE keeps the rating group's
        // space while the not-yet-rated group shows.
        if (stats.ratingsAverage == null || stats.ratingsAverage <= 0f) {
            holder.vintageRatingGroup.setVisibility(View.INVISIBLE);
            holder.notYetRatedGroup.setVisibility(View.VISIBLE);
        } else {
            holder.vintageRatingGroup.setVisibility(View.VISIBLE);
            holder.notYetRatedGroup.setVisibility(View.GONE);
            holder.vintageRating.setText(ratingFormat.format(stats.ratingsAverage));
            holder.starRating.setRating(stats.ratingsAverage);
            // Below the threshold, the card shows a based-on-all-vintages text in a ruby colour
            // instead of a ratings count.
            if (StatisticsStatus.BELOW_THRESHOLD.equals(stats.status)){
                holder.ratingCount.setText(R.string.based_on_all_vintages_non_formatted);
                holder.ratingCount.setTextColor(ContextCompat.getColor(activity, R.color.ruby_bold));
            } else {
                // The plural form is chosen by the count, so 1 and 120 get their own wording.
                holder.ratingCount.setText(activity.getResources().getQuantityString(R.plurals.ratings_plural, stats.ratingsCount.intValue(), stats.ratingsCount));
                holder.ratingCount.setTextColor(ContextCompat.getColor(activity, R.color.smoke_light));
            }

        }

        // The price views are reset before deciding, since the holder may still show an earlier
        // vintage's price.
        holder.fancyPriceView.setVisibility(View.INVISIBLE);
        PriceBadgeHelper.hideBadges(holder.discountBadgeContainer);
        holder.beforePrice.setVisibility(View.INVISIBLE);
        holder.beforePrice.setText(null);

        // A 1-based rank, so position 0 shows 1.
        holder.rankingRibbon.setText(String.valueOf(position+1));

        boolean showedPrice = false;
        // When explore data is set, its price map alone decides the price. The vintage's own
        // availability is then not consulted, even for ids missing from the map.
        ResultsParser.ExploreData exploreData = this.exploreData;
        if (exploreData != null) {
            if (exploreData.prices.containsKey(vintage.getId())) {
                PriceAvailabilityResponse.Price price = exploreData.prices.get(vintage.getId(), null);
                if (price != null) {
                    // A positive discounted_from binds the old price and the badge, whether or not
                    // the price itself is then shown.
                    if (price.discounted_from > 0) {
                        BandView.setDiscountedPrice(holder.beforePrice, price.amount, price.discounted_from, price.currency);
                        PriceBadgeHelper.bindPrice(price, holder.discountBadgeContainer);
                    }
                    // Only price types in priceAvailabilityTypes show the price view and count as
                    // a shown price.
                    if(ResultsParser.priceAvailabilityTypes.contains(price.type)) {
                        holder.fancyPriceView.setPrice(price.amount, price.currency);
                        holder.fancyPriceView.setVisibility(View.VISIBLE);
                        showedPrice = true;
                    }
                }
            }
        } else {
            // Without explore data, a price needs the vintage's availability, its currency and its
            // market price.
            PriceAvailability priceAvailability = vintage.getPriceAvailability();
            if (priceAvailability != null
                    && priceAvailability.getCurrency() != null
                    && priceAvailability.getMarketPrice() != null) {
                if (priceAvailability.getCurrency() != null
                        && priceAvailability.getMarketPrice() != null) {
                    if (priceAvailability.getMarketPrice().getDiscounted_from() > 0) {
                        BandView.setDiscountedPrice(holder.beforePrice, priceAvailability.getMarketPrice().getAmount(), priceAvailability.getMarketPrice().getDiscounted_from(), priceAvailability.getCurrency());
                        PriceBadgeHelper.bindAvailability(priceAvailability, holder.discountBadgeContainer);
                    }
                }

                if (ResultsParser.priceAvailabilityTypes.contains(priceAvailability.getMarketPrice().getType())) {
                    holder.fancyPriceView.setPrice(priceAvailability.getMarketPrice().getAmount(), priceAvailability.getCurrency());
                    holder.fancyPriceView.setVisibility(View.VISIBLE);
                    showedPrice = true;
                }
            }
        }
        // The strike-through flag is added at every bind, whether or not an old price is shown.
        holder.beforePrice.setPaintFlags(holder.beforePrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);

        holder.availability.setVisibility(View.GONE);
        // The availability text takes the price's place when no price showed, unless
        // hideMarketPrice is set.
        if (!showedPrice && !hideMarketPrice) {
            holder.availability.setVisibility(View.VISIBLE);
        }

        // The expired-discount text shows only when showDiscountExpired is set and neither the
        // availability text nor the old price is visible. When it shows, the old price is hidden.
        holder.discountExpiredText.setVisibility(!showDiscountExpired || holder.availability.getVisibility() == View.VISIBLE || holder.beforePrice.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
        if (holder.discountExpiredText.getVisibility() == View.VISIBLE) {
            holder.beforePrice.setVisibility(View.INVISIBLE);
        }

        // All review and deal groups start hidden, so only the branch chosen below shows one.
        holder.reviewGroup.setVisibility(View.GONE);
        holder.wineEditorGroup.setVisibility(View.GONE);
        holder.reviewWithNoteGroup.setVisibility(View.GONE);
        holder.reviewWithoutNoteGroup.setVisibility(View.GONE);

        if ((showReviews || showDeals) && holder.reviewGroup != null) {

            PriceAvailability priceAvailability = vintage.getPriceAvailability();
            // a shown deal takes the place of the review
            boolean showedDeal = false;

            // A deal needs showDeals, a user on countryManager and a market price id on the
            // vintage. The deal is then looked up by that id.
            if (showDeals &&
                    countryManager != null &&
                    countryManager.user != null &&
                    priceAvailability != null &&
                    priceAvailability.getMarket_price_id() != null) {
                long marketPriceid = priceAvailability.getMarket_price_id();
                DealResponse dealResponse = null;
                if (deals != null && deals.contains(marketPriceid)) {
                    dealResponse = deals.get(marketPriceid);
                }
                // Every link down to a non-empty offer title must exist. Otherwise no deal is
                // shown and a review may appear instead.
                if (dealResponse != null && dealResponse.price != null && dealResponse.price.deal != null && dealResponse.price.deal.promo_page_information != null && !TextUtils.isEmpty(dealResponse.price.deal.promo_page_information.offer_title)) {

                    holder.reviewGroup.setVisibility(View.VISIBLE);
                    holder.wineEditorGroup.setVisibility(View.VISIBLE);

                    // mutate() gives this card its own drawable state, so the tint does not reach
                    // other views that share the same drawable.
                    Drawable background = holder.perfectBottleShotContainer.getBackground().mutate();
                    DrawableCompat.setTint(background, ContextCompat.getColor(activity, R.color.barrel_bright));

                    DrawableCompat.setTint(holder.guideArrow.getDrawable().mutate(), ContextCompat.getColor(activity, R.color.barrel_bright));

                    DrawableCompat.setTint(holder.outlineOverlay.getBackground().mutate(), ContextCompat.getColor(activity, R.color.barrel_bright));

                    holder.reviewNoteEditor.setText(dealResponse.price.deal.promo_page_information.offer_title);
                    // The deal is shown under the current user's alias and profile picture, not a
                    // reviewer's.
                    holder.editorName.setText(countryManager.user.getAlias());

                    Uri imageUri = null;
                    if (countryManager.user.image != null
                            && countryManager.user.image.variations != null) {
                        imageUri = countryManager.user.image.variations.small_square;
                    }

                    // When the user has no image variations, imageUri stays null; the error
                    // drawable covers a failed load.
                    RequestCreator profileRequest = Picasso.get().load(imageUri);
                    profileRequest.error(R.drawable.ic_user_placeholder_round_24dp);
                    profileRequest.fit();
                    profileRequest.centerCrop();
                    profileRequest.transform(PicassoHelper.profileImageTransformation);
                    profileRequest.into(holder.profileImageEditor, null);

                    // Clears any review click listener a reused holder may still carry.
                    holder.selectableReview.setOnClickListener(null);
                    showedDeal = true;
                }
            }

            // Reviews show only when no deal took the slot.
            if (showReviews && !showedDeal) {
                long vintageId = vintage.getId();

                ReviewBackend review = null;
                // The adapter's own reviews, when set, are the only source. ReviewRepository is
                // consulted only when they are null.
                if (reviews != null) {
                    review = reviews.get(vintageId, null);
                } else if (ReviewRepository.reviews != null && ReviewRepository.reviews.contains(vintageId)) {
                    review = ReviewRepository.reviews.get(vintageId);
                }

                // Only reviews rated 3.5 or higher show: 3.5 appears, 3.4 does not.
                if (review != null && review.getRating() >= 3.5) {
                    holder.reviewGroup.setVisibility(View.VISIBLE);

                    // Removes the tints the deal branch may have put on a reused holder's
                    // drawables.
                    holder.perfectBottleShotContainer.getBackground().setTintList(null);

                    holder.guideArrow.getDrawable().setTintList(null);

                    holder.outlineOverlay.getBackground().setTintList(null);

                    final ImageView profileImage;
                    final TextView reviewer;
                    final TextView rating;
                    // Reviews with a note use the note layout and its views, and those without use
                    // the other set. The same three views are then filled either way.
                    if (!TextUtils.isEmpty(review.getNote())) {
                        holder.reviewWithNoteGroup.setVisibility(View.VISIBLE);

                        holder.reviewNote.setText(review.getNote());

                        MentionHelper.getInstance().linkify(holder.reviewNote, false);

                        profileImage = holder.profileImage;
                        reviewer = holder.reviewer;
                        rating = holder.reviewRating;
                    } else {
                        holder.reviewWithoutNoteGroup.setVisibility(View.VISIBLE);

                        profileImage = holder.profileImageNonNote;
                        reviewer = holder.reviewerNonNote;
                        rating = holder.reviewRatingNonNote;
                    }

                    rating.setText(com.soltator.views.TextUtils.getRatingString(review.getRating()));
                    ReviewViewHelper.setUserNameAndBadge(review, reviewer, profileImage, null);

                    // The click handler is given this adapter, the holder and the review shown.
                    holder.selectableReview.setOnClickListener(new ClickHandler(this, holder, review));
                }
            }
        }
        // A rating by the user for this vintage replaces the card's rating, information and white
        // circle with the user's own rating.
        Map<Long, Float> ratings = userRatings;
        if (ratings != null && ratings.containsKey(vintage.getId())) {
            holder.yourRatingGroup.setVisibility(View.VISIBLE);
            holder.vintageRatingGroup.setVisibility(View.GONE);
            holder.notYetRatedGroup.setVisibility(View.GONE);
            holder.vintageInformationGroup.setVisibility(View.GONE);
            holder.whiteCircle.setVisibility(View.GONE);

            // The badge moves to 32dp from the left on these cards; the else branch puts back the
            // margin recorded at inflation.
            ViewGroup.LayoutParams lp = holder.discountBadgeContainer.getLayoutParams();
            if (lp instanceof ViewGroup.MarginLayoutParams) {
                ViewGroup.MarginLayoutParams mlp = (ViewGroup.MarginLayoutParams) lp;
                mlp.leftMargin = (int) ViewUtils.dipToPixelNew(activity, 32);
                holder.discountBadgeContainer.setLayoutParams(mlp);
            }

            // if you have a userVintage entry and but some other vintage from the wine,
            // show the actual vintage of UserVintage
            if (!vintage.getYear().equals(ratedYears.get(vintage.getId(), null))) {
                holder.youRatedText.setText(activity.getString(R.string.you_rated_the, ratedYears.get(vintage.getId(), null)));
            } else {
                holder.youRatedText.setText(activity.getString(R.string.you_rated_it_normal));
            }

            // The chip is optional in the layout. It shows the user's rating, formatted by the
            // same helper as review ratings.
            if (holder.yourRatingChip != null) {
                holder.yourRatingChip.setText(com.soltator.views.TextUtils.getRatingString(userRatings.get(vintage.getId()).floatValue()));
            }
        } else {
            holder.yourRatingGroup.setVisibility(View.GONE);
            ViewGroup.LayoutParams lp = holder.discountBadgeContainer.getLayoutParams();
            if (lp instanceof ViewGroup.MarginLayoutParams) {
                ViewGroup.MarginLayoutParams mlp = (ViewGroup.MarginLayoutParams) lp;
                mlp.leftMargin = badgeLeftMargin;
                holder.discountBadgeContainer.setLayoutParams(mlp);
            }
        }

        // Name visibility comes from the flags at each bind, so a change to them takes effect on
        // the next bind.
        holder.wineName.setVisibility(hideWineName ? View.GONE : View.VISIBLE);
        holder.wineryName.setVisibility(hideWinery ? View.GONE : View.VISIBLE);

        // The last review is bound after everything else.
        if (showLastReview) bindLastReview(holder, vintage);
    }

    public void onPositionSelected(int position) {
    }

    /** Shows the average price in the view, formatted for the current locale. */
    public void setAveragePrice(TextView view, float amount, java.util.Currency currency) {
        view.setText(android.support.v4.media.ServiceUtils.formatAvgPrice(amount, currency));
        view.setVisibility(View.VISIBLE);
    }

    /**
     * Maps a wine type to a generic bottle drawable. Null and any type not listed get the
     * placeholder.
     */
    public static int getBottleDrawableRes(@Nullable WineType wineType) {
        if (wineType == null) {
            return R.drawable.bottle_placeholder;
        }
        switch (wineType) {
            case RED:
                return R.drawable.bottle_generic_1;
            case WHITE:
                return R.drawable.bottle_generic_2;
            case SPARKLING:
                return R.drawable.bottle_generic_3;
            case ROSE:
                return R.drawable.bottle_generic_4;
            case FORTIFIED:
                return R.drawable.bottle_generic_24;
            case DESSERT:
                return R.drawable.bottle_generic_7;
            default:
                return R.drawable.bottle_placeholder;
        }
    }

    /**
     * The placeholder as a vector drawable, shown while a remote bottle image loads.
     */
    public static VectorDrawableCompat getPlaceholderDrawable(Context context) {
        return VectorDrawableCompat.create(context.getResources(), R.drawable.bottle_placeholder, null);
    }

    /**
     * Handles the context menu's add/remove and rate items. It looks up the vintage at the
     * holder's current position when an item is clicked.
     */
    public final class VintageMenuClickListener implements MenuItem.OnMenuItemClickListener {
        public final WineRatingViewHolder holder;

        public VintageMenuClickListener(WineRatingViewHolder holder) {
            this.holder = holder;
        }

        @Override
        public final boolean onMenuItemClick(MenuItem item) {
            // Toggles the vintage in the user's wines. With no user vintage, one is created,
            // updated and queued for adding; with one, it is queued for deletion.
            if (item.getItemId() == R.id.action_add_to_my_wines) {
                Vintage vintage = getItem(holder.getBindingAdapterPosition());
                if (vintage != null) {
                    UserVintage userVintage = UserVintageUtils.findByVintageId(vintage.getId());
                    if (userVintage == null) {
                        UserVintage newUserVintage = UserVintageUtils.createForVintageId(vintage.getId());
                        newUserVintage.update();
                        AddWineWorker.enqueueWine(newUserVintage);
                    } else {
                        DeleteWineWorker.enqueue(userVintage);
                    }
                }
                // The item counts as handled even when no vintage is found.
                return true;
            } else if (item.getItemId() == R.id.action_rate) {
                // The rate action is tracked with the band title before the vintage is looked up.
                EventTracker.getInstance().trackEvent(EventTracker.EventName.PROFILE_BAND_ACTION, "Band type", title, "Action", "Rate it now");
                Vintage vintage = getItem(holder.getBindingAdapterPosition());
                if (vintage != null) {
                    UserVintage userVintage = UserVintageUtils.findByVintageId(vintage.getId());
                    ReviewIntentBuilder builder;
                    // With a stored user vintage, the rating screen gets its local ids, its
                    // vintage id and the existing review's rating; otherwise it gets only the
                    // vintage id.
                    if (userVintage != null) {
                        Review localReview = userVintage.getLocal_review();
                        builder = new ReviewIntentBuilder(activity);
                        builder.localUserVintageId = userVintage.getLocal_id();
                        builder.localLabelId = userVintage.getLocal_label_id();
                        builder.vintageId = userVintage.getVintage_id();
                        builder.hasReview = userVintage.getLocal_review() != null;
                        builder.rating = localReview != null ? Float.valueOf(localReview.getRating()) : null;
                    } else {
                        builder = new ReviewIntentBuilder(activity);
                        builder.vintageId = vintage.getId();
                    }
                    Intent intent = new Intent();
                    // The rating screen is started by class name, and each extra is added only
                    // when its builder field is set.
                    intent.setClassName(builder.activity, "com.soltator.activities.DecimalReviewActivity");
                    if (builder.localUserVintageId != null) {
                        intent.putExtra("LOCAL_USER_VINTAGE_ID", builder.localUserVintageId);
                    }
                    if (builder.localLabelId != null) {
                        intent.putExtra("local_label_id", builder.localLabelId);
                    }
                    if (builder.vintageId != null) {
                        intent.putExtra("VINTAGE_ID", builder.vintageId);
                    }
                    if (builder.rating != null) {
                        intent.putExtra("rating", builder.rating);
                    }
                    // The request code is 3002 when a review already exists and 3001 otherwise.
                    builder.activity.startActivityForResult(intent, builder.hasReview ? 3002 : 3001);
                    builder.activity.overridePendingTransition(com.soltator.android.R.anim.slide_in_up, com.soltator.android.R.anim.slide_out_down);
                    // A BaseActivity is told that the rate flow has started.
                    if (activity instanceof BaseActivity) {
                        ((BaseActivity) activity).onRateFlowStarted();
                    }
                }
                return true;
            } else {
                // Returning false leaves other items to other handlers.
                return false;
            }
        }
    }

    /** The price part of a row, for the adapters that bind it on their own. */
    public void bindVintagePrice(app.listeners2.WineViewHolder holder, Vintage vintage) {
        // Binds the price without the old price, with the availability text as the fallback.
        bindVintage(holder, vintage, false, true);
    }

    /**
     * Shows the vintage's own market price; showDiscount adds the struck-through old price, and
     * showAvailability puts the availability text in place of a missing price.
     */
    public void bindVintage(app.listeners2.WineViewHolder holder, Vintage vintage, boolean showDiscount, boolean showAvailability) {
        // Resets the price and availability views before choosing.
        holder.fancyPriceView.setVisibility(View.INVISIBLE);
        holder.availability.setVisibility(View.GONE);
        PriceAvailability priceAvailability = vintage.getPriceAvailability();
        if (priceAvailability != null && priceAvailability.getCurrency() != null && priceAvailability.getMarketPrice() != null) {
            // The old price is bound only when asked for and a discount exists.
            if (showDiscount && priceAvailability.getMarketPrice().getDiscounted_from() > 0) {
                BandView.setDiscountedPrice(holder.beforePrice, priceAvailability.getMarketPrice().getAmount(), priceAvailability.getMarketPrice().getDiscounted_from(), priceAvailability.getCurrency());
            }
            if (ResultsParser.priceAvailabilityTypes.contains(priceAvailability.getMarketPrice().getType())) {
                holder.fancyPriceView.setPrice(priceAvailability.getMarketPrice().getAmount(), priceAvailability.getCurrency());
                holder.fancyPriceView.setVisibility(View.VISIBLE);
                // A shown price ends the binding, so the availability text stays hidden.
                return;
            }
        }
        // Reached when there is no complete price or its type is not one that shows.
        if (showAvailability) {
            holder.availability.setVisibility(View.VISIBLE);
        }
    }
}
