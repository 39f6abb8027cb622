/*
 * Region taste-preference band that titles itself with a region's name and uses that region's wine
 * image as its background.
 */
package app.market.band;

import android.net.Uri;

import androidx.fragment.app.FragmentActivity;

import com.soltator.databasemanager.vivinomodels.Region;

import app.campaign2.UrlUtils;
import app.database.DatabaseHelper;
import app.market.context.BandContext;

public final class RegionSection extends TastePreferenceBand {

    public Region region;

    public RegionSection(BandContext bandContext, FragmentActivity activity) {
        super(bandContext, activity, PreferenceType.REGION);
    }

    @Override
    public final String buildPreferenceName() {
        // The loaded row is cached in region, so getBackgroundImageUri returns null until this
        // method has run.
        region = DatabaseHelper.getRegionDao().load(selectedObjectId);
        return region  != null ? region.getName() : "";
    }

    @Override
    public final Uri getBackgroundImageUri() {
        // Returns null when any link in region, wine image or location is missing; otherwise the
        // location is forced to https.
        return region != null && region.getWineImage() != null && region.getWineImage().getLocation() != null ? Uri.parse(UrlUtils.toHttpsUrl(region.getWineImage().getLocation())) : null;
    }
}
