package app.ui

import android.view.View

/** A tap on a country row: hands the row's name and code to the adapter's listener. */
class CountryItemClickListener(private val adapter: CountryListAdapter, private val position: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        val item = adapter.items[position]
        adapter.listener?.onSelected(item.title, item.code)
    }
}
