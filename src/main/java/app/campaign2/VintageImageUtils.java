/*
 * Picks image addresses and display texts for vintages. Each lookup reads a server object's own
 * field first (VintageBackend, WineBackend, WineryBackend, RegionBackend, WineImageBackend) and
 * falls back to the local getters of the stored entity. Image lookups go through getImage, then
 * getImageUri or getLabelUri, which choose among variations by screen density, and end in parse.
 * Storing runs from saveVintage down to saveWine. Pictures are inserted before the rows that refer
 * to them by location, and winery and region are written before the wine that takes their ids.
 */
package app.campaign2;

import android.content.res.Resources;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Pair;

import app.database.DatabaseHelper;

import com.soltator.databasemanager.othermodels.Statistics;
import com.soltator.databasemanager.vivinomodels.FoodToWine;
import com.soltator.databasemanager.vivinomodels.FoodToWineDao;
import com.soltator.databasemanager.vivinomodels.GrapeToWine;
import com.soltator.databasemanager.vivinomodels.GrapeToWineDao;
import com.soltator.databasemanager.vivinomodels.Region;
import com.soltator.databasemanager.vivinomodels.Vintage;
import com.soltator.databasemanager.vivinomodels.VintageStatistics;
import com.soltator.databasemanager.vivinomodels.Wine;
import com.soltator.databasemanager.vivinomodels.WineImage;
import com.soltator.databasemanager.vivinomodels.WineStatistics;
import com.soltator.databasemanager.vivinomodels.Winery;
import com.soltator.restmanager.vivinomodels.CheckoutPriceBackend;
import com.soltator.restmanager.vivinomodels.ImageVariations;
import com.soltator.restmanager.vivinomodels.MerchantBackend;
import com.soltator.restmanager.vivinomodels.RegionBackend;
import com.soltator.restmanager.vivinomodels.VintageBackend;
import com.soltator.restmanager.vivinomodels.WineBackend;
import com.soltator.restmanager.vivinomodels.WineImageBackend;
import com.soltator.restmanager.vivinomodels.WineryBackend;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Pictures and texts of vintages as the lists show them (label, bottle shot, backgrounds; wine,
 * winery, region and country names; rating statistics), and the storing of vintages that come
 * from the server into the local database so screens can read them back. Several names of the
 * storing and image methods are the same operation, as the screens call them.
 */
public final class VintageImageUtils {
    /** JPEG quality of label pictures the app stores. */
    public static final int imageQuality = 90;
    /** Value of a statistic that is not known. */
    public static final int defaultValue = 0;

    private VintageImageUtils() {
    }

    // ---- pictures --------------------------------------------------------------------------

    /** Whether the medium label pictures suffice (screens of low density). */
    public static boolean preferMediumLabel() {
        // Density is the display scale factor: 1.0 at mdpi, 2.0 at xhdpi. A 1.5 screen gives true
        // and a 3.0 screen gives false. Resources.getSystem() reads the device's display, not any
        // activity's configuration.
        return Resources.getSystem().getDisplayMetrics().density < 2f;
    }

    public static boolean preferMediumImages() {
        return preferMediumLabel();
    }

    /** The image address as text, or null. */
    static String text(Uri uri) {
        return uri == null ? null : uri.toString();
    }

    static Uri parse(String location) {
        // Null and "" both give null, so callers can pass a missing field without checking it
        // first.
        if (TextUtils.isEmpty(location)) {
            return null;
        }
        // An address that starts with two slashes has no scheme. It gets "https:" in front so
        // Uri.parse yields an https address. Local paths and full addresses are parsed as they
        // are.
        if (location.startsWith("//")) {
            location = "https:" + location;
        }
        return Uri.parse(location);
    }

    /** The best picture of the variations: large, then medium, then the squares. */
    public static Uri uriFromVariations(ImageVariations variations) {
        if (variations == null) {
            return null;
        }
        // Sizes are checked largest first. When large and medium are both null, medium_square is
        // taken, else small_square, which may itself be null.
        if (variations.large != null) {
            return variations.large;
        }
        if (variations.medium != null) {
            return variations.medium;
        }
        return variations.medium_square != null ? variations.medium_square : variations.small_square;
    }

