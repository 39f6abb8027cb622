/*
 * Renders a voucher coupon card in one of two states, chosen by whether the voucher manager
 * reports the voucher's code as active. initCouponBanner stores the manager, vintage id and
 * analytics event, and applyContent then calls setViewState. The manager must therefore be set
 * first for the applied state, activation and event logging to happen at all. The color helpers
 * each pick a palette by comparing the voucher's colorTheme string to the coupon_bold enum name.
 * Tapping the call-to-action activates the voucher, logs an Apply event and re-renders the same
 * voucher, which switches the card to its applied state once the manager matches the code.
 */
package com.soltator.views

import android.content.Context
import android.content.Intent
import android.content.res.ColorStateList
import android.text.SpannableString
import android.text.style.UnderlineSpan
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout

import androidx.core.widget.ImageViewCompat

import app.analytics.EventTracker

import app.campaign2.TextSetter
import app.campaign2.VoucherCodeManager

import com.soltator.activities.TermsAndConditionsActivityWithBottomSheetBehaviour
import com.soltator.models.VoucherCode
import com.soltator.restmanager.vivinomodels.ContentWidget
import com.soltator.views.databinding.CouponBannerBinding

import androidx.core.content.ContextCompat
import view.extensions.hide
import view.extensions.setSingleClickListener
import view.extensions.show

