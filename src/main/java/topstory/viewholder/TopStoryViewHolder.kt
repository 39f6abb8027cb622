package topstory.viewholder

import android.view.ViewGroup
import app.analytics.EventTracker
import app.ui.MultiTypeAdapter
import com.soltator.activityfeed.R

/**
 * The card of a "scan crazy" story: bound like the other top stories, on its own row layout.
 */
class TopStoryViewHolder(adapter: MultiTypeAdapter, parent: ViewGroup, tracker: EventTracker) :
        TopStoryItemHolder(adapter, parent, tracker, layout) {

    companion object {
        @JvmField
        val layout = R.layout.crazy_top_story_item

        @JvmField
        val VIEW_TYPE = layout
    }
}