    /**
     * Same result as uriFromVariations, as are the wrappers below it.
     */
    public static Uri variationUri(ImageVariations variations) {
        return uriFromVariations(variations);
    }

    public static Uri firstVariation(ImageVariations variations) {
        return uriFromVariations(variations);
    }

    public static Uri toVariationUri(ImageVariations variations) {
        return uriFromVariations(variations);
    }

    public static Uri toImageUri(ImageVariations variations) {
        return uriFromVariations(variations);
    }

    public static Uri getImageUri(ImageVariations variations) {
        return uriFromVariations(variations);
    }

    /** A picture's address: a local file or a stored variation of it. */
    public static Uri getImageUri(WineImage image) {
        if (image == null) {
            return null;
        }
        // A server picture's variations win. Only when none of them holds an address are the
        // stored columns tried.
        if (image instanceof WineImageBackend && ((WineImageBackend) image).variations != null) {
            Uri uri = uriFromVariations(((WineImageBackend) image).variations);
            if (uri != null) {
                return uri;
            }
        }
        // On a low-density screen with a medium variation, that one is used. Otherwise the large
        // variation is used, and the plain location only when that is empty too. Example: density
        // 3.0 with medium and large set gives large. Density 1.5 with only a location gives the
        // location.
        String location = preferMediumLabel() && !TextUtils.isEmpty(text(image.getVariation_medium()))
                ? text(image.getVariation_medium())
                : !TextUtils.isEmpty(text(image.getVariation_large())) ? text(image.getVariation_large()) : image.getLocation();
        return parse(location);
    }

    public static Uri getImageUri(String path) {
        return parse(path);
    }

    public static Uri toImageUri(WineImage image) {
        return getImageUri(image);
    }

    public static Uri imageUri(WineImage image) {
        return getImageUri(image);
    }

    public static Uri wineImageUri(WineImage image) {
        return getImageUri(image);
    }

    public static Uri parseUri(WineImage image) {
        return getImageUri(image);
    }

    public static Uri scanImageUri(WineImage image) {
        return getImageUri(image);
    }

    public static Uri localImageUri(WineImage image) {
        // Unlike the wrappers around it, this ignores every variation and parses only the stored
        // location.
        return image != null ? parse(image.getLocation()) : null;
    }

    public static Uri uriFromWineImage(WineImage image) {
        return getImageUri(image);
    }

    public static Uri toUri(WineImage image) {
        return getImageUri(image);
    }

    /** The label picture, the medium one on screens where it suffices. */
    public static Uri getLabelUri(WineImage image) {
        if (image == null) {
            return null;
        }
        // Same density rule as getImageUri, but on the label columns. When no label address is
        // set, it falls back to getImageUri's choice among variations and location.
        String label = preferMediumLabel() && !TextUtils.isEmpty(text(image.getLabel_medium())) ? text(image.getLabel_medium()) : text(image.getLabel_large());
        return !TextUtils.isEmpty(label) ? parse(label) : getImageUri(image);
    }

    /** The picture of the vintage, or of its wine when the vintage has none. */
    public static WineImage getImage(Vintage vintage) {
        if (vintage == null) {
            return null;
        }
        // A server vintage carries its picture directly. Other vintages resolve it through
        // getWineImage.
        if (vintage instanceof VintageBackend && ((VintageBackend) vintage).image != null) {
            return ((VintageBackend) vintage).image;
        }
        WineImage image = vintage.getWineImage();
        // The wine's picture is used only when the vintage yields none of its own.
        if (image == null && vintage.getLocal_wine() != null) {
            image = vintage.getLocal_wine().getWineImage();
        }
        return image;
    }

    public static WineImage getCachedImage(Vintage vintage) {
        return getImage(vintage);
    }

    public static Uri getImageUri(Vintage vintage) {
        return getImageUri(getImage(vintage));
    }

