/*
 * Applies the result of an address lookup to the address finder screen reached through the
 * callback, which must be an AddressCartCallback or the cast in run fails. On success it returns a
 * result, records the backend's shipping country and fills the address fields. On failure it shows
 * a snackbar. Both branches clear the loading state.
 */
package app.campaign2;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.checkout.AddressCartCallback;

import com.soltator.checkout.R;
import com.soltator.checkout.activities.AddressFinderActivity;

public final class AddressFinderRunnable implements Runnable {
	public final boolean success;
	@NonNull
	public final CartRepository.AddressCallback callback;
	@Nullable
	public final String errorMessage;

	@Override
	public final void run() {
		AddressCartCallback cartCallback = (AddressCartCallback) callback;
		if (success) {
			AddressFinderActivity activity = cartCallback.activity;
			activity.returnResult(false);
			activity.lastShippingCountry = cartCallback.backend.shipping_country;
			AddressFinderActivity.populateAddressFields(activity, cartCallback.address);
			cartCallback.activity.setLoading(false);
		} else {
			cartCallback.activity.setLoading(false);
			// A null or empty message falls back to the generic error string.
			DialogHelper.showSnackbar(cartCallback.activity,
				TextUtils.isEmpty(errorMessage) ? cartCallback.activity.getString(R.string.error) : errorMessage);
		}
	}

	public AddressFinderRunnable(boolean success, @NonNull CartRepository.AddressCallback callback, @Nullable String errorMessage, String details) {
		super();
		this.success = success;
		this.callback = callback;
		this.errorMessage = errorMessage;
	}
}
