/*
 * Binds discover section cards in three ways. On a tap, it turns the card's data into an explore
 * search with a single filter set, tracks the tap, and launches the results. It fills the card's
 * two background image views. It sets the card's label text. The section type picks the branch in
 * each method, and the card data is cast to the class that matches that type. The constructor's
 * event name is used for every tracked event.
 */
package app.cards

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.net.Uri
import android.util.Log
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import app.analytics.EventTracker.EventName
import app.analytics.EventTracker
import app.campaign2.ExploreHelper
import app.campaign2.ExploreSearchIntent
import app.campaign2.ImageTransforms
import app.labelscan.WineTypeUtils
import com.squareup.picasso.Picasso
import com.squareup.picasso.Target
import com.soltator.databasemanager.othermodels.WineType
import com.soltator.databasemanager.vivinomodels.Country
import com.soltator.databasemanager.vivinomodels.Food
import com.soltator.databasemanager.vivinomodels.Grape
import com.soltator.databasemanager.vivinomodels.Region
import com.soltator.databasemanager.vivinomodels.WineStyle
import com.soltator.jsonModels.SectionType
import com.soltator.restmanager.vivinomodels.MerchantBackend
import com.soltator.wineexplorer.R
import discover.DiscoverCardViewHolder.CardItem
import filters.MainFilter
import search.suggestions.SortOrder

/**
 * action names every event sent by trackCardTap, and for offer cards it also chooses which offer
 * title is tracked.
 */
class SectionCardBinder(private val action: EventName) {
    fun bindCard(
        tracker: EventTracker, context: Context, sectionIndex: Int?, itemIndex: Int?,
        sectionType: SectionType?, data: Any?, title: String?
    ) {
        // Null data gives nothing to filter by, so neither tracking nor navigation happens.
        if (data == null) return
        // Element 0 becomes priceMin and element 1 becomes priceMax, so the range must hold at
        // least two values.
        val priceRange = ExploreHelper.getPriceRange()
        // Only these eight section types open a search; any other type, or a null type, returns
        // without tracking.
        if (sectionType !in listOf(
                SectionType.WINE_STYLE, SectionType.MERCHANT,
                SectionType.WINE_TYPE, SectionType.REGION, SectionType.COUNTRY,
                SectionType.FOOD_PAIRING, SectionType.GRAPE, SectionType.OFFER
            )
        ) return

        // Each filter list is built only for its own section type, and only when data has the
        // expected class and a non-null key. Otherwise it stays null, so the search leaves that
        // filter unset. For example, a REGION card with a Region of id 5 gives regionIds [5] and
        // null everywhere else.
        val styleIds = if (sectionType == SectionType.WINE_STYLE)
            (data as? WineStyle)?.id?.let { arrayListOf(it) } else null
        val merchant = if (sectionType == SectionType.MERCHANT)
            data as? MerchantBackend else null
        // A WINE_TYPE card whose data is SortOrder.NATURAL is the natural-wine card rather than a
        // real wine type, so wineType stays null and the natural flag is set instead.
        val isNatural = sectionType == SectionType.WINE_TYPE &&
                data == SortOrder.NATURAL
        val wineType = if (sectionType == SectionType.WINE_TYPE && !isNatural)
            (data as? WineType)?.let { arrayListOf(it) } else null
        val regionIds = if (sectionType == SectionType.REGION)
            (data as? Region)?.id?.let { arrayListOf(it) } else null
        val countryCodes = if (sectionType == SectionType.COUNTRY)
            (data as? Country)?.code?.let { arrayListOf(it) } else null
        val foodIds = if (sectionType == SectionType.FOOD_PAIRING)
            (data as? Food)?.id?.let { arrayListOf(it) } else null
        val grapeIds = if (sectionType == SectionType.GRAPE)
            (data as? Grape)?.id?.let { arrayListOf(it) } else null
        val isOffer = sectionType == SectionType.OFFER
        // Offer cards track a title from resources instead of the card title: best_offers when
        // action is SEARCH_ENTRY_ACTION, and score_a_great_deal otherwise.
        val eventTitle = if (sectionType == SectionType.OFFER)
            context.resources.getString(
                if (EventName.SEARCH_ENTRY_ACTION == action) R.string.best_offers
                else R.string.score_a_great_deal
            )
        else title
        // The tap is tracked before the search launches, with the fixed action label "tap card".
        this.trackCardTap(sectionType, eventTitle, sectionIndex, itemIndex, "tap card", tracker)

        ExploreSearchIntent(context).apply {
            this.wineTypes = wineType
            this.countries = countryCodes
            this.styleIds = styleIds
            this.regionIds = regionIds
            this.foodIds = foodIds
            this.grapeIds = grapeIds
            // merchantId is set only for a MERCHANT card whose data is a MerchantBackend.
            this.merchantId = merchant?.id
            this.priceMin = priceRange[0]
            this.priceMax = priceRange[1]
            // Only style, type and food cards preselect a main filter; region, country, grape,
            // merchant and offer cards leave it null.
            this.mainFilter = when (sectionType) {
                SectionType.WINE_STYLE -> MainFilter.STYLE
                SectionType.WINE_TYPE -> MainFilter.TYPE
                SectionType.FOOD_PAIRING -> MainFilter.FOOD
                else -> null
            }
            this.natural = isNatural
            this.offer = isOffer
            this.openFilterType = null
        }.launchResults()
    }

