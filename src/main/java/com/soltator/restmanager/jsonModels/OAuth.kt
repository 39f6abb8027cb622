/*
 * Token answer read from JSON: access and refresh tokens, plus the lifetime from "expires_in",
 * which is 0 when absent.
 */
package com.soltator.restmanager.jsonModels

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * The server's OAuth token answer; expires is what "token_expires" stores.
 */
class OAuth(
    @JvmField
    @SerializedName("access_token")
    var accessToken: String? = null,
    @JvmField
    @SerializedName("refresh_token")
    var refreshToken: String? = null,
    @JvmField
    @SerializedName("expires_in")
    var expires: Long = 0L
) : Serializable {
    fun getAccessToken(): String? = accessToken

    fun getRefreshToken(): String? = refreshToken
}
