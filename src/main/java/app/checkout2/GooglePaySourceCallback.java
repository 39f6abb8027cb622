package app.checkout2;

/** Waits for the Stripe source made from a Google Pay answer, for the presenter's order. */
public class GooglePaySourceCallback {
    public final CheckoutPresenter presenter;

    public GooglePaySourceCallback(CheckoutPresenter presenter) {
        this.presenter = presenter;
    }
}
