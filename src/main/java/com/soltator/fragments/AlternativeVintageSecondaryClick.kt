/*
 * Forwards a click to the adapter's listener as an add-to-cart request for the bound vintage and
 * position; nothing happens without a listener.
 */
package com.soltator.fragments

import android.view.View
import com.soltator.restmanager.vivinomodels.MatchedVintage

class AlternativeVintageSecondaryClick(
    val adapter: ShopAlternativeBottomSheetFragment.AlternativeAdapter,
    val vintage: MatchedVintage,
    val position: Int
) : Function1<View, Unit> {

    override fun invoke(view: View) {
        adapter.listener?.onAddToCart(vintage, position)
    }

}
