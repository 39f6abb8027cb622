/*
 * Mutable, serializable holder for one checkout's state, with public fields and no behaviour; the
 * payment method and customer types must also be serializable for writing it to succeed.
 */
package checkout;

import com.soltator.jsonModels.address.Customer;

import java.io.Serializable;
import java.util.HashMap;

import checkout2.PaymentMethod2;

public final class CartState implements Serializable {

    public String token;
    public boolean guest;
    public PaymentMethod2 paymentMethod;
    public String sessionId;
    public Customer customer;
    public HashMap<String, String> settings;
    public HashMap<String, String> extras;
    public HashMap<String, String> attributes;
    public HashMap<String, String> preferences;

}
