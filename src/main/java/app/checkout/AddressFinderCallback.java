/*
 * Hands the address-finder activity to AddressFinderController as its listener, so controller
 * events can reach that screen.
 */
package app.checkout;

import app.checkout3.AddressFinderController;

import com.soltator.checkout.activities.AddressFinderActivity;

public final class AddressFinderCallback implements AddressFinderController.AddressFinderListener {
  public final AddressFinderActivity activity;

  public AddressFinderCallback(AddressFinderActivity addressFinderActivity) {
    this.activity = addressFinderActivity;
  }
}
