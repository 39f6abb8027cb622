package app.checkout2;

import com.soltator.databasemanager.othermodels.Coupon;

import java.math.BigDecimal;

/** The checkout of one cart: the total the user saw, the coupon applied and the 3-D Secure return URL. */
public class CheckoutPresenter extends BaseCheckoutPresenter {
    public String checkoutKey;
    public BigDecimal seenTotal;
    public Coupon coupon;
    public String payConfirmUrl;
}