    public static Uri getVintageImageUri(Vintage vintage) {
        return getImageUri(vintage);
    }

    public static Uri vintageImageUri(Vintage vintage) {
        return getImageUri(vintage);
    }

    public static Uri getVintageImageUrl(Vintage vintage) {
        return getImageUri(vintage);
    }

    public static Uri getBackendImageUrl(Vintage vintage) {
        return getImageUri(vintage);
    }

    /**
     * Label choice on the same picture that getImage picks.
     */
    public static Uri getLabelImageUri(Vintage vintage) {
        return getLabelUri(getImage(vintage));
    }

    /** The bottle shot of the vintage (the large bottle variation), or null when it has none. */
    public static Uri getBottleImageUri(Vintage vintage) {
        WineImage image = getImage(vintage);
        // For a server picture only bottle_large counts, so a null there gives null even when
        // other variations exist. Other pictures use the large variation instead.
        if (image instanceof WineImageBackend && ((WineImageBackend) image).variations != null) {
            return ((WineImageBackend) image).variations.bottle_large;
        }
        return image != null ? parse(text(image.getVariation_large())) : null;
    }

    public static Uri getBottleShotUri(Vintage vintage) {
        return getBottleImageUri(vintage);
    }

    public static Uri getBottleUri(Vintage vintage) {
        return getBottleImageUri(vintage);
    }

    public static Uri bottleImageUri(Vintage vintage) {
        return getBottleImageUri(vintage);
    }

    public static Uri getPerfectBottle(Vintage vintage) {
        return getBottleImageUri(vintage);
    }

    /** The background for a vintage without a picture: its winery's, else its region's. */
    public static Uri getFallbackImageUri(Vintage vintage) {
        Wine wine = wineOf(vintage);
        if (wine == null) {
            return null;
        }
        // For a WineBackend only its own winery field is read, with no fall back to
        // getLocal_winery, unlike getWineryName.
        Winery winery = wine instanceof WineBackend ? ((WineBackend) wine).winery : wine.getLocal_winery();
        if (winery != null) {
            // A winery with a background wins. A winery without one falls through to the region.
            WineImage background = winery instanceof WineryBackend ? ((WineryBackend) winery).background_image : winery.getBackgroundImage();
            if (background != null) {
                return getImageUri(background);
            }
        }
        Region region = wine instanceof WineBackend ? ((WineBackend) wine).region : wine.getLocal_region();
        if (region != null) {
            // Once a region is found, its background is used even when null, and getImageUri then
            // returns null. The winery step is not retried.
            WineImage background = region instanceof RegionBackend ? ((RegionBackend) region).background_image : region.getWineImage();
            return getImageUri(background);
        }
        return null;
    }

    public static Uri backgroundImageUri(Vintage vintage) {
        return getFallbackImageUri(vintage);
    }

    public static Uri getMoodImageUri(Vintage vintage) {
        return getFallbackImageUri(vintage);
    }

    // ---- texts -----------------------------------------------------------------------------

    static Wine wineOf(Vintage vintage) {
        if (vintage == null) {
            return null;
        }
        // A server vintage's embedded wine comes first. When that field is null, getLocal_wine is
        // used.
        if (vintage instanceof VintageBackend && ((VintageBackend) vintage).wine != null) {
            return ((VintageBackend) vintage).wine;
        }
        return vintage.getLocal_wine();
    }

    static Region regionOf(Vintage vintage) {
        Wine wine = wineOf(vintage);
        if (wine == null) {
            return null;
        }
        // Same preference for the server's embedded region, with getLocal_region as the fall back
        // when it is null.
        return wine instanceof WineBackend && ((WineBackend) wine).region != null ? ((WineBackend) wine).region : wine.getLocal_region();
    }

    public static String getWineName(Vintage vintage) {
        Wine wine = wineOf(vintage);
        return wine != null ? wine.getName() : null;
    }

