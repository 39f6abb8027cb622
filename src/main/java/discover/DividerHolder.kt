/*
 * Supplies a plain divider row for the discover list; its holder inflates a fixed layout and binds
 * no data.
 */
package discover

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import app.ui.MultiTypeAdapter
import app.views.binding.DeliveryIntermediateBinding
import com.soltator.wineexplorer.R

class DividerHolder(
    adapter: MultiTypeAdapter,
    parent: ViewGroup
) : MultiTypeAdapter.TypedViewHolder<MultiTypeAdapter.TypedItem, DeliveryIntermediateBinding>(
    adapter,
    inflateBinding(parent)
) {

    /**
     * Only checks that the item is a DividerItem and throws ClassCastException otherwise; nothing
     * on screen depends on the item.
     */
    override fun bind(item: MultiTypeAdapter.TypedItem) {
        item as DividerItem
    }

    class DividerItem : DiscoverCardViewHolder.CardItem()

    companion object {
        val layoutId = R.layout.divider_item

        /**
         * The layout root must be a FrameLayout, or the cast fails.
         */
        private fun inflateBinding(parent: ViewGroup): DeliveryIntermediateBinding {
            val layoutInflater = LayoutInflater.from(parent.context)
            val view = layoutInflater.inflate(layoutId, parent, false)
            val viewSource = view
            val rootView = viewSource as FrameLayout? ?: throw NullPointerException("rootView")
            return DeliveryIntermediateBinding(rootView, 1)
        }
    }
}