    /**
     * The branches are checked in order. A GRAPE card therefore never loads imageUrl, and the
     * natural WINE_TYPE card and offer cards use fixed drawables even when a URL is given.
     */
    fun loadBackground(
        imageUrl: Uri?, backgroundFullImageView: ImageView, backgroundVisibleImageView: ImageView,
        sectionType: SectionType?, itemTitle: String?, data: Any?
    ) {
        when {
            SectionType.GRAPE == sectionType ->
                backgroundFullImageView.context.let {
                    val baseColor = R.color.ruby_bold_247
                    // For grapes, the item title itself is parsed as a colour string such as
                    // "#7B1E3A". A blank title or a parse failure falls back to ruby_bold_247.
                    val bgColor = if (!itemTitle.isNullOrBlank()) {
                        runCatching { Color.parseColor(itemTitle) }
                            .onFailure { e ->
                                Log.e("StringExtension", "\u203c\ufe0fException while parsing color: " + e.message)
                                ContextCompat.getColor(it, baseColor)
                            }
                            .getOrDefault(ContextCompat.getColor(it, baseColor))
                    } else {
                        ContextCompat.getColor(it, baseColor)
                    }
                    backgroundFullImageView.setBackgroundColor(bgColor)
                    // Any image left over from earlier binding is cleared so the solid background
                    // shows; the visible view gets the same colour as a drawable.
                    backgroundFullImageView.setImageDrawable(null)
                    backgroundVisibleImageView.setImageDrawable(ColorDrawable(bgColor))
                }

            sectionType == SectionType.WINE_TYPE && data == SortOrder.NATURAL -> {
                R.drawable.ic_wine_type_natural.let {
                    backgroundFullImageView.setImageResource(it)
                    backgroundVisibleImageView.setImageResource(it)
                }
            }

            SectionType.OFFER == sectionType ->
                R.drawable.ic_search_offers.let {
                    backgroundFullImageView.setImageResource(it)
                    backgroundVisibleImageView.setImageResource(it)
                }

            else -> {
                // This placeholder is used while loading, on error and when there is no URL.
                // WINE_TYPE reaches here only with non-natural data, and FOOD_PAIRING and any
                // other type get the generic placeholder.
                val placeholderRes = when (sectionType) {
                    SectionType.WINE_STYLE -> R.drawable.ic_style_fallback
                    SectionType.MERCHANT -> R.drawable.thumbnail_placeholder_square
                    SectionType.WINE_TYPE -> R.drawable.ic_wine_type_natural
                    SectionType.REGION -> R.drawable.ic_region_fallback
                    SectionType.COUNTRY -> R.drawable.ic_country_fallback
                    else -> R.drawable.placeholder
                }
                if (imageUrl != null) {
                    // The view's tag holds a strong reference to the target while the image loads
                    val target = BitmapLoadCallback(
                        backgroundVisibleImageView, sectionType, backgroundFullImageView,
                        this, placeholderRes
                    ).also { backgroundFullImageView.tag = it }

                    // Loading into a Target rather than a view lets the callback fill both views
                    // and, for food cards, derive a background colour from the bitmap.
                    Picasso.get().load(imageUrl).placeholder(placeholderRes)
                        .error(placeholderRes).into(target)
                } else {
                    backgroundFullImageView.setImageResource(placeholderRes)
                    backgroundVisibleImageView.setImageResource(placeholderRes)
                }
            }
        }
    }

