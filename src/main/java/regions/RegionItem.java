package regions;

import android.content.Context;

import com.soltator.databasemanager.vivinomodels.Region;

/**
 * A region row that opens the region's page when tapped (app.market.bands.BandClickListener kind 2).
 */
public final class RegionItem {
    public final Context context;
    public final Region region;

    public RegionItem(Context context, Region region) {
        this.context = context;
        this.region = region;
    }
}
