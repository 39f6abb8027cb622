/*
 * Closing the checkout reminder popup logs a checkout-reminder close event with the action "Click
 * CTA" for the given voucher; nothing is logged when the voucher is null.
 */
package app.campaign2

import app.analytics.EventTracker
import com.soltator.models.VoucherCode

internal class CheckoutReminderCloseListener
    constructor(private val builder: VoucherCodeManager, private val reason: VoucherCode?) : PopupController.PopupCloseListener {
    override fun onClose() {
        builder.logVoucherEvent(
            EventTracker.EventName.CAMPAIGN_VOUCHER_CODE_CHECKOUT_REMINDER_CLOSE,
            reason,
            "Click CTA"
        )
    }
}
