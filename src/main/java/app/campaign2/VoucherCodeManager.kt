/*
 * Keeps the active voucher in SharedPreferences as JSON, along with a flag that bypasses the
 * coupon split variant, and logs voucher analytics. setActiveVoucher stores the voucher and may
 * enqueue a cart coupon update, while activeVoucher reads it back on every access. showReminder
 * builds a popup for the active voucher and shows it one second later on the main thread.
 * dismissReminder or release cancels that pending show and closes the popup. VoucherCodeFactory
 * builds a VoucherCode from a content widget's items.
 */
package app.campaign2

import android.content.SharedPreferences
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import androidx.fragment.app.FragmentActivity
import app.analytics.EventTracker
import com.google.gson.Gson
import com.soltator.CoreApplication
import com.soltator.models.VoucherCode
import com.soltator.restmanager.vivinomodels.ContentWidget
import com.soltator.restmanager.vivinomodels.ContentWidget.Item.Name.*
import com.soltator.workers.UpdateCartCouponCodeWorker
import java.io.Serializable
import java.text.DateFormat
import java.util.Date

class VoucherCodeManager constructor(
    @JvmField val analysis: PrefsHelper,
    private val sharedPreferences: SharedPreferences
) {
    @JvmField var reminderPopup: PopupController? = null

    private val reminderHandler = Handler(Looper.getMainLooper())
    /**
     * Set while a delayed show is queued, so that dismissReminder can remove it.
     */
    private var pendingReminderShow: Runnable? = null

    @JvmField val preferences: SharedPreferences = sharedPreferences

    /**
     * Deserialized fresh on each read. Unparsable JSON clears the stored voucher and the
     * split-variant flag, and the result is null.
     */
    val activeVoucher: VoucherCode?
        get() = sharedPreferences.getString(ACTIVE_VOUCHER_CODE_KEY, null)?.let {
            try {
                Gson().fromJson(it, VoucherCode::class.java)
            } catch (ex: Exception) {
                clearActiveVoucher()
                null
            }
        }

    fun setActiveVoucher(voucherCode: VoucherCode?, ignoreCouponSplitVariant: Boolean) {
        // The flag is written even when voucherCode is null.
        sharedPreferences.edit().putBoolean(IGNORE_COUPON_SPLIT_VARIANT, ignoreCouponSplitVariant).apply()
        voucherCode?.let {
            sharedPreferences.edit().putString(ACTIVE_VOUCHER_CODE_KEY, Gson().toJson(it)).apply()
            // The cart update is enqueued only for the auto-apply variant or when the split
            // variant is bypassed.
            if ("component_with_auto-apply" == analysis.getString("voucher_code_component_v1") || ignoreCouponSplitVariant) {
                UpdateCartCouponCodeWorker.CartCouponCodeEnqueuer.enqueue(
                    CoreApplication.instance, it
                )
            }

        }
    }

    fun clearActiveVoucher() {
        sharedPreferences.edit().remove(ACTIVE_VOUCHER_CODE_KEY).apply()
        sharedPreferences.edit().putBoolean(IGNORE_COUPON_SPLIT_VARIANT, false).apply()
    }

    /**
     * True for the prompt and auto-apply variants of the voucher component setting.
     */
    val isVoucherPromptEnabled
        get() = FeatureFlag.worth_tasting_again.let {
            analysis.getString("voucher_code_component_v1").let { value ->
                value == "component_with_prompt" || value == "component_with_auto-apply"
            }
        }

    fun matchesActiveVoucher(voucherCode: String?): Boolean =
        when {
            // Null or empty codes never match, even when a voucher is active.
            !TextUtils.isEmpty(voucherCode) -> voucherCode == activeVoucher?.voucherCode
            else -> false
        }

    /**
     * Cancels a queued show first, so a closed popup cannot reappear a second later.
     */
    fun dismissReminder() {
        pendingReminderShow?.let { reminderHandler.removeCallbacks(it) }
        pendingReminderShow = null
        reminderPopup?.popupWindow?.dismiss()
    }

    /** Drops the reminder popup when its screen goes away. */
    fun release() {
        dismissReminder()
        reminderPopup = null
    }

    fun showReminder(activity: FragmentActivity) {
        // Does nothing unless prompts are enabled or the bypass flag is set, and a voucher is
        // active.
        if (isVoucherPromptEnabled || sharedPreferences.getBoolean(IGNORE_COUPON_SPLIT_VARIANT, false)) {
            activeVoucher?.let { code ->
                dismissReminder()
                // Any earlier popup and its queued show are dropped before the new popup replaces
                // it.
                reminderPopup = PopupController(activity, object :
                    PopupController.PopupCloseListener {
                    override fun onClose() {
                        logVoucherEvent(
                            EventTracker.EventName.CAMPAIGN_VOUCHER_CODE_REMINDER_CLOSE,
                            code,
                            "Click CTA"
                        )
                    }
                }).also {
                    it.title = code.bodyReminder
                    val r = Runnable {
                        // Cleared before showing, so a later dismissReminder does not try to
                        // remove a callback that has already run.
                        pendingReminderShow = null
                        it.show()
                    }
                    pendingReminderShow = r
                    reminderHandler.postDelayed(r, 1000)
                }
                // Logged when the show is scheduled, before the popup is visible.
                logVoucherEvent(
                    EventTracker.EventName.CAMPAIGN_VOUCHER_CODE_REMINDER_SHOW,
                    code
                )
            }
        }
    }

    fun logVoucherEvent(
        event: EventTracker.EventName,
        voucher: VoucherCode?,
        action: String? = null,
        vintageId: Long? = null
    ) {
        // A null voucher logs nothing. Parameters alternate name and value: with vintageId 5 and
        // an action, the list is Vintage, 5, then the five campaign pairs, then Action.
        voucher?.let {
            val parameters: MutableList<Serializable?> = mutableListOf()
            vintageId?.let {
                parameters.add("Vintage")
                parameters.add(it)
            }
            parameters.add("Campaign type")
            parameters.add(it.cmsCampaignType)
            parameters.add("Campaign ID")
            parameters.add(it.cmsContentId)
            parameters.add("Campaign slug")
            parameters.add(it.cmsSlug)
            parameters.add("Campaign Name")
            parameters.add(it.cmsCampaignName)
            parameters.add("Voucher Code")
            parameters.add(it.voucherCode)
            if (!TextUtils.isEmpty(action)) {
                parameters.add("Action")
                parameters.add(action)
            }
            EventTracker.getInstance().trackEvent(event, *parameters.toTypedArray())
        }
    }

    companion object {
        const val ACTIVE_VOUCHER_CODE_KEY = "active_voucher_code"
        const val IGNORE_COUPON_SPLIT_VARIANT = "IGNORE_COUPON_SPLIT_VARIANT"
    }

    object VoucherCodeFactory {
        @JvmStatic fun fromContentWidget(widget: ContentWidget) =
            VoucherCode().apply {
                var dateTime: Date?

                widget.run {
                    bodyApply = getItemValueFor(body_apply)
                    bodyCheckoutApply = getItemValueFor(body_checkout_apply)
                    bodyReminder = getItemValueFor(body_reminder)
                    bodySuccess = getItemValueFor(body_success)
                    couponExpiryDate = getItemValueFor(coupon_expiry_date)?.let {
                        // Parsed with the default DateFormat; text it cannot parse leaves the
                        // expiry date null.
                        dateTime = runCatching { DateFormat.getInstance().parse(it) }.getOrNull()
                        dateTime
                    }
                    ctaCopy = getItemValueFor(cta_copy)
                    checkoutCtaCopy = getItemValueFor(checkout_cta_copy)
                    // Qualified because plain title inside widget.run refers to the widget.
                    this@apply.title = getItemValueFor(headline)
                    voucherCode = getItemValueFor(voucher_code)
                    disclaimerBody = getItemValueFor(disclaimer_body)
                    colorTheme = getItemValueFor(color_theme)
                    // Tracking uses the widget's own id, slug, title and type name, not the
                    // headline item.
                    setTrackingParams(id, slug, title, type?.name)
                }
            }
    }
}
