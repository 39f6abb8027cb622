/*
 * Renders a section's header row: an optional "show more" arrow and a title picked from the
 * section type. When the arrow shows, a tap opens the explore results for that section's filter
 * type and records a "tap headline" event. Otherwise the row's listener is removed and the row
 * stops being clickable. inflateBinding checks that both required child views exist before
 * building the binding.
 */
package discover

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import app.analytics.EventTracker
import app.campaign2.ExploreHelper
import app.ui.MultiTypeAdapter
import bindings.HeaderBinding
import com.soltator.jsonModels.SectionType
import com.soltator.views.SpannableTextView
import com.soltator.wineexplorer.R
import view.extensions.setSingleClickListener

class HeaderHolder(
    adapter: HeaderAdapter,
    parent: ViewGroup,
    tracker: EventTracker
) : DiscoverCardViewHolder<HeaderBinding, MultiTypeAdapter.TypedItem>(
    tracker,
    adapter,
    inflateBinding(parent)
) {

    /**
     * Both branches set the click state on every bind, because a recycled view would otherwise
     * keep the listener and clickable flag left by its previous item.
     */
    override fun bind(item: MultiTypeAdapter.TypedItem) {
        item as HeaderItem
        with(binding) {
            // showMore defaults to false, so a HeaderItem built without arguments hides the arrow
            // and the row gets no click handler.
            imgShowMore.visibility = if (item.showMore) View.VISIBLE else View.GONE

            // The header is only clickable when the "show more" arrow is shown
            if (imgShowMore.isVisible) {
                root.setSingleClickListener {
                    val sectionType = item.sectionType
                    // With no section type, a tap neither navigates nor records an event.
                    if (sectionType != null) {
                        ExploreHelper.openExploreResults(sectionType.filterType, it.context)
                        // The tap is recorded after navigation starts. It passes null for the
                        // card-level values and the section's position as the only location.
                        actionHelper.trackCardTap(
                            sectionType,
                            null,
                            item.sectionPosition,
                            null,
                            "tap headline",
                            tracker
                        )
                    } else {
                        defaultPosition
                    }
                }
            } else {
                root.setOnClickListener(null)
                root.isClickable = false
            }

            // Section types not listed here, and a null section type, leave the title's text as it
            // was. OFFER and GREAT_DEAL share one string; a REGION header, for example, shows
            // explore_by_region.
            item.sectionType?.let { sectionType ->
                val titleRes: Int? = when (sectionType) {
                    SectionType.WINE_TYPE -> R.string.explore_wines_type
                    SectionType.FOOD_PAIRING -> R.string.explore_by_pairing
                    SectionType.WINE_STYLE -> R.string.explore_by_style
                    SectionType.OFFER,
                    SectionType.GREAT_DEAL -> R.string.score_a_great_deal
                    SectionType.REGION -> R.string.explore_by_region
                    SectionType.GRAPE -> R.string.explore_by_grape
                    SectionType.MERCHANT -> R.string.browse_by_merchant
                    SectionType.COUNTRY -> R.string.winemaking_countries
                    else -> null
                }
                titleRes?.let { title.setText(it) }
            }
        }
    }

    class HeaderItem(val showMore: Boolean = false) : CardItem()

    companion object {
        val layoutId = R.layout.discover_header_item
        /**
         * Each missing child throws a NullPointerException naming its resource. The root must be a
         * ConstraintLayout, or the final cast fails.
         */
        private fun inflateBinding(parent: ViewGroup): HeaderBinding {
            val layoutInflater = LayoutInflater.from(parent.context)
            val view = layoutInflater.inflate(layoutId, parent, false)
            val viewSource = view
            val imgShowMore: ImageView? = viewSource.findViewById(R.id.img_show_more)
            if (imgShowMore == null) {
                throw NullPointerException(
                    "Missing required view with ID: ".plus(
                        view.getResources().getResourceName(R.id.img_show_more)
                    )
                )
            }
            val title: SpannableTextView? = viewSource.findViewById(R.id.title)
            if (title == null) {
                throw NullPointerException(
                    "Missing required view with ID: ".plus(
                        view.getResources().getResourceName(R.id.title)
                    )
                )
            }
            return HeaderBinding(view as ConstraintLayout, imgShowMore, title)
        }
    }
}
