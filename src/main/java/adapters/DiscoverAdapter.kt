package adapters

import android.app.Activity
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import binders.BaseController
import binders.BaseDataBinder
import binders.FilterTabs
import binders.RecentSearchesBinder
import binders.ShowAllBinder
import com.soltator.wineexplorer.R

/**
 * The rows of the wine explorer list, one binder per section, kept in SectionType order whatever
 * order they are added in.
 */
class DiscoverAdapter(activity: Activity?) : BaseController() {

    enum class SectionType {
        SEARCH_SUGGESTIONS, FILTER_TABS, DISCOVER_SECTION, RECENT_SEARCH, SHOW_ALL
    }

    /** The titles of the sections the list shows. */
    class SectionList {
        val titleResIds = ArrayList<Int>()
    }

    /** A section whose contents are changed from outside and then shown again. */
    open class SectionBinder<T : RecyclerView.ViewHolder>(adapter: DiscoverAdapter) : BaseDataBinder<T>(adapter) {
        fun notifyChanged() {
            notifyDataSetChanged()
        }

        fun notifyItemChanged(position: Int) {
            notifyBinderItemChanged(position)
        }
    }

    /** The search row on top; enabled when text search suggestions are on. It opens the wine search. */
    class SearchSuggestionsBinder(adapter: DiscoverAdapter) : SectionBinder<RecyclerView.ViewHolder>(adapter) {
        var enabled = false

        override fun newViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.discover_section_search_item, parent, false)
            view.findViewById<View>(R.id.search_soltator)!!.setOnClickListener {
                it.context.startActivity(Intent().setClassName(it.context, "com.soltator.activities.SearchWineActivity").putExtra("from", "WineExplorerFragment"))
            }
            return object : RecyclerView.ViewHolder(view) {}
        }
    }

    /** The discover section with the user's drinks shown in its header icons. */
    class DiscoverSectionBinder(adapter: DiscoverAdapter) : SectionBinder<RecyclerView.ViewHolder>(adapter) {
        val myDrinks = ArrayList<Any>()
    }

    /** The host activity: rows open their screens from it. */
    val adapter: Activity? = activity

    val sectionList = SectionList()
    private val types = ArrayList<SectionType>()

    var searchSuggestionsBinder: SearchSuggestionsBinder? = null
    var filterTabs: FilterTabs? = null
    var discoverSectionBinder: DiscoverSectionBinder? = null
    var recentSearchesBinder: RecentSearchesBinder? = null
    var showAllBinder: ShowAllBinder? = null

    init {
        // The search row and the filter tabs lead the list (the fragment pins the tabs once row 1 scrolls away).
        searchSuggestionsBinder = SearchSuggestionsBinder(this)
        addSection(SectionType.SEARCH_SUGGESTIONS, searchSuggestionsBinder!!)
        if (activity != null) {
            filterTabs = FilterTabs(this, RecyclerView(activity))
            addSection(SectionType.FILTER_TABS, filterTabs!!)
        }
    }

    fun addSection(type: SectionType, binder: BaseDataBinder<*>) {
        var index = 0
        while (index < types.size && types[index] <= type) {
            index++
        }
        types.add(index, type)
        adapters.add(index, binder)
        notifyDataSetChanged()
    }

}
