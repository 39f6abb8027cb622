package topstory.viewholder

import android.view.LayoutInflater
import android.view.ViewGroup
import app.analytics.EventTracker
import app.solbenor.ActionClickListener
import app.ui.MultiTypeAdapter
import com.soltator.activityfeed.R
import com.soltator.jsonModels.TopStory
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import pm.TopStoryItemBinding

/**
 * A top story card: the wine image and rating of the story's first activity, with its user. A tap
 * opens the comments of that activity.
 */
open class TopStoryItemHolder(adapter: MultiTypeAdapter, parent: ViewGroup, val tracker: EventTracker, layoutId: Int = layout) :
        MultiTypeAdapter.TypedViewHolder<MultiTypeAdapter.TypedItem, TopStoryItemBinding>(adapter,
                TopStoryItemBinding.bind(LayoutInflater.from(parent.context).inflate(layoutId, parent, false))) {

    /** The binding, under the name the click handlers read. */
    val viewBinding: TopStoryItemBinding
        get() = binding

    private var bindJob: Job? = null

    init {
        binding.root.setOnClickListener(ActionClickListener(this, 1))
    }

    /** The story this holder shows now. */
    fun getItem(): MultiTypeAdapter.TypedItem = getBoundItem()

    override fun bind(item: MultiTypeAdapter.TypedItem) {
        // The database is read on IO; GenericTopStoryBind switches to Main for the view writes.
        val story = item as TopStory
        bindJob?.cancel()
        bindJob = CoroutineScope(Dispatchers.IO).launch {
            GenericTopStoryBind(story, this@TopStoryItemHolder).bind()
        }
    }

    companion object {
        @JvmField
        val layout = R.layout.top_story_item

        @JvmField
        val VIEW_TYPE = layout
    }
}
