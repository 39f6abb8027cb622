/*
 * Binds feed cards for a rating a user made on a wine. It reads the rated entry and its vintage,
 * review, place, user and style rows from the local database, using the feed item's ids. Each bind
 * first resets every optional view, then reveals only the parts whose data is present: wine and
 * winery names, location with flag, market and average prices, average rating, label image, the
 * review's rating, time, place and note, a context badge and the title. Holder creation wires the
 * wishlist toggle to WishlistCheckListener, which looks the entry up again through
 * findVintageForHolder when it fires.
 */
package app.feed;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;
import com.squareup.picasso.Transformation;

import android.content.res.Resources;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import app.base.AdapterListener;
import app.campaign2.ColorUtils;
import app.campaign2.CountryNames;
import app.campaign2.MentionHelper;
import app.campaign2.ResultsParser;
import app.campaign2.VintageImageUtils;
import app.database.DatabaseHelper;
import app.listeners2.MultiActionClickListener;
import app.listeners2.MultiClickListener;

import com.soltator.CoreApplication;
import com.soltator.activityfeed.R;
import com.soltator.databasemanager.othermodels.ActivityContextType;
import com.soltator.databasemanager.vivinomodels.LabelScan;
import com.soltator.databasemanager.vivinomodels.Place;
import com.soltator.databasemanager.vivinomodels.PriceAvailability;
import com.soltator.databasemanager.vivinomodels.Review;
import com.soltator.databasemanager.vivinomodels.User;
import com.soltator.databasemanager.vivinomodels.UserVintage;
import com.soltator.databasemanager.vivinomodels.UserVintageDao;
import com.soltator.databasemanager.vivinomodels.Vintage;
import com.soltator.databasemanager.vivinomodels.WineImage;
import com.soltator.databasemanager.vivinomodels.WineStyle;
import com.soltator.databasemanager.vivinomodels.WineStyleLevel;
import com.soltator.jsonModels.ActivityItem;
import com.soltator.views.FancyPriceView;
import com.soltator.views.PicassoHelper;
import com.soltator.views.ReviewViewHelper;
import com.soltator.views.SpannableTextView;
import com.soltator.views.ViewUtils;

import dates.DateFormatStyle;
import java.util.Date;
import java.util.Locale;

import locale.LocaleProvider;

import org.greenrobot.greendao.DaoException;
import org.greenrobot.greendao.query.WhereCondition;

import pricing.PriceException;

import queries.QueryHelper;

public final class UserRatedAdapter extends ActivityFeedAdapter<UserRatedAdapter.UserRatedViewHolder> {
    public boolean active;
    /**
     * Date formatting style passed to the time text helper when building the review's meta line.
     */
    public final DateFormatStyle dataProvider;

    /**
     * Returns the signed-in user's own entry for a vintage, or null if there is none. limit(1)
     * keeps greenDAO's unique() from throwing when several rows match.
     */
    public static UserVintage findOwnVintage(long vintage_id) {
        return DatabaseHelper.getUserVintageDao2().queryBuilder().where(QueryHelper.isCurrentUser(UserVintageDao.Properties.User_id), UserVintageDao.Properties.Vintage_id.eq(vintage_id)).limit(1).unique();
    }

    @Override
    public final UserRatedViewHolder buildHolder(ViewGroup viewgroup, View view) {
        LayoutInflater.from(viewgroup.getContext()).inflate(R.layout.feed_item_user_rated, viewgroup, true);
        UserRatedViewHolder viewHolder = new UserRatedViewHolder(view);
        viewHolder.buyPrice.setOnClickListener(new MultiClickListener(20, this, viewHolder));
        viewHolder.wishlistToggle.setOnCheckedChangeListener(new WishlistCheckListener(this, viewHolder, view));
        viewHolder.noteText.setOnClickListener(new com.stripe.android.view.g_2(19, this, viewHolder));
        // When an action listener is set, the image height becomes wrap content (-2 is
        // WRAP_CONTENT). onBindViewHolder matches this by loading the image without fit() and
        // centerCrop() in that case.
        if (actionListener != null) {
            android.view.ViewGroup.LayoutParams layoutparams = viewHolder.image.getLayoutParams();
            layoutparams.height = -2;
            viewHolder.image.setLayoutParams(layoutparams);
        }
        return viewHolder;
    }

