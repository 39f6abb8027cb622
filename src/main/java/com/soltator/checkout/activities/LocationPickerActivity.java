/*
 * Location picker, all of its behaviour inherited from LocationPickerActivityBase.
 */
package com.soltator.checkout.activities;

import app.checkout.LocationPickerActivityBase;

public class LocationPickerActivity extends LocationPickerActivityBase {

}