class CouponBannerShowCaseView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Inflated with attachToParent true, so the coupon layout becomes this FrameLayout's child;
     * setViewState colors its root through setCardBackgroundColor.
     */
    val binding = CouponBannerBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * Stays null until initCouponBanner runs; while null, every voucher renders as not applied and
     * the CTA click neither activates nor logs anything.
     */
    private var voucherCodeHelper: VoucherCodeManager? = null

    /**
     * Written by both initCouponBanner and applyContent, and read only when logging the Apply
     * event.
     */
    private var vintageId: Long? = null;

    /**
     * Null means the Apply click is not logged, even when a manager is present.
     */
    private var eventAction: EventTracker.EventName? = null

    /**
     * Runs first in the CTA click, before the voucher is activated and the banner is re-rendered.
     */
    private var ctaClickButtonListenerBlock: ((view: View) -> Unit)? = null

    /**
     * In the not-applied state, setViewState reassigns both click listeners, so listeners from an
     * earlier voucher do not carry over.
     */
    fun applyContent(voucherCode: VoucherCode, vintageId: Long?) {
        this.vintageId = vintageId
        setViewState(voucherCode)
    }

    fun initCouponBanner(voucherCodeHelper: VoucherCodeManager, vintageId: Long?, eventAction: EventTracker.EventName?) {
        this.voucherCodeHelper = voucherCodeHelper
        this.vintageId = vintageId
        this.eventAction = eventAction
    }

    /**
     * Underlines the whole localized label, from index 0 to its length, so it reads as a link.
     */
    private fun getTAndCsSpannableString(): SpannableString {
        val tAndCText = SpannableString(this.context.getString(R.string.t_and_c_s))
        tAndCText.setSpan(UnderlineSpan(), 0, tAndCText.length, 0)
        return tAndCText
    }

    /**
     * Only the exact coupon_bold name selects the bold palette; a null or any other theme string
     * falls back to the default colors, as in the other color helpers.
     */
    private fun getButtonBackgroundColor(colorTheme: String?): ColorStateList {
        return if (ContentWidget.Item.ColorTheme.coupon_bold.name == colorTheme) {
            val color = ContextCompat.getColor(context, R.color.glass_bright)
            ColorStateList.valueOf(color)
        } else {
            val color = ContextCompat.getColor(context, R.color.green500_247)
            ColorStateList.valueOf(color)
        }
    }

    private fun getButtonTextColor(colorTheme: String?): Int {
        return if (ContentWidget.Item.ColorTheme.coupon_bold.name == colorTheme) {
            ContextCompat.getColor(context, R.color.gray700)
        } else {
            ContextCompat.getColor(context, R.color.glass_bright_247)
        }
    }

    private fun getTextAndTintColor(colorTheme: String?): Int {
        return if (ContentWidget.Item.ColorTheme.coupon_bold.name == colorTheme) {
            ContextCompat.getColor(context, R.color.glass_bright)
        } else {
            ContextCompat.getColor(context, R.color.smoke)
        }
    }

    /**
     * Example: coupon_bold with an applied voucher gives green600, while a null theme with an
     * unapplied voucher gives green200.
     */
    private fun getCardBackgroundColor(isVoucherApplied: Boolean, colorTheme: String?): Int {
        return if (ContentWidget.Item.ColorTheme.coupon_bold.name == colorTheme) {
            if (isVoucherApplied) {
                ContextCompat.getColor(context, R.color.green600)
            } else {
                ContextCompat.getColor(context, R.color.gray700)
            }
        } else {
            if (isVoucherApplied) {
                ContextCompat.getColor(context, R.color.active_voucher_code_bg)
            } else {
                ContextCompat.getColor(context, R.color.green200)
            }
        }
    }

    private fun setViewState(voucherCode: VoucherCode) {

        // A missing manager counts as not applied, so the card shows the title and CTA.
        val isVoucherApplied = voucherCodeHelper?.matchesActiveVoucher(voucherCode.voucherCode)
                ?: false

        binding.root.setCardBackgroundColor(getCardBackgroundColor(isVoucherApplied, voucherCode.colorTheme))

        val textAndTintColor = getTextAndTintColor(voucherCode.colorTheme)
        binding.headline.setTextColor(textAndTintColor)

        // Applied state: only the headline, now showing the success text, and the tinted image
        // remain visible.
        if (isVoucherApplied) {
            binding.imageView.show()
            binding.bodyAndTcs.hide()
            binding.btnCta.hide()

            TextSetter.setText(binding.headline, voucherCode.bodySuccess)
            ImageViewCompat.setImageTintList(binding.imageView, ColorStateList.valueOf(textAndTintColor))
        } else {

            binding.imageView.hide()
            binding.bodyAndTcs.show()
            binding.btnCta.show()

            TextSetter.setText(binding.headline, voucherCode.title)

            binding.bodyAndTcs.setTextColor(textAndTintColor)
            binding.btnCta.backgroundTintList = getButtonBackgroundColor(voucherCode.colorTheme)
            binding.btnCta.setTextColor(getButtonTextColor(voucherCode.colorTheme))
            val bodyApplyText = voucherCode.bodyApply
            val disclaimerText = voucherCode.disclaimerBody

            // There are four cases, depending on which of bodyApply and disclaimerBody are
            // non-empty. When both are, the trimmed body is followed by a middle-dot separator and
            // the underlined T&Cs label.
            if (!bodyApplyText.isNullOrEmpty() && !disclaimerText.isNullOrEmpty()) {
                // Body text followed by the T&Cs link
                TextSetter.setText(binding.bodyAndTcs, bodyApplyText.trim())
                binding.bodyAndTcs.append(" \u00B7 ")
                binding.bodyAndTcs.append(getTAndCsSpannableString())

            } else if (!bodyApplyText.isNullOrEmpty()) {
                // Body text only
                TextSetter.setText(binding.bodyAndTcs, bodyApplyText.trim())

            } else if (!disclaimerText.isNullOrEmpty()) {
                // T&Cs link only
                binding.bodyAndTcs.text = getTAndCsSpannableString()

            } else {
                // Clears any text set by an earlier setViewState call.
                binding.bodyAndTcs.text = ""
            }
            // The body opens the T&Cs screen only when there is a disclaimer; otherwise any
            // listener from a previous render is removed.
            if (!disclaimerText.isNullOrEmpty()) {
                binding.bodyAndTcs.setSingleClickListener {
                    val myIntent = Intent(context, TermsAndConditionsActivityWithBottomSheetBehaviour::class.java)
                    // The T&Cs activity receives the disclaimer text itself under the
                    // ARG_SUB_HEADING key.
                    myIntent.putExtra("ARG_SUB_HEADING", voucherCode.disclaimerBody)
                    context.startActivity(myIntent)
                }
            } else {
                binding.bodyAndTcs.setOnClickListener(null)
            }
            binding.btnCta.text = voucherCode.ctaCopy
            binding.btnCta.setSingleClickListener {
                ctaClickButtonListenerBlock?.invoke(it)

                voucherCodeHelper?.setActiveVoucher(voucherCode, true)
                // let serves only as a null check, so the Apply event is logged only when a helper
                // and an event action were set.
                val action = eventAction
                if (action != null) {
                    voucherCodeHelper?.let { it.logVoucherEvent(action, voucherCode, "Apply", vintageId) }
                }
                // This must follow setActiveVoucher, because the re-render asks the manager
                // whether this code now matches.
                setViewState(voucherCode)
            }
        }
    }

    /**
     * Register this before the user taps; the block receives the button view and runs ahead of
     * activation.
     */
    fun setCtaButtonClickListener(listenerBlock: (view: View) -> Unit) {
        ctaClickButtonListenerBlock = listenerBlock
    }
}
