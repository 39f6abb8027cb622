/*
 * Supplies at most one row that holds a nested RecyclerView, whose SearchResultsAdapter2 is built
 * from this binder's public fields at the moment the row is created. visible controls whether the
 * row exists. Changes to wines, grape, wineStyle, country, merchant, deepdive or filterQuery reach
 * the nested list only when a new holder is created, so the owner must set them before that
 * happens.
 */
package app.search.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import app.views.binding.RecyclerBinding
import com.soltator.databasemanager.vivinomodels.Country
import com.soltator.databasemanager.vivinomodels.Grape
import com.soltator.databasemanager.vivinomodels.Merchant
import com.soltator.databasemanager.vivinomodels.Vintage
import com.soltator.databasemanager.vivinomodels.WineStyle
import com.soltator.elbevik.R
import com.soltator.restmanager.jsonModels.GrapeDeepdive
import app.base.AdapterListener
import binders.BaseDataBinder

class WineExactMatchBinder(dataBindAdapter: AdapterListener,  val activity: AppCompatActivity) : BaseDataBinder<WineExactMatchBinder.WineExactMatchViewHolder>(dataBindAdapter) {
    @JvmField var wines: List<Vintage>? = null
    @JvmField var grape: Grape? = null
    @JvmField var wineStyle: WineStyle? = null
    @JvmField var country: Country? = null
    @JvmField var merchant: Merchant? = null
    @JvmField var deepdive: GrapeDeepdive? = null
    @JvmField var visible:Boolean = false
    @JvmField var filterQuery:String? = null

    override fun onBindViewHolder(holder: WineExactMatchViewHolder, position: Int) {
        // The adapter is set up once in onCreateViewHolder.
    }

    override fun getItemCount(): Int {
        return if(visible) 1 else 0
    }

    override fun onCreateViewHolder(parent: ViewGroup): WineExactMatchViewHolder {
        val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.wine_exact_match_layout, parent, false)
        // If the inflated root is null, creation stops with a NullPointerException labelled
        // rootView.
        if (view == null) {
            throw NullPointerException("rootView")
        }
        // The layout's root must itself be a RecyclerView; any other root makes this cast throw a
        // ClassCastException.
        val recyclerView = view as RecyclerView

        val binding = RecyclerBinding(recyclerView, recyclerView, 1)
        // The fields are read once here; later changes to them do not reach this adapter instance.
        recyclerView.adapter = SearchResultsAdapter2(activity,activity.supportFragmentManager, wines,grape, wineStyle,country, merchant, deepdive,filterQuery)

        return WineExactMatchViewHolder(binding)
    }

    inner class WineExactMatchViewHolder(binding: RecyclerBinding) : RecyclerView.ViewHolder(binding.root)
}
