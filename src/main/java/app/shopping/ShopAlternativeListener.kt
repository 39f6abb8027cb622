/*
 * Handles taps in the shop-alternatives list. Each action first tracks the tapped vintage and its
 * position through the fragment under ALTERNATIVE_WINE_DIALOG_ACTION. Then, when the vintage has
 * an id, it opens either a quantity picker for buying or the vintage details screen.
 */
package app.shopping

import app.analytics.EventTracker.EventName
import app.campaign2.QuantityPickerLauncher
import app.campaign2.VintageDetailsLauncher
import com.soltator.fragments.ShopAlternativeBottomSheetFragment
import com.soltator.restmanager.vivinomodels.MatchedVintage

class ShopAlternativeListener(val fragment: ShopAlternativeBottomSheetFragment) : ShopAlternativeBottomSheetFragment.AlternativeAdapter.Listener {
    override fun onAddToCart(matchedVintage: MatchedVintage, position: Int) {
        fragment.trackAlternatives(listOf(matchedVintage), EventName.ALTERNATIVE_WINE_DIALOG_ACTION, "Buy", position)
        // If the vintage or its id is null, nothing opens, but the event is still tracked.
        matchedVintage.vintage?.id?.let {
            QuantityPickerLauncher(fragment.activity).let { launcher ->
                launcher.vintageId = it
                // The same id is passed as both the vintage and the requested vintage, and
                // sourceString records that the purchase began from shop alternatives.
                launcher.requestedVintageId = it
                launcher.sourceString = "Shop Alternatives"
                launcher.launch()
            }

        }
    }

    override fun onItemClick(matchedVintage: MatchedVintage, position: Int) {
        fragment.trackAlternatives(listOf(matchedVintage), EventName.ALTERNATIVE_WINE_DIALOG_ACTION, "Open wine", position)
        val activity = fragment.activity
        matchedVintage.vintage?.id?.let { id ->
            activity?.let {
                val launcher = VintageDetailsLauncher(it)
                launcher.setVintageId(id)
                launcher.launch()
            }

        }
    }

    /**
     * Same navigation and tracking label as onItemClick.
     */
    override fun onLearnMore(matchedVintage: MatchedVintage, position: Int) {
        fragment.trackAlternatives(listOf(matchedVintage), EventName.ALTERNATIVE_WINE_DIALOG_ACTION, "Open wine", position)
        val activity = fragment.activity
        matchedVintage.vintage?.id?.let { id ->
            activity?.let {
                val launcher = VintageDetailsLauncher(it)
                launcher.setVintageId(id)
                launcher.launch()
            }

        }
    }
}
