package app.checkout;

import com.soltator.checkout.activities.AddressFinderActivity;

import com.squareup.picasso.Callback;

public final class AddressSaveListener implements Callback {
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
