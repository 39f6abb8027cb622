/*
 * Loads a randomly chosen top list for the user's country and state, saves it and its vintages
 * locally, and keeps only vintages that the price availability lookup reports with a positive
 * price. One VintageListAdapter, built in the constructor, receives those vintages in handleError
 * and is attached to the nested list in createViewHolder. createViewHolder reads the topList field
 * for the title and subtitle, so it shows empty text if handleError has not set it. The band loads
 * only when at least two priced vintages remain, and onBindViewHolder then loads the list's image
 * and tracks the band.
 */
package app.market.band;

import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.soltator.CoreApplication;
import com.soltator.databasemanager.vivinomodels.TopList;
import com.soltator.databasemanager.vivinomodels.Vintage;
import com.soltator.elbevik.R;
import com.soltator.restmanager.jsonModels.PriceAvailabilityBackend;
import com.soltator.restmanager.jsonModels.PriceAvailabilityResponse;
import com.soltator.restmanager.jsonModels.TopListItem;
import com.soltator.restmanager.vivinomodels.TopListBackend;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Random;

import app.analytics.EventTracker;
import app.callback.LoadCallback;
import app.campaign.MarketSettingsManager;

import app.campaign2.ResultsParser;
import app.campaign2.TopListSaver;
import app.campaign2.VintageImageUtils;
import app.database.DatabaseHelper;
import app.market.bands.BaseBandAdapter;
import app.net.interceptors.SessionManager;
import app.ui.VintageListAdapter;
import app.market.context.BandContext;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;
import reviews.ReviewRepository;
import app.campaign2.BandSource;
import retrofit2.Response;

public final class TopBand extends BaseBandAdapter {
    public TopList topList;
    public final VintageListAdapter adapter;

    public TopBand(BandContext BandContext, FragmentActivity Activity) {
        super(BandContext);

        adapter = new VintageListAdapter(Activity, EventTracker.EventName.MARKET_ACTION_BAND, BandSource.MARKET_TOP_BAND, Activity.getSupportFragmentManager(), BandSource.TOP_BAND);
        adapter.title = "Top band";
        // True only when the settings have deals but not has_vc: has_vc false with has_deals true
        // gives true, and has_vc true always gives false; the settings are loaded once for each
        // flag.
        adapter.hideMarketPrice = !MarketSettingsManager.loadMarketSettings().getHas_vc() && MarketSettingsManager.loadMarketSettings().getHas_deals();
    }

    @Override
    public final BandSource getBandTrackingType() {
        return BandSource.TOP_BAND;
    }

