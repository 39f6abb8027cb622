package discover

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.analytics.EventTracker
import app.ui.MultiTypeAdapter

/**
 * The discover list: each row's view type is the layoutId of the holder that shows it.
 */
class HeaderAdapter(private val tracker: EventTracker) : MultiTypeAdapter() {

    /**
     * Any other view type throws, so every row type the parser adds needs a case here.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            HeaderHolder.layoutId -> HeaderHolder(this, parent, tracker)
            SearchHolder.layoutId -> SearchHolder(this, parent)
            DividerHolder.layoutId -> DividerHolder(this, parent)
            CardListHolder.layoutId -> CardListHolder(this, parent, tracker)
            PillListHolder.layoutId -> PillListHolder(this, parent, tracker)
            DoubleCardViewHolder.layoutId -> DoubleCardViewHolder(this, parent, tracker)
            DoublePillViewHolder.layoutId -> DoublePillViewHolder(this, parent, tracker)
            FullWidthCardHolder.layoutId -> FullWidthCardHolder(this, parent, tracker)
            FullWidthPillHolder.layoutId -> FullWidthPillHolder(this, parent, tracker)
            else -> throw RuntimeException("Undefined View Type!")
        }
    }
}
