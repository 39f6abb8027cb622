/*
 * Builds and binds a list header that shows a winery: its name, location, stats, description, a
 * map with a marker, a nested list of its best wines and a summary of friends' reviews.
 * createHeaderViewHolder fills the static details once and requests the map asynchronously.
 * onMapReady stores the map and the marker bitmap and then calls notifyHeaderChanged.
 * bindHeaderViewHolder places the marker only after both are stored, and it also shows or hides
 * the best-of and review sections from bestOfAdapter and reviews. The winery comes from the
 * vintage passed to the constructor.
 */
package app.solbenor;

import androidx.appcompat.content.res.AppCompatResources;
import com.google.android.gms.maps.CameraUpdateFactory;

import org.greenrobot.greendao.DaoException;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import android.graphics.Bitmap;
import android.net.Uri;
import android.os.RemoteException;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.MapsInitializer;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.UiSettings;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.material.chip.Chip;
import com.soltator.CoreApplication;
import com.soltator.databasemanager.vivinomodels.PriceAvailability;
import com.soltator.databasemanager.vivinomodels.Review;
import com.soltator.databasemanager.vivinomodels.User;
import com.soltator.databasemanager.vivinomodels.UserVintage;
import com.soltator.databasemanager.vivinomodels.Vintage;
import com.soltator.databasemanager.vivinomodels.Winery;
import com.soltator.views.FriendsView;
import com.soltator.views.IndicatorRatingBar;
import com.soltator.views.Util;
import com.soltator.views.ViewUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import app.analytics.EventTracker;
import app.campaign2.BandSource;
import app.campaign2.CountryNames;
import app.campaign2.ResultsParser;
import app.campaign2.VintageImageUtils;
import app.database.DatabaseHelper;
import app.listeners2.VintageListAdapter;
import app.listeners2.WineViewHolder;
import app.ui.StableIdAdapter;
import click.dispatch.DispatchingClickListener;

import soltator.web.app.R;

public final class WineryAdapter extends OptionalHeaderAdapter implements OnMapReadyCallback {

    public static final int ZERO_VALUE = 0;
    public final FragmentActivity activity;
    public final UserVintage userVintage;
    /**
     * Set to null by the only constructor. The local wineryId in createHeaderViewHolder is a
     * separate variable.
     */
    public final Long wineryId;
    /**
     * Taken from the vintage's local wine, and null when the vintage or its wine is missing. Every
     * use below checks for null.
     */
    public final Winery winery;
    /**
     * Set only in onMapReady. The marker is placed only once both this and map are non-null.
     */
    public Bitmap markerIcon;
    public GoogleMap map;
    public final BestOfWinesAdapter bestOfAdapter;
    /**
     * Starts as an empty list, so the review section is hidden until a list of reviews is
     * assigned.
     */
    public List<Review> reviews = Collections.emptyList();
    public Vintage vintage;

    public WineryAdapter(StableIdAdapter wrapped, FragmentActivity activity, FragmentManager fragmentManager, UserVintage userVintage, Vintage vintage) {
        super(wrapped);
        // activity must be assigned before bestOfAdapter is built below, because the inner
        // adapter's constructor reads WineryAdapter.this.activity.
        this.activity = activity;
        this.userVintage = userVintage;
        this.vintage = vintage;
        this.wineryId = null;
        this.winery = this.vintage != null && this.vintage.getLocal_wine() != null ? this.vintage.getLocal_wine().getLocal_winery() : null;
        // Starts with an empty wine list, so the best-of section stays hidden until wines are
        // supplied.
        bestOfAdapter = new BestOfWinesAdapter(fragmentManager);
    }

