/*
 * Bundles three jobs. Static checks read a ShipTo's state_required, zip_required and type, and a
 * null ship-to never requires anything. The state request logs an event and opens the state picker
 * dialog. Per-instance state serves one screen: the ship-to pill binding, created once and reused,
 * and the seen set, which trackImpressions and reportBands share so that each key is logged only
 * once. attach keeps a single scroll listener, so calling it again swaps the listener instead of
 * stacking a second one. Nothing in this class removes keys from seen, so a band reported once
 * stays silent for the life of the instance.
 */
package app.campaign2;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.view.LayoutInflater;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.soltator.dialogfragments.SelectCountryAndStateWithSearchDialogFragment;
import com.soltator.fragments.QuantityPickerBottomSheetFragment;
import com.soltator.jsonModels.ShipTo;
import com.soltator.views.databinding.ShipToWhiteBinding;

import java.util.HashSet;
import java.util.List;
import java.util.Map;

import app.analytics.EventTracker;

/**
 * What a ship-to asks of the user (state, postcode, pickup point or locker), the state request
 * that opens when a state is missing, the ship-to pill of a screen and the impressions of the
 * bands a list shows.
 */
public final class ImpressionTracker {

    /** Positions already reported as seen, by screen. */
    public final HashSet<String> seen = new HashSet<>();
    /**
     * Null until the first showStates call; after that it is reused, so the pill view is added to
     * the coordinator only once.
     */
    public ShipToWhiteBinding shipToBinding;

    /** Told when the ship-to pill was used. */
    public interface ClickCallback {
    }

    // ---- the ship-to ----

    public static boolean requiresState(ShipTo shipTo) {
        // A null ship-to counts as not needing a state, and so do the aliases below that delegate
        // here.
        return shipTo != null && shipTo.state_required;
    }

    /**
     * Gives the same answer as requiresState, as do isStateRequired and usesState.
     */
    public static boolean requiresStateCode(ShipTo shipTo) {
        return requiresState(shipTo);
    }

    public static boolean isStateRequired(ShipTo shipTo) {
        return requiresState(shipTo);
    }

    public static boolean usesState(ShipTo shipTo) {
        return requiresState(shipTo);
    }

    /**
     * A null ship-to counts as not needing a postcode; isZipRequired and usesZipCode give the same
     * answer.
     */
    public static boolean requiresZipCode(ShipTo shipTo) {
        return shipTo != null && shipTo.zip_required;
    }

    public static boolean isZipRequired(ShipTo shipTo) {
        return requiresZipCode(shipTo);
    }

    public static boolean usesZipCode(ShipTo shipTo) {
        return requiresZipCode(shipTo);
    }

    /**
     * The type is compared ignoring case, so "Pickup" matches too; a null type gives false.
     */
    public static boolean isPickup(ShipTo shipTo) {
        return shipTo != null && "pickup".equalsIgnoreCase(shipTo.type);
    }

    public static boolean isLocker(ShipTo shipTo) {
        return shipTo != null && "locker".equalsIgnoreCase(shipTo.type);
    }

    // ---- the state request ----

