/*
 * Binds a list of full-width pill items as explore entries, each with a title, a two-layer
 * background image and a click that opens its card. Text, images and click handling are handed to
 * the shared SectionCardBinder; this binder adds a show event sent once per pill id. The seen-id
 * set is the caller's own object and is changed here, so the caller decides how long "once" lasts,
 * for example across rebuilt binders.
 */
package app.search.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.analytics.EventTracker
import app.cards.SectionCardBinder
import com.soltator.jsonModels.SectionType
import app.base.AdapterListener
import binders.BaseDataBinder
import discover.FullWidthPillHolder.FullWidthPillItem
import app.analytics.EventTracker.EventName
import soltator.web.app.R
import view.extensions.setSingleClickListener
import java.util.ArrayList
import java.util.HashSet

class ExploreEntryBinder(adapterListener: AdapterListener, modelList: ArrayList<FullWidthPillItem>, tracker: EventTracker, seenSet: HashSet<Long>, sectionPosition: Int, imageBinder: SectionCardBinder) : BaseDataBinder<ExploreEntryBinder.ExploreEntryViewHolder>(adapterListener){
    val items: List<FullWidthPillItem>
    val tracker: EventTracker
    /**
     * This is the same set the caller passed in, so ids added here stay visible to the caller and
     * to other binders that share it.
     */
    val seenIds: MutableSet<Long>
    val sectionPosition: Int
    val imageBinder: SectionCardBinder

    init{
        this.items = modelList
        this.tracker = tracker
        this.seenIds = seenSet
        this.sectionPosition = sectionPosition
        this.imageBinder = imageBinder
    }

    /**
     * Sends SEARCH_ENTRY_SHOW only the first time a pill id is bound; binding the same row again
     * after scrolling sends nothing. Example: binding ids 7, 7, 9 sends two events.
     */
    fun trackEntryShown(pillId: Long, cardPosition: Int, sectionPosition: Int, sectionType: String?, label: String?){
        if(!seenIds.contains(pillId)){
            seenIds.add(pillId)
            tracker.trackEvent(EventName.SEARCH_ENTRY_SHOW,
                    "type", sectionType,
                    "value", label,
                    "card position", cardPosition,
                    "section position", sectionPosition
            )
        }
    }
    override fun onBindViewHolder(holder: ExploreEntryViewHolder, position: Int) {
        val item = items[position]

        // Offer sections get a fixed title string, and their event label is read back from the
        // TextView after setting it, so it is the resolved text; other sections get their title
        // from imageBinder and report item.title instead.
        if(item.sectionType === SectionType.OFFER){
            holder.txtTitle.setText(R.string.best_offers)
            trackEntryShown(item.itemId, position, sectionPosition, item.sectionType?.type, holder.txtTitle.text?.toString())
        }else {
            imageBinder.setSectionText(item, holder.txtTitle)
            trackEntryShown(item.itemId, position, sectionPosition, item.sectionType?.type, item.title)
        }
        imageBinder.loadBackground(item.imageUri, holder.backgroundFullImage, holder.backgroundVisibleImage, item.sectionType, item.label, item.data)
        // The listener keeps the item and the position from this bind, which bindCard receives as
        // the card position next to sectionPosition.
        holder.container.setSingleClickListener { v: View ->
            imageBinder.bindCard(tracker, v.context, sectionPosition, position, item.sectionType, item.data, item.title)
        }
    }

    override fun getItemCount() = items.size

    override fun onCreateViewHolder(parent: ViewGroup): ExploreEntryViewHolder {
        return ExploreEntryViewHolder(parent)
    }

    class ExploreEntryViewHolder(parent: ViewGroup): RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.search_view_explore_entry_binder, parent, false)) {
        /**
         * Each lookup uses !!, so a layout missing any of these four ids fails with a
         * NullPointerException when the holder is created.
         */
        val container: View = itemView.findViewById<View>(R.id.container)!!
        val backgroundFullImage: ImageView = itemView.findViewById<ImageView>(R.id.background_full_image)!!
        val backgroundVisibleImage: ImageView = itemView.findViewById<ImageView>(R.id.background_visible_image)!!
        val txtTitle: TextView = itemView.findViewById<TextView>(R.id.txt_title)!!
    }
}
