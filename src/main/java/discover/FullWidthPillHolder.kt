/*
 * Binds one pill-shaped card with the same title, background and tap handling as the full-width
 * card, but shows no flag. For offers, the impression carries the title text on screen instead of
 * the item's title.
 */
package discover

import android.view.LayoutInflater
import android.view.ViewGroup
import app.analytics.EventTracker
import app.ui.MultiTypeAdapter
import bindings.FullWidthPillBinding
import com.soltator.jsonModels.SectionType
import com.soltator.wineexplorer.R
import view.extensions.setSingleClickListener

class FullWidthPillHolder(
    adapter: MultiTypeAdapter,
    parent: ViewGroup,
    tracker: EventTracker
) : DiscoverCardViewHolder<FullWidthPillBinding, MultiTypeAdapter.TypedItem>(
    tracker,
    adapter,
    FullWidthPillBinding.bind(
        LayoutInflater.from(parent.context).inflate(layoutId, parent, false)
    )
) {

    /**
     * setSectionText runs before the impression is tracked, and the offer branch depends on that
     * order because it reads txtTitle back after the text is set. A null text is passed on as
     * null.
     */
    override fun bind(item: MultiTypeAdapter.TypedItem) {
        with(binding) {
            item as FullWidthPillItem
            actionHelper.setSectionText(item, txtTitle)
            actionHelper.loadBackground(
                item.imageUri,
                backgroundFullImage,
                backgroundVisibleImage,
                item.sectionType,
                item.label,
                item.data
            )
            // Offers are tracked with the title text that is actually shown
            if (item.sectionType == SectionType.OFFER) {
                trackImpression(item.itemId, item, null, txtTitle.text?.toString() )
            } else {
                trackImpression(item.itemId, item, null, item.title)
            }

            // The listener is replaced on each bind, so the tap carries the current item's
            // positions, section type, data and title.
            root.setSingleClickListener {
                actionHelper.bindCard(
                    tracker,
                    it.context,
                    item.sectionPosition,
                    item.cardPosition,
                    item.sectionType,
                    item.data,
                    item.title
                )
            }
        }
    }

    /**
     * Declares no fields of its own; everything bind() reads is inherited from CardItemWithImage.
     */
    class FullWidthPillItem : CardItemWithImage()

    companion object {
        val layoutId = R.layout.discover_full_width_pill_item
    }
}
