/*
 * Groups style ids, grape ids, country codes and vintages with a source Class. One constructor
 * sets all five fields and keeps each list as the caller's own reference.
 */
package events;

import com.soltator.databasemanager.vivinomodels.Vintage;
import java.util.List;

public class SearchResultsEvent {
    public List<Long> wineStyleIds;
    public List<Long> grapeIds;
    public List<String> countryCodes;
    public List<Vintage> vintages;
    public Class<?> source;

    public SearchResultsEvent(List<Long> wineStyleIds, List<Long> grapeIds, List<String> countryCodes, List<Vintage> vintages, Class<?> source) {
        this.wineStyleIds = wineStyleIds;
        this.grapeIds = grapeIds;
        this.countryCodes = countryCodes;
        this.vintages = vintages;
        this.source = source;
    }
}