    public UserRatedAdapter(AdapterListener adapterListener, FragmentActivity fragmentActivity, DateFormatStyle dateStyle) {
        super(fragmentActivity, adapterListener);
        dataProvider = dateStyle;
    }

    @Override
    @SuppressWarnings(value={"deprecation", "unchecked"})
    public final void onBindViewHolder(UserRatedViewHolder userRatedViewHolder, int position) {
        // The superclass bind runs first. Then every optional view is reset to hidden or empty,
        // because recycled holders still show the previous item's data; later steps only reveal
        // what this item has.
        super.onBindViewHolder(userRatedViewHolder, position);
        ActivityItem activityItem = getItem(position);
        userRatedViewHolder.image.setImageResource(R.drawable.thumbnail_placeholder_square);
        userRatedViewHolder.image.setOnClickListener(null);
        userRatedViewHolder.wineryText.setVisibility(View.GONE);
        userRatedViewHolder.wineText.setVisibility(View.GONE);
        userRatedViewHolder.avgRatingText.setVisibility(View.GONE);
        userRatedViewHolder.noteContainer.setVisibility(View.GONE);
        userRatedViewHolder.noteText.setVisibility(View.GONE);
        userRatedViewHolder.buyPrice.setVisibility(View.GONE);
        userRatedViewHolder.priceText.setVisibility(View.GONE);
        userRatedViewHolder.avgPriceIcon.setVisibility(View.GONE);
        userRatedViewHolder.locationText.setVisibility(View.GONE);
        userRatedViewHolder.countryIcon.setVisibility(View.GONE);
        userRatedViewHolder.avgRatingIcon.setVisibility(View.GONE);
        userRatedViewHolder.ratingView.setVisibility(View.GONE);
        userRatedViewHolder.metaText.setVisibility(View.GONE);
        // Unchecking here removes nothing from the wishlist, because WishlistCheckListener acts
        // only when the button is pressed and so ignores programmatic setChecked calls.
        userRatedViewHolder.wishlistToggle.setChecked(false);
        // The feed item's object_id is the primary key of the rated entry. If no row exists, every
        // vintage-derived view stays hidden and only the user parts and the title below are bound.
        UserVintage vintage = DatabaseHelper.getUserVintageDao2().queryBuilder().where(UserVintageDao.Properties.Id.eq(activityItem.object_id), new WhereCondition[0]).unique();
        Resources resources = activity.getResources();
        boolean own = false;
        if (vintage != null) {
            // Decides the title branch at the end: the card is the viewer's own rating when the
            // entry's user id matches the signed-in user.
            own = vintage.getUser_id() == CoreApplication.getUserId();
            Vintage localVintage = vintage.getLocal_vintage();
            if (localVintage != null) {
                UserVintage ownVintage = findOwnVintage(localVintage.getId());
                // The toggle reflects the viewer's own entry for the same vintage, not the rated
                // entry. It is checked only when the viewer has wishlisted that vintage
                // themselves.
                userRatedViewHolder.wishlistToggle.setChecked(ownVintage != null && ownVintage.getWishlisted_at() != null);
                PriceAvailability marketPrice = localVintage.getPriceAvailability();
                // Each null check guards the next call in the chain. Failing any condition leaves
                // the buy price hidden from the reset above.
                if (CountryNames.isMarketAvailable() && marketPrice != null && marketPrice.getMarketPrice() != null && ResultsParser.priceAvailabilityTypes.contains(marketPrice.getMarketPrice().getType())) {
                    userRatedViewHolder.buyPrice.setVisibility(View.VISIBLE);
                    userRatedViewHolder.buyPrice.setPrice(marketPrice.getMarketPrice().getAmount(), marketPrice.getCurrency());
                }

                String wineName = VintageImageUtils.getWineName(vintage.getLocal_vintage());
                if (!TextUtils.isEmpty(wineName)) {
                    userRatedViewHolder.wineText.setText(wineName);
                    userRatedViewHolder.wineText.setVisibility(View.VISIBLE);
                } else {
                    userRatedViewHolder.wineText.setVisibility(View.GONE);
                }

                String wineryName = VintageImageUtils.getWineryName(vintage.getLocal_vintage());
                if (!TextUtils.isEmpty(wineryName)) {
                    userRatedViewHolder.wineryText.setText(wineryName);
                    userRatedViewHolder.wineryText.setVisibility(View.VISIBLE);
                } else {
                    userRatedViewHolder.wineryText.setVisibility(8);
                }

                String countryCode = VintageImageUtils.getCountryCode(vintage.getLocal_vintage());
                String wineRegion = VintageImageUtils.getRegionName(vintage.getLocal_vintage());
                // The flag needs only a non-empty country code. The location text also needs a
                // non-empty country name, localized for the app's locale. The extra c_2.f step on
                // the region runs only when the region is non-empty.
                if (!TextUtils.isEmpty(countryCode)) {
                    String countryName = new Locale("", countryCode).getDisplayCountry(LocaleProvider.getInstance().getLocale());
                    userRatedViewHolder.countryIcon.setImageDrawable(ViewUtils.getCountryFlagDrawable(activity, countryCode));
                    userRatedViewHolder.countryIcon.setVisibility(View.VISIBLE);
                    if (!TextUtils.isEmpty(countryName)) {
                        if (!TextUtils.isEmpty(wineRegion)) {
                            wineRegion = android.support.v4.media.c_2.f(wineRegion, ", ");
                        }


                        final String locationName = android.support.v4.media.c_2.f(wineRegion, countryName);
                        userRatedViewHolder.locationText.setText(locationName);
                        userRatedViewHolder.locationText.setVisibility(View.VISIBLE);
                    } else {
                        userRatedViewHolder.locationText.setVisibility(View.GONE);
                    }

                } else {
                    userRatedViewHolder.locationText.setVisibility(View.GONE);
                    userRatedViewHolder.countryIcon.setVisibility(View.GONE);
                }

                // A pricing failure or a database failure while resolving the price hides the
                // average price, the same as an empty price string does.
                try {
                    String priceText = ResultsParser.getVintagePrice(vintage.getLocal_vintage(), false);
                    if (!TextUtils.isEmpty(priceText)) {
                        userRatedViewHolder.avgPriceIcon.setVisibility(View.VISIBLE);
                        userRatedViewHolder.priceText.setText(priceText);
                        userRatedViewHolder.priceText.setVisibility(View.VISIBLE);
                    } else {
                        userRatedViewHolder.priceText.setVisibility(View.GONE);
                        userRatedViewHolder.avgPriceIcon.setVisibility(View.GONE);
                    }
                } catch (PriceException | DaoException e) {
                    userRatedViewHolder.priceText.setVisibility(View.GONE);
                    userRatedViewHolder.avgPriceIcon.setVisibility(View.GONE);
                }

                // A missing statistics row, a null average or an average of zero or below hides
                // the rating. For example, 0.0 hides it, while 3.8 is shown as "3.8".
                if (vintage.getLocal_vintage().getLocal_statistics() != null && vintage.getLocal_vintage().getLocal_statistics().getRatings_average() != null && vintage.getLocal_vintage().getLocal_statistics().getRatings_average() > 0.0F) {
                    userRatedViewHolder.avgRatingText.setText(String.valueOf(vintage.getLocal_vintage().getLocal_statistics().getRatings_average()));
                    userRatedViewHolder.avgRatingText.setVisibility(View.VISIBLE);
                    userRatedViewHolder.avgRatingIcon.setVisibility(View.VISIBLE);
                } else {
                    userRatedViewHolder.avgRatingText.setVisibility(View.GONE);
                    userRatedViewHolder.avgRatingIcon.setVisibility(View.GONE);
                }
                Object wineImage;
                LabelScan labelScan = vintage.getLabelScan();
                // A photo from the entry's label scan takes precedence over the vintage's
                // catalogue image. With no large variation, the placeholder set during the reset
                // stays, and a failed load falls back to it through error().
                if (labelScan != null && labelScan.getWineImage() != null) {
                    wineImage = labelScan.getWineImage();
                } else {
                    wineImage = localVintage.getWineImage();
                }

                if (wineImage != null && ((WineImage)wineImage).getVariation_large() != null) {
                    if (actionListener != null) {
                        RequestCreator request = Picasso.get().load(((WineImage)wineImage).getVariation_large());
                        request.error(R.drawable.thumbnail_placeholder_square);

                        Transformation transformCorners = PicassoHelper.transformationCornerRadiusFive;
                        request.transform(transformCorners);
                        request.into(userRatedViewHolder.image, null);
                    } else {
                        RequestCreator request = Picasso.get().load(((WineImage)wineImage).getVariation_large());
                        request.error(R.drawable.thumbnail_placeholder_square);

                        Transformation transformCorners = PicassoHelper.transformationCornerRadiusFive;
                        request.transform(transformCorners);
                        request.fit();
                        request.centerCrop();
                        request.into(userRatedViewHolder.image, null);
                    }
                }
            }

            // Tapping the image is enabled only for entries with a known, non-zero vintage id.
            // This check runs even when the local vintage row is missing.
            if (vintage.getVintage_id() != null && vintage.getVintage_id().longValue() != 0L) {
                userRatedViewHolder.image.setOnClickListener(new MultiActionClickListener(4, this, vintage, userRatedViewHolder));
            }
            Review localReview = vintage.getLocal_review();
            if (localReview != null) {
                float rating = localReview.getRating();
                Date created = localReview.getCreated_at();
                // Rating and time appear only together. A rating of zero or a missing creation
                // date leaves both INVISIBLE, which, unlike GONE, keeps their space in the layout.
                if (rating > 0 && created != null) {

                    String time = com.soltator.views.TextUtils.getTime(created, LocaleProvider.getInstance().getLocale(), userRatedViewHolder.metaText.getContext(), this.dataProvider);
                    Place localPlace = null;
                    // A place is looked up only when the entry has a scan location id. If its row
                    // is missing, the meta text is just the formatted time.
                    if (vintage.getScan_location_id() != null) {
                        localPlace = DatabaseHelper.getPlaceDao2().load(vintage.getScan_location_id());
                    }
                    final String metaText = localPlace != null ? resources.getString(R.string.feed_user_rated_meta_location, time, localPlace.getName()) : time;
                    userRatedViewHolder.metaText.setText(metaText);
                    ReviewViewHelper.setRatingTextAndIcon(userRatedViewHolder.ratingView, rating);
                    userRatedViewHolder.noteContainer.setVisibility(View.VISIBLE);
                    userRatedViewHolder.ratingView.setVisibility(View.VISIBLE);
                    userRatedViewHolder.metaText.setVisibility(View.VISIBLE);
                } else {
                    userRatedViewHolder.ratingView.setVisibility(View.INVISIBLE);
                    userRatedViewHolder.metaText.setVisibility(View.INVISIBLE);
                }

                // The note is shown independently of the rating check above, so a review with a
                // note but no rating still shows the note container.
                String note = localReview.getNote();
                if (!TextUtils.isEmpty(note)) {
                    userRatedViewHolder.noteContainer.setVisibility(View.VISIBLE);
                    userRatedViewHolder.noteText.setVisibility(View.VISIBLE);
                    userRatedViewHolder.noteText.setText(note);
                    MentionHelper.getInstance().linkifyMentions(userRatedViewHolder.noteText, enabled);
                    ReviewViewHelper.setReviewTextWithRatingAndVintageOffset(userRatedViewHolder.noteText,
                            userRatedViewHolder.ratingView, null, null);
                }
            } else {
                // With no review, only the meta line is made INVISIBLE; the rating view stays GONE
                // from the reset.
                userRatedViewHolder.metaText.setVisibility(View.INVISIBLE);
            }
        }

        // The user is loaded by the item's subject id independently of the entry lookup. So the
        // context label and avatar are bound even when the entry row is missing, in which case a
        // null vintage is passed to bindUserAvatar.
        User user = DatabaseHelper.getUserDao2().load(activityItem.subject_id);
        if (user != null) {
            bindContextLabel(this.activity, activityItem, user.getAlias(), userRatedViewHolder.contextDivider, userRatedViewHolder.contextImage, userRatedViewHolder.contextMessage);
            bindUserAvatar(this.activity, user, vintage, userRatedViewHolder.featuredBadge, userRatedViewHolder.userImage);
        }

        final String titleText;
        // Only another user's title links to their profile, and only when the user row exists.
        if (!own) {
            // For a missing user the alias slot gets an empty string so the title still formats.
            titleText = resources.getString(R.string.feed_user_rated_title, user != null ? user.getAlias() : "");
            userRatedViewHolder.titleText.setClickable(user != null);
            userRatedViewHolder.titleText.setOnTextClickedListener(user != null ? new UserRatedNameClickListener(this, user) : null);
        } else {
            titleText = resources.getString(R.string.feed_you_rated_title);
            userRatedViewHolder.titleText.setClickable(false);
            userRatedViewHolder.titleText.setOnTextClickedListener(null);
        }

        userRatedViewHolder.titleText.setText(titleText);
    }

