package com.soltator.checkout.jsonModels.google;

import java.io.Serializable;

/**
 * The Google Pay payment data (PaymentData.toJson) as the checkout screens parse it; they hand it
 * on whole and read none of its fields.
 */
public class GooglePaymentMethod implements Serializable {
}
