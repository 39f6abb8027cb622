/*
 * Shows two full-width discover cards side by side in one row. createBinding inflates the row
 * layout and binds both child cards. bind reports the impression, then fills each present card's
 * text, background, flag and click action through the shared actionHelper, and hides the slot of a
 * missing card.
 */
package discover

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.viewbinding.ViewBindings
import com.soltator.wineexplorer.R
import databinding.DoubleCardBinding
import bindings.FullWidthCardBinding
import view.extensions.setSingleClickListener
import app.analytics.EventTracker

class DoubleCardViewHolder(adapter: HeaderAdapter, parent: ViewGroup, tracker: EventTracker) :
    DiscoverCardViewHolder<DoubleCardBinding, DoubleCardViewHolder.DoubleCardItem>(
        tracker,
        adapter,
        createBinding(parent)
    ) {
    companion object {
        @JvmField
        val layoutId =R.layout.discover_double_card_item
        /**
         * Inflated without attaching to parent. second_item is searched only when first_item
         * exists, so the exception names the first id that is missing. The root is cast to
         * ConstraintLayout, which the layout must therefore use.
         */
        private fun createBinding(parent: ViewGroup) =
            LayoutInflater.from(parent.context).inflate(layoutId, parent, false).run {
                val firstItem = ViewBindings.findChildViewById<View>(this, R.id.first_item)
                val secondItem = firstItem?.let { ViewBindings.findChildViewById<View>(this, R.id.second_item) }

                if (firstItem == null || secondItem == null) {
                    val missingId = if (firstItem == null) R.id.first_item else R.id.second_item
                    throw NullPointerException("Missing required view with ID: ${resources.getResourceName(missingId)}")
                }
                DoubleCardBinding(
                    this as ConstraintLayout,
                    FullWidthCardBinding.bind(firstItem),
                    FullWidthCardBinding.bind(secondItem)
                )
            }
    }

    override fun bind(item: DoubleCardItem) {
        with(binding){
            with(item){
                with(pair){
                    // Uses the row item's own id and title, not those of either card, so one id
                    // covers both cards.
                    trackImpression(item.itemId, first, second, item.title)
                    first?.let { card ->
                        firstItem.root.isVisible = true
                        actionHelper.setSectionText(card, firstItem.txtTitle)

                        actionHelper.loadBackground(
                            card.imageUri, firstItem.backgroundFullImage, firstItem.backgroundVisibleImage,
                            card.sectionType, card.label, card.data
                        )
                        setCountryFlag(card ,firstItem.secondImage)

                        firstItem.root.setSingleClickListener {
                            // Pair has no sectionPosition or cardPosition, so these resolve to the
                            // DoubleCardItem's fields, while type, data and title come from the
                            // card itself.
                            actionHelper.bindCard(tracker, it.context, sectionPosition, cardPosition, card.sectionType, card.data, card.title)
                        }
                    } ?: kotlin.run {
                        // INVISIBLE rather than GONE keeps the empty slot's space in the layout,
                        // so the other card keeps its place.
                        firstItem.root.isInvisible = true
                    }

                    second?.let { card ->
                        secondItem.root.isVisible = true
                        actionHelper.setSectionText(card, secondItem.txtTitle)

                        actionHelper.loadBackground(
                            card.imageUri, secondItem.backgroundFullImage, secondItem.backgroundVisibleImage,
                            card.sectionType, card.label, card.data
                        )
                        setCountryFlag(card, secondItem.secondImage)

                        secondItem.root.setSingleClickListener {
                            actionHelper.bindCard(tracker, it.context, sectionPosition, cardPosition, card.sectionType, card.data, card.title)
                        }
                    } ?: kotlin.run {
                        secondItem.root.isInvisible = true
                    }
                }
            }
        }

    }

    /**
     * Holds the two cards of one row, either of which may be null; extending CardItemWithImage
     * gives the row its own itemId, title and positions.
     */
    class DoubleCardItem(
        val pair: Pair<FullWidthCardHolder.FullWidthCardItem?, FullWidthCardHolder.FullWidthCardItem?>
    ) : CardItemWithImage()
}