    /**
     * Shows the context divider, icon and message for a milestone or a style level context, and
     * hides all three otherwise, including when the item has no context. activityName is the alias
     * placed into the text for other users; the signed-in user gets the second-person strings
     * instead.
     */
    public static void bindContextLabel(FragmentActivity fragmentActivity, ActivityItem activityItem, String activityName, View itemVIew, ImageView imageView, TextView textView) {
        if (activityItem.context != null) {
            itemVIew.setVisibility(View.VISIBLE);
            imageView.setVisibility(View.VISIBLE);
            textView.setVisibility(View.VISIBLE);
            if (ActivityContextType.milestone.equals(activityItem.context.type)) {
                // Milestone contexts must carry parameters, since value is read without a null
                // check. A value of 1 selects the latest-vintage badge icon; any other value, such
                // as 50, selects the top-rated icon. The value also feeds the ordinal suffix in
                // the text.
                imageView.setImageResource(activityItem.context.parameters.value == 1 ? R.drawable.ic_badge_latestvintage_28dp : R.drawable.ic_badge_toprated_28dp);
                String orinalSuffix = ColorUtils.getOrdinalSuffix(activityItem.context.parameters.value);
                if (CoreApplication.getUserId() == activityItem.subject_id) {
                    textView.setText(fragmentActivity.getString(R.string.this_is_your_xth_winerating, orinalSuffix));
                } else {
                    textView.setText(fragmentActivity.getString(R.string.this_is_users_xth_winerating, activityName, orinalSuffix));
                }
            } else if (activityItem.context.parameters != null && activityItem.context.parameters.style_id != 0) {
                String levelName = "";
                WineStyleLevel wineStyleLevel = DatabaseHelper.getWineStyleLevelDao2().load(Long.valueOf(activityItem.context.parameters.level_id));
                String styleName = "";
                if (wineStyleLevel != null) {
                    levelName = wineStyleLevel.getName();
                }

                WineStyle wineStyle = DatabaseHelper.getWineStyleDao2().load(Long.valueOf(activityItem.context.parameters.style_id));
                if (wineStyle != null) {
                    styleName = wineStyle.getName();
                }

                // Only the level named exactly "Ambassador" gets the honour icon; every other
                // level name, including an empty one, gets the rosette.
                if (levelName.equals("Ambassador")) {
                    imageView.setImageResource(R.drawable.icon_honour_28dp);
                } else {
                    imageView.setImageResource(R.drawable.icon_rosette_28dp);
                }

                if (CoreApplication.getUserId() == activityItem.subject_id) {
                    textView.setText(fragmentActivity.getString(R.string.you_are_an_levelname_of_stylename, levelName, styleName));
                } else {
                    try {
                        textView.setText(fragmentActivity.getString(R.string.user_is_an_levelname_of_stylename, activityName, levelName, styleName));
                    } catch (Exception ignored) {
                    }
                }
            } else {
                // Neither a milestone nor a style context, so the label parts are hidden and a
                // recycled holder does not keep an earlier item's label.
                itemVIew.setVisibility(View.GONE);
                imageView.setVisibility(View.GONE);
                textView.setVisibility(View.GONE);
            }
        } else {
            itemVIew.setVisibility(View.GONE);
            imageView.setVisibility(View.GONE);
            textView.setVisibility(View.GONE);
        }
    }

