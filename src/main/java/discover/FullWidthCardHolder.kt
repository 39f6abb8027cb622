/*
 * Binds one image card. It records an impression, sets the title and background through
 * actionHelper and shows a country flag. Taps go to actionHelper.bindCard with the card's section
 * position, card position, section type and data.
 */
package discover

import android.view.LayoutInflater
import android.view.ViewGroup
import app.analytics.EventTracker
import app.ui.MultiTypeAdapter
import bindings.FullWidthCardBinding
import com.soltator.wineexplorer.R
import view.extensions.setSingleClickListener

class FullWidthCardHolder(
    adapter: MultiTypeAdapter,
    parent: ViewGroup,
    tracker: EventTracker,
) : DiscoverCardViewHolder<FullWidthCardBinding, MultiTypeAdapter.TypedItem>(
    tracker,
    adapter,
    FullWidthCardBinding.bind(
        LayoutInflater.from(parent.context).inflate(layoutId, parent, false)
    )
) {

    /**
     * Every bind records the impression again and replaces the click listener, so a tap always
     * reports the item most recently bound to this view.
     */
    override fun bind(item: MultiTypeAdapter.TypedItem) {
        val cardItem = item as FullWidthCardItem
        with(binding) {
            trackImpression(item.itemId, item, null, item.title)

            actionHelper.setSectionText(item, txtTitle)

            actionHelper.loadBackground(
                cardItem.imageUri,
                backgroundFullImage,
                backgroundVisibleImage,
                cardItem.sectionType,
                item.label,
                cardItem.data
            )
            setCountryFlag(item, secondImage)

            root.setSingleClickListener {
                actionHelper.bindCard(
                    tracker,
                    it.context,
                    cardItem.sectionPosition,
                    cardItem.cardPosition,
                    cardItem.sectionType,
                    cardItem.data,
                    item.title
                )
            }
        }

    }

    /**
     * Declares no fields of its own; the image URI, positions, section type and data that bind()
     * reads are inherited.
     */
    class FullWidthCardItem : CardItemWithImage()

    companion object {
        val layoutId = R.layout.discover_full_width_card_item
    }
}
