/*
 * Shows one row per entry of searches, and each row both reruns its search on tap and reports
 * itself as shown. newViewHolder inflates the row, bindViewHolder fills it from the search at the
 * same position, and getItemCount ties the number of rows to the size of that list.
 */
package binders

import adapters.DiscoverAdapter
import adapters.ImpressionCard
import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.soltator.databasemanager.vivinomodels.WineExplorerSearch
import com.soltator.wineexplorer.R
import com.soltator.wineexplorer.fragments.WineExplorerFragment

/** The user's latest saved explorer searches; tapping one runs it again. */
class RecentSearchesBinder(
    adapter: DiscoverAdapter,
    val activity: Activity?,
    val impressionCard: ImpressionCard,
) : DiscoverAdapter.SectionBinder<RecentSearchesBinder.ViewHolder>(adapter) {

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val title: TextView = itemView.findViewById<TextView>(R.id.title)!!
    }

    /**
     * Filled from outside this class; when it is empty, getItemCount reports 0.
     */
    val searches = ArrayList<WineExplorerSearch>()

    override fun getItemCount(): Int = searches.size

    override fun newViewHolder(parent: ViewGroup): ViewHolder {
        return ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.wine_explorer_search_filter_item, parent, false))
    }

    override fun bindViewHolder(holder: ViewHolder, position: Int) {
        val search = searches[position]
        WineExplorerFragment.bindWineTypes(holder.itemView, holder.title, search)
        // Falls back to the tapped row's own context when activity is null.
        holder.itemView.setOnClickListener { WineExplorerFragment.openSearch(activity ?: it.context, search) }
        // Called on every bind, so a row that is bound again, for example after scrolling back
        // into view, reports its position again.
        impressionCard.onShown("recent_search", position)
    }
}
