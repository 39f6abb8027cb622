/*
 * For users with at least one purchase order, fetches their wine preference profile, saves it
 * through PreferenceSaver, and stores its mean price in shared preferences under
 * median_bottle_price. A null order count counts as zero, so such users make no request.
 */
package app.viewmodel.jobs

import app.campaign2.PreferenceSaver
import com.soltator.viewModels.SplashViewModel
import reporting.ErrorReporter
import account.DeviceIdProvider

class MedianBottlePriceCoroutine(private val viewModel: SplashViewModel) {
    suspend operator fun invoke() {
        val user = DeviceIdProvider.currentUser()
        if (user != null && (user.purchase_order_count ?: 0) > 0) {
            try {
                val resp = viewModel.api.getWinePreferenceProfile(user.id).execute()
                if (resp.isSuccessful) {
                    val profile = resp.body()!!
                    PreferenceSaver.saveWinePreferenceProfile(user.id, profile)
                    profile.pricePreferences?.mean?.let { mean ->
                        viewModel.prefs.edit().putFloat("median_bottle_price", mean).apply()
                    }
                }
            } catch (e: Exception) {
                // Any exception from the request, the body or the save is reported and leaves the
                // stored price as it was.
                ErrorReporter.instance().report(e)
            }
        }
    }
}
