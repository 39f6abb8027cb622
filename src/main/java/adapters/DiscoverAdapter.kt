package adapters

import android.app.Activity
import androidx.recyclerview.widget.RecyclerView
import binders.BaseController
import binders.BaseDataBinder
import binders.FilterTabs
import binders.RecentSearchesBinder
import binders.ShowAllBinder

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

    /** The search row on top; enabled when text search suggestions are on. */
    class SearchSuggestionsBinder(adapter: DiscoverAdapter) : SectionBinder<RecyclerView.ViewHolder>(adapter) {
        var enabled = false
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