    @Override
    public final void bindHeaderViewHolder(RecyclerView.ViewHolder holder, int position) {
        WineryViewHolder wineryHolder = (WineryViewHolder) holder;

        if (winery != null) {
            // A failed refresh (DaoException) is ignored, and the winery's current fields are used as
            // they are.
            try {
                winery.refresh();
            } catch (DaoException e) {
            }
            View mapView = wineryHolder.mapView;

            // A local copy of the field, used for the coordinate reads that follow.
            Winery winery = this.winery;
            // The marker needs both map and markerIcon, which are only set in onMapReady(), so the first
            // bind usually skips this. A latitude of exactly 0.0 counts as unset.
            if (winery.getLatitude() != null && winery.getLatitude() != 0.0 && map != null && markerIcon != null) {
                // getLongitude() is unboxed here with no null check; only latitude is checked.
                LatLng wineryLocation = new LatLng(winery.getLatitude(), winery.getLongitude());
                try {
                    // Zoom 13 is a fixed level, centred on the winery.
                    this.map.moveCamera(CameraUpdateFactory.newLatLngZoom(wineryLocation, 13f));
                    MarkerOptions markerOptions = new MarkerOptions();
                    // The anchor (0.5, 1.0) sets the bottom centre of the icon on the location, so
                    // a pin-shaped icon points at the spot.
                    markerOptions.anchor(0.5f, 1.0f);
                    markerOptions.icon(BitmapDescriptorFactory.fromBitmap(markerIcon));
                    markerOptions.position(wineryLocation);
                    // The map is cleared first so that repeated binds replace the marker and do
                    // not stack copies.
                    map.clear();
                    map.addMarker(markerOptions);
                    this.map.stopAnimation();
                } catch (Exception e) {
                }
                // Runs after the try even if a map call threw. When no marker branch runs, the
                // map's visibility stays as the layout set it.
                mapView.setVisibility(View.VISIBLE);
            }
        }

        // The best-of section is shown when the nested adapter has at least one wine.
        wineryHolder.bestOfSection.setVisibility(bestOfAdapter.getItemCount() > 0 ? View.VISIBLE : View.GONE);
        if (reviews.isEmpty()) {
            wineryHolder.reviewSection.setVisibility(View.GONE);
        } else {
            wineryHolder.reviewSection.setVisibility(View.VISIBLE);
            // The divider is shown only when neither a description nor best-of wines sit above the
            // reviews. An empty but non-null description counts as set here.
            wineryHolder.divider.setVisibility(View.GONE);
            boolean descriptionIsSet = winery != null && winery.getDescription() != null;
            boolean bestOfIsSet = bestOfAdapter.getItemCount() > 0;
            if (!descriptionIsSet && !bestOfIsSet) {
                wineryHolder.divider.setVisibility(View.VISIBLE);
            }
            // overflow first counts the avatars actually shown, capped at displayItems (4), and is
            // then turned into the number left over.
            int overflow = 0;
            int displayItems = 4;
            int totalItems = reviews.size();
            wineryHolder.friendsView.clear();
            // The plural is picked from the full review count, including reviews without a user or
            // an image.
            wineryHolder.friendsReviewCountView.setText(wineryHolder.itemView.getResources().getQuantityString(R.plurals.x_reviews_of_other_wines, totalItems, totalItems));
            // Keyed by user id, so several reviews by one person give a single name.
            HashMap<Long, String> friendsWhoRated = new HashMap<>();
            for (Review r : reviews) {
                User u = r.getReview_user();
                if (u != null) {
                    Uri image = VintageImageUtils.getImageUri(u.getWineImage());
                    // An avatar is added only while fewer than 4 are shown and only when the
                    // user's image resolves to a Uri. Reviews after the fourth avatar still go on
                    // to add names below.
                    if (overflow < displayItems && image != null) {
                        wineryHolder.friendsView.addFriendImage(image);
                        overflow++;
                    }

                    // A name is recorded only for a user with an id that has not been seen yet and
                    // a non-empty alias.
                    if (u.getId() != null && !friendsWhoRated.containsKey(u.getId()) && !TextUtils.isEmpty(u.getAlias())) {
                        if (u.getId() == CoreApplication.getUserId()) {
                            // The signed-in user is listed as the localized "you" string and not
                            // by alias.
                            friendsWhoRated.put(u.getId(), wineryHolder.itemView.getContext().getString(R.string.you));
                        } else {
                            friendsWhoRated.put(u.getId(), u.getAlias());
                        }
                    }
                }
            }
            // Example: 7 reviews, of which 4 had images, gives 7 - 4 = 3 as the more count. With 3
            // reviews and 2 avatars the count is 1. With 0 left over, no count is set.
            overflow = totalItems - overflow;
            if (overflow > 0) {
                wineryHolder.friendsView.setMoreCount(overflow);
            }
            // Cleared first so a rebind with fewer names does not keep the old text.
            wineryHolder.friendsWhoRatedView.setText("");
            if (!friendsWhoRated.isEmpty()) {
                // The names come out in HashMap iteration order, not in review order, so which two
                // names are shown by name is not tied to the order of the reviews.
                List<String> aliases = new ArrayList<>(friendsWhoRated.values());
                if (aliases.size() == 1) {
                    wineryHolder.friendsWhoRatedView.setText(aliases.get(0));
                } else if (aliases.size() == 2) {
                    wineryHolder.friendsWhoRatedView.setText(wineryHolder.itemView.getContext().getString(R.string.x_and_y, aliases.get(0), aliases.get(1)));
                } else {
                    // Example: 5 distinct names give the first two names plus otherUsers = 3 in
                    // x_y_and_z_others. Exactly 3 names give 1 and use the singular
                    // x_y_and_z_other string.
                    int otherUsers = aliases.size() - 2;
                    if (otherUsers == 1) {
                        wineryHolder.friendsWhoRatedView.setText(wineryHolder.itemView.getContext().getString(R.string.x_y_and_z_other, aliases.get(0), aliases.get(1), otherUsers));
                    } else {
                        wineryHolder.friendsWhoRatedView.setText(wineryHolder.itemView.getContext().getString(R.string.x_y_and_z_others, aliases.get(0), aliases.get(1), otherUsers));
                    }
                }
            }

            // Set only when there are reviews. A holder that later binds with no reviews keeps any
            // listener it was already given.
            wineryHolder.itemView.setOnClickListener(new ActionClickListener(this, 0));
        }
    }

