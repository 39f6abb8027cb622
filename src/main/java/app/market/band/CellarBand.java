/*
 * Finds the one wine style the user is about to run out of, using the local cellar tables, and
 * loads a band of that style through BaseWineBand.loadStyles. handleError runs a raw SQL query
 * that stores styleName and cellarCount on the band. formatTitle later reads both fields, so it
 * depends on a successful load having run first. When no style qualifies, the callback gets
 * onError and the fields are left as they were.
 */
package app.market.band;

import android.annotation.SuppressLint;
import android.database.Cursor;

import androidx.fragment.app.FragmentActivity;

import app.callback.LoadCallback;
import app.campaign2.BandSource;
import app.database.DatabaseHelper;
import com.soltator.CoreApplication;
import com.soltator.databasemanager.vivinomodels.UserCellarDao;
import com.soltator.databasemanager.vivinomodels.UserVintageDao;
import com.soltator.databasemanager.vivinomodels.VintageDao;
import com.soltator.databasemanager.vivinomodels.WineDao;
import com.soltator.databasemanager.vivinomodels.WineStyleDao;
import com.soltator.elbevik.R;
import app.market.context.BandContext;

import java.io.IOException;
import java.util.ArrayList;

public final class CellarBand extends BaseWineBand {
    /**
     * Sum of current cellar counts for the chosen style. A value of 0 picks the "you are out"
     * title; any other value picks "almost out".
     */
    public int cellarCount;

    public CellarBand(BandContext bandContext, final FragmentActivity fragmentActivity) {
        super(bandContext, fragmentActivity);
    }

    @Override
    @SuppressLint("Range")
    public void handleError(LoadCallback loadCallback) throws IOException {
        // Stays null unless the query returns a row, and that decides between loading styles and
        // onError.
        Long cellarStyleId = null;
        // CURRENT sums the user's cellar counts per vintage, HISTORY sums add and consume entries
        // per vintage, and both roll up to the wine style. HAVING keeps styles with at most 2
        // bottles now but more than 3 ever added: 1 bottle left of 5 added qualifies, 3 left does
        // not. Because HISTORY is a LEFT JOIN, a style with no history has a null added sum and
        // fails the HAVING test. The most recently updated style wins through ORDER BY with LIMIT
        // 1.
        Cursor cursor = DatabaseHelper.rawQuery("SELECT WS." + WineStyleDao.Properties.Id.columnName + ", WS." + WineStyleDao.Properties.Name.columnName
                + ", SUM(CURRENT.CELLAR_COUNT) current_cellar_count, SUM(HISTORY.added), MAX(HISTORY.LAST_UPDATED_AT) "
                + "FROM " + "VINTAGE" + " V "
                + "JOIN("

                + "     SELECT V." + VintageDao.Properties.Id.columnName + ", UV." + UserVintageDao.Properties.Cellar_count.columnName
                + "    FROM " + "USER_VINTAGE" + " UV"
                + "     JOIN " + "VINTAGE" + " V ON V." + VintageDao.Properties.Id.columnName + " = UV." + UserVintageDao.Properties.Vintage_id.columnName
                + "    WHERE UV." + UserVintageDao.Properties.User_id.columnName + " = " + CoreApplication.getUserId()
                + "    GROUP BY V." + VintageDao.Properties.Id.columnName

                + ")" + "  AS CURRENT ON "
                + "V." + VintageDao.Properties.Id.columnName + " = CURRENT.ID "

                + "LEFT JOIN("

                + "    SELECT V." + VintageDao.Properties.Id.columnName
                + ", SUM(CASE WHEN CH." + UserCellarDao.Properties.Type.columnName + " = 'add' THEN count ELSE 0 END) added"
                + ", SUM(CASE WHEN CH." + UserCellarDao.Properties.Type.columnName + " = 'consume' THEN count ELSE 0 END) consumed"
                + ", MAX(CH." + UserCellarDao.Properties.Created_at.columnName + ") as LAST_UPDATED_AT"
                + "     FROM " + "VINTAGE" + " V"
                + "    JOIN " + "USER_CELLAR" + " CH ON CH." + UserCellarDao.Properties.Local_cellar_id.columnName + " = V." + VintageDao.Properties.Id.columnName
                + "    GROUP BY V." + VintageDao.Properties.Id.columnName

                + ") AS HISTORY"
                + " ON V." + VintageDao.Properties.Id.columnName + " = HISTORY.ID "

                + "JOIN " + "WINE" + " W ON "
                + "" + " W." + WineDao.Properties.Id.columnName + " = V." + VintageDao.Properties.Wine_id.columnName

                + " JOIN " + "WINE_STYLE" + " WS ON "
                + "WS." + WineStyleDao.Properties.Id.columnName + " = W." + WineDao.Properties.Style_id.columnName

                + " GROUP BY WS." + WineStyleDao.Properties.Id.columnName
                + " HAVING SUM(CURRENT.CELLAR_COUNT) <= 2 AND SUM(HISTORY.added) > 3"
                + " ORDER BY MAX(HISTORY.LAST_UPDATED_AT) DESC LIMIT 1", null);

        try {
            // With LIMIT 1 the loop runs at most once, so the fields hold that single row.
            if (cursor.moveToFirst()) {
                do {
                    cellarStyleId = cursor.getLong(cursor.getColumnIndex(WineStyleDao.Properties.Id.columnName));
                    styleName = cursor.getString(cursor.getColumnIndex(WineStyleDao.Properties.Name.columnName));
                    cellarCount = cursor.getInt(cursor.getColumnIndex("current_cellar_count"));
                } while (cursor.moveToNext());
            }
        } finally {
            // Closed in finally so the cursor is released even if a column read throws.
            cursor.close();
        }
        if (cellarStyleId != null) {
            ArrayList<Long> long1List = new ArrayList<>(1);
            long1List.add(cellarStyleId);
            // Builds a one-element list, because only the top style is loaded, and passes null as
            // the band source.
            loadStyles(loadCallback, long1List, null);
        } else {
            loadCallback.onError();
        }
    }

    @Override
    public void onStylesLoaded() {
        // No op
    }

    @Override
    public String formatTitle(String styleName) {
        // Reads the styleName field set by handleError, not the method argument.
        return activity.getString(cellarCount == 0 ? R.string.you_are_out : R.string.you_are_almost_out, this.styleName);
    }

    @Override
    public int pickRandomImageResId() {
        return R.drawable.list_img_cellar;
    }

    @Override
    public BandSource getBandTrackingType() {
        return BandSource.CELLAR;
    }

    @Override
    public BandSource getElbeVik() {
        return BandSource.MARKET_CELLAR_BAND;
    }

    @Override
    public String getBandType() {
        return "Cellar Band";
    }
}
