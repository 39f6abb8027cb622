package items;

import android.net.Uri;

import com.soltator.databasemanager.vivinomodels.PriceAvailability;
import com.soltator.databasemanager.vivinomodels.Region;
import com.soltator.databasemanager.vivinomodels.Vintage;
import com.soltator.databasemanager.vivinomodels.VintageStatistics;
import com.soltator.databasemanager.vivinomodels.Wine;
import com.soltator.databasemanager.vivinomodels.Winery;
import com.soltator.restmanager.jsonModels.PriceAvailabilityResponse;

import app.campaign2.ResultsParser;
import app.campaign2.VintageImageUtils;
import search.SearchExecutor;

/**
 * One wine row of the search results: a stored vintage and, when the search brought one, its
 * price. The vintage's own statistics, region and availability fill the rest of the row.
 */
public class CheckoutItem {

    /** Told when the vintage of a tapped row is ready (loaded is false when nothing was fetched). */
    public interface VintageLoadCallback {
        void onLoaded(boolean loaded);
    }

    public final Vintage vintage;
    public final PriceAvailabilityResponse.Price price;
    public final SearchExecutor.TimeCallback loader;

    public CheckoutItem(Vintage vintage, PriceAvailabilityResponse.Price price, SearchExecutor.TimeCallback loader) {
        this.vintage = vintage;
        this.price = price;
        this.loader = loader;
    }

    /** The vintage id. */
    public long getId() {
        return vintage.getId();
    }

    public Long getWineId() {
        return vintage.getWine_id();
    }

    public String getName() {
        return vintage.getName();
    }

    /** The wine, whose type_id is the wine type. */
    public Wine getWineType() {
        return vintage.getLocal_wine();
    }

    public String getWineryName() {
        Wine wine = vintage.getLocal_wine();
        Winery winery = wine != null ? wine.getLocal_winery() : null;
        return winery != null ? winery.getName() : null;
    }

    public Uri getImageUri() {
        return VintageImageUtils.getImageUri(vintage);
    }

    public String getRegionName() {
        Region region = getRegion();
        return region != null ? region.getName() : null;
    }

    public String getCountryCode() {
        Region region = getRegion();
        return region != null ? region.getCountry() : null;
    }

    private Region getRegion() {
        Wine wine = vintage.getLocal_wine();
        return wine != null ? wine.getLocal_region() : null;
    }

    public Float getRating() {
        VintageStatistics statistics = vintage.getLocal_statistics();
        return statistics != null ? statistics.getRatings_average() : null;
    }

    public Integer getRatingsCount() {
        VintageStatistics statistics = vintage.getLocal_statistics();
        return statistics != null ? statistics.getRatings_count() : null;
    }

    public PriceAvailabilityResponse.Price getPrice() {
        return price;
    }

    /** The price, when it is one the shop sells at (a type of ResultsParser.priceAvailabilityTypes). */
    public PriceAvailabilityResponse.Price getCheckoutPrice() {
        if (price != null && ResultsParser.priceAvailabilityTypes.contains(price.type)) {
            return price;
        }
        return null;
    }

    public PriceAvailability getPriceAvailability() {
        return vintage.getPriceAvailability();
    }

    /**
     * Has the loader make sure the vintage is stored with its details; without a loader the stored
     * row is used as it is.
     */
    public void fetchVintage(VintageLoadCallback callback) {
        if (loader != null) {
            loader.loadVintage(callback, vintage.getId(), true);
        } else {
            callback.onLoaded(false);
        }
    }
}