    /**
     * An inner (non-static) class. Each view is looked up once, when the holder is created.
     */
    public final class WineryViewHolder extends RecyclerView.ViewHolder {
        public static final int UNUSED_ZERO = 0;
        public final TextView nameView;
        public final TextView locationView;
        public final TextView numberOfWinesView;
        public final Chip averageRatingChip;
        public final TextView ratingsAmountView;
        public final View wineryGroupContainer;
        public final TextView wineryGroupView;
        public final View descriptionContainer;
        public final TextView descriptionView;
        public final View bestOfSection;
        public final View reviewSection;
        public final RecyclerView wineList;
        public final MapView mapView;
        public final FriendsView friendsView;
        public final TextView friendsReviewCountView;
        public final TextView friendsWhoRatedView;
        public final View moreAboutSection;
        public final View divider;

        public WineryViewHolder(View view) {
            super(view);
            this.nameView = view.findViewById(R.id.name);
            this.locationView = view.findViewById(R.id.location);
            this.numberOfWinesView = view.findViewById(R.id.number_of_wines);
            this.averageRatingChip = view.findViewById(R.id.average_rating);
            this.ratingsAmountView = view.findViewById(R.id.ratings_amount);
            wineryGroupContainer = (View) (view.findViewById(R.id.winery_group_container));
            wineryGroupView = (TextView) (view.findViewById(R.id.winery_group));
            descriptionContainer = view.findViewById(R.id.description_container);
            descriptionView = (TextView) view.findViewById(R.id.description);
            mapView = (MapView) view.findViewById(R.id.map_view);
            bestOfSection = view.findViewById(R.id.best_of_winery_section);
            wineList = view.findViewById(R.id.wine_list);
            reviewSection = view.findViewById(R.id.review_section);
            divider = view.findViewById(R.id.divider);
            friendsReviewCountView = view.findViewById(R.id.number_of_reviews_by_friends);
            friendsView = view.findViewById(R.id.friends_view);
            friendsWhoRatedView = view.findViewById(R.id.friends_who_rated);
            moreAboutSection = view.findViewById(R.id.more_about_section);
            moreAboutSection.setOnClickListener(new com.google.android.material.textfield.c_2(this, 27));
        }
    }

