/*
 * Voucher content item whose texts, code, colour theme and expiry date are filled from JSON by
 * Gson. Four CMS tracking fields are set together through setTrackingParams, and the user's
 * country code is read from SessionManager when the object is initialized.
 */
package com.soltator.models

import com.google.gson.annotations.SerializedName

import app.net.interceptors.SessionManager

import java.io.Serializable
import java.util.Date

class VoucherCode  : ChapterContentItemBase() , Serializable
{
    // These four have no SerializedName and are assigned together by setTrackingParams.
    var cmsContentId: Long? = null
    var cmsSlug: String? = null
    var cmsCampaignName: String? = null
    var cmsCampaignType: String? = null

    @SerializedName("title")
    var title: String? = null

    @SerializedName("body_reminder")
    var bodyReminder: String? = null

    @SerializedName("body_success")
    var bodySuccess: String? = null

    @SerializedName("body_apply")
    var bodyApply: String? = null

    @SerializedName("body_checkout_apply")
    var bodyCheckoutApply: String? = null

    @SerializedName("cta_copy")
    var ctaCopy: String? = null

    @SerializedName("checkout_cta_copy")
    var checkoutCtaCopy: String? = null

    @SerializedName("color_theme")
    var colorTheme: String? = null

    @SerializedName("disclaimer_body")
    var disclaimerBody: String? = null

    // JvmField exposes voucherCode to Java as a public field instead of through a getter and
    // setter.
    @JvmField
    @SerializedName("voucher_code")
    var voucherCode: String? = null

    @SerializedName("coupon_expiry_date")
    var couponExpiryDate : Date?= null

    // Read once at initialization, so it does not follow later country changes.
    val userCountryCode: String = SessionManager.getCountry()

    fun setTrackingParams(cmsContentId: Long?, cmsSlug: String?, cmsCampaignName: String?, cmsCampaignType: String?)
    {
        this.cmsContentId=cmsContentId
        this.cmsSlug=cmsSlug
        this.cmsCampaignName=cmsCampaignName
        this.cmsCampaignType=cmsCampaignType
    }
}