    /**
     * Re-reads the entry when an event fires, from the holder's current adapter position mapped to
     * an item position, so listeners act on the item the holder now shows. It returns null if the
     * entry row is gone. The holder must currently have an adapter position.
     */
    public final UserVintage findVintageForHolder(UserRatedViewHolder holder) {
        ActivityItem item = getItem(mapPosition(holder.getAdapterPosition()));
        return DatabaseHelper.getUserVintageDao2().queryBuilder().where(UserVintageDao.Properties.Id.eq(item.object_id), new WhereCondition[0]).unique();
    }

    /**
     * Holds every view the binder touches, found once per holder so that binds avoid repeated
     * lookups.
     */
    public static final class UserRatedViewHolder extends ActivityViewHolder {
        public final ImageView image;
        public final ImageView userImage;
        public final FancyPriceView buyPrice;
        public final SpannableTextView titleText;
        public final TextView ratingView;
        public final SpannableTextView metaText;
        public final TextView noteText;
        public final TextView wineryText;
        public final TextView wineText;
        public final TextView locationText;
        public final TextView avgRatingText;
        public final TextView priceText;
        public final ImageView countryIcon;
        public final ImageView avgRatingIcon;
        public final ImageView avgPriceIcon;
        public final ImageView contextImage;
        public final TextView contextMessage;
        public final View contextDivider;
        public final View noteContainer;
        public final ImageView featuredBadge;