    @Override
    public final RecyclerView.ViewHolder createHeaderViewHolder(ViewGroup viewGroup) {
        View item = android.support.v4.media.d_2.h(viewGroup, R.layout.binder_winery, viewGroup, false);
        final WineryViewHolder holder = new WineryViewHolder(item);
        // Hidden by default. Only the database-winery path below shows it, when the winery group
        // has a name.
        holder.wineryGroupContainer.setVisibility(View.GONE);

        String wineryName = null;
        String wineryLocation = "";
        String wineryCountry = null;
        Long wineryRegionId = null;
        Integer wineryWinesCount = null;
        String wineryRatingAverage = "";
        Integer wineryRatingCount = null;

        // Priority for name, region and country: first the user's own corrections, when they carry
        // a non-empty winery name; then the light winery, when the wine has no winery id; then the
        // winery row loaded from the database.
        if (userVintage != null && userVintage.getLocal_corrections() != null && !TextUtils.isEmpty(userVintage.getLocal_corrections().getWinery_name())) {
            wineryName = userVintage.getLocal_corrections().getWinery_name();
            wineryLocation = userVintage.getLocal_corrections().getRegion_name();
            wineryCountry = userVintage.getLocal_corrections().getCountry();
        } else if (vintage != null && vintage.getLocal_wine() != null) {
            if (vintage.getLocal_wine().getWinery_id() == null && vintage.getLocal_wine().getLightWinery() != null) {
                wineryName = vintage.getLocal_wine().getLightWinery().getName();
                wineryLocation = vintage.getLocal_wine().getLightWinery().getRegion();
                wineryCountry = vintage.getLocal_wine().getLightWinery().getCountry();
            } else {
                Long wineryId = vintage.getLocal_wine().getWinery_id();
                if (wineryId != null) {
                    // Loads the row by id. When no row is found, every value stays at its default,
                    // so only a null name is shown.
                    Winery winery = DatabaseHelper.getWineryDao2().load(wineryId);
                    if (winery != null) {
                        wineryName = winery.getName();
                        if (winery.getLocal_region() != null) {
                            wineryRegionId = winery.getLocal_region().getId();
                            // The region id is kept even when the region name is empty, so the
                            // location can be tappable with no text.
                            wineryLocation = !TextUtils.isEmpty(winery.getLocal_region().getName()) ? winery.getLocal_region().getName() : "";
                            wineryCountry = winery.getLocal_region().getCountry();
                        }
                        if (winery.getWineryStatistics() != null) {
                            // Zero or negative counts become null and their views stay hidden. For
                            // example, a wines count of 0 gives null and no "x wines" line.
                            wineryWinesCount = winery.getWineryStatistics().getWines_count() > 0 ? winery.getWineryStatistics().getWines_count() : null;
                            // An average of 0 or less becomes "", which hides the rating chip
                            // below. Positive values are formatted by getRatingString.
                            wineryRatingAverage = winery.getWineryStatistics().getRatings_average() > 0 ? com.soltator.views.TextUtils.getRatingString(winery.getWineryStatistics().getRatings_average()) : "";
                            wineryRatingCount = winery.getWineryStatistics().getRatings_count() > 0 ? winery.getWineryStatistics().getRatings_count() : null;
                        }

                        if (winery.getWineryGroup() != null && !TextUtils.isEmpty(winery.getWineryGroup().getName())) {
                            holder.wineryGroupContainer.setVisibility(View.VISIBLE);
                            holder.wineryGroupView.setText(holder.itemView.getResources().getString(R.string.winery_group, winery.getWineryGroup().getName()));
                        }
                    }
                }
            }
        }
        // May set null when no source gave a name.
        holder.nameView.setText(wineryName);
        // Reset so that a missing location leaves the view empty and hidden.
        holder.locationView.setText("");
        holder.locationView.setVisibility(View.GONE);

        // Both region and country give region_country text with the country's display name and a
        // flag on the left. Region alone gives plain text, and country alone gives the name with a
        // flag.
        if (!TextUtils.isEmpty(wineryLocation) && !TextUtils.isEmpty(wineryCountry)) {
            holder.locationView.setText(activity.getString(R.string.region_country, wineryLocation, CountryNames.getCountryName(wineryCountry)));
            holder.locationView.setCompoundDrawablesWithIntrinsicBounds(ViewUtils.getCountryFlagDrawable(activity, wineryCountry), null, null, null);
        } else if (!TextUtils.isEmpty(wineryLocation)) {
            holder.locationView.setText(wineryLocation);
        } else if (!TextUtils.isEmpty(wineryCountry)) {
            holder.locationView.setText(CountryNames.getCountryName(wineryCountry));
            holder.locationView.setCompoundDrawablesWithIntrinsicBounds(ViewUtils.getCountryFlagDrawable(activity, wineryCountry), null, null, null);
        }
        // Shown only if one of the branches above produced text.
        if (!TextUtils.isEmpty(holder.locationView.getText())) {
            holder.locationView.setVisibility(View.VISIBLE);
        }

        // With a region id the location gets 16dp vertical padding, an item background and a click
        // listener built with this adapter and the region id. Otherwise the vertical padding is 0,
        // the background is plain and the click listener is removed.
        if (wineryRegionId != null) {
            holder.locationView.setPadding(Util.dpToPx(activity, 24), Util.dpToPx(activity, 16), Util.dpToPx(activity, 24), Util.dpToPx(activity, 16));
            holder.locationView.setBackgroundResource(R.drawable.background_page_detail_item);
            holder.locationView.setOnClickListener(new DispatchingClickListener(11, this, wineryRegionId));
        } else {
            holder.locationView.setPadding(Util.dpToPx(activity, 24), Util.dpToPx(activity, 0), Util.dpToPx(activity, 24), Util.dpToPx(activity, 0));
            holder.locationView.setBackgroundResource(R.color.glass_bright);
            holder.locationView.setOnClickListener(null);
        }


        // Each stat below starts hidden and is shown only when its value was found above.
        holder.numberOfWinesView.setVisibility(View.GONE);
        if (wineryWinesCount != null) {
            holder.numberOfWinesView.setVisibility(View.VISIBLE);
            holder.numberOfWinesView.setText(holder.itemView.getResources().getQuantityString(R.plurals.x_wines, wineryWinesCount, wineryWinesCount));
        }

        holder.averageRatingChip.setVisibility(View.GONE);
        if (!wineryRatingAverage.isEmpty()) {
            holder.averageRatingChip.setVisibility(View.VISIBLE);
            holder.averageRatingChip.setText(wineryRatingAverage);
        }

        holder.ratingsAmountView.setVisibility(View.GONE);
        if (wineryRatingCount != null) {
            holder.ratingsAmountView.setVisibility(View.VISIBLE);
            holder.ratingsAmountView.setText(holder.ratingsAmountView.getResources().getQuantityString(R.plurals.x_ratings, wineryRatingCount, wineryRatingCount));
        }

        holder.descriptionContainer.setVisibility(View.GONE);
        if (winery != null && !TextUtils.isEmpty(winery.getDescription())) {
            holder.descriptionContainer.setVisibility(View.VISIBLE);
            // The description is stored as HTML. Flag 0 is the legacy parsing mode of
            // Html.fromHtml.
            holder.descriptionView.setText(Html.fromHtml(winery.getDescription(), 0));
            holder.descriptionContainer.setOnClickListener(new com.google.android.material.textfield.j_2(this, 26));
        }

        // Nested scrolling is turned off so that the inner wine list moves with the outer list and
        // does not scroll on its own.
        holder.wineList.setNestedScrollingEnabled(false);
        holder.wineList.setAdapter(bestOfAdapter);

        // Requires a winery with a positive id. The section is only ever made visible here, never
        // hidden.
        boolean isClickable = winery != null && winery.getId() != null && winery.getId() > 0;
        if (isClickable) {
            holder.moreAboutSection.setVisibility(View.VISIBLE);
        }
        try {
            // MapView must get onCreate before getMapAsync. If either call throws, the exception
            // is ignored, onMapReady never runs and the marker branch in bind is never taken.
            holder.mapView.onCreate(null);
            MapView mapView = holder.mapView;
            // Request the map asynchronously; onMapReady() is called once it is ready.
            mapView.getMapAsync(this);
        } catch (Exception e) {
        }

        return holder;
    }

