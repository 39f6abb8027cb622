/*
 * Provides the search entry row of the discover list. The holder inflates a layout that must
 * contain a header text, an icon and a search_soltator container. Each bind attaches a
 * BandClickListener built from this holder to that container, so the listener, not the holder,
 * handles taps on it.
 */
package discover

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.market.band.BandClickListener
import app.ui.MultiTypeAdapter
import ui.binding.SearchBinding
import com.soltator.wineexplorer.R

/**
 * Unlike the card holders, it takes a HeaderAdapter and no tracker, so it records no impressions.
 */
class SearchHolder(
    adapter: HeaderAdapter,
    parent: ViewGroup
) : MultiTypeAdapter.TypedViewHolder<MultiTypeAdapter.TypedItem, SearchBinding>(
    adapter,
    inflateBinding(parent)
) {

    /**
     * The item carries no data, so the cast only rejects items of other types with
     * ClassCastException. The listener is replaced on every bind.
     */
    override fun bind(item: MultiTypeAdapter.TypedItem) {
        item as SearchItem2
        binding.searchSoltator.setOnClickListener(
            BandClickListener(
                this,
                11
            )
        )
    }

    class SearchItem2 : DiscoverCardViewHolder.CardItem()

    companion object {
        val layoutId = R.layout.discover_section_search_item

        /**
         * The layout must contain the header text, the icon and the search_soltator view. Each
         * missing one throws a NullPointerException naming its id. The root must be a FrameLayout.
         */
        private fun inflateBinding(parent: ViewGroup): SearchBinding {
            val layoutInflater = LayoutInflater.from(parent.context)
            val view = layoutInflater.inflate(layoutId, parent, false)
            val viewSource = view
            val title: TextView? = viewSource.findViewById(R.id.search_header_text)
            if (title == null) {
                throw NullPointerException(
                    "Missing required view with ID: ".plus(
                        view.getResources().getResourceName(R.id.search_header_text)
                    )
                )
            }
            val arrow: ImageView? = viewSource.findViewById(R.id.search_image_icon)
            if (arrow == null) {
                throw NullPointerException(
                    "Missing required view with ID: ".plus(
                        view.getResources().getResourceName(R.id.search_image_icon)
                    )
                )
            }
            val searchSoltator: ConstraintLayout? = viewSource.findViewById(R.id.search_soltator)
            if (searchSoltator == null) {
                throw NullPointerException(
                    "Missing required view with ID: ".plus(
                        view.getResources().getResourceName(R.id.search_soltator)
                    )
                )
            }
            // The returned binding exposes the search container that bind() attaches its listener
            // to.
            return SearchBinding(
                view as FrameLayout,
                searchSoltator
            )
        }
    }
}
