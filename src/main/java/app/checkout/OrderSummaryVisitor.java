/*
 * Callback type that lets code run one action against an order-summary screen.
 */
package app.checkout;

import com.soltator.checkout.activities.OrderSummaryActivity;

public interface OrderSummaryVisitor {
  void visit(OrderSummaryActivity orderSummaryActivity);
}