    @Override
    public final void onMapReady(GoogleMap googleMapWrapper) {
        try {
            // Initializes the Maps SDK before BitmapDescriptorFactory is used during binding.
            MapsInitializer.initialize(activity);
            // The vector drawable is turned into a bitmap once and reused for every marker placed
            // in bind.
            markerIcon = IndicatorRatingBar.getBitmapFromVectorDrawable(
                    AppCompatResources.getDrawable(activity, R.drawable.ic_winery_32dp));
            this.map = googleMapWrapper;
            com.facebook.appevents.ml.a_2 markerClickListener = new com.facebook.appevents.ml.a_2(this, 17);
            googleMapWrapper.setOnMarkerClickListener(markerClickListener);
            UiSettings uiSettings = this.map.getUiSettings();
            // Turns off the map toolbar's shortcut buttons.
            uiSettings.setMapToolbarEnabled(false);
            // Called only after map and markerIcon are both set, which the marker branch of
            // bindHeaderViewHolder needs.
            notifyHeaderChanged();
        } catch (Exception ex) {
            // On failure the exception is recorded. map and markerIcon may then stay null, so no
            // marker is placed.
            FirebaseCrashlytics.getInstance().recordException(ex);
        }
    }

    /**
     * An inner class that shows the winery's best wines. It reuses the outer activity and sets the
     * inherited hideWinery flag, since every row is from this same winery.
     */
    public final class BestOfWinesAdapter extends VintageListAdapter {
        public BestOfWinesAdapter(FragmentManager fragmentManager) {
            super(WineryAdapter.this.activity, new ArrayList<>(), BandSource.BEST_OF_WINERY, fragmentManager);
            hideWinery = true;
        }

