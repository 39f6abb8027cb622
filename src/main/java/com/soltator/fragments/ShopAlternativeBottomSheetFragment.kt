/*
 * Hilt injects the fragment's dependencies in onAttach. onCreateView then reads the alternatives
 * and headlines from the arguments and gives them to an AlternativeAdapter whose listener wraps
 * this fragment. It also records the show event. The adapter binds one row per matched vintage and
 * gives each row three click objects, each built from the adapter, the item and the row's
 * position. trackAlternatives is public and takes any event name, action and position, not only
 * the show event.
 */
package com.soltator.fragments

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import analytics.AnalyticsTracker
import app.analytics.EventTracker
import app.campaign2.VintageImageUtils
import app.shopping.ShopAlternativeFragmentInjector
import app.shopping.ShopAlternativeListener
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.soltator.restmanager.vivinomodels.MatchedVintage
import com.soltator.views.BaseShopAlternative
import com.soltator.views.databinding.FragmentShopAlternativeWineBottomSheetBinding
import com.soltator.views.databinding.ItemAlternativeWineBinding
import dagger.hilt.android.internal.managers.FragmentComponentManager
import java.io.Serializable
import java.util.Locale

/**
 * Bottom sheet listing alternatives to a wine (the "alternatives" argument, a list of matched
 * vintages, with their "headlines" by vintage id). Each row shows the headline, the wine, its
 * rating and price; "add to cart" buys, a tap on the row and "learn more" open the wine
 * (ShopAlternativeListener). Showing the sheet and every action are tracked.
 */
class ShopAlternativeBottomSheetFragment : BottomSheetDialogFragment() {

    /**
     * May stay null; trackAlternatives then falls back to EventTracker.getInstance().
     */
    @JvmField
    var tracker: EventTracker? = null

    @JvmField
    var analytics: AnalyticsTracker? = null

    /**
     * Null until onCreateView builds the adapter; replaced each time the view is created.
     */
    var adapter: AlternativeAdapter? = null

    override fun onAttach(context: Context) {
        // Casts Hilt's generated component for this fragment to ShopAlternativeFragmentInjector
        // and injects into this instance; this runs after super.onAttach and before onCreateView
        // reads the tracker.
        super.onAttach(context)
        (FragmentComponentManager(this).generatedComponent() as ShopAlternativeFragmentInjector).inject(this)
    }

    /**
     * The arguments come back as plain Serializable, and the `as?` casts below only check for a
     * List and a Map, not their element types.
     */
    @Suppress("UNCHECKED_CAST")
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = FragmentShopAlternativeWineBottomSheetBinding.inflate(inflater, container, false)
        // A missing or non-list argument gives an empty list, so the sheet has no rows and the
        // show event carries no ids.
        val alternatives = (arguments?.getSerializable("alternatives") as? List<MatchedVintage>).orEmpty()
        // Without this map, every row falls back to Headline.DEFAULT.
        val headlines = (arguments?.getSerializable("headlines") as? Map<Long, BaseShopAlternative.Headline>).orEmpty()
        val alternativeAdapter = AlternativeAdapter(alternatives, headlines)
        alternativeAdapter.listener = ShopAlternativeListener(this)
        adapter = alternativeAdapter
        // RecyclerView lays out nothing without a layout manager; this one stacks the rows
        // vertically.
        binding.rvShopAlternative.layoutManager = LinearLayoutManager(requireContext())
        binding.rvShopAlternative.adapter = alternativeAdapter
        // The position is -1 because showing the sheet is not tied to a row; this runs on every
        // view creation, so a recreated view tracks the show again.
        trackAlternatives(alternatives, EventTracker.EventName.ALTERNATIVE_WINE_DIALOG_SHOW, "Show", -1)
        return binding.root
    }

    /**
     * Sends the event with the action, the tapped position (-1 when none) and the ids of the
     * vintages concerned.
     */
    fun trackAlternatives(vintages: List<MatchedVintage>, event: EventTracker.EventName, action: String, position: Int) {
        // mapNotNull drops items with no vintage or no id, so three alternatives where one lacks a
        // vintage give two ids; an ArrayList is built so the Serializable cast below holds.
        val ids = ArrayList(vintages.mapNotNull { it.vintage?.id })
        (tracker ?: EventTracker.getInstance()).trackEvent(event, "Action", action, "Position", position, "Vintage ids", ids as Serializable)
    }

    class AlternativeAdapter(
        val items: List<MatchedVintage>,
        val headlines: Map<Long, BaseShopAlternative.Headline>
    ) : RecyclerView.Adapter<AlternativeAdapter.AlternativeViewHolder>() {

        interface Listener {
            fun onItemClick(matchedVintage: MatchedVintage, position: Int)
            fun onAddToCart(matchedVintage: MatchedVintage, position: Int)
            fun onLearnMore(matchedVintage: MatchedVintage, position: Int)
        }

        var listener: Listener? = null

        class AlternativeViewHolder(val binding: ItemAlternativeWineBinding) : RecyclerView.ViewHolder(binding.root)

        override fun getItemCount(): Int = items.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AlternativeViewHolder =
            AlternativeViewHolder(ItemAlternativeWineBinding.inflate(LayoutInflater.from(parent.context), parent, false))

        override fun onBindViewHolder(holder: AlternativeViewHolder, position: Int) {
            val matched = items[position]
            val vintage = matched.vintage
            // No vintage, no id, or no entry for that id gives Headline.DEFAULT; for example, a
            // vintage with id 42 when headlines has no key 42.
            val headline = vintage?.id?.let { headlines[it] } ?: BaseShopAlternative.Headline.DEFAULT
            holder.binding.tvWineHeadline.setText(headline.stringResource)
            // With no vintage the text is set to null, which clears whatever a reused row showed
            // before.
            holder.binding.tvStrategy1.text = vintage?.let { VintageImageUtils.getWineryName(it) }
            holder.binding.tvStrategy2.text = vintage?.let { VintageImageUtils.getWineName(it) }
            val average = vintage?.let { VintageImageUtils.getRatings(it).ratingsAverage }
            // One decimal in the device locale, so an average of 3.86 shows as 3.9, or 3,9 where
            // the decimal mark is a comma; no vintage or no average leaves it blank.
            holder.binding.rating.text = average?.let { String.format(Locale.getDefault(), "%.1f", it) }
            // Two decimals, so an amount of 19.5 shows as 19.50; no price leaves it blank.
            holder.binding.tvTotalPrice.text = matched.price?.let { String.format(Locale.getDefault(), "%.2f", it.amount) }
            // Listeners are set on every bind because holders are reused for other items; each
            // captures the item and the position at bind time.
            holder.itemView.setOnClickListener(AlternativeVintagePrimaryClick(this, matched, position))
            holder.binding.addToCart.setOnClickListener(AlternativeVintageSecondaryClick(this, matched, position))
            holder.binding.btnLearnMore.setOnClickListener(AlternativeVintageTertiaryClick(this, matched, position))
        }
    }
}