    public static String getWineryName(Vintage vintage) {
        Wine wine = wineOf(vintage);
        if (wine == null) {
            return null;
        }
        // Unlike getFallbackImageUri, a WineBackend whose winery field is null falls back here to
        // getLocal_winery.
        Winery winery = wine instanceof WineBackend && ((WineBackend) wine).winery != null ? ((WineBackend) wine).winery : wine.getLocal_winery();
        return winery != null ? winery.getName() : null;
    }

    public static String getRegionName(Vintage vintage) {
        Region region = regionOf(vintage);
        return region != null ? region.getName() : null;
    }

    /** The code of the vintage's country (from its region), e.g. "fr". */
    public static String getCountry(Vintage vintage) {
        Region region = regionOf(vintage);
        // The code comes only from the region, so a wine without a region gives null.
        return region != null ? region.getCountry() : null;
    }

    public static String getCountryCode(Vintage vintage) {
        return getCountry(vintage);
    }

    /** The name of the vintage's country in the user's language. */
    public static String getCountryName(Vintage vintage) {
        String code = getCountry(vintage);
        // A Locale with an empty language and this region code. getDisplayCountry names it in the
        // default locale's language, so "fr" gives "France" on an English device.
        return code != null ? new Locale("", code).getDisplayCountry() : null;
    }

    /** The vintage year as a number; null when it is missing or not a number ("NV"). */
    public static Integer getYear(Vintage vintage) {
        String year = getYearText(vintage);
        if (TextUtils.isEmpty(year)) {
            return null;
        }
        // Radix 10. "2018" gives 2018, while "NV" or "2018a" throw NumberFormatException and give
        // null.
        try {
            return Integer.parseInt(year, 10);
        } catch (NumberFormatException e) {
            return null;
        }
    }

    private static String getYearText(Vintage vintage) {
        if (vintage == null) {
            return null;
        }
        if (vintage instanceof VintageBackend && ((VintageBackend) vintage).getYear() != null) {
            return ((VintageBackend) vintage).getYear();
        }
        return vintage.getYear();
    }

    /** The wine's name and the year, e.g. "Clos Example 2018". */
    public static String getTitle(Vintage vintage) {
        String name = getWineName(vintage);
        String year = getYearText(vintage);
        // An empty year gives the name alone (possibly null), and an empty name gives the year
        // alone. Name "Reserva" with year "NV" gives "Reserva NV".
        return TextUtils.isEmpty(year) ? name : TextUtils.isEmpty(name) ? year : name + " " + year;
    }

    public static String getSubtitle(Vintage vintage) {
        return getWineryName(vintage);
    }

    // ---- statistics ------------------------------------------------------------------------

    /** The ratings of the vintage, or of its wine when the vintage has none yet. */
    public static Statistics getStatistics(Vintage vintage) {
        if (vintage instanceof com.soltator.restmanager.vivinomodels.VintageBackend) {
            // A vintage from the server is not in the database; its statistics came with it.
            VintageStatistics sent = ((com.soltator.restmanager.vivinomodels.VintageBackend) vintage).statistics;
            // A server vintage never reaches the fall backs below. With no statistics attached it
            // gives an empty Statistics, even when its wine has ratings.
            return sent != null ? new Statistics(sent.getRatings_average(), sent.getRatings_count(), sent.getStatus()) : new Statistics();
        }
        VintageStatistics statistics = vintage != null ? vintage.getLocal_statistics() : null;
        // Order of choice: the vintage's statistics with at least one rating, then the wine's
        // statistics, then the vintage's zero-count statistics, then an empty object. Example: a
        // vintage with count 0 and a wine averaging 4.1 over 300 ratings gives 4.1 over 300.
        if (statistics != null && statistics.getRatings_count() != null && statistics.getRatings_count() > 0) {
            return new Statistics(statistics.getRatings_average(), statistics.getRatings_count(), statistics.getStatus());
        }
        Wine wine = wineOf(vintage);
        WineStatistics wineStatistics = wine != null ? wine.getLocal_statistics() : null;
        if (wineStatistics != null) {
            return new Statistics(wineStatistics.getRatings_average(), wineStatistics.getRatings_count(), wineStatistics.getStatus());
        }
        if (statistics != null) {
            return new Statistics(statistics.getRatings_average(), statistics.getRatings_count(), statistics.getStatus());
        }
        return new Statistics();
    }

