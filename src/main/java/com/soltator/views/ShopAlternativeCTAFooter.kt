/*
 * Drives a footer bottom sheet that offers an alternative wine to the one being viewed. Once the
 * base class calls onViewCreated, it logs a show event, registers itself as click listener on
 * three views and fills the headline and bottle image from the first matched vintage. Taps on the
 * button, bottle or header mask open the alternative view, but only button and bottle taps log an
 * action event. Every event carries the viewed vintage id plus the first recommendation's id and
 * strategy.
 */
package com.soltator.views

import app.analytics.EventTracker
import android.view.View
import android.view.animation.AccelerateInterpolator
import androidx.core.view.isVisible
import com.soltator.databasemanager.othermodels.WineType
import com.soltator.restmanager.vivinomodels.MatchedVintage
import com.soltator.views.databinding.AlternativeWineCtaFooterBottomSheetBinding
import view.extensions.makeInvisible
import view.extensions.show
import view.extensions.slideIn
import app.campaign2.VintageImageUtils
import app.ui.VintageListAdapter

class ShopAlternativeCTAFooter(
    binding: AlternativeWineCtaFooterBottomSheetBinding,
    state: BaseShopAlternative.ViewState,
    private val viewedVintageId: Long,
    private val tracker: EventTracker,
    callback: (() -> Unit)? = null
) :
    BaseShopAlternative<BaseShopAlternative.ViewState, AlternativeWineCtaFooterBottomSheetBinding>(
        state,
        binding,
        callback
    ) {
    companion object {
        private const val ANIMATION_DURATION = 300L
        private const val BOTTLE_HEIGHT_DP = 128f
        private const val HEADLINE_HEIGHT_DP = 72f
    }

    /**
     * The root becomes visible at construction, before onViewCreated fills in any content.
     */
    init {
        show(true)
    }

    /**
     * Runs only after the bottle image is set, either from loadWineImage's completion callback or
     * from the fallback drawable, so the slide-in starts with an image present.
     */
    private fun animateHeadlineAndBottle() {
        binding.apply {
            // Both views slide in by half of their height
            imgBottle.slideIn(
                BOTTLE_HEIGHT_DP / 2,
                AccelerateInterpolator()
            )
            tvHeadline.slideIn(
                HEADLINE_HEIGHT_DP / 2,
                AccelerateInterpolator()
            )
        }
    }

    /**
     * Used when the vintage yields no image URI; picks a drawable by wine type, which may be null,
     * and still runs the slide-in.
     */
    private fun imageFallback(type: WineType?) {
        binding.imgBottle.apply {
            setImageResource(
                VintageListAdapter.getBottleDrawableRes(
                    type
                )
            )
            animateHeadlineAndBottle()
        }
    }

    private fun updateUI() {
        // If there is no first matched vintage, the headline stays invisible and no image load or
        // animation runs.
        binding.tvHeadline.visibility = View.INVISIBLE

        val matchedVintage =
            alternativeWineData?.matchedVintages?.getOrNull<MatchedVintage>(index = 0)

        matchedVintage?.let {
            binding.tvHeadline.text =
                getHeadlineText(
                    binding.tvHeadline.resources,
                    alternativeWineData!!.headLines?.get(matchedVintage.vintage?.id)
                )

            val imageUri = VintageImageUtils.getImageUri(matchedVintage.vintage)

            imageUri?.let { uri ->
                loadWineImage(uri, binding.imgBottle) {
                    animateHeadlineAndBottle()
                }
            } ?: imageFallback(matchedVintage.vintage?.wine?.type_id)
        }
    }

    override fun onSingleClick(v: View?) {
        v?.let {
            // The header mask opens the view but has no action label below, so its taps are not
            // tracked.
            if (it.id == R.id.btn_shop_alternative || it.id == R.id.img_bottle || it.id == R.id.header_mask) {
                openAlternativeView()
            }
        }

        // For example, a tap on btn_shop_alternative yields "Open - CTA" and is tracked, while
        // header_mask maps to null and the chain stops there.
        v?.id?.let {
            when (it) {
                R.id.btn_shop_alternative -> "Open - CTA"
                R.id.img_bottle -> "Open - tap bottle"
                else -> null
            }
        }?.let {
            trackEvent(
                recommendationsData = alternativeWineData?.matchedVintages,
                trackEvent = EventTracker.EventName.WINE_FOOTER_ACTION,
                action = it
            )
        }
    }

    override fun onViewCreated() {

        // The show event is logged before listeners and content are set up.
        trackEvent(
            recommendationsData = alternativeWineData?.matchedVintages,
            trackEvent = EventTracker.EventName.WINE_FOOTER_SHOW
        )

        binding.btnShopAlternative.setOnClickListener(this)
        binding.imgBottle.setOnClickListener(this)
        binding.headerMask.setOnClickListener(this)
        updateUI()
    }

    override fun show(visible: Boolean) {
        binding.root.isVisible = visible
    }

    /**
     * All five top-half views are shown or hidden together.
     */
    fun toggleTopHalf(isVisible: Boolean) {
        if (isVisible) {
            binding.imgBottle.show()
            binding.topView.show()
            binding.headerMask.show()
            binding.tvHeadline.show()
            binding.divider.root.show()
        } else {
            binding.imgBottle.makeInvisible()
            binding.topView.makeInvisible()
            binding.headerMask.makeInvisible()
            binding.tvHeadline.makeInvisible()
            binding.divider.root.makeInvisible()
        }
    }

    override fun trackEvent(
        recommendationsData: List<MatchedVintage>?,
        trackEvent: EventTracker.EventName,
        action: String?
    ) {
        // Nothing is tracked if the list is null or empty or the first entry has no vintage id.
        // With three matches, show events send "# of recommendations" 3, while action events send
        // the action label instead of the count.
        val numberOfRecommendedVintage = recommendationsData?.size

        recommendationsData?.getOrNull<MatchedVintage>(0)?.let { matchedVintage ->
            matchedVintage.vintage?.id?.let {
                if (trackEvent == EventTracker.EventName.WINE_FOOTER_ACTION)
                    tracker.trackEvent(
                        trackEvent,
                        "vintage", viewedVintageId,
                        "Recommended vintage", it,
                        "Strategy", matchedVintage.matchedStrategy,
                        "Action", action
                    )
                else
                    tracker.trackEvent(
                        trackEvent,
                        "vintage", viewedVintageId,
                        "Recommended vintage", it,
                        "Strategy", matchedVintage.matchedStrategy,
                        "# of recommendations", numberOfRecommendedVintage
                    )
            }
        }
    }
}
