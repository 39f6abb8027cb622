package app.checkout;

import com.soltator.checkout.activities.OrderSummaryActivity;

/**
 * Injecting base of the order summary (OrderSummaryActivity) over its body, ReviewOrderActivity:
 * the component fills it once the context is available.
 */
public abstract class BaseCheckoutActivity extends ReviewOrderActivity {
    public boolean injectedSummary = false;

    public BaseCheckoutActivity() {
        addOnContextAvailableListener(context -> injectActivity());
    }

    @Override
    public final void injectActivity() {
        if (!injectedSummary) {
            injectedSummary = true;
            ((OrderSummaryVisitor) generatedComponent()).visit((OrderSummaryActivity) this);
        }
    }
}
