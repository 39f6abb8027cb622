package yv;

import com.soltator.databasemanager.vivinomodels.Vintage;
import com.soltator.databasemanager.vivinomodels.VintageDao;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.database.DatabaseHelper;

/**
 * Helpers of the wine editor.
 */
public final class k_2 {
    private k_2() {
    }

    /**
     * The years of the stored vintages of the vintage's wine, newest first and each once; empty
     * without a wine.
     */
    public static List<String> o0(Vintage vintage) {
        ArrayList<String> years = new ArrayList<>();
        if (vintage == null || vintage.getWine_id() == null) {
            return years;
        }
        List<Vintage> vintages = DatabaseHelper.getVintageDao().queryBuilder()
                .where(VintageDao.Properties.Wine_id.eq(vintage.getWine_id())).list();
        for (Vintage other : vintages) {
            String year = other.getYear();
            if (year != null && !year.isEmpty() && !years.contains(year)) {
                years.add(year);
            }
        }
        Collections.sort(years, Collections.reverseOrder());
        return years;
    }
}