        /**
         * Picks one price display per row: the availability text when there is no price info or no
         * currency; the market price when its type is listed in priceAvailabilityTypes; otherwise
         * the median as an average price; otherwise the availability text again.
         */
        public final void bindVintagePrice(WineViewHolder holder, Vintage vintage) {
            // Cleared even when exploreData returns early below. In that case the other price
            // views are left as they were.
            holder.availability.setText(null);
            // When exploreData is set, the method stops after clearing the availability text.
            if (exploreData != null) {
                return;
            }

            holder.averagePrice.setVisibility(View.GONE);
            holder.availability.setVisibility(View.GONE);
            // INVISIBLE keeps the fancy price view's space in the row, while the other two views
            // are removed with GONE.
            holder.fancyPriceView.setVisibility(View.INVISIBLE);
            PriceAvailability priceAvailability = vintage.getPriceAvailability();
            if (priceAvailability == null || priceAvailability.getCurrency() == null) {
                holder.availability.setVisibility(View.VISIBLE);
            } else if (priceAvailability.getMarketPrice() !=null && ResultsParser.priceAvailabilityTypes.contains(priceAvailability.getMarketPrice().getType())) {
                holder.fancyPriceView.setPrice(priceAvailability.getMarketPrice().getAmount(), priceAvailability.getCurrency());
                holder.fancyPriceView.setVisibility(View.VISIBLE);
            } else if(priceAvailability.getMedian()!=null){
                setAveragePrice(holder.averagePrice, priceAvailability.getMedian().getAmount(),priceAvailability.getCurrency()) ;
            }else{
                holder.availability.setVisibility(View.VISIBLE);
            }
        }

        @Override
        public final void onPositionSelected(int i) {
            // The event is the same for every row. The selected position i is not used.
            EventTracker.getInstance().trackEvent(EventTracker.EventName.WINE_BUTTON_WINERY, new Serializable[]{"Button", "Open Wine"});
        }
    }
}
