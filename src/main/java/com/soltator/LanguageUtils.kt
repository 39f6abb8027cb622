/*
 * Turns locale ids into display names and reads the device's primary language. getLanguageName
 * first rewrites an id such as "pt_br" to "pt_BR" and then looks it up in languageMap, using the
 * English name when the lookup misses. getDeviceLanguage takes the language code of the first
 * system locale, or the default locale's when that is missing, and returns it after passing it
 * through j_2.D.
 */
package com.soltator

import android.content.Context
import android.content.res.Resources
import android.text.TextUtils
import android.util.Log
import androidx.appcompat.widget.j_2
import java.util.LinkedHashMap
import java.util.Locale
import soltator.web.app.R

/**
 * In charge of taking a language id (String) and getting it's name in the device user language
 */
object LanguageUtils {

    @JvmField
    val TAG: String = LanguageUtils::class.java.name

    @JvmField
    val regionCodes: List<String> = listOf("us", "lr", "uk", "gb")

    @JvmField
    val excludedDevices: List<String> = listOf(
        "GT-S5360",
        "GT-S6802",
        "GT-S5830C",
        "GT-S5830I",
        "DROID2",
        "GLOBAL",
        "XT557",
        "Desire HD",
        "GT-I9000",
        "ADR6350",
        "Mi-One Plus",
        "SGH-T989",
        "GT-I9001",
        "GT-S5570",
        "XT621",
        "GT-S6102B",
        "GT-S6102",
    )

    /**
     * Keys are either a bare language code or language_REGION with an uppercase region, matching
     * the form getLanguageName builds. The map must stay non-null because getLanguageName
     * dereferences it with !!.
     */
    @JvmField
    var languageMap: LinkedHashMap<String, Int>? = LinkedHashMap(
        mapOf(
            "en" to R.string.language_english,
            "fr_FR" to R.string.language_french,
            "de_DE" to R.string.language_german,
            "it_IT" to R.string.language_italian,
            "pt_BR" to R.string.language_portuguese_br,
            "pt_PT" to R.string.language_portuguese_pt,
            "es" to R.string.language_spanish,
            "ca_ES" to R.string.language_catalan,
            "tr" to R.string.language_turkish,
            "ro_RO" to R.string.language_romanian,
            "da_DK" to R.string.language_danish,
            "ja" to R.string.language_japanese,
            "nl_NL" to R.string.language_dutch,
            "zh_CN" to R.string.language_chinese,
            "zh_HK" to R.string.language_chinese_hk,
            "ru_RU" to R.string.language_russian,
            "sv_SE" to R.string.language_swedish,
            "pl" to R.string.language_polish,
        ),
    )

    /**
     * Name conversion from any language ID in [languageMap] in the device user local language
     * Returns English if there is no for translation
     */
    @JvmStatic
    fun getLanguageName(context: Context, languageId: String): String {

        // Example: "pt_br" splits into ["pt", "br"] and becomes "pt_BR". Only the first two parts
        // are kept, so "zh_hk_x" becomes "zh_HK", and "en_" becomes "en_", which is not a key.
        val regionId =
            if (languageId.contains("_")) {
                val parts = languageId.split("_")

                parts[0] + "_" + parts[1].uppercase(Locale.getDefault())
            } else {
                languageId
            }

        // A miss, such as "en_US" or "pt", returns the English name rather than throwing.
        return if (languageMap!!.containsKey(regionId)) {
            context.getString(languageMap!![regionId]!!)
        } else {
            // Default when the language is not listed English will be used
            context.getString(R.string.language_english)
        }
    }

    /**
     * Gets the Language of the user device globally as String
     */
    @JvmStatic
    fun getDeviceLanguage(): String {
        return try {
            // Resources.getSystem() reflects the system configuration rather than this app's own,
            // so index 0 is the user's first-choice system locale.
            val locales = Resources.getSystem().configuration.locales
            val locale: Locale? = locales[0]
            // A null locale and an empty language code both fall back to the default locale's
            // language.
            val systemLanguage = if (locale != null && !TextUtils.isEmpty(locale.language)) {
                locale.language
            } else {
                Locale.getDefault().language
            }
            j_2.D(systemLanguage)
        } catch (e: Exception) {
            Log.e(TAG, "E : $e")
            j_2.D(Locale.getDefault().language)
        }
    }
}
