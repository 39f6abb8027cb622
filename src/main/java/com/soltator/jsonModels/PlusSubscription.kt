/*
 * Holds one Plus subscription as Gson reads it from snake_case JSON: its plan, billing and
 * shipping address ids, amounts, currency, status and activation, cancellation and expiry dates.
 */
package com.soltator.jsonModels

import com.google.gson.annotations.SerializedName
import java.io.Serializable
import java.util.Date

/**
 * Every parameter has a default, so Kotlin also generates a no-argument constructor, and status
 * starts as UNKNOWN rather than null; dates are parsed with the date format of the Gson instance
 * in use.
 */
data class PlusSubscription(
		@SerializedName("activated_at")
		var activatedAt: Date? = null,
		@SerializedName("billing_address_id")
		var billingAddressId: Long? = null,
		@SerializedName("billing_period")
		var billingPeriod: String? = null,
		@SerializedName("cancelled_at")
		var cancelledAt: Date? = null,
		@SerializedName("currency_code")
		var currencyCode: String? = null,
		@SerializedName("name")
		var name: String? = null,
		@SerializedName("next_amount")
		var nextAmount: Double? = null,
		@SerializedName("plan_id")
		var planId: Long? = null,
		@SerializedName("shipping_address_id")
		var shippingAddressId: Long? = null,
		@SerializedName("status")
		var status: PlusSubscriptionStatus = PlusSubscriptionStatus.UNKNOWN,
		@SerializedName("subscription_id")
		var subscriptionId: Long? = null,
		@SerializedName("tax_amount")
		var taxAmount: Double? = null,
		@SerializedName("user_id")
		var userId: Long? = null,
		@SerializedName("valid_until")
		var validUntil: Date? = null
) : Serializable
