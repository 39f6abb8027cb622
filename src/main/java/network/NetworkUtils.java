package network;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.text.TextUtils;

import androidx.lifecycle.MutableLiveData;

import com.facebook.AccessToken;
import com.soltator.CoreApplication;
import com.soltator.databasemanager.othermodels.MatchStatus;
import com.soltator.databasemanager.vivinomodels.LabelScan;
import com.soltator.databasemanager.vivinomodels.LabelScanDao;
import com.soltator.databasemanager.vivinomodels.Vintage;
import com.soltator.databasemanager.vivinomodels.VintageDao;
import com.soltator.restmanager.vivinomodels.LabelScanBackend;
import com.soltator.restmanager.vivinomodels.WineBackend;
import com.soltator.restmanager.vivinomodels.WineImageBackend;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import app.database.DatabaseHelper;

/**
 * Static helpers the screens share: the connection state, the linked social accounts, the local
 * label scans made for user vintages, storing label scans and wines from the server, the vintage
 * years of a wine and the support pages. An instance is posted on the bus as the signal that the
 * cart changed.
 */
public class NetworkUtils {

    /** The state handed along with the posted signal. */
    public static final Object DEFAULT_STATE = new Object();

    private static final String SUPPORT_URL = "https://support.app.example/support";

    public NetworkUtils() {
    }

    // ---- connection ----------------------------------------------------------------------------

