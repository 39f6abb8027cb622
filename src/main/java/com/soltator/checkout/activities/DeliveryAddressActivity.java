/*
 * Delivery address screen, all of its behaviour inherited from AddressActivityBase.
 */
package com.soltator.checkout.activities;

import app.checkout.AddressActivityBase;

public class DeliveryAddressActivity extends AddressActivityBase {
}
