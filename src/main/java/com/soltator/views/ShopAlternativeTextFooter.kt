package com.soltator.views

import android.content.res.ColorStateList
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.style.ImageSpan
import android.text.style.UnderlineSpan
import android.view.View
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.appcompat.widget.d1_2
import androidx.core.widget.ImageViewCompat
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import app.analytics.EventTracker.EventName
import com.soltator.databasemanager.othermodels.WineType
import com.soltator.databasemanager.vivinomodels.Vintage
import com.soltator.restmanager.vivinomodels.MatchedVintage
import com.soltator.views.BaseShopAlternative.ViewState
import com.soltator.views.databinding.AlternativeWineTextFooterBottomSheetBinding
import androidx.core.content.ContextCompat
import view.extensions.hide
import view.extensions.show
import com.squareup.picasso.Target
import com.squareup.picasso.Picasso
import com.squareup.picasso.RequestCreator
import app.campaign2.ImageTransforms
import app.campaign2.VintageImageUtils
import locale.LocaleProvider
import app.analytics.EventTracker
import app.ui.VintageListAdapter
import kotlin.math.ceil

/**
 * Display a three lines text alternative footer for shop alternative
 *
 * Line 1: Try a similar wine we found
 * Line 2: All wines less than maxPrice
 * Line 3: Bottle image with masking background color
 */
