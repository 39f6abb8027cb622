/*
 * Shows a flat list of ListItem rows, where each item is either a section header or a country
 * entry. The layout resource id doubles as the view type: getItemViewType picks it from isHeader,
 * onCreateViewHolder inflates the matching binding, and onBindViewHolder writes the item's title
 * into it. Only country rows get a click handler.
 */
package app.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.soltator.models.ListItem
import com.soltator.views.R
import com.soltator.views.databinding.CountryItemBinding
import com.soltator.views.databinding.HeaderItemBinding

class CountryListAdapter(items: ArrayList<ListItem>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    var listener: ItemClickListener? = null
    /**
     * getItemCount, getItemViewType and onBindViewHolder all read this list directly, so every
     * adapter position refers to an index in it.
     */
    var items: List<ListItem> = items

    override fun getItemCount(): Int {
        return items.size
    }

    override fun getItemViewType(position: Int): Int {
        val item = items[position]
        if (item.isHeader) {
            return R.layout.header_item
        }
        return R.layout.country_item
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, i: Int) {
        if (holder is CountryViewHolder) {
            holder.binding.tvName.text = items[i].title
            // Each bind creates a new click listener that holds this adapter and the position i
            // bound at that moment.
            holder.itemView.setOnClickListener(CountryItemClickListener(this, i))
        } else if (holder is HeaderViewHolder) {
            holder.binding.tvSectionName.text = items[i].title
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, i: Int): RecyclerView.ViewHolder {
        when (i) {
            R.layout.country_item -> {
                val binding = CountryItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                return CountryViewHolder(binding)
            }

            R.layout.header_item -> {
                val binding = HeaderItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                return HeaderViewHolder(binding)
            }

            else -> {
                // Any view type other than the two layouts falls back to a country row, so an
                // unexpected type still yields a holder.
                val binding = CountryItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                return CountryViewHolder(binding)
            }
        }
    }

    inner class CountryViewHolder(val binding: CountryItemBinding) : RecyclerView.ViewHolder(binding.root)
    inner class HeaderViewHolder(val binding: HeaderItemBinding) : RecyclerView.ViewHolder(binding.root)

    /**
     * Receives the title of the selected row together with an optional code.
     */
    interface ItemClickListener {
        fun onSelected(title: String, code: String?)
    }
}
