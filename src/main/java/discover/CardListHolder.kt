/*
 * Shows one section's cards in a RecyclerView nested inside a discover row. The init block
 * configures the inner list once per holder. bind() fills a lazily created CardListAdapter with
 * the item's cards. That adapter builds a FullWidthCardHolder for each card, using the enclosing
 * holder's tracker.
 */
package discover

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.RecyclerView
import app.analytics.EventTracker
import app.ui.MultiTypeAdapter
import bindings.CardListBinding
import com.soltator.wineexplorer.R
import app.decoration.CardItemDecoration

class CardListHolder(
    adapter: MultiTypeAdapter,
    parent: ViewGroup,
    tracker: EventTracker
) : DiscoverCardViewHolder<CardListBinding, MultiTypeAdapter.TypedItem>(
    tracker,
    adapter,
    inflateBinding(parent)
) {

    /**
     * Runs once per holder, not on each bind, so the decoration is added a single time even though
     * the holder is rebound many times.
     */
    init {
        with(binding.recyclerView) {
            setHasFixedSize(true)
            itemAnimator = DefaultItemAnimator()
            addItemDecoration(
                CardItemDecoration(context, 8)
            )
        }
    }
    /**
     * Only the first bind creates the inner adapter; later binds swap its contents for the new
     * item's cards. An item that is not a CardListItem throws ClassCastException at the cast.
     */
    override fun bind(item: MultiTypeAdapter.TypedItem) {
        item as CardListItem
        with(binding.recyclerView) {
            if (adapter == null) {
                adapter = CardListAdapter()
            }
            (getAdapter() as CardListAdapter).run {
                // The list is cleared under the adapter's lock, then refilled and redrawn in full,
                // so an empty cards list leaves the inner list empty.
                synchronized(this) {
                    (this as MultiTypeAdapter).items.clear()
                }
                // The card holder's layout id doubles as the view type, and it is the only type
                // CardListAdapter can create.
                addItems(FullWidthCardHolder.layoutId, item.cards)
                notifyDataSetChanged()
            }
        }
    }

    class CardListItem(val cards: List<FullWidthCardHolder.FullWidthCardItem>) : CardItem()

    /**
     * It is an inner class so that its holders can use the enclosing holder's tracker.
     */
    inner class CardListAdapter : MultiTypeAdapter() {
        override fun onCreateViewHolder(
            parent: ViewGroup,
            viewType: Int
        ): RecyclerView.ViewHolder {
            // Any view type other than FullWidthCardHolder.layoutId falls through to the
            // exception.
            when (viewType) {
                FullWidthCardHolder.layoutId -> {
                    val holder = FullWidthCardHolder(this, parent, tracker)
                    // Each card takes a bit under half of the list width
                    holder.itemView.layoutParams.width = (parent.measuredWidth * 0.45).toInt()
                    return holder
                }
            }
            throw RuntimeException("Undefined View Type!")
        }
    }

    companion object {
        val layoutId = R.layout.discover_section_card_list_view_holder

        /**
         * The layout's root must itself be a RecyclerView, or the cast fails. It is passed as both
         * the binding root and its recyclerView.
         */
        private fun inflateBinding(parent: ViewGroup): CardListBinding {
            val layoutInflater = LayoutInflater.from(parent.context)
            val view = layoutInflater.inflate(layoutId, parent, false)
            val viewSource = view
            val recyclerView = viewSource as RecyclerView? ?: throw NullPointerException("rootView")
            return CardListBinding(recyclerView, recyclerView)
        }
    }
}