class ShopAlternativeTextFooter(
    binding: AlternativeWineTextFooterBottomSheetBinding,
    viewState: ViewState,
    private val viewedVintage: Vintage,
    private val tracker: EventTracker,
    lifecycle: Lifecycle? = null,
    onClick: (() -> Unit)? = null
) : BaseShopAlternative<ViewState, AlternativeWineTextFooterBottomSheetBinding>(
    viewState,
    binding,
    onClick
), DefaultLifecycleObserver {
    /**
     * The main looper makes the delayed UI update run on the UI thread.
     */
    private val handler: Handler = Handler(Looper.getMainLooper())

    companion object {
        // This is separated by " · " character in this order: key element · avg price
        private const val DOT_WITH_SPACE = " \u00B7 "
    }

    init {
        show(true)
        // Without a lifecycle, the pending delayed update is never cancelled.
        lifecycle?.addObserver(this)
    }



    /**
     * Append an icon on right side of the TextView and underline its text
     *
     */
    private fun appendIconToTextView(@DrawableRes iconDrawable: Int, textView: TextView) {
        // Blank text gets no icon, so an empty label never shows a bare chevron.
        if (textView.text.isNotBlank()) {
            val builder = SpannableStringBuilder("${textView.text} ")
            ContextCompat.getDrawable(textView.context, iconDrawable)?.let { dr ->
                dr.setBounds(0, 0, dr.intrinsicWidth, dr.intrinsicHeight)
                // The appended space is the anchor: the ImageSpan covers only that last character,
                // so the icon replaces the space at the end of the text.
                builder.setSpan(ImageSpan(dr), builder.length - 1, builder.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
            }
            textView.text = builder
        }
        // Underlining runs even when the text is blank and no icon was added; the span covers the
        // whole text, icon included.
        SpannableString(textView.text).let {
            it.setSpan(UnderlineSpan(), 0, it.length, 0)
            textView.text = it
        }
    }

    private fun applyColorMask(color: Int = ContextCompat.getColor(binding.imgBottleMask.context, R.color.ruby_backdrop)) {
        ImageViewCompat.setImageTintList(binding.imgBottleMask, ColorStateList.valueOf(color))
    }

    /**
     * This look for the next max price from a list of vintages
     *
     * @param matches list of [MatchedVintage]
     */
    private fun getMaxPrice(matches: List<MatchedVintage>?): String? {
        // Matches with no price count as 0. The amount is rounded up before formatting, so 12.30
        // is shown as 13. An empty list or all-null prices gives "0.0", which becomes null.
        val maxPrice = matches?.maxByOrNull { matchedVintage ->
            matchedVintage.price?.amount ?: 0F
        }?.price?.let { price ->
            TextUtils.avgPriceFormatter(ceil(price.amount).toDouble(), price.currency, LocaleProvider.getInstance().getLocale())
        } ?: "0.0"
        return if (maxPrice.isNotBlank() && maxPrice != "0.0") maxPrice else null
    }

    /**
     * This look for one of the matched vintages if it has the same region as selected vintage.
     *
     * @param matchedVintages list of [MatchedVintage]
     */
    private fun getRegionName(matchedVintages: List<MatchedVintage>): String? {
        // Region names must be exactly equal strings; the viewed wine's region name is returned.
        return viewedVintage.local_wine?.local_region?.name
            ?.takeIf { regionName -> matchedVintages.any { it.vintage?.wine?.region?.name == regionName } }
    }

    /**
     * This look for one of the matched vintages if it has the same wine style as selected vintage.
     *
     * @param matchedVintages list of [MatchedVintage]
     */
    private fun getWineStyle(matchedVintages: List<MatchedVintage>): String? {
        // The viewed wine's style id is widened to Long to compare with style_id; the name
        // returned is the viewed wine's, not the match's.
        return viewedVintage.local_wine?.wineStyle?.id?.toLong()
            ?.takeIf { id -> matchedVintages.any { it.vintage?.wine?.style_id == id } }
            ?.let {
                viewedVintage.local_wine?.wineStyle?.name
            }
    }

    /**
     * This look for one of the matched vintages if it has the same wine type as selected vintage.
     *
     * @param matchedVintages list of [MatchedVintage]
     */
    private fun getWineTypeName(matchedVintages: List<MatchedVintage>): String? {
        // Only a type shared with at least one match is used, and the name comes from the viewed
        // wine's type.
        return viewedVintage.local_wine?.type_id
            ?.takeIf { typeId -> matchedVintages.any { it.vintage?.wine?.type_id == typeId } }
            ?.let {
                viewedVintage.local_wine?.type_id?.name
            }
    }

    /**
     * This display the bottle image using the Wine type of selected vintage
     *
     * @param wineType Wine type of selected vintage
     */
    private fun imageFallback(wineType: WineType?) {
        binding.imgBottle.let {
            it.show()
            it.setImageResource(VintageListAdapter.getBottleDrawableRes(wineType))
        }
        applyColorMask()
    }

    /**
     * Load magic color and show bottle image
     *
     */
    private fun loadMagicColor(imgBackground: Uri?, imgMask: Uri) {
        // Try to load background image if available, otherwise use the mask
        val imgToLoad = imgBackground ?: imgMask
        // Load bottle image mask
        Picasso.get().load(imgToLoad).let { request: RequestCreator ->
            request.noFade()
            request.into(object : Target {
                override fun onPrepareLoad(placeHolderDrawable: Drawable?) {
                    // No op
                }

                // A failed load falls back to the default backdrop color.
                override fun onBitmapFailed(e: Exception?, errorDrawable: Drawable?) {
                    applyColorMask()
                }

                override fun onBitmapLoaded(bitmap: Bitmap?, loadedFrom: Picasso.LoadedFrom?) {
                    setMoodImageMask(bitmap)
                }
            })
        }
    }

    /**
     * Get at most the characteristics
     * Priority is given according their display order/layout,
     * wine style > wine region > wine type
     * If all the data is unavailable, don't display either the characteristics or divider dot.
     *
     * @param matches set of [MatchedVintage] items
     */
    private fun setCharacteristics(matches: List<MatchedVintage>) {
        with(StringBuilder()) {
            val wineStyle = getWineStyle(matches)
            val wineRegion = getRegionName(matches)
            val wineType = getWineTypeName(matches)
            val maxPrice = getMaxPrice(matches)
            // The label is built before knowing if any characteristic matched; it is only used
            // inside the branches below.
            val belowMaxPriceLabel = maxPrice?.let { binding.tvCharacteristics.resources.getString(R.string.below_price, it) } ?: ""
            val priceSeparator = if (maxPrice != null) DOT_WITH_SPACE else ""
            // Only the first available characteristic is shown, in the order style, region, type.
            when {
                wineStyle != null -> {
                    d1_2.k(this, wineStyle, priceSeparator, belowMaxPriceLabel)
                }
                wineRegion != null -> {
                    d1_2.k(this, wineRegion, priceSeparator, belowMaxPriceLabel)
                }
                wineType != null -> {
                    d1_2.k(this, wineType, priceSeparator, belowMaxPriceLabel)
                }
            }
            // When no characteristic matches, the builder is empty, so the text is cleared.
            binding.tvCharacteristics.text = this
        }
    }



    /**
     * Set background image mask
     *
     * @params bitmap image with format of Bitmap
     */
    private fun setMoodImageMask(bitmap: Bitmap?) {
        // The default color is also passed to dominantColor as its fallback; a null bitmap uses
        // the default directly.
        bitmap?.let {
            // Mask with dominant color
            applyColorMask(ImageTransforms.dominantColor(
                it,
                ContextCompat.getColor(binding.imgBottleMask.context, R.color.ruby_backdrop),
                1
            ))
        }
            ?: applyColorMask()
    }

    private fun showLoading() {
        binding.shopAlternativeShimmer.show()
    }

    /**
     * Display expected UI for try similar wine text footer sheet
     *
     */
    private fun showTrySimilarWine() {
        binding.shopAlternativeShimmer.hide()
        binding.tvTrySimilarWine.show()
        appendIconToTextView(R.drawable.ic_chevron_smoke_right, binding.tvTrySimilarWine)
        binding.imgBottle.show()
        binding.tvCharacteristics.show()
        binding.imgBottleMask.show()
    }

    private fun updateUI(matches: List<MatchedVintage>) {
        matches.getOrNull(0)?.let { match ->
            with(VintageImageUtils.bottleImageUri(match.vintage)) {
                // Without a bottle image, a drawable based on wine type is shown with the default
                // mask color.
                when (this) {
                    null -> {
                        // display the category based image display
                        imageFallback(match.vintage?.wine?.type_id)
                    }
                    else -> {
                        loadWineImage(this, binding.imgBottle)
                        // The background source is chosen in order: winery image, then region
                        // image, then the vintage's own background.
                        val imgMask = match.vintage.let { v ->
                            val backItemImg = v.wine?.winery?.background_image ?: v.wine?.region?.background_image
                            backItemImg?.let { VintageImageUtils.imageUri(it) }
                                ?: VintageImageUtils.backgroundImageUri(v)
                        }
                        // The bottle image is passed as the mask, so when no background exists its
                        // dominant color tints the mask.
                        loadMagicColor(imgMask, this)
                    }
                }
            }
        }
        // The plural count uses the full matchedVintages list, not the matches parameter, and is 0
        // when there is no data.
        binding.tvTrySimilarWine.text =
            binding.tvTrySimilarWine.resources.getQuantityString(
                R.plurals.try_similar_wine_we_found,
                alternativeWineData?.matchedVintages?.size ?: 0
            )
        setCharacteristics(matches)
    }

    // region BaseShopAlternative overrides
    override fun show(visible: Boolean) {
        binding.root.run {
            if (visible) {
                setVisibility(View.VISIBLE)
            } else {
                setVisibility(View.GONE)
            }
        }
    }

    override fun onViewCreated() {
        binding.imgBottle.setOnClickListener(this)
        binding.tvTrySimilarWine.setOnClickListener(this)
        binding.tvCharacteristics.setOnClickListener(this)
        // Nothing is shown, tracked or loaded when there is no data or no matchedVintages.
        alternativeWineData?.let { alternativeWineData ->
            alternativeWineData.matchedVintages?.let {
                trackEvent(it, EventName.WINE_FOOTER_SHOW)
                showLoading()
                // Load any results if available
                handler.postDelayed(
                    {
                        updateUI(it)
                        // This must run after updateUI, because it appends the icon to the text
                        // that updateUI sets; the other order would lose the icon.
                        showTrySimilarWine()
                    },
                    800
                )
            }
        }
    }

    override fun onCreate(owner: LifecycleOwner) {
        // No op
    }

    override fun onStart(owner: LifecycleOwner) {
        // No op
    }

    override fun onResume(owner: LifecycleOwner) {
        // No op
    }

    override fun onPause(owner: LifecycleOwner) {
        // No op
    }

    override fun onStop(owner: LifecycleOwner) {
        // No op
    }

    override fun onDestroy(owner: LifecycleOwner) {
        // A null token removes every pending callback, so a delayed update cannot touch views
        // after destroy.
        handler.removeCallbacksAndMessages(null)
    }

    override fun onSingleClick(v: View?) {
        // Each clickable view opens the alternative; its string labels the tracked action. Other
        // ids open nothing and track nothing.
        val action = when (v?.id) {
            R.id.tv_try_similar_wine -> {
                openAlternativeView()
                "Open - CTA"
            }
            R.id.img_bottle -> {
                openAlternativeView()
                "Open - tap bottle"
            }
            R.id.tv_characteristics -> {
                openAlternativeView()
                "Open - tap characteristics"
            }
            else -> null
        }
        action?.let {
            trackEvent(alternativeWineData?.matchedVintages, EventName.WINE_FOOTER_ACTION, it)
        }
    }

    override fun trackEvent(
        match: List<MatchedVintage>?,
        trackEvent: EventName,
        action: String?
    ) {
        val matchSize = match?.size
        // Only the first match is reported. An empty list, or a first match without a vintage,
        // tracks nothing.
        match?.getOrNull(0)?.let { matchedVintage ->
            matchedVintage.vintage?.let {
                // Action events carry the action label; other events carry the number of
                // recommendations.
                if (trackEvent == EventName.WINE_FOOTER_ACTION) {
                    tracker.trackEvent(
                        trackEvent,
                        "vintage", viewedVintage.getId(),
                        "Recommended vintage", it.getId(),
                        "Strategy", matchedVintage.matchedStrategy,
                        "Action", action
                    )
                } else {
                    tracker.trackEvent(
                        trackEvent,
                        "vintage", viewedVintage.getId(),
                        "Recommended vintage", it.getId(),
                        "Strategy", matchedVintage.matchedStrategy,
                        "# of recommendations", matchSize
                    )
                }
            }
        }
    }

    // endregion
}