    /** Opens the state list for the country on a FragmentActivity; other contexts are ignored. */
    public static void openStateInput(Context context, BandSource source, String sourceString, String countryCode, boolean fromPill, QuantityPickerBottomSheetFragment.PickerRequest pickerRequest, Long cartId, Map<String, String> extra) {
        // The event is logged before the context check, so it is recorded even when no dialog can
        // open.
        EventTracker.getInstance().trackEvent(EventTracker.EventName.STATE_CODE_REQUEST_SHOW, "Source", sourceString);
        // A FragmentActivity is needed for its support fragment manager.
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

    /**
     * Passes a null country code to the state dialog.
     */
    public static void openCartSummary(Context context, BandSource source, String sourceString, Long cartId, boolean fromPill, QuantityPickerBottomSheetFragment.PickerRequest pickerRequest, Object items, Map<String, String> extra) {
        openStateInput(context, source, sourceString, null, fromPill, pickerRequest, cartId, extra);
    }

    // ---- the ship-to pill ----

    /** Shows the ship-to pill at the bottom of the screen; tapping it asks for the state. */
    public void showStates(BandSource source, Activity activity, String name, CoordinatorLayout coordinator, ClickCallback callback, List<?> states) {
        // Only the first call inflates and attaches the pill. Later calls just update its label,
        // visibility and click listener.
        if (shipToBinding == null) {
            shipToBinding = ShipToWhiteBinding.inflate(LayoutInflater.from(activity), coordinator, false);
            CoordinatorLayout.LayoutParams params = new CoordinatorLayout.LayoutParams(CoordinatorLayout.LayoutParams.WRAP_CONTENT, CoordinatorLayout.LayoutParams.WRAP_CONTENT);
            params.gravity = android.view.Gravity.BOTTOM | android.view.Gravity.CENTER_HORIZONTAL;
            coordinator.addView(shipToBinding.getRoot(), params);
        }
        // The label is the given name, else the saved state preference, else empty.
        String state = com.soltator.CoreApplication.instance.getWineListPreferences().getString("pref_key_state", null);
        shipToBinding.shipTo.setText(name != null ? name : state != null ? state : "");
        shipToBinding.getRoot().setVisibility(View.VISIBLE);
        // Each call sets a new listener, which replaces the one from the previous call.
        shipToBinding.shipToContainer.setOnClickListener(new ShipToClickListener(activity, source, name, null, callback));
    }

    // ---- impressions ----

    /** Reports each band of the list once, when at least the given share of it is on screen. */
    public void trackImpressions(TrackingScreen screen, Activity activity, RecyclerView recyclerView, View root, float minVisibleShare) {
        if (activity == null || recyclerView == null) {
            return;
        }
        Rect visible = new Rect();
        for (int i = 0; i < recyclerView.getChildCount(); i++) {
            View child = recyclerView.getChildAt(i);
            int position = recyclerView.getChildAdapterPosition(child);
            // Skips children with no adapter position, with zero height (which would divide by
            // zero below), or with no visible part, where getLocalVisibleRect returns false.
            if (position == RecyclerView.NO_POSITION || child.getHeight() == 0 || !child.getLocalVisibleRect(visible)) {
                continue;
            }
            // For example, a 400 px child with 300 px on screen gives 0.75, which counts when
            // minVisibleShare is 0.5 but not when it is 0.8.
            float share = visible.height() / (float) child.getHeight();
            // add returns false for a key already in the set, so each screen and position pair is
            // logged only once.
            if (share >= minVisibleShare && seen.add(screen + ":" + position)) {
                EventTracker.getInstance().trackEvent(EventTracker.EventName.MARKET_SHOW_BAND, "Screen", screen.name(), "Position of the band", position);
            }
        }
    }

    /**
     * Reports the bands of the list once each, now and as it scrolls; rows hidden under the top
     * offset (pixels covered at the top of the root) do not count as seen.
     */
    public void attach(BandSource source, Activity activity, RecyclerView recyclerView, View root, float topOffset) {
        if (activity == null || recyclerView == null) {
            return;
        }
        // Removing the previous listener keeps repeated attach calls from logging through several
        // listeners.
        if (scrollListener != null) {
            recyclerView.removeOnScrollListener(scrollListener);
        }
        scrollListener = new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView list, int dx, int dy) {
                reportBands(source, list, topOffset);
            }
        };
        recyclerView.addOnScrollListener(scrollListener);
        // Posting waits until the list has laid out its children, so bands already on screen are
        // reported without any scrolling.
        recyclerView.post(() -> reportBands(source, recyclerView, topOffset));
    }

    /**
     * The listener from the latest attach call, or null before the first one.
     */
    private RecyclerView.OnScrollListener scrollListener;

    private void reportBands(BandSource source, RecyclerView recyclerView, float topOffset) {
        for (int i = 0; i < recyclerView.getChildCount(); i++) {
            View child = recyclerView.getChildAt(i);
            int position = recyclerView.getChildAdapterPosition(child);
            // With topOffset 120, a child whose bottom is at 100 is hidden and skipped; a child
            // whose top is at or below the list's height is off the bottom. A child that is only
            // partly visible still counts.
            if (position == RecyclerView.NO_POSITION || child.getBottom() <= topOffset || child.getTop() >= recyclerView.getHeight()) {
                continue;
            }
            // The key is built from the source and the position and shares the seen set with
            // trackImpressions, so each pair is logged only once.
            if (seen.add(source + ":" + position)) {
                EventTracker.getInstance().trackEvent(EventTracker.EventName.MARKET_SHOW_BAND, "Source", source.name(), "Position of the band", position);
            }
        }
    }
}
