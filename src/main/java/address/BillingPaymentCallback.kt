/*
 * Connects an order listener to the billing address view model: a ready purchase order body is
 * posted as Success to purchaseOrderResult, and an error is logged under the view model's tag and
 * handed to a_2.p along with that LiveData.
 */
package address

import android.support.v4.media.a_2
import android.util.Log
import com.soltator.checkout.viewmodels.BillingAddressViewModel
import com.soltator.jsonModels.PurchaseOrderBody
import app.campaign2.Result.Success
import checkout2.PaymentMethod2

class BillingPaymentCallback(
    private val viewModel: BillingAddressViewModel,
) : PaymentMethod2.OrderListener {

    override fun onOrderReady(purchaseOrderBody: PurchaseOrderBody) {
        viewModel.purchaseOrderResult.postValue(Success(purchaseOrderBody))
    }

    override fun onError() {
        Log.e(viewModel.tag, "‼️ onError while prepare CreditCardPaymentProvider")
        a_2.p("onError while prepare CreditCardPaymentProvider", null, viewModel.purchaseOrderResult)
    }
}