    public static Statistics statisticsOf(Vintage vintage) {
        return getStatistics(vintage);
    }

    public static Statistics getRatings(Vintage vintage) {
        return getStatistics(vintage);
    }

    /**
     * True only when the price list has at least one entry. The merchant half of the pair is not
     * checked.
     */
    public static boolean hasPrices(Pair<MerchantBackend, ArrayList<CheckoutPriceBackend>> merchantPrices) {
        return merchantPrices != null && merchantPrices.second != null && !merchantPrices.second.isEmpty();
    }

    public static boolean hasMerchantPrices(Pair<MerchantBackend, ArrayList<CheckoutPriceBackend>> merchantPrices) {
        return hasPrices(merchantPrices);
    }

    // ---- storing ---------------------------------------------------------------------------

    /**
     * Stores the vintage from the server, with its picture, wine, winery and region, and returns
     * it. With skipChildren only the vintage and its picture are stored.
     */
    public static Vintage saveVintage(VintageBackend backend, boolean skipChildren) {
        if (backend == null) {
            return null;
        }
        if (backend.getId() != null) {
            backend.setId(backend.getId());
        }
        if (backend.getYear() != null) {
            backend.setYear(backend.getYear());
        }
        // A picture is stored only when it has a location. The vintage then refers to it through
        // image_id set to that location.
        if (backend.image != null && !TextUtils.isEmpty(backend.image.getLocation())) {
            DatabaseHelper.getWineImageDao().insertOrReplace(backend.image);
            backend.setImage_id(backend.image.getLocation());
        }
        WineBackend wine = backend.wine;
        // A wine without an id is neither stored nor linked. With skipChildren the wine id is
        // still set, so the vintage row can point at a wine that is not stored locally.
        if (wine != null && wine.getId() != null) {
            if (!skipChildren) {
                saveWine(wine);
            }
            backend.setWine_id(wine.getId());
        }
        // Without an id nothing is written for the vintage itself. Its picture may already be
        // stored, and the same object is still returned.
        if (backend.getId() != null) {
            DatabaseHelper.getVintageDao().insertOrReplace(backend);
            // Its ratings and ranking are kept under the vintage's id, where getLocal_statistics
            // and getVintageRanking read them.
            if (backend.statistics != null) {
                backend.statistics.setId(backend.getId());
                DatabaseHelper.getDaoSession().getVintageStatisticsDao().insertOrReplace(backend.statistics);
            }
            if (backend.ranking != null) {
                backend.ranking.setId(backend.getId());
                DatabaseHelper.getDaoSession().getVintageRankingDao().insertOrReplace(backend.ranking);
            }
        }
        return backend;
    }

