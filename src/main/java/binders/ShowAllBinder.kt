/*
 * Puts one tappable row into the discover list. The row has no data to bind, so bindViewHolder
 * only sets a click listener that launches the results from the tapped view's context.
 */
package binders

import adapters.DiscoverAdapter
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.campaign2.ExploreSearchIntent
import com.soltator.wineexplorer.R

/** The "show all" row under the recent searches: opens the explorer results without filters. */
class ShowAllBinder(adapter: DiscoverAdapter) : DiscoverAdapter.SectionBinder<RecyclerView.ViewHolder>(adapter) {

    override fun newViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.binder_show_all, parent, false)
        return object : RecyclerView.ViewHolder(view) {}
    }

    override fun bindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Set again on each bind, replacing the listener from the previous bind.
        holder.itemView.setOnClickListener { ExploreSearchIntent(it.context).launchResults() }
    }
}
