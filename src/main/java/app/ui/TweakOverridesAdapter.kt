/*
 * Lists tweak keys with their default value and an editable override, and a text filter can narrow
 * the list. Keys are sorted once at construction. filteredKeys is the list actually shown; it
 * starts as the same list object as keys and is replaced by filter results, with DiffUtil
 * reporting the changes. Edits go through one TweakValueWatcher per holder into overrideStore, and
 * the reset button removes a key's override.
 */
package app.ui

import android.text.InputType
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.Filter
import android.widget.Filterable
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.campaign2.PrefsHelper
import app.campaign2.RemoteConfigManager2
import app.campaign2.TweaksOverrideStore
import soltator.web.app.R
import java.util.Locale

class TweakOverridesAdapter(
    internal val keys: MutableList<String>,
    @JvmField internal val overrideStore: TweaksOverrideStore,
    private val mResolver: PrefsHelper,
    private val mLocalized: Boolean
) : RecyclerView.Adapter<TweakOverridesAdapter.TweakViewHolder?>(), Filterable {
    /**
     * True only while a row is being filled in, so the watcher can ignore setText calls made by
     * binding and save only user edits.
     */
    internal var updating: Boolean = false
    @JvmField internal var filteredKeys: List<String>

    override fun getFilter(): Filter {
        // Each call builds a new filter; its published results replace filteredKeys.
        return TweakOverridesFilter()
    }

    override fun getItemCount(): Int {
        return filteredKeys.size
    }

    override fun onBindViewHolder(holder: TweakViewHolder, position: Int) {
        // Must be set before the setText calls below, because they fire the holder's text watcher.
        updating = true
        val key = filteredKeys[position]
        holder.keyName.setText(key)
        // With mLocalized, the shown default comes from RemoteConfigManager2's fallback; otherwise
        // the raw stored string is read.
        val value = if (mLocalized) {
            RemoteConfigManager2.readFallbackString(key)
        } else {
            mResolver.getRawString(key)
        }
        holder.keyValue.setText(value)
        holder.overrideInput.setText(overrideStore.getOverrides()[key])
        // The input type follows the shown default: "42" parses as a Long and gets a number
        // keyboard, while "3.5" or an empty string fails and falls back to text.
        try {
            holder.keyValue.text.toString().toLong()
            holder.overrideInput.inputType = InputType.TYPE_CLASS_NUMBER
        } catch (e: Exception) {
            holder.overrideInput.inputType = InputType.TYPE_CLASS_TEXT

        }
        // Cleared only after every field is set, so none of the writes above count as user edits.
        updating = false
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TweakViewHolder {
        val view =
            LayoutInflater.from(parent.context).inflate(R.layout.item_override_tweaks, parent, false)
        val holder: TweakViewHolder = TweakViewHolder(view)
        // The watcher is attached once, when the holder is created; it reads the holder's position
        // on each edit, so it keeps working after the holder is rebound.
        holder.overrideInput.addTextChangedListener(TweakValueWatcher(this, holder))
        holder.resetButton.setOnClickListener {
            // Uses the position at click time, so the reset applies to the key shown in this row
            // under the current filter.
            val keyToRemove = filteredKeys[holder.bindingAdapterPosition]
            val newKeys = overrideStore.getOverrides()
            newKeys.remove(keyToRemove)
            overrideStore.saveOverrides(newKeys)
            // Rebinding reloads the override field from the store, which no longer has an entry
            // for this key.
            notifyItemChanged(holder.bindingAdapterPosition)
        }
        return holder
    }

    class TweakViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val keyName: TextView = itemView.findViewById<TextView?>(R.id.key_name) as TextView
        val keyValue: TextView = itemView.findViewById<TextView?>(R.id.key_value) as TextView
        val overrideInput: EditText =
            itemView.findViewById<EditText?>(R.id.key_override) as EditText
        val resetButton: Button = itemView.findViewById<Button?>(R.id.key_reset) as Button
    }

    inner class TweakOverridesFilter : Filter() {
        override fun performFiltering(constraint: CharSequence): FilterResults {
            val results = FilterResults()
            // An empty constraint restores the full sorted key list; otherwise matching is a
            // case-insensitive substring test in the default locale, so "Ads" keeps
            // "home_ads_enabled".
            if (TextUtils.isEmpty(constraint)) {
                results.values = keys
                results.count = keys.size
            } else {
                val newFilteredItems: MutableList<String> = ArrayList<String>()
                for (key in keys) {
                    if (key.lowercase(Locale.getDefault())
                            .contains(constraint.toString().lowercase(Locale.getDefault()))
                    ) {
                        newFilteredItems.add(key)
                    }
                }
                results.values = newFilteredItems
                results.count = newFilteredItems.size
            }
            return results
        }

        override fun publishResults(constraint: CharSequence, results: FilterResults) {
            val filteredList = results.values as List<String>
            // The previous list is kept so DiffUtil can compare it with the new one and send
            // insert, remove and move notifications.
            val oldFilteredKeys: List<String> = this@TweakOverridesAdapter.filteredKeys
            this@TweakOverridesAdapter.filteredKeys = filteredList
            val diff = TweakDiffCallback(oldFilteredKeys, this@TweakOverridesAdapter.filteredKeys)
            DiffUtil.calculateDiff(diff).dispatchUpdatesTo(this@TweakOverridesAdapter)
        }
    }

    init {
        // Sorts the caller's list in place; filteredKeys then refers to that same list until a
        // filter result replaces it.
        keys.sort()
        this.filteredKeys = keys
    }
}
