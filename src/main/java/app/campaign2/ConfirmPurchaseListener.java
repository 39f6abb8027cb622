/*
 * Completes a purchase when the user confirms the dialog. It copies the cart's total into the
 * order as seen_total, sets pay_confirm_url to a billing URI built from the cart id, and hands the
 * order with its id to the checkout host's placeOrder.
 */
package app.campaign2;

import android.content.DialogInterface;

import checkout2.PaymentMethod2;
import com.soltator.jsonModels.PurchaseOrderBody;
import com.soltator.restmanager.vivinomodels.CartBackend;

public final class ConfirmPurchaseListener implements DialogInterface.OnClickListener
{
	public final PurchaseOrderBody order;
	public final CartBackend cart;
	public final CartRepository.CheckoutHost listener;
	public final long orderId;

	@Override
	public final void onClick(final DialogInterface dialog,
							  final int which)
	{
		order.seen_total = cart.total_amount;
		order.pay_confirm_url = PaymentMethod2.
			buildBillingUri(cart.id);
		// The order body is filled in first, so the host receives both new values. The dialog is
		// cancelled only after placeOrder returns.
		listener.placeOrder(orderId, order);
		dialog.cancel();
	}

	public ConfirmPurchaseListener(final PurchaseOrderBody order,
							 final  CartBackend cart,
							 final  CartRepository.CheckoutHost listener,
							 final  long orderId)
	{
		this.order = order;
		this.cart = cart;
		this.listener = listener;
		this.orderId = orderId;
	}
}
