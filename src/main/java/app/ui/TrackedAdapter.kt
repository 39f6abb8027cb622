/*
 * Creates the view holders for top story rows. Each view type constant maps to its holder class,
 * which receives this adapter and the event tracker; the same-story holder also gets the context.
 * Any view type not listed here throws, so every type added through addItem must be handled here.
 */
package app.ui

import android.content.Context
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import app.analytics.EventTracker
import topstory.viewholder.SameTopStoryViewHolder
import topstory.viewholder.TopStoryItemHolder
import topstory.viewholder.TopStoryViewHolder

class TrackedAdapter(private val tracker: EventTracker, context: FragmentActivity) : MultiTypeAdapter() {
    private val context: Context = context

    public override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            TopStoryItemHolder.VIEW_TYPE -> TopStoryItemHolder(this, parent, tracker)
            TopStoryViewHolder.VIEW_TYPE -> TopStoryViewHolder(this, parent, tracker)
            SameTopStoryViewHolder.layout -> SameTopStoryViewHolder(this, parent, tracker, context)
            else -> throw RuntimeException("Undefined View Type!")
        }
    }
}
