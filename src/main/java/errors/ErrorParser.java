package errors;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.soltator.databasemanager.vivinomodels.Price;
import com.soltator.databasemanager.vivinomodels.UserVintage;
import com.soltator.jsonModels.ErrorResponse;
import com.soltator.restmanager.vivinomodels.Facet;
import com.soltator.restmanager.vivinomodels.Facets;
import com.soltator.views.TextUtils;
import com.soltator.restmanager.vivinomodels.PriceRange;

import java.text.NumberFormat;
import java.util.Currency;
import java.util.Locale;

import filters.FilterCategory;
import json.GsonProvider;
import locale.LocaleProvider;
import okhttp3.ResponseBody;
import retrofit2.Response;

/**
 * Reads the server's error answers into ErrorResponse, and converts prices for the price slider.
 */
public final class ErrorParser {

    public static final ErrorParser INSTANCE = new ErrorParser();

    public static ErrorParser get() {
        return INSTANCE;
    }

    /** Whether the explore answer carries facets (ids with results) for the filter tab. */
    public static boolean supportsFacets(FilterCategory category) {
        if (category == null) {
            return false;
        }
        switch (category) {
            case COUNTRY:
            case GRAPE:
            case STYLE:
            case REGION:
            case BOTTLE_SIZE:
            case MERCHANT:
            case VINTAGE:
            case PAIRING:
                return true;
            default:
                return false;
        }
    }

    /**
     * The facet of the filter tab in the explore answer; null without facets or for a tab without
     * them. The 9.1.0 explore (originCountries set) answers countries as wine_origin_countries.
     */
    public static Facet getFacet(FilterCategory category, Facets facets, boolean originCountries) {
        if (facets == null || category == null) {
            return null;
        }
        switch (category) {
            case COUNTRY:
                return originCountries ? facets.wine_origin_countries : facets.country_codes;
            case GRAPE:
                return facets.grape_ids;
            case STYLE:
                return facets.wine_style_ids;
            case REGION:
                return facets.region_ids;
            case BOTTLE_SIZE:
                return facets.bottle_size_ids;
            case MERCHANT:
                return facets.merchant_ids;
            case VINTAGE:
                return facets.wine_years;
            case PAIRING:
                return facets.food_ids;
            default:
                return null;
        }
    }

    public final void reportError(Throwable error) {
        FirebaseCrashlytics.getInstance().recordException(error);
    }

    /**
     * The error of an unsuccessful answer, or null when the answer succeeded or its body is no
     * error the app knows.
     */
    public static ErrorResponse parseError(Response<?> response) {
        if (response == null || response.isSuccessful()) return null;
        return parseError(response.errorBody());
    }

    public static ErrorResponse parseError(ResponseBody errorBody) {
        if (errorBody == null) return null;
        try {
            return GsonProvider.gson.fromJson(errorBody.string(), ErrorResponse.class);
        } catch (Exception e) {
            return null;
        }
    }

    public static ErrorResponse parse(Response<?> response) {
        return parseError(response);
    }

    public static ErrorResponse parse(ResponseBody errorBody) {
        return parseError(errorBody);
    }

    public static ErrorResponse parseErrorResponse(Response<?> response) {
        return parseError(response);
    }

    /** Reports the error of an unsuccessful answer. */
    public static void handleResponse(Response<?> response) {
        if (response == null || response.isSuccessful()) return;
        ErrorResponse errorResponse = parseError(response);
        String message = errorResponse != null && errorResponse.getError() != null ? errorResponse.getError().getMessage() : null;
        FirebaseCrashlytics.getInstance().log("HTTP " + response.code() + ": " + message);
    }

    /**
     * The slider runs from the range's minimum to its maximum; prices grow with the square of the
     * position, so the low end, where most bottles are, gets the finer steps.
     */
    public static float priceFromSlider(PriceRange priceRange, float position) {
        float min = priceRange.price_range.minimum;
        float max = priceRange.price_range.maximum;
        if (max <= min) return min;
        float fraction = Math.max(0f, Math.min(1f, (position - min) / (max - min)));
        return min + (max - min) * fraction * fraction;
    }

    public static float priceForPosition(PriceRange priceRange, int position) {
        return priceFromSlider(priceRange, position);
    }

    public static int sliderFromPrice(PriceRange priceRange, float price) {
        float min = priceRange.price_range.minimum;
        float max = priceRange.price_range.maximum;
        if (max <= min) return Math.round(min);
        float fraction = Math.max(0f, Math.min(1f, (price - min) / (max - min)));
        return Math.round(min + (max - min) * (float) Math.sqrt(fraction));
    }

    /** A whole price in the range's currency; the top of the range reads as "and more". */
    public static String formatPrice(int price, Currency currency, Locale locale, PriceRange priceRange) {
        NumberFormat format = NumberFormat.getCurrencyInstance(locale);
        if (currency != null) format.setCurrency(currency);
        format.setMaximumFractionDigits(0);
        String text = format.format(price);
        return priceRange != null && price >= priceRange.price_range.maximum ? text + "+" : text;
    }

    /** The price the user logged for the vintage, in its currency ("$12.00"). */
    public static String formatPrice(UserVintage userVintage) {
        Price price = userVintage.getLocal_price();
        return TextUtils.avgPriceFormatterWithZeroes(price.getAmount(), price.getCurrency(), LocaleProvider.getInstance().getLocale());
    }

    /** Whether the search has something chosen in the filter category (merchants are not part of a search). */
    public static boolean hasSelection(FilterCategory category, com.soltator.databasemanager.vivinomodels.WineExplorerSearch search) {
        if (category == null || search == null) {
            return false;
        }
        switch (category) {
            case TYPE:
                return search.getWine_types() != null && !search.getWine_types().isEmpty();
            case COUNTRY:
                return search.getCountry_codes() != null && !search.getCountry_codes().isEmpty();
            case GRAPE:
                return search.getGrape_ids() != null && !search.getGrape_ids().isEmpty();
            case STYLE:
                return search.getWine_style_ids() != null && !search.getWine_style_ids().isEmpty();
            case TASTE:
                return search.getAcidity() != null || search.getFizziness() != null || search.getIntensity() != null
                        || search.getSweetness() != null || search.getTannin() != null;
            case REGION:
                return search.getRegion_ids() != null && !search.getRegion_ids().isEmpty();
            case BOTTLE_SIZE:
                return search.getBottle_size_ids() != null && !search.getBottle_size_ids().isEmpty();
            case SPECIAL:
                return Boolean.TRUE.equals(search.getNatural()) || Boolean.TRUE.equals(search.getWsa());
            case VINTAGE:
                return search.getWine_years() != null && !search.getWine_years().isEmpty();
            case PAIRING:
                return search.getFood_pairing_ids() != null && !search.getFood_pairing_ids().isEmpty();
            default:
                return false;
        }
    }

    /** The numeric ids of the search's wine types, in order; empty when none are chosen. */
    public static java.util.List<Integer> getWineTypeIds(com.soltator.databasemanager.vivinomodels.WineExplorerSearch search) {
        java.util.ArrayList<Integer> ids = new java.util.ArrayList<>();
        if (search != null && search.getWine_types() != null) {
            for (com.soltator.databasemanager.othermodels.WineType type : search.getWine_types()) {
                ids.add(type.number());
            }
        }
        return ids;
    }
}
