package helpers

import app.campaign2.UrlUtils

/**
 * The string as an https URL (UrlUtils.toHttpsUrl); null and empty values come back unchanged.
 */
fun String?.toHttpsUrl(): String? = UrlUtils.toHttpsUrl(this)
