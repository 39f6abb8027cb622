/*
 * Result holder: a list of best-rated vintages and that list's id.
 */
package app.jobresults;

import com.soltator.databasemanager.vivinomodels.Vintage;
import java.util.List;

public class BestRatedVintages {
    public List<Vintage> vintages;
    public Long listId;

    public BestRatedVintages() {
    }
}