    /** True while the device has a connected network. */
    public static boolean isConnected() {
        ConnectivityManager manager = (ConnectivityManager) CoreApplication.instance.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (manager == null) {
            return false;
        }
        NetworkInfo info = manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    public static boolean isOnline() {
        return isConnected();
    }

    public static boolean isNetworkAvailable() {
        return isConnected();
    }

    // ---- social accounts -----------------------------------------------------------------------

    private static SharedPreferences preferences() {
        return CoreApplication.instance.getWineListPreferences();
    }

    /** True when a Twitter account is linked (its user name is stored). */
    public static boolean isTwitterConnected() {
        return !TextUtils.isEmpty(preferences().getString("twitter_user_name", null));
    }

    public static boolean isAvailable() {
        return isTwitterConnected();
    }

    /** True when a Facebook or a Twitter account is linked. */
    public static boolean hasConnectedAccount() {
        AccessToken token = AccessToken.getCurrentAccessToken();
        return (token != null && !TextUtils.isEmpty(token.getToken())) || isTwitterConnected();
    }

    /** The friend sources stay shown while an account is linked. */
    public static boolean keepsSourcesVisible() {
        return hasConnectedAccount();
    }

    // ---- label scans ---------------------------------------------------------------------------

    /** A new local label scan of the user, for the vintage when one is given, stored and returned. */
    public static LabelScan createLabelScan(long userId, Vintage vintage, MatchStatus matchStatus) {
        LabelScan labelScan = new LabelScan();
        labelScan.setUser_id(userId);
        labelScan.setCreated_at(new Date());
        if (vintage != null) {
            labelScan.setVintage_id(vintage.getId());
            labelScan.setImage_id(vintage.getImage_id());
        }
        labelScan.setMatch_status(matchStatus);
        DatabaseHelper.getLabelScanDao().insert(labelScan);
        return labelScan;
    }

    /** A new local label scan of the current user for the vintage. */
    public static LabelScan createLabelScan(Vintage vintage) {
        return createLabelScan(CoreApplication.getUserId(), vintage, vintage != null ? MatchStatus.Matched : null);
    }

    public static LabelScan labelScanForVintage(Vintage vintage) {
        return createLabelScan(vintage);
    }

    public static LabelScan getLocalVintage(Vintage vintage) {
        return createLabelScan(vintage);
    }

    /** The current user's local label scan of the vintage, made when there is none. */
    public static LabelScan getOrCreateLabel(Vintage vintage) {
        if (vintage != null && vintage.getId() != null) {
            List<LabelScan> scans = DatabaseHelper.getLabelScanDao().queryBuilder()
                    .where(LabelScanDao.Properties.User_id.eq(CoreApplication.getUserId()),
                            LabelScanDao.Properties.Vintage_id.eq(vintage.getId()))
                    .limit(1).list();
            if (!scans.isEmpty()) {
                return scans.get(0);
            }
        }
        return createLabelScan(vintage);
    }

    /** A copy of the scan for the current user (a new local row), or a new empty scan. */
    public static LabelScan prepareLabelScan(LabelScan source) {
        if (source == null) {
            return createLabelScan(CoreApplication.getUserId(), null, null);
        }
        LabelScan labelScan = new LabelScan();
        labelScan.setUser_id(CoreApplication.getUserId());
        labelScan.setVintage_id(source.getVintage_id());
        labelScan.setImage_id(source.getImage_id());
        labelScan.setMatch_status(source.getMatch_status());
        labelScan.setUpload_status(source.getUpload_status());
        labelScan.setMatch_message(source.getMatch_message());
        labelScan.setCreated_at(new Date());
        DatabaseHelper.getLabelScanDao().insert(labelScan);
        return labelScan;
    }

    public static LabelScan loadLabelScan(Long localLabelId) {
        return DatabaseHelper.getLabelScanDao().load(localLabelId);
    }

    /** Stores the label scan from the server with its image and returns its local id. */
    public static Long saveLabelScan(LabelScanBackend backend) {
        WineImageBackend image = backend.image;
        if (image != null && !TextUtils.isEmpty(image.getLocation())) {
            DatabaseHelper.getWineImageDao().insertOrReplace(image);
            backend.setImage_id(image.getLocation());
        }
        DatabaseHelper.getLabelScanDao().insertOrReplace(backend);
        return backend.getLocal_id();
    }

    public static Long persistLabelScan(LabelScanBackend backend) {
        return saveLabelScan(backend);
    }

    // ---- wines ---------------------------------------------------------------------------------

    /** Stores the wine from the server; with skipChildren without its winery and region. */
    public static void saveWine(WineBackend wine, boolean skipChildren) {
        if (!skipChildren) {
            if (wine.winery != null && wine.winery.getId() != null) {
                WineImageBackend background = wine.winery.background_image;
                if (background != null && !TextUtils.isEmpty(background.getLocation())) {
                    DatabaseHelper.getWineImageDao().insertOrReplace(background);
                    wine.winery.setBackground_image_id(background.getLocation());
                }
                DatabaseHelper.getWineryDao().insertOrReplace(wine.winery);
            }
            if (wine.region != null && wine.region.getId() != null) {
                WineImageBackend background = wine.region.background_image;
                if (background != null && !TextUtils.isEmpty(background.getLocation())) {
                    DatabaseHelper.getWineImageDao().insertOrReplace(background);
                    wine.region.setImage_id(background.getLocation());
                }
                DatabaseHelper.getRegionDao().insertOrReplace(wine.region);
            }
        }
        if (wine.winery != null && wine.winery.getId() != null) {
            wine.setWinery_id(wine.winery.getId());
        }
        if (wine.region != null && wine.region.getId() != null) {
            wine.setRegion_id(wine.region.getId());
        }
        DatabaseHelper.getWineDao().insertOrReplace(wine);
    }

    // ---- vintage years -------------------------------------------------------------------------

    /** The years of the stored vintages of the vintage's wine. */
    public static ArrayList getVintageMasks(Vintage vintage) {
        ArrayList<String> masks = new ArrayList<>();
        if (vintage.getWine_id() == null) {
            return masks;
        }
        List<Vintage> vintages = DatabaseHelper.getVintageDao().queryBuilder()
                .where(VintageDao.Properties.Wine_id.eq(vintage.getWine_id())).list();
        for (Vintage item : vintages) {
            if (!TextUtils.isEmpty(item.getYear()) && !masks.contains(item.getYear())) {
                masks.add(item.getYear());
            }
        }
        return masks;
    }

    /** A leading 0, then the numeric years of the list, newest first. */
    public static ArrayList getVintageYears(ArrayList masks) {
        ArrayList<Integer> years = new ArrayList<>();
        if (masks != null) {
            for (Object mask : masks) {
                try {
                    int year = Integer.parseInt(String.valueOf(mask).trim());
                    if (year > 0 && !years.contains(year)) {
                        years.add(year);
                    }
                } catch (NumberFormatException ignored) {
                    // not a year
                }
            }
        }
        Collections.sort(years, Collections.reverseOrder());
        years.add(0, 0);
        return years;
    }

    // ---- live data -----------------------------------------------------------------------------

    /** Signals the observers of a value-less live data. */
    public static void trigger(MutableLiveData<Void> liveData) {
        liveData.setValue(null);
    }

    // ---- support pages -------------------------------------------------------------------------

    private static void open(Context context, String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /** Opens the help center at the section. */
    public static void openHelpCenter(Context context, int section) {
        open(context, SUPPORT_URL + "?section=" + section);
    }

    /** Opens the support article. */
    public static void openSupportArticle(Context context, long articleId) {
        open(context, SUPPORT_URL + "?article=" + articleId);
    }

    /** Opens the information page. */
    public static void openInfoPage(Context context, int page) {
        openSupportArticle(context, page);
    }
}
