/*
 * Holds the wine detail screen's binding and state for the shop-alternative footer. At
 * construction it picks the footer ViewType from an experiment value. Its helpers clear the
 * current footer, pad the list when matched vintages exist and show the sold-out view.
 */
package app.campaign2

import android.os.Looper
import android.view.View
import androidx.appcompat.widget.j_2
import com.soltator.databasemanager.vivinomodels.Vintage
import com.soltator.views.BaseShopAlternative
import com.soltator.views.BaseShopAlternative.ViewState
import com.soltator.views.BaseShopAlternative.ViewType
import ui.binding.WineDetailBinding
import handlers.DelayedHandler
import app.campaign.MarketSettingsManager
import app.analytics.EventTracker
import viewutils.ViewVisibility
import soltator.web.app.R

class ShopAlternativePresenter(
    private val analysis: PrefsHelper,
    @JvmField val binding: WineDetailBinding,
    @JvmField val vintage: Vintage?,
    @JvmField val tracker: EventTracker,
    @JvmField val lifecycle: androidx.lifecycle.Lifecycle?,
    val stateListener: ((ViewState) -> Unit)?
) {

    var viewType: ViewType? = null
    @JvmField
    var footer: BaseShopAlternative<*, *>? = null
    private val handler = DelayedHandler(Looper.getMainLooper())

    companion object {
        @JvmStatic
        fun showMatchedVintages(presenter: ShopAlternativePresenter, list: List<*>?) {
            // A null or empty list leaves the list padding unchanged.
            if (!list.isNullOrEmpty()) {
                presenter.binding.listView.setPadding(0, 0, 0, j_2.O(200))
            }
        }
    }

    init {
        // The experiment is read only when the market has vc or deals. In any other case, or when
        // no ViewType's type matches the value, viewType stays null.
        MarketSettingsManager.loadMarketSettings().let { settings ->
            if (settings.has_vc || settings.has_deals) {
                val experiment = analysis.getString("buying_alternatives")
                viewType = sequenceOf(ViewType.TWEAK_CTA_FOOTER, ViewType.TWEAK_TEXT_FOOTER)
                    .firstOrNull { it.type == experiment }
            }
        }
    }

    /**
     * Hides the footer shown so far and forgets it.
     */
    fun clearFooter() {
        footer?.show(false)
        footer = null
    }

    fun showSoldOut() = with(binding.soldOutView) {
        root.visibility = View.VISIBLE
        // Invisible rather than gone, so the progress bar keeps its space.
        progressBar.visibility = View.INVISIBLE
        ViewVisibility.hide(indicatorIcon)
        text.setText(R.string.unavailable_for_purchase)
    }



}
