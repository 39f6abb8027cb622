/*
 * One observer class serves three LiveData streams of the quantity picker sheet, chosen by the
 * type given at construction. Type 0 closes the sheet when a work state fails. Type 1 parses an
 * API error body and, for two known error codes, shows the server's message in a snackbar and
 * closes the sheet. Any other type takes a Boolean and launches AuthActivityHelper with a
 * GooglePayCallback when the session's country is supported.
 */
package app.shopping;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.soltator.CoreApplication;
import com.soltator.fragments.QuantityPickerBottomSheetFragment;
import com.soltator.fragments.GooglePayCallback;
import com.soltator.jsonModels.ErrorResponse;

import okhttp3.ResponseBody;
import app.checkout3.AuthActivityHelper;
import app.workstate.WorkState;
import app.net.interceptors.SessionManager;
import errors.ErrorParser;

public final class FragmentObserver implements Observer {
    /**
     * Picks the branch in onChanged; the watched stream must deliver the type that branch casts
     * to.
     */
    public final int type;
    public final QuantityPickerBottomSheetFragment fragment;

    @Override
    public final void onChanged(Object obj) {
        switch (type) {
            case 0: {
                BottomSheetDialogFragment bottomSheetDialogFragment = fragment;
                if (WorkState.FAILED.equals((WorkState) obj)) {
                    bottomSheetDialogFragment.dismiss();
                    return;
                }
                return;
            }
            case 1: {
                QuantityPickerBottomSheetFragment quantityPickerBottomSheetFragment = fragment;
                ResponseBody apiErrorResult = (ResponseBody) obj;
                ErrorResponse parse = ErrorParser.parse(apiErrorResult);
                // Each step is null-checked, and only these two codes show the message and close
                // the sheet; an unparsable body or any other code leaves the sheet open.
                if (parse != null && parse.getError() != null && ("not_enough_inventory".equals(parse.getError().getCode()) || "no_shipping_state".equals(parse.getError().getCode()))) {
                    CoreApplication.showSnackbar(quantityPickerBottomSheetFragment.getActivity(), parse.getError().getMessage());
                    quantityPickerBottomSheetFragment.dismiss();
                    return;
                }
                return;
            }
            default: {
                QuantityPickerBottomSheetFragment quantityPickerBottomSheetFragment2 = fragment;
                Boolean bool = (Boolean) obj;
                // Only null is skipped; true and false both go on, and the value is handed to the
                // GooglePayCallback.
                if (bool != null) {
                    AuthActivityHelper instance = AuthActivityHelper.INSTANCE;
                    if (AuthActivityHelper.isSupported(SessionManager.getCountryCode())) {
                        AuthActivityHelper helper = AuthActivityHelper.create();
                        FragmentActivity activity = quantityPickerBottomSheetFragment2.getActivity();
                        GooglePayCallback callback = new GooglePayCallback(quantityPickerBottomSheetFragment2, bool);
                        AuthActivityHelper.launch(activity, callback);
                    }
                }
                return;
            }
        }
    }

    public FragmentObserver(QuantityPickerBottomSheetFragment fragment, int i) {
        this.type = i;
        this.fragment = fragment;
    }
}
