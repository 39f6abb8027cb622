package binders

import adapters.DiscoverAdapter
import android.app.Activity
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

/**
 * The row of filter tabs inside the explorer list. A FilterTabsManager keeps a row of tabs on the
 * selected tab; the list's row and the copy pinned over the list each have one.
 */
class FilterTabs(adapter: DiscoverAdapter, val recyclerView: RecyclerView) :
    DiscoverAdapter.SectionBinder<RecyclerView.ViewHolder>(adapter) {

    var manager: FilterTabsManager? = null

    /** Posted when the tabs row is first shown, so the pinned copy can be set up. */
    class TabsClickEvent

    /** Posted when the user picks a tab. */
    class TabsSelectedEvent(@JvmField val position: Int)

    class FilterTabsManager(val activity: Activity?, val view: View?, val recyclerView: RecyclerView?) {
        var selectedTab = 0

        /** Moves the tabs to the position and marks it selected; smooth scrolls instead of jumping. */
        fun show(activity: Activity?, position: Int, smooth: Boolean) {
            selectedTab = position
            val tabs = recyclerView ?: return
            if (smooth) {
                tabs.smoothScrollToPosition(position)
            } else {
                tabs.scrollToPosition(position)
            }
            tabs.adapter?.notifyDataSetChanged()
        }
    }

    override fun newViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        (recyclerView.parent as? ViewGroup)?.removeView(recyclerView)
        return object : RecyclerView.ViewHolder(recyclerView) {}
    }
}
