/*
 * One-method contract that receives a SelectShippingDestinationActivity to inject into.
 */
package app.listeners2;

import com.soltator.activities.SelectShippingDestinationActivity;

public interface SelectShippingDestinationInjector {
    void injectInto(SelectShippingDestinationActivity selectShippingDestinationActivity);
}
