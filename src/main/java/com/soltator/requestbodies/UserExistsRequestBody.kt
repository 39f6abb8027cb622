/*
 * Request body carrying a single email value, compared by value as a data class.
 */
package com.soltator.requestbodies

data class UserExistsRequestBody(val email: String)
