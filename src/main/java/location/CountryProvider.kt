package location

import com.soltator.CoreApplication

/**
 * The country code the user has stored in the app's preferences; empty while none is stored.
 */
object CountryProvider {
    @JvmStatic
    fun getCountryCode(): String =
        CoreApplication.instance.getWineListPreferences().getString("pref_key_country", "") ?: ""
}