    /**
     * Writes winery and region, each with its background picture, before the wine. It sets the
     * wine's winery and region ids from them, so the wine row is written with those links.
     */
    static void saveWine(WineBackend wine) {
        if (wine.winery != null && wine.winery.getId() != null) {
            WineImageBackend background = wine.winery.background_image;
            if (background != null && !TextUtils.isEmpty(background.getLocation())) {
                DatabaseHelper.getWineImageDao().insertOrReplace(background);
                wine.winery.setBackground_image_id(background.getLocation());
            }
            DatabaseHelper.getWineryDao().insertOrReplace(wine.winery);
            wine.setWinery_id(wine.winery.getId());
        }
        if (wine.region != null && wine.region.getId() != null) {
            WineImageBackend background = wine.region.background_image;
            if (background != null && !TextUtils.isEmpty(background.getLocation())) {
                DatabaseHelper.getWineImageDao().insertOrReplace(background);
                wine.region.setImage_id(background.getLocation());
            }
            DatabaseHelper.getRegionDao().insertOrReplace(wine.region);
            wine.setRegion_id(wine.region.getId());
        }
        DatabaseHelper.getWineDao().insertOrReplace(wine);
        // The wine's grapes, which the grape pages and the statistics join through.
        if (wine.grapes != null) {
            GrapeToWineDao grapeToWineDao = DatabaseHelper.getDaoSession().getGrapeToWineDao();
            // The wine's existing links are deleted first, so a shorter list from the server
            // leaves no old grapes. A null list keeps them; an empty list clears them. A grape id
            // listed twice gets two rows.
            grapeToWineDao.queryBuilder().where(GrapeToWineDao.Properties.WineId.eq(wine.getId())).buildDelete().executeDeleteWithoutDetachingEntities();
            for (Long grapeId : wine.grapes) {
                grapeToWineDao.insert(new GrapeToWine(null, grapeId, wine.getId()));
            }
        }
        // Its foods likewise, which the food pairing, the food filter and the statistics by food join through.
        if (wine.foods != null) {
            FoodToWineDao foodToWineDao = DatabaseHelper.getDaoSession().getFoodToWineDao();
            // Same replace rule as the grapes: null keeps the stored foods, and an empty list
            // removes them all.
            foodToWineDao.queryBuilder().where(FoodToWineDao.Properties.WineId.eq(wine.getId())).buildDelete().executeDeleteWithoutDetachingEntities();
            for (Long foodId : wine.foods) {
                foodToWineDao.insert(new FoodToWine(null, foodId, wine.getId()));
            }
        }
    }

    public static Vintage storeVintage(VintageBackend backend, boolean skipChildren) {
        return saveVintage(backend, skipChildren);
    }

    public static Vintage prepareVintage(VintageBackend backend, boolean skipChildren) {
        return saveVintage(backend, skipChildren);
    }

    public static Vintage toVintage(VintageBackend backend, boolean skipChildren) {
        return saveVintage(backend, skipChildren);
    }

    public static Vintage processVintage(VintageBackend backend, boolean skipChildren) {
        return saveVintage(backend, skipChildren);
    }

    public static Vintage cacheVintage(VintageBackend backend, boolean skipChildren) {
        return saveVintage(backend, skipChildren);
    }

    public static Vintage save(VintageBackend backend, boolean skipChildren) {
        return saveVintage(backend, skipChildren);
    }

    public static Vintage saveBackend(VintageBackend backend, boolean skipChildren) {
        return saveVintage(backend, skipChildren);
    }

    public static Vintage preload(VintageBackend backend, boolean skipChildren) {
        return saveVintage(backend, skipChildren);
    }

    public static Vintage prepareImage(VintageBackend backend, boolean skipChildren) {
        return saveVintage(backend, skipChildren);
    }

    /** Stores the vintages from the server and returns them in their order. */
    public static ArrayList<Vintage> saveVintages(List<?> vintages) {
        ArrayList<Vintage> saved = new ArrayList<>();
        if (vintages == null) {
            return saved;
        }
        for (Object item : vintages) {
            // Server vintages are stored with their children (skipChildren false). Plain Vintage
            // entities pass through unstored. Nulls and other types are dropped, so the result can
            // be shorter than the input.
            if (item instanceof VintageBackend) {
                saved.add(saveVintage((VintageBackend) item, false));
            } else if (item instanceof Vintage) {
                saved.add((Vintage) item);
            }
        }
        return saved;
    }

    public static ArrayList<Vintage> storeVintages(List<?> vintages) {
        return saveVintages(vintages);
    }

    public static ArrayList<Vintage> prepareVintages(List<?> vintages) {
        return saveVintages(vintages);
    }

    public static ArrayList<Vintage> toVintages(List<?> vintages) {
        return saveVintages(vintages);
    }

    public static ArrayList<Vintage> collectVintages(List<?> vintages) {
        return saveVintages(vintages);
    }

    public static ArrayList<Vintage> toArrayList(List<?> vintages) {
        return saveVintages(vintages);
    }

    public static ArrayList<Vintage> toVintageList(List<?> vintages) {
        return saveVintages(vintages);
    }
}
