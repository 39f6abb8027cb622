/*
 * Handles the outcome of the state-code request for StateCodeRequestActivity, reached through the
 * holder's parent. On success it logs the event, hides progress and then either reopens the
 * quantity picker with the new state code or finishes the screen. On failure it stays open with a
 * snackbar only when the cart check applies and the map marks the pending cart item false;
 * otherwise it finishes. Before finishing on either path, an OK result carrying the source screen
 * is set if userStateUpdated is true.
 */
package app.listeners2;

import android.content.Intent;

import com.soltator.fragments.QuantityPickerBottomSheetFragment;

import java.util.Map;

import app.analytics.EventTracker;
import app.campaign2.CartRepository;
import app.campaign2.DialogHelper;

public final class CartRequestCallback implements CartRepository.Callback {
    public final StateCodeRequestActivity.StateHolder holder;
    public final String stateCode;

    public CartRequestCallback(StateCodeRequestActivity.StateHolder wineListHolder, String stateCode) {
        this.holder = wineListHolder;
        this.stateCode = stateCode;
    }

    @Override // app.campaign2.CartRepository.Callback
    public final void onSuccess() {
        StateCodeRequestActivity.StateHolder wineListHolder = this.holder;
        StateCodeRequestActivity wineListAdapter = wineListHolder.parent;
        EventTracker eventTracker = wineListAdapter.eventTracker;
        EventTracker.EventName eventName = EventTracker.EventName.STATE_CODE_REQUEST_ACTION;
        eventTracker.trackEvent(eventName, "Source", wineListAdapter.source, "Action", "Success");
        wineListHolder.parent.hideProgress();
        StateCodeRequestActivity wineListAdapter2 = wineListHolder.parent;
        QuantityPickerBottomSheetFragment.PickerRequest pickerRequest = wineListAdapter2.pickerRequest;
        // A pending picker request takes priority: its stateCode is filled in and the picker
        // shown, so in this case the screen is neither finished nor given a result.
        if (pickerRequest != null) {
            pickerRequest.stateCode = this.stateCode;
            wineListAdapter2.showPicker(pickerRequest);
            return;
        }
        // -1 is Activity.RESULT_OK; the result is set only when userStateUpdated is true, so
        // otherwise the caller gets the default cancelled result.
        if (wineListAdapter2.userStateUpdated) {
            Intent intent = new Intent();
            intent.putExtra("FROM_SCREEN", wineListHolder.parent.fromScreen);
            intent.putExtra("ARG_USER_STATE_UPDATED", wineListHolder.parent.userStateUpdated);
            wineListHolder.parent.setResult(-1, intent);
        }
        wineListHolder.parent.supportFinishAfterTransition();
    }

    @Override // app.campaign2.CartRepository.Callback
    public final void onFailure(String appMessage, String serverMessage, Map<Long, Boolean> map) {
        this.holder.parent.hideProgress();
        StateCodeRequestActivity wineListAdapter = this.holder.parent;
        // The cart check is skipped when skipCartCheck is set. It also needs a non-null cartItemId
        // that is present in the map with value false. With cartItemId 42, the map {42=false}
        // shows the snackbar, while {42=true} or a map without 42 finishes the screen.
        if (!wineListAdapter.skipCartCheck) {
            Long cartItemId = wineListAdapter.cartItemId;
            if (cartItemId != null && map.containsKey(cartItemId) && !map.get(this.holder.parent.cartItemId).booleanValue()) {
                StateCodeRequestActivity wineListAdapter2 = this.holder.parent;
                EventTracker eventTracker = wineListAdapter2.eventTracker;
                EventTracker.EventName eventName = EventTracker.EventName.STATE_CODE_REQUEST_ACTION;
                eventTracker.trackEvent(eventName, "Source", wineListAdapter2.source, "Action", "Fail-cart",
                        "App Message: " + appMessage + " <--> Server message: " + serverMessage);
                // This is the only path that keeps the screen open; the server message, not the
                // app message, is what the user sees.
                DialogHelper.showSnackbar(this.holder.parent, serverMessage);
                return;
            }
        }
        if (this.holder.parent.userStateUpdated) {
            Intent intent = new Intent();
            intent.putExtra("FROM_SCREEN", this.holder.parent.fromScreen);
            intent.putExtra("ARG_USER_STATE_UPDATED", this.holder.parent.userStateUpdated);
            this.holder.parent.setResult(-1, intent);
        }
        this.holder.parent.supportFinishAfterTransition();
    }
}
