package app.checkout;

import com.soltator.checkout.activities.AddressFinderActivity;

import il.ImageLoadCallback;

public final class AddressSaveListener implements ImageLoadCallback {
  public final AddressFinderActivity activity;

  public AddressSaveListener(AddressFinderActivity activity) {
    this.activity = activity;
  }

  /**
   * Clears the search input after success. An error leaves the typed text in place.
   */
  @Override public final void onSuccess() {
    activity.binding.searchInput.setText(null);
  }

  @Override public final void onError(Exception e) {

  }
}
