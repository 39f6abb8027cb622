/*
 * Lists subscription states, each tied to its JSON string by @SerializedName and repeated in type.
 */
package com.soltator.jsonModels

import com.google.gson.annotations.SerializedName

enum class PlusSubscriptionStatus(val type: String) {
    @SerializedName("active") ACTIVE("active"),
    @SerializedName("expired") EXPIRED("expired"),
    @SerializedName("cancelled") CANCELLED("cancelled"),
    @SerializedName("pending_activation") PENDING_ACTIVATION("pending_activation"),
    UNKNOWN("unknown")
}
