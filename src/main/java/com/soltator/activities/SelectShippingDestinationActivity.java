/*
 * Declares an activity that takes all its behaviour from SelectShippingDestinationBase.
 */
package com.soltator.activities;

import app.listeners2.SelectShippingDestinationBase;

public class SelectShippingDestinationActivity extends SelectShippingDestinationBase {
}
