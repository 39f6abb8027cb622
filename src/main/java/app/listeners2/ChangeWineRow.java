package app.listeners2;

import com.soltator.databasemanager.vivinomodels.Vintage;
import com.soltator.restmanager.jsonModels.SearchWines;

/**
 * A row of the change-wine list: what the row shows, and what picking it chooses, a vintage (from
 * a search) or a wine of the winery (wineId) whose year is picked next.
 */
public final class ChangeWineRow extends SearchWines {
    public Vintage vintage;
    public long wineId;
}
