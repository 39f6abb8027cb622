/*
 * View holder for "friends rated the same wine" top stories. inflateBinding inflates the layout
 * and checks for its required views before building the binding. bind starts an IO coroutine that
 * runs SameTopStoryBind, which sets vintageId and updates the views on the main thread. bindJob
 * links successive binds, so each new bind first cancels the one before it.
 */
package topstory.viewholder

import app.ui.MultiTypeAdapter
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.google.android.material.chip.Chip
import androidx.cardview.widget.CardView
import android.widget.ImageView
import android.widget.TextView
import com.stripe.android.view.g_2
import com.soltator.activityfeed.R
import com.soltator.jsonModels.TopStory
import com.soltator.views.FriendsView
import databinding.SameTopStoryItemBinding
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import app.analytics.EventTracker

class SameTopStoryViewHolder(adapter: MultiTypeAdapter, parent: ViewGroup,
                             tracker: EventTracker, context: Context) : MultiTypeAdapter.TypedViewHolder<MultiTypeAdapter.TypedItem, SameTopStoryItemBinding>(adapter, inflateBinding(parent)) {

    /**
     * Written by SameTopStoryBind from the matched user vintage, or set to 0 when none matched.
     */
    var vintageId: Long = 0
    /**
     * The bind in flight. Keeping it lets the next bind of a reused holder cancel it.
     */
    private var bindJob: Job? = null
    val tracker: EventTracker = tracker

    init {
        // Set once at creation; bind never replaces it, so the same listener stays across rebinds.
        binding.root.setOnClickListener(g_2(10, this, context))
    }

    override fun bind(item: MultiTypeAdapter.TypedItem) {
        // The nullable cast accepts null, but the story!! below then throws inside the coroutine.
        val story = item as TopStory?
        bindJob?.cancel()
        // A new scope with no parent job on each bind. withContext checks for cancellation, so a
        // cancelled bind stops at its next switch to Main.
        bindJob = CoroutineScope(Dispatchers.IO).launch {
            SameTopStoryBind(story!!, this@SameTopStoryViewHolder).bind()
        }
    }

    companion object {
        @JvmField
        val layout = R.layout.same_top_story_item

        /**
         * Inflates without attaching, as the parent adds the view itself. Each required id throws
         * a NullPointerException naming it when absent; label_container is checked but not kept.
         */
        fun inflateBinding(parent: ViewGroup): SameTopStoryItemBinding {
            val view: View = LayoutInflater.from(parent.context).inflate(layout, parent, false)
            val friendsView: FriendsView = view.findViewById<FriendsView>(R.id.friends_view)
                    ?: throw missingView(view, R.id.friends_view)
            val label: ImageView = view.findViewById<ImageView>(R.id.label)
                    ?: throw missingView(view, R.id.label)
            view.findViewById<FrameLayout>(R.id.label_container)
                    ?: throw missingView(view, R.id.label_container)
            val rating: Chip = view.findViewById<Chip>(R.id.rating)
                    ?: throw missingView(view, R.id.rating)
            val title: TextView = view.findViewById<TextView>(R.id.title)
                    ?: throw missingView(view, R.id.title)
            // The layout root must be a CardView, or this cast throws.
            return SameTopStoryItemBinding(view as CardView, friendsView, label, rating, title)
        }

        private fun missingView(view: View, id: Int): NullPointerException {
            return NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
        }
    }
}