    /**
     * Sends one event named by this.action, with alternating key and value arguments for type,
     * title, section position, card position and the given label. The action parameter is that
     * label, not this.action.
     */
    fun trackCardTap(
        sectionType: SectionType?, title: String?, sectionIndex: Int?,
        cardIndex: Int?, action: String, tracker: EventTracker
    ) {
        tracker.trackEvent(
            this.action, "type", sectionType, "value", title,
            "section position", sectionIndex, "card position", cardIndex, "Action", action
        )
    }


    /**
     * A Picasso target that keeps both views and the placeholder, so it can fill the views on
     * success or on failure.
     */
    private class BitmapLoadCallback(
        private val visibleImageView: ImageView, private val sectionType: SectionType?,
        private val fullImageView: ImageView, private val binder: SectionCardBinder,
        private val placeholderRes: Int
    ) : Target {
        override fun onPrepareLoad(placeHolderDrawable: Drawable?) {}

        /**
         * On failure, both views show the same placeholder the request was built with.
         */
        override fun onBitmapFailed(e: Exception, errorDrawable: Drawable?) {
            fullImageView.setImageResource(placeholderRes)
            visibleImageView.setImageResource(placeholderRes)
        }

        override fun onBitmapLoaded(bitmap: Bitmap?, source: Picasso.LoadedFrom) {
            try {
                visibleImageView.setImageBitmap(bitmap)
                // Food cards show the bitmap only in the visible view. The full view becomes a
                // solid colour taken from the bitmap by dominantColor, which uses ruby as its
                // default; ruby is also used when the bitmap is null.
                if (SectionType.FOOD_PAIRING == sectionType) {
                    fullImageView.setImageDrawable(null)
                    fullImageView.setBackgroundColor(
                        bitmap?.let {
                            fullImageView.context.let { context ->
                                val defaultBackground = ContextCompat.getColor(context, R.color.ruby)
                                ImageTransforms.dominantColor(it, defaultBackground, 1)
                            }
                        } ?: ContextCompat.getColor(fullImageView.context, R.color.ruby)
                    )
                } else {
                    fullImageView.setImageBitmap(bitmap)
                }
            } catch (e: Exception) {
                // Errors while applying the bitmap are only logged, so they do not propagate out
                // of the callback.
                Log.e("a", "\u203c\ufe0f Exception while loading discover image: " + e.message)
            }
        }
    }

        /**
         * A real wine type gets its localised display name, and the natural SortOrder gets the
         * natural string. Offer cards read score_a_great_deal whatever the action, unlike the
         * tracked title in bindCard, and every other card shows its own title.
         */
        fun setSectionText(data: CardItem, textView: TextView) {
            val sectionType = data.sectionType
            val cardData = data.data
            when {
                sectionType == SectionType.WINE_TYPE && cardData is WineType -> {
                    textView.text = WineTypeUtils.displayName(cardData, textView.context.resources)
                }

                sectionType == SectionType.WINE_TYPE && cardData is SortOrder -> textView.setText(R.string.natural)
                sectionType == SectionType.OFFER -> textView.setText(R.string.score_a_great_deal)
                else -> textView.text = data.title
            }
        }

}
