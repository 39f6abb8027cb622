package pricing

import prices.PriceDisplay
import java.text.NumberFormat
import java.util.Currency
import java.util.Locale

/** The price written in the locale's way, in the currency (or the loaded default one). */
fun Float.formatPrice(currency: Currency?, locale: Locale, display: PriceDisplay): String {
    val formatter = NumberFormat.getCurrencyInstance(locale)
    (currency ?: PriceDisplay.defaultCurrency)?.let { formatter.currency = it }
    if (!display.withDecimals) {
        formatter.maximumFractionDigits = 0
    }
    return formatter.format(this.toDouble())
}
