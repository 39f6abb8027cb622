/*
 * Forwards a click to the adapter's listener as a learn-more request for the bound vintage and
 * position; nothing happens without a listener.
 */
package com.soltator.fragments

import android.view.View
import com.soltator.restmanager.vivinomodels.MatchedVintage

class AlternativeVintageTertiaryClick(
    val adapter: ShopAlternativeBottomSheetFragment.AlternativeAdapter,
    val vintage: MatchedVintage,
    val position: Int
) : Function1<View, Unit> {

    override fun invoke(view: View) {
        adapter.listener?.onLearnMore(vintage, position)
    }

}
