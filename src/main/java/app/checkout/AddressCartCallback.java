/*
 * Groups an address, the address-finder screen and a cart backend into one
 * CartRepository.AddressCallback. The constructor only stores the three references in final
 * fields, so they stay fixed for the callback's lifetime.
 */
package app.checkout;

import android.location.Address;

import app.campaign2.CartRepository;

import com.soltator.checkout.activities.AddressFinderActivity;
import com.soltator.restmanager.vivinomodels.CartBackend;

public final class AddressCartCallback implements CartRepository.AddressCallback {
  public final AddressFinderActivity activity;
  public final CartBackend backend;
  public final Address address;

  /**
   * The parameter order (address, activity, backend) differs from the field order, so callers must
   * pass the address first.
   */
  public AddressCartCallback(Address address, AddressFinderActivity addressFinderActivity, CartBackend backend) {
    this.activity = addressFinderActivity;
    this.backend = backend;
    this.address = address;
  }

}
