package payment;

import app.campaign2.CustomTabsLauncher;

/**
 * A screen that can open a payment page (3-D Secure, PayPal) in a custom tab.
 */
public interface PaymentSheetHost {
    CustomTabsLauncher getPaymentSheet();
}
