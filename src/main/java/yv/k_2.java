package yv;

import androidx.lifecycle.MutableLiveData;

import com.soltator.databasemanager.vivinomodels.Vintage;
import com.soltator.databasemanager.vivinomodels.VintageDao;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.database.DatabaseHelper;

/**
 * Outlined helpers: a live data handed its own value again (so observers see a change made inside
 * the value), and the wine editor's vintage years.
 */
public final class k_2 {
    private k_2() {
    }

    public static <T> void H0(MutableLiveData<T> liveData) {
        liveData.setValue(liveData.getValue());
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
