/*
 * Shows two pill-style discover entries in one row, built like the double card row but without a
 * country flag. createBinding inflates the layout and binds both child pills. bind reports the
 * impression, then fills each present pill's text, background and click action through the shared
 * actionHelper, and hides the slot of a missing pill.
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
import databinding.DoublePillBinding
import bindings.FullWidthPillBinding
import view.extensions.setSingleClickListener
import app.analytics.EventTracker

class DoublePillViewHolder(adapter: HeaderAdapter, parent: ViewGroup, tracker: EventTracker) :
    DiscoverCardViewHolder<DoublePillBinding, DoublePillViewHolder.DoublePillItem>(
        tracker,
        adapter,
        createBinding(parent)
    ) {
    companion object {
        @JvmField
        val layoutId = R.layout.discover_double_pill_item
        /**
         * The root is inflated unattached, and the second child is looked up only after the first
         * is found, so the thrown exception names the first missing id's resource. The root must
         * be a ConstraintLayout for the cast to succeed.
         */
        private fun createBinding(parent: ViewGroup) =
            LayoutInflater.from(parent.context).inflate(layoutId, parent, false).run {
                val firstItem = ViewBindings.findChildViewById<View>(this, R.id.first_item)
                val secondItem = firstItem?.let { ViewBindings.findChildViewById<View>(this, R.id.second_item) }

                if (firstItem == null || secondItem == null) {
                    val missingId =
                        if (firstItem == null) R.id.first_item else R.id.second_item
                    throw NullPointerException(
                        "Missing required view with ID: ${
                            resources.getResourceName(
                                missingId
                            )
                        }"
                    )
                }
                DoublePillBinding(
                    this as ConstraintLayout,
                    FullWidthPillBinding.bind(firstItem),
                    FullWidthPillBinding.bind(secondItem)
                )
            }
    }

    override fun bind(item: DoublePillItem) {
        with(binding) {
            with(item) {
                with(item.pair) {
                    // An empty title is passed, so a left pill in an OFFER section reports an
                    // empty value instead of its own title.
                    trackImpression(item.itemId, first, second, "")
                    first?.let {
                        // Visibility is restored on each bind because this holder may have hidden
                        // the slot for an earlier row.
                        firstItem.root.isVisible = true
                        actionHelper.setSectionText(it, firstItem.txtTitle)

                        actionHelper.loadBackground(
                            it.imageUri, firstItem.backgroundFullImage, firstItem.backgroundVisibleImage,
                            it.sectionType, it.label, it.data
                        )
                        // Naming the lambda parameter view keeps it referring to the pill. The
                        // positions passed resolve to the DoublePillItem's fields, since Pair has
                        // none.
                        firstItem.root.setSingleClickListener { view ->
                            actionHelper.bindCard(tracker, view.context, sectionPosition, cardPosition, it.sectionType, it.data, it.title)
                        }
                    } ?: kotlin.run {
                        // INVISIBLE keeps the slot's space, so the second pill stays in place when
                        // the first is absent.
                        firstItem.root.isInvisible = true
                    }

                    second?.let {
                        secondItem.root.isVisible = true
                        actionHelper.setSectionText(it, secondItem.txtTitle)

                        actionHelper.loadBackground(
                            it.imageUri, secondItem.backgroundFullImage, secondItem.backgroundVisibleImage,
                            it.sectionType, it.label, it.data
                        )
                        secondItem.root.setSingleClickListener { view ->
                            actionHelper.bindCard(tracker, view.context, sectionPosition, cardPosition, it.sectionType, it.data, it.title)
                        }
                    } ?: kotlin.run {
                        // Same rule for a missing second pill: the first pill keeps its position
                        // and the empty slot still takes up space.
                        secondItem.root.isInvisible = true
                    }
                }
            }
        }

    }

    /**
     * Holds one row's two pills, each possibly null; the row's own itemId, not a pill's, keys the
     * impression check.
     */
    class DoublePillItem(
        val pair: Pair<FullWidthPillHolder.FullWidthPillItem?, FullWidthPillHolder.FullWidthPillItem?>
    ) : CardItemWithImage()
}
