/*
 * Checkout screen whose behaviour comes entirely from BaseCheckoutActivity.
 */
package com.soltator.checkout.activities;

import app.checkout.BaseCheckoutActivity;

public class OrderSummaryActivity extends BaseCheckoutActivity {
}
