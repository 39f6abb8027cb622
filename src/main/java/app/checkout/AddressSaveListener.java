package app.checkout;

import com.soltator.checkout.activities.AddressFinderActivity;

import com.squareup.picasso.Callback;

public final class AddressSaveListener implements Callback {
  public final AddressFinderActivity activity;

  public AddressSaveListener(AddressFinderActivity activity) {
    this.activity = activity;
  }

  /**
   * Clears the provider name once its logo has loaded. An error leaves the name in place.
   */
  @Override public final void onSuccess() {
    activity.binding.providerInfo.setText(null);
  }

  @Override public final void onError(Exception e) {

  }
}