        public UserRatedViewHolder(View view) {
            super(view);
            this.image = view.findViewById(R.id.image);
            this.userImage = view.findViewById(R.id.user_image);
            this.buyPrice = view.findViewById(R.id.buy);
            this.featuredBadge = view.findViewById(R.id.featured);
            this.titleText = view.findViewById(R.id.title);
            this.ratingView = view.findViewById(R.id.rating);
            this.metaText = view.findViewById(R.id.meta);
            this.noteText = view.findViewById(R.id.note);
            this.wineryText = view.findViewById(R.id.winery);
            this.wineText = view.findViewById(R.id.wine);
            this.locationText = view.findViewById(R.id.location);
            this.avgRatingText = view.findViewById(R.id.avg_rating);
            this.priceText = view.findViewById(R.id.price);
            this.countryIcon = view.findViewById(R.id.country_icon_imageview);
            this.avgRatingIcon = view.findViewById(R.id.avgrating_icon_imageview);
            this.avgPriceIcon = view.findViewById(R.id.avgprice_icon_imageview);
            this.contextImage = view.findViewById(R.id.context_img);
            this.contextMessage = view.findViewById(R.id.context_message);
            this.contextDivider = view.findViewById(R.id.context_divider);
            this.noteContainer = view.findViewById(R.id.note_container);
        }
    }
}
