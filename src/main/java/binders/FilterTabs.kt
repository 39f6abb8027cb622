package binders

import adapters.DiscoverAdapter
import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.campaign2.ExploreHelper
import com.soltator.wineexplorer.R
import filters.FilterBuilder
import org.greenrobot.eventbus.EventBus

/**
 * The row of filter tabs inside the explorer list, one tab per filter category: a tab opens the
 * explore results with that filter's picker. A FilterTabsManager keeps a row of tabs on the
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

    val categories = FilterBuilder.buildCategories(null, false)

    init {
        recyclerView.layoutManager = LinearLayoutManager(recyclerView.context, LinearLayoutManager.HORIZONTAL, false)
        recyclerView.adapter = object : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            override fun getItemCount() = categories.size

            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
                object : RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.filter_tab_item, parent, false)) {}

            override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
                val category = categories[position]
                holder.itemView.findViewById<ImageView>(R.id.image_view)!!.setImageResource(ExploreHelper.getFilterIconRes(category))
                holder.itemView.findViewById<TextView>(R.id.tab_title)!!.setText(ExploreHelper.getFilterTitleRes(category))
                holder.itemView.setOnClickListener {
                    EventBus.getDefault().post(TabsSelectedEvent(holder.bindingAdapterPosition))
                    ExploreHelper.openExploreResults(category, it.context)
                }
            }
        }
    }

    override fun newViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        (recyclerView.parent as? ViewGroup)?.removeView(recyclerView)
        recyclerView.layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        EventBus.getDefault().post(TabsClickEvent())
        return object : RecyclerView.ViewHolder(recyclerView) {}
    }
}
