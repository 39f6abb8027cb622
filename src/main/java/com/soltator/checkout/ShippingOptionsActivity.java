package com.soltator.checkout;

import com.soltator.activities.BaseActivity;

import app.checkout.CheckoutActivityInjector;

/**
 * The checkout's shipping options screen; its fields are injected through CheckoutActivityInjector.
 */
public class ShippingOptionsActivity extends BaseActivity {

    @Override
    public void injectActivity() {
        if (!this.injected) {
            this.injected = true;
            ((CheckoutActivityInjector) generatedComponent()).injectShippingOptionsActivity(this);
        }
    }
}
