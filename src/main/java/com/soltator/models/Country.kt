/*
 * Plain value type for a country, with optional state details.
 */
package com.soltator.models

data class Country(val name: String, val code: String, val state: String? = null, val stateCode: String? = null)
