package app.campaign2;

import com.soltator.databasemanager.vivinomodels.Region;
import com.soltator.restmanager.vivinomodels.RegionBackend;

import java.util.List;

import app.database.DatabaseHelper;

/** Keeps the regions loaded from the server in the database. */
public final class RegionCache {

    private RegionCache() {
    }

    /** Stores the region; parentId and imageId, when given, replace the region's own. */
    public static Region save(RegionBackend backend, Long parentId, String imageId) {
        if (backend == null) {
            return null;
        }
        Region region = new Region(backend.getId(), backend.getName(), backend.getSeo_name(), backend.getCountry(),
                parentId != null ? parentId : backend.getParent_id(), backend.getSub_regions_count(), backend.getWines_count(),
                imageId != null ? imageId : backend.getImage_id());
        DatabaseHelper.getRegionDao().insertOrReplace(region);
        // its parent and sub-regions the phone lacks, so that their pages open from this one's
        saveMissing(backend.parentRegions, null);
        saveMissing(backend.subRegions, backend.getId());
        return region;
    }

    /** Stores those of the regions the phone doesn't hold yet, under parentId when given. */
    private static void saveMissing(List<RegionBackend> regions, Long parentId) {
        if (regions != null) {
            for (RegionBackend region : regions) {
                if (DatabaseHelper.getRegionDao().load(region.getId()) == null) {
                    save(region, parentId, null);
                }
            }
        }
    }
}
