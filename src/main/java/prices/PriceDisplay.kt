package prices

import com.soltator.CoreApplication
import java.util.Currency
import java.util.Locale

/**
 * How a price is written: with or without cents. load reads the currency of the user's country,
 * used where a price comes without one.
 */
class PriceDisplay(val withDecimals: Boolean) {
    companion object {
        @JvmStatic
        var defaultCurrency: Currency? = null

        @JvmStatic
        fun options(withDecimals: Boolean): PriceDisplay = PriceDisplay(withDecimals)

        @JvmStatic
        fun load() {
            val country = CoreApplication.instance.wineListPreferences.getString("pref_key_country", "us")
            defaultCurrency = try {
                Currency.getInstance(Locale("", country ?: "us"))
            } catch (e: IllegalArgumentException) {
                null
            }
        }
    }
}
