/*
 * Maps a WineType to a localized display name and to a colour resource id. Each mapping is a
 * switch over the type, and a null type or one with no case falls back to the unknown string or
 * the smoke colour. Every name method ends in the Resources form of getDisplayName, whether it
 * takes a Context or a Resources and whatever it is called, so a change there reaches all of them.
 */
package app.labelscan;

import android.content.Context;
import android.content.res.Resources;

import com.soltator.databasemanager.othermodels.WineType;
import com.soltator.views.R;

/** The shown name and the colour of each wine type. */
public final class WineTypeUtils {

    /**
     * Only static helpers are offered, so the private constructor keeps the class from being
     * instantiated.
     */
    private WineTypeUtils() {
    }

    /** The type's name in the app's language; a missing type reads as unknown. */
    public static String getDisplayName(WineType type, Resources resources) {
        // A null check is needed first because a switch on a null enum throws a
        // NullPointerException.
        if (type == null) {
            return resources.getString(R.string.localized_unknown);
        }
        switch (type) {
            case RED:
                return resources.getString(R.string.localized_red);
            case WHITE:
                return resources.getString(R.string.localized_white);
            case SPARKLING:
                return resources.getString(R.string.localized_sparkling);
            case ROSE:
                return resources.getString(R.string.localized_rose);
            case DESSERT:
                return resources.getString(R.string.localized_dessert);
            case FORTIFIED:
                return resources.getString(R.string.localized_fortified);
            // The default case covers any WineType constant that has no case above, such as one
            // added later, so those also read as unknown.
            default:
                return resources.getString(R.string.localized_unknown);
        }
    }

    public static String getDisplayName(WineType type, Context context) {
        return getDisplayName(type, context.getResources());
    }

    /** The name of the type sent as its number in text, such as "1" for red. */
    public static String getDisplayName(String typeNumber, Context context) {
        // A number that is not numeric text makes Integer.parseInt throw a NumberFormatException
        // before any lookup runs.
        return getDisplayName(WineType.get(Integer.parseInt(typeNumber)), context.getResources());
    }

    /**
     * This method and the others down to getWineTypeName only delegate to getDisplayName, so they
     * all give the same text for the same type.
     */
    public static String displayName(WineType type, Context context) {
        return getDisplayName(type, context.getResources());
    }

    public static String displayName(WineType type, Resources resources) {
        return getDisplayName(type, resources);
    }

    public static String getLocalizedName(WineType type, Resources resources) {
        return getDisplayName(type, resources);
    }

    public static String localizedName(WineType type, Context context) {
        return getDisplayName(type, context.getResources());
    }

    public static String getTypeLabel(WineType type, Resources resources) {
        return getDisplayName(type, resources);
    }

    public static String getTypeName(WineType type, Context context) {
        return getDisplayName(type, context.getResources());
    }

    public static String getWineTypeName(WineType type, Resources resources) {
        return getDisplayName(type, resources);
    }

    /** The colour resource that marks the type. */
    public static int getWineTypeColor(WineType type) {
        // The return value is an R.color resource id, not a colour value, so callers must resolve
        // it through Resources before drawing with it.
        if (type == null) {
            return R.color.smoke;
        }
        switch (type) {
            case RED:
                return R.color.ruby;
            case WHITE:
                return R.color.citrus;
            case SPARKLING:
                return R.color.golden_light;
            case ROSE:
                return R.color.ruby_bright;
            case DESSERT:
                return R.color.golden_bold;
            case FORTIFIED:
                return R.color.barrel;
            default:
                return R.color.smoke;
        }
    }
}