    @Override
    public final synchronized void handleError(LoadCallback LoadCallback) throws IOException {
        // The country falls back to an empty string and the state to null when not stored.
        String country = CoreApplication.instance.getWineListPreferences().getString("pref_key_country", "");

        // execute() runs on the calling thread, and an IOException propagates to the caller, while
        // an unsuccessful HTTP status ends in onError.
        Response<List<TopListBackend>> response = SessionManager.getInstance().getService().getTopLists(CoreApplication.getUserId(), "computational", country, CoreApplication.instance.getWineListPreferences().getString("pref_key_state", null), true).execute();
        if (response.isSuccessful()) {
            List<TopListBackend> topLists = response.body();
            if (topLists != null && !topLists.isEmpty()) {
                // One list is picked uniformly at random, so with three lists each has a one in
                // three chance.
                TopListBackend topListBackend = topLists.get(new Random().nextInt(topLists.size()));

                // The field is replaced before any filtering, so it stays set even if the band
                // later fails to load.
                topList = TopListSaver.saveTopList(topListBackend);

                // 50 is only the initial capacity; lists with more items still fit.
                List<Long> ids = new ArrayList<>(50);
                // endTransaction runs in finally so the transaction is closed even if saving
                // throws, and setTransactionSuccessful is reached only after every vintage was
                // saved.
                DatabaseHelper.beginNonExclusiveTransaction();
                try {
                    for (TopListItem item : topListBackend.items) {
                        VintageImageUtils.saveVintage(item.getVintage(), false);
                        ids.add(item.getVintage().getId());
                    }

                    DatabaseHelper.setTransactionSuccessful();
                } finally {
                    DatabaseHelper.endTransaction();
                }

                PriceAvailabilityResponse priceAvailability = ResultsParser.fetchPriceAvailability(ids);

                List<Vintage> filteredVintages = new ArrayList<>();
                if (priceAvailability != null) {
                    // Results follow the iteration order of the response map, not the order of the
                    // top list's items.
                    for (Map.Entry<Long, PriceAvailabilityBackend> entry : priceAvailability.vintages.entrySet()) {
                        // Entries that are null or priced at zero or below are dropped, vintages
                        // not in this list are ignored, and ids with no local row are skipped.
                        if (entry.getValue() != null && ResultsParser.getPrice(entry.getValue()) > 0.0F) {
                            long vintageId = entry.getValue().vintage.id;
                            if (ids.contains(vintageId)) {
                                Vintage vintage = DatabaseHelper.getVintageDao2().load(vintageId);
                                if (vintage != null) {
                                    filteredVintages.add(vintage);
                                }
                            }
                        }
                    }
                }

                // At least two priced vintages are needed; a single one ends in onError.
                if (filteredVintages.size() > 1) {
                    adapter.hasPrices = true;
                    ReviewRepository.preloadReviews(filteredVintages);
                    adapter.setItems(filteredVintages);
                    // The TopList becomes the band's item, which onBindViewHolder reads back
                    // through getItemAt.
                    LoadCallback.onLoaded(topList);
                    return;
                }
            }
        }

        LoadCallback.onError();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        TopBandHolder handler = (TopBandHolder) holder;
        TopList topList = (TopList) getItemAt(position);

        // Prefers the URI from VintageImageUtils and falls back to the image's stored location;
        // with neither, no image is loaded.
        if (topList.getWineImage() != null) {
            Uri wineImageUri = VintageImageUtils.getImageUri(topList.getWineImage());
            String url = null;

            if (wineImageUri != null && !TextUtils.isEmpty(wineImageUri.toString())) {
                url = wineImageUri.toString();
            } else if (!TextUtils.isEmpty(topList.getWineImage().getLocation())) {
                url = topList.getWineImage().getLocation();
            }

            if (url != null) {
                RequestCreator request = Picasso.get().load(url);
                request.fit();
                request.centerCrop();
                request.into(handler.image, null);
            }
        }

        // Arguments after the count are label and value pairs: the list name and the fixed layout
        // name.
        trackBandShown(safeGetCount(), "Name", topList.getName(), "Layout", "Perfect Bottles");
    }

    @Override
    public final RecyclerView.ViewHolder createViewHolder(ViewGroup parent) {
        TopBandHolder handler = new TopBandHolder(inflateBandView(parent, R.layout.market_top_band));
        // The shared adapter is attached to each new holder's list, so every holder shows the same
        // vintages.
        adapter.selectedPosition = safeGetCount();
        handler.wines.setAdapter(adapter);
        handler.title.setText(topList != null ? topList.getName() : "");
        // The subtitle is empty when the list or its short description is null or empty.
        handler.subtitle.setText(topList == null || topList.getShort_description() == null || TextUtils.isEmpty(topList.getShort_description()) ? "" : topList.getShort_description());
        // The nested list does not scroll on its own within the parent, and its size is fixed so
        // item changes do not relayout it.
        handler.wines.setNestedScrollingEnabled(false);
        handler.wines.setHasFixedSize(true);
        return handler;
    }

    @Override
    public final String getBandType() {
        return "Top band";
    }

    public static final class TopBandHolder extends RecyclerView.ViewHolder {
        public TextView title;
        public TextView subtitle;
        public RecyclerView wines;
        public ImageView image;

        public TopBandHolder(View itemView) {
            super(itemView);

            title = itemView.findViewById(R.id.title);
            subtitle = itemView.findViewById(R.id.subtitle);
            wines = itemView.findViewById(R.id.wines);
            image = itemView.findViewById(R.id.image);
        }
    }
}
