/*
 * Shows a section's pills in a nested RecyclerView whose layout depends on the section type:
 * offers get one horizontal row, and other sections get a horizontal three-row grid. bind()
 * installs a fresh layout manager, keeps one PillListAdapter per holder and refills it. The
 * adapter sets each pill's width from the outer root's measured width before the normal bind.
 */
package discover

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.analytics.EventTracker
import app.ui.MultiTypeAdapter
import bindings.PillListBinding
import com.soltator.jsonModels.SectionType
import com.soltator.wineexplorer.R
import decorations.PillItemDecoration

class PillListHolder(
    adapter: HeaderAdapter,
    parent: ViewGroup,
    tracker: EventTracker
) : DiscoverCardViewHolder<PillListBinding, MultiTypeAdapter.TypedItem>(
    tracker,
    adapter,
    inflateBinding(parent)
) {

    init {
        with(binding.recyclerView) {
            setHasFixedSize(true)
            itemAnimator = DefaultItemAnimator()
            addItemDecoration(PillItemDecoration())
        }
    }

    /**
     * A new layout manager is set on each bind because a recycled holder may switch between an
     * offer section and another kind of section.
     */
    override fun bind(item: MultiTypeAdapter.TypedItem) {
        item as PillListItem
        with(binding.recyclerView) {
            // Offers scroll as a single row, other sections as a three-row grid
            if (item.sectionType == SectionType.OFFER) {
                layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
            } else {
                // With HORIZONTAL orientation the span count of 3 counts rows, so pills fill
                // columns of three and scroll sideways.
                layoutManager = GridLayoutManager(context, 3, RecyclerView.HORIZONTAL, false)
            }

            // The adapter is created on the first bind only, and it receives this holder's
            // tracker.
            if (adapter == null) {
                adapter = PillListAdapter(tracker)
            }

            (adapter as? PillListAdapter)?.run {
                synchronized(this) {
                    this.items?.clear()
                }

                addItems(FullWidthPillHolder.layoutId, item.pills)
                notifyDataSetChanged()
            }
        }
    }

    inner class PillListAdapter(val tracker: EventTracker) : MultiTypeAdapter() {

        /**
         * The width is set on each holder before super binds it. For a root 1000 px wide, an offer
         * pill is 1000 px and any other pill is 800 px. getBoundItem() must return a PillListItem
         * here, or the cast throws.
         */
        override fun onBindViewHolder(holder: TypedViewHolder<*, *>, position: Int) {
            if ((getBoundItem() as PillListItem).sectionType == SectionType.OFFER) {
                holder.itemView.layoutParams.width =
                    binding.root.measuredWidth
            } else {
                holder.itemView.layoutParams.width =
                    (binding.root.measuredWidth * 0.8).toInt()
            }
            super.onBindViewHolder(holder, position)
        }
        /**
         * Only the pill view type is accepted; any other type throws.
         */
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            when (viewType) {
                FullWidthPillHolder.layoutId -> {
                    return FullWidthPillHolder(this, parent, tracker)
                }
            }
            throw RuntimeException("Undefined View Type!")
        }
    }

    class PillListItem(val pills: List<FullWidthPillHolder.FullWidthPillItem>) : CardItem()

    companion object {
        val layoutId = R.layout.discover_section_horizontal_pill_view_holder

        /**
         * The root must be a RecyclerView, and it serves as both the binding root and its
         * recyclerView.
         */
        private fun inflateBinding(parent: ViewGroup): PillListBinding {
            val layoutInflater = LayoutInflater.from(parent.context)
            val view = layoutInflater.inflate(layoutId, parent, false)
            val viewSource = view
            val recyclerView = viewSource as RecyclerView? ?: throw NullPointerException("rootView")
            return PillListBinding(recyclerView, recyclerView)
        }
    }
}
