/*
 * Adds nothing of its own; all behavior comes from CheckoutBaseActivity.
 */
package com.soltator.checkout.activities;

import checkout.CheckoutBaseActivity;

public class BillingAddressActivity extends CheckoutBaseActivity {
}
