/*
 * Binds one search result row: it resets and refills the region line, shows the wine type label,
 * loads the thumbnail through Picasso, and attaches a click handler. The click handler logs the
 * open, then either launches the details screen directly or fetches the vintage first. All of this
 * runs after CheckoutBase has bound the row, so values set here replace anything the parent put
 * into the same views. FullSearchAdapter extends this class to add rating and price on top of this
 * binding.
 */
package app.search.ui;

import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;

import com.soltator.SingleClickListener;
import com.soltator.views.ViewUtils;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import app.analytics.EventTracker;

import app.campaign2.BandSource;
import app.campaign2.ImageTransforms;
import app.campaign2.VintageDetailsLauncher;
import app.labelscan.WineTypeUtils;
import app.shopping.SearchAllSoltatorFragment2;
import app.util2.Helpers;

import items.CheckoutItem;

import locale.LocaleProvider;

import java.util.List;
import java.util.Locale;

import soltator.web.app.R;

public class BasicSearchAdapter extends CheckoutBase {

    public BasicSearchAdapter(SearchResultsAdapter adapter, AppCompatActivity activity, List<CheckoutItem> items, String queryHint, boolean shouldOpenMerchants) {
        super(adapter, activity, items, queryHint, shouldOpenMerchants);
    }

    @Override
    public void onBindViewHolder(SearchResultViewHolder holder, int position) {
        // The holder is recycled, so the region text and flag are cleared first. They are only set
        // again further down when a country code exists, so without this reset a row lacking a
        // code would keep the previous row's location.
        holder.regionText.setText("");
        holder.regionText.setCompoundDrawables(null, null, null, null);

        super.onBindViewHolder(holder, position);

        CheckoutItem item = getItem(position);

        // A null item leaves the row with the cleared region line and whatever the base binding
        // produced.
        if (item == null) {
            return;
        }
        // The wine type view is optional in the holder; when present it is hidden for items
        // without a wine type so a recycled label does not linger.
        if (holder.wineTypeText != null) {
            if (item.getWineType() != null) {
                holder.wineTypeText.setVisibility(View.VISIBLE);
                holder.wineTypeText.setText(WineTypeUtils.getDisplayName(item.getWineType().getType_id(), holder.wineTypeText.getContext()));
            } else {
                holder.wineTypeText.setVisibility(View.GONE);
            }
        }

        Uri imageUri = item.getImageUri();

        // With a URI, Picasso fits and center-crops the image to the view, shows the placeholder
        // while loading and on error, and applies the shared transforms. Without one, any pending
        // request on this recycled ImageView is cancelled first, so a late image from an earlier
        // row cannot overwrite the placeholder.
        if (imageUri != null) {
            RequestCreator loader = Picasso.get().load(imageUri);
            loader.fit();
            loader.centerCrop();
            loader.placeholder(R.drawable.thumbnail_placeholder);
            loader.error(R.drawable.thumbnail_placeholder);
            loader.transform(ImageTransforms.getTransforms());
            loader.into(holder.wineImage, null);
        } else {
            Picasso.get().cancelRequest(holder.wineImage);
            holder.wineImage.setImageResource(R.drawable.thumbnail_placeholder);
        }
        String region = item.getRegionName();
        String countryCode = item.getCountryCode();
        String regionCountry = "";
        String displayCountry = "";

        // Region and country combine into one label. A region with country code IT in an English
        // locale yields the region followed by "Italy"; a region alone yields just the region; a
        // code alone yields only the country name; neither leaves an empty string. Country names
        // come from the LocaleProvider locale, not the device default.
        if (!TextUtils.isEmpty(region)) {
            regionCountry = region;
            if (!TextUtils.isEmpty(countryCode)) {
                displayCountry = new Locale("", countryCode).getDisplayCountry(LocaleProvider.getInstance().getLocale());
                regionCountry = Helpers.startBuilder2(regionCountry, ", ").append(displayCountry).toString();
            }
        } else if (!TextUtils.isEmpty(countryCode)) {
            displayCountry = new Locale("", countryCode).getDisplayCountry(LocaleProvider.getInstance().getLocale());
            regionCountry = displayCountry;
        }

        // The label and flag are applied only when a country code exists, so a region without a
        // code is computed but never shown and the row keeps its cleared state.
        if (!TextUtils.isEmpty(countryCode)) {
            holder.regionText.setText(regionCountry);
            holder.regionText.setCompoundDrawablesWithIntrinsicBounds(ViewUtils.getCountryFlagDrawable(activity, countryCode), null, null, null);
        }

        holder.itemView.setOnClickListener(new SingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                // position and item are captured at bind time, so the tracked position is the one
                // this row was bound with.
                int searchPos = position;
                long wineId = item.getId();
                // The open event is logged only when the parent adapter has a listener; the query
                // is read from that listener.
                if (BasicSearchAdapter.this.adapter.callback != null) {
                    // The callback is cast to SearchAllSoltatorFragment2; any other listener type throws
                    // ClassCastException here.
                    SearchAllSoltatorFragment2 fragment = (SearchAllSoltatorFragment2) BasicSearchAdapter.this.adapter.callback;
                    EventTracker.getInstance().trackEvent(EventTracker.EventName.SEARCH_WINE_OPEN,
                            "Position", searchPos,
                            "Search query", fragment.query,
                            "Vintage id", wineId);
                }

                // In merchant mode the details screen opens directly, using the thumbnail as the
                // shared transition view and the merchant id that
                // SearchResultsAdapter.setMerchantId pushed into this binder. Otherwise the
                // vintage is fetched first and VintageLoadCallback receives this binder, the item
                // and the holder.
                if (BasicSearchAdapter.this.openMerchants) {
                    EventTracker.getInstance().trackEvent(EventTracker.EventName.WINE_SCREEN_SHOW,
                            "Source", "Search-Merchants");
                    VintageDetailsLauncher launcher = new VintageDetailsLauncher(BasicSearchAdapter.this.activity);
                    launcher.setVintageId(item.getId());
                    launcher.sharedView = holder.wineImage;
                    launcher.merchantId = BasicSearchAdapter.this.merchantId;
                    launcher.fromScreen = BandSource.SEARCH_MERCHANTS;
                    launcher.launch();
                } else {
                    item.fetchVintage(new VintageLoadCallback(BasicSearchAdapter.this, item, holder));
                }
            }
        });
    }

    @Override
    public SearchResultViewHolder onCreateViewHolder(ViewGroup parent) {
        // Rows are inflated from the basic item layout.
        return new SearchResultViewHolder(android.support.v4.media.d_2.h(parent, R.layout.search_basic_item, parent, false));
    }
}
