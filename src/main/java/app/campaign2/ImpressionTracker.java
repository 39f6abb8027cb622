package app.campaign2;

import android.content.Context;

import androidx.fragment.app.FragmentActivity;

import com.soltator.dialogfragments.SelectCountryAndStateWithSearchDialogFragment;
import com.soltator.fragments.QuantityPickerBottomSheetFragment;
import com.soltator.jsonModels.ShipTo;

import java.util.Map;

import app.analytics.EventTracker;

/**
 * What a ship-to asks of the user (state, postcode, pickup point or locker) and the state
 * request that opens when a state is missing.
 */
public final class ImpressionTracker {

    private ImpressionTracker() {
    }

    /** Told when the ship-to pill was used. */
    public interface ClickCallback {
    }

    // ---- the ship-to ----

    public static boolean requiresState(ShipTo shipTo) {
        return shipTo != null && shipTo.state_required;
    }

    public static boolean requiresStateCode(ShipTo shipTo) {
        return requiresState(shipTo);
    }

    public static boolean isStateRequired(ShipTo shipTo) {
        return requiresState(shipTo);
    }

    public static boolean usesState(ShipTo shipTo) {
        return requiresState(shipTo);
    }

    public static boolean requiresZipCode(ShipTo shipTo) {
        return shipTo != null && shipTo.zip_required;
    }

    public static boolean isZipRequired(ShipTo shipTo) {
        return requiresZipCode(shipTo);
    }

    public static boolean usesZipCode(ShipTo shipTo) {
        return requiresZipCode(shipTo);
    }

    public static boolean isPickup(ShipTo shipTo) {
        return shipTo != null && "pickup".equalsIgnoreCase(shipTo.type);
    }

    public static boolean isLocker(ShipTo shipTo) {
        return shipTo != null && "locker".equalsIgnoreCase(shipTo.type);
    }

    // ---- the state request ----

    /** Opens the state list for the country on a FragmentActivity; other contexts are ignored. */
    public static void openStateInput(Context context, BandSource source, String sourceString, String countryCode, boolean fromPill, QuantityPickerBottomSheetFragment.PickerRequest pickerRequest, Long cartId, Map<String, String> extra) {
        EventTracker.getInstance().trackEvent(EventTracker.EventName.STATE_CODE_REQUEST_SHOW, "Source", sourceString);
        if (!(context instanceof FragmentActivity)) {
            return;
        }
        FragmentActivity activity = (FragmentActivity) context;
        SelectCountryAndStateWithSearchDialogFragment.Factory.INSTANCE
                .newInstance(countryCode, SelectCountryAndStateWithSearchDialogFragment.SelectionType.STATE)
                .show(activity.getSupportFragmentManager(), "state_request");
    }

    public static void launchAddToCart(Context context, BandSource source, String sourceString, String countryCode, boolean fromPill, QuantityPickerBottomSheetFragment.PickerRequest pickerRequest, Long cartId, Map<String, String> extra) {
        openStateInput(context, source, sourceString, countryCode, fromPill, pickerRequest, cartId, extra);
    }

    public static void trackClick(Context context, BandSource source, String sourceString, String countryCode, boolean fromPill, QuantityPickerBottomSheetFragment.PickerRequest pickerRequest, Long cartId, Map<String, String> extra) {
        openStateInput(context, source, sourceString, countryCode, fromPill, pickerRequest, cartId, extra);
    }

    public static void openCartSummary(Context context, BandSource source, String sourceString, Long cartId, boolean fromPill, QuantityPickerBottomSheetFragment.PickerRequest pickerRequest, Object items, Map<String, String> extra) {
        openStateInput(context, source, sourceString, null, fromPill, pickerRequest, cartId, extra);
    }
}
