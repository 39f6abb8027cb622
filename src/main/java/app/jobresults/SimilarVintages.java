package app.jobresults;

import com.soltator.databasemanager.vivinomodels.Vintage;
import java.util.List;

/**
 * Posted when vintages similar to one vintage were found: the vintages and the style, type and
 * region filters (any may be null) the search used.
 */
public class SimilarVintages {
    public final long vintageId;
    public final List<Vintage> vintages;
    public final List styleIds;
    public final List typeIds;
    public final List regionIds;

    public SimilarVintages(long vintageId, List<Vintage> vintages, List styleIds, List typeIds, List regionIds) {
        this.vintageId = vintageId;
        this.vintages = vintages;
        this.styleIds = styleIds;
        this.typeIds = typeIds;
        this.regionIds = regionIds;
    }
}
