/*
 * Base adapter that stores rows as (view type, item) pairs and binds each row through a
 * TypedViewHolder for that item's type. Every read and write of the list locks on the adapter
 * instance. Stable ids are turned on at construction and come from each item's itemId, so ids must
 * be unique and fixed per item. Binding with payloads goes through the default superclass path
 * into the two-argument onBindViewHolder, which casts the holder and calls bind with the item at
 * that position.
 */
package app.ui

import android.util.Pair
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

abstract class MultiTypeAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    internal val items = ArrayList<Pair<Int, TypedItem>>()
    internal val typeSet = LinkedHashSet<Any>()

    init {
        setHasStableIds(true)
    }

    final override fun getItemCount(): Int {
        return synchronized(this){ items.size }
    }

    final override fun getItemId(position: Int): Long {
        return synchronized(this){
            getItem(position).itemId
        }
    }

    final override fun getItemViewType(position: Int): Int {
        return synchronized(this){
            items.get(position).first
        }
    }

    fun addItem(type: Int, data: TypedItem) {
        synchronized(this){
            val pair = Pair.create(type, data)
            items.add(pair)
        }
    }

    fun addItems(type: Int, data: List<TypedItem>) {
        synchronized(this){
            // Calling addItem takes the same lock again; Java monitors are reentrant, so the
            // thread that already holds it does not block.
            for (item in data) {
                addItem(type, item)
            }
        }
    }

    fun getItem(position: Int): TypedItem {
        return synchronized(this){ items.get(position).second }
    }

    open fun onBindViewHolder(holder: TypedViewHolder<*, *>, position: Int) {
        (holder as TypedViewHolder<TypedItem, ViewBinding>).bind(getItem(position))
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        onBindViewHolder(holder as TypedViewHolder<TypedItem, ViewBinding>, position)
    }

    final override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int, payloads: MutableList<Any>) {
        super.onBindViewHolder(holder as TypedViewHolder<*, *>, position, payloads)
    }

    abstract class TypedViewHolder<T : TypedItem, B : ViewBinding>(
        val adapter: MultiTypeAdapter, val binding: B
    ) : RecyclerView.ViewHolder(binding.root) {
        fun getBoundItem(): T {
            // Looks the item up by the holder's current adapter position, so it returns whatever
            // row sits there now.
            return adapter.getItem(getAdapterPosition()) as T
        }

        abstract fun bind(item: T)
    }

    interface TypedItem {
        val itemId: Long
    }
}
