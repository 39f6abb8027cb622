package com.soltator.jsonModels;

import java.io.Serializable;

public class PayPalPaymentOptions implements Serializable {

}
