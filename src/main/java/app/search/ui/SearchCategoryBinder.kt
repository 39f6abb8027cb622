/*
 * Shows category suggestions (wine types, grapes, styles, regions, countries) for the current
 * search query, bolds the matching text, and passes taps to a SearchListener along with analytics
 * events. The rows live in an AsyncListDiffer whose changes go straight to the shared adapter.
 * setSearchList builds each new list, posts it through handler and sets truncated, which the diff
 * callbacks read to decide whether old rows may be matched. maxItems and maxPerCategory limit how
 * many suggestions the shortened view offers, through computeRemainingSlots. query is read at bind
 * and click time, so it must be set before the new list is bound.
 */
package app.search.ui


import dagger.hilt.EntryPoints
import android.os.Looper
import android.text.SpannableStringBuilder
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.AdapterListUpdateCallback
import androidx.recyclerview.widget.AsyncDifferConfig
import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.api2.AnalyticsComponent
import app.analytics.EventTracker
import com.soltator.databasemanager.vivinomodels.Country
import com.soltator.databasemanager.vivinomodels.Grape
import com.soltator.databasemanager.vivinomodels.Region
import com.soltator.databasemanager.vivinomodels.WineStyle
import com.soltator.databasemanager.vivinomodels.WineType
import com.soltator.views.TextUtils
import com.soltator.views.ViewUtils
import app.base.AdapterListener
import binders.BaseDataBinder
import databinding.SearchCategoryItemBinding
import kotlinx.coroutines.Job
import androidx.viewbinding.ViewBindings
import handlers.DelayedHandler
import app.analytics.EventTracker.EventName
import soltator.web.app.R
import java.util.ArrayList

class SearchCategoryBinder(dataBindAdapter: AdapterListener, @JvmField val callback: SearchResultsAdapter.SearchListener, context: AppCompatActivity, var query: String?) : BaseDataBinder<SearchCategoryBinder.CategoryViewHolder>(dataBindAdapter){
    /**
     * Taken from the activity's Hilt entry point when the binder is built.
     */
    val tracker : EventTracker
    /**
     * Set by setSearchList to whether more suggestions exist than maxItems; it is not read in this
     * class.
     */
    var filtering: Boolean = false

    inner class CategoryViewHolder(val binding: SearchCategoryItemBinding) : RecyclerView.ViewHolder(binding.root)

    /**
     * getItemCount, binding and clicks all read differ.currentList, so the row count changes only
     * once a submitted list has been applied.
     */
    @JvmField val differ: AsyncListDiffer<Any>


    @JvmField var searchJob : Job? = null

    /**
     * True when the last setSearchList call got the same query as the one before it; while false,
     * every diff comparison fails and the whole list counts as replaced.
     */
    @JvmField var truncated: Boolean = false

    val maxPerCategory : Int =  3

    val maxItems : Int = 5

    init{
        this.tracker = EntryPoints.get(context, AnalyticsComponent::class.java).eventTracker()

        // Items only match while the query is unchanged.
        differ = AsyncListDiffer(AdapterListUpdateCallback(dataBindAdapter), AsyncDifferConfig.Builder<Any>(object: DiffUtil.ItemCallback<Any>(){
            // Two items match only if they have the same concrete type among Grape, WineStyle,
            // Country and Region and equal ids. A WineType never matches, so its row is always
            // removed and inserted again. Example: with truncated true, Grape 5 and Grape 5 match,
            // while Grape 5 and Country 5 do not.
            override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean {
                if (!truncated)
                    return false

                if(oldItem is Grape && newItem is Grape)
                    return oldItem.id == newItem.id
                if(oldItem is WineStyle && newItem is WineStyle)
                    return oldItem.id == newItem.id
                if(oldItem is Country && newItem is Country)
                    return oldItem.id == newItem.id
                if(oldItem is Region && newItem is Region)
                    return oldItem.id == newItem.id

                return false
            }

            // Contents are compared by id alone, so two items with the same id count as unchanged
            // and the differ sends no change for their row.
            override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean {
                if (!truncated)
                    return false

                if(oldItem is Grape && newItem is Grape)
                    return oldItem.id == newItem.id
                if(oldItem is WineStyle && newItem is WineStyle)
                    return oldItem.id == newItem.id
                if(oldItem is Country && newItem is Country)
                    return oldItem.id == newItem.id
                if(oldItem is Region && newItem is Region)
                    return oldItem.id == newItem.id

                return false
            }

        }).build())
    }

    /**
     * Bound to the main looper, so the update task posted by setSearchList runs on the main thread
     * even when the list was built in a background coroutine.
     */
    val handler = DelayedHandler(Looper.getMainLooper())

    /**
     * Each tap sends two events: the category type alone, then the type with the tapped position
     * and the query as it stands when the tap happens.
     */
    fun trackSuggestionClick(position: Int, type: String?) {

        tracker.trackEvent(EventName.SEARCH_SUGGESTION_ACTION,
                "suggestion_category", type
        )

        tracker.trackEvent(EventName.SEARCH_EXPLORE_OPEN,
                "suggestion_type", type,
                "Position", position,
                "Search query", query
        )

    }

    /**
     * With a null query the text is shown without bolding.
     */
    fun bindHighlightedText(textView: TextView, fullText : String){
        // query is a mutable property, so Kotlin will not smart-cast it after a null check; the
        // local copy makes the check hold.
        val filterQuery = query
        if(filterQuery != null) {
            val bolded : SpannableStringBuilder = TextUtils.addFilterBolding(textView.context, fullText, arrayOf(filterQuery), false)
            textView.text = bolded
        } else {
            textView.text = fullText
        }
    }

    override fun onBindViewHolder(viewHolder: CategoryViewHolder, position: Int) {
        // Picks the label and icon by runtime type; an item of any other type leaves the row's
        // views as they are.
        val searchCategory = differ.currentList[position]

        if(searchCategory is WineType){
            bindHighlightedText(viewHolder.binding.categoryName as TextView, searchCategory.name)
            (viewHolder.binding.categoryImage as ImageView).setImageResource(R.drawable.ic_filter_wine_type_24dp)
        }else if(searchCategory is Grape){
            bindHighlightedText(viewHolder.binding.categoryName as TextView, searchCategory.name)
            (viewHolder.binding.categoryImage as ImageView).setImageResource(R.drawable.filter_grape)
        }else if(searchCategory is WineStyle){
            bindHighlightedText(viewHolder.binding.categoryName as TextView, searchCategory.name)
            (viewHolder.binding.categoryImage as ImageView).setImageResource(R.drawable.ic_filter_wine_style_24dp)
        }else if(searchCategory is Region){
            bindHighlightedText(viewHolder.binding.categoryName as TextView, searchCategory.name)
            (viewHolder.binding.categoryImage as ImageView).setImageResource(R.drawable.filter_region)
        }else if(searchCategory is Country){
            bindHighlightedText(viewHolder.binding.categoryName as TextView, searchCategory.name)
            val categoryImage = viewHolder.binding.categoryImage as ImageView
            // Countries show a flag looked up by country code rather than a fixed icon.
            categoryImage.setImageDrawable(ViewUtils.getCountryFlagDrawable(categoryImage.context, searchCategory.code))
        }
    }

    override fun getItemCount(): Int {
        return differ.currentList.size
    }

    override fun onCreateViewHolder(parent: ViewGroup): CategoryViewHolder {
        val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.search_category_item, parent, false)

        // missingId always holds the id being looked up, advancing after each view is found, so
        // the exception below names the first view that is missing.
        var missingId = R.id.categoryImageID
        val categoryImage = ViewBindings.findChildViewById<View>(view, R.id.categoryImageID) as ImageView?
        if (categoryImage != null) {
            missingId = R.id.categoryName
            val categoryName = ViewBindings.findChildViewById<View>(view, R.id.categoryName) as TextView?
            if (categoryName != null) {
                missingId = R.id.divider
                val divider: View? = ViewBindings.findChildViewById(view, R.id.divider)
                if (divider != null) {
                    val holder = CategoryViewHolder(SearchCategoryItemBinding(view as ConstraintLayout, categoryImage, categoryName, divider, 4))
                    holder.itemView.setOnClickListener {
                        // The position is read when the tap happens and is negative while the
                        // holder is not bound to a row, so such taps are dropped; the item comes
                        // from the differ's current list, not from bind time.
                        val p = holder.bindingAdapterPosition
                        if(p >= 0) {

                            val searchCategory = differ.currentList[p]

                            // Each type sends its own analytics tag before the matching callback;
                            // an item of any other type does nothing on tap.
                            if (searchCategory is WineType ) {
                                trackSuggestionClick(p, "wine_type")
                                callback.onWineTypeSelected(searchCategory)
                            } else if (searchCategory is Country) {
                                trackSuggestionClick(p, "country")
                                callback.onCountrySelected(searchCategory)
                            } else if (searchCategory is Region) {
                                trackSuggestionClick(p, "region")
                                callback.onRegionSelected(searchCategory)
                            } else if (searchCategory is Grape) {
                                trackSuggestionClick(p, "grape")
                                callback.onGrapeSelected(searchCategory)
                            } else if (searchCategory is WineStyle) {
                                trackSuggestionClick(p, "wine_style")
                                callback.onWineStyleSelected(searchCategory)
                            }
                        }
                    }
                    return holder
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    companion object {
        /** Slots left for the next category: what remains of maxItems, at most maxPerCategory. */
        @JvmStatic
        fun computeRemainingSlots(binder: SearchCategoryBinder, list: ArrayList<Any>): Int {
            // Worked numbers with maxItems 5 and maxPerCategory 3: an empty list gives 5, capped
            // to 3; 3 items give 2; 5 or more items give 0.
            var remaining = binder.maxItems - list.size
            if (remaining <= 0) {
                remaining = 0
            } else if (remaining > binder.maxPerCategory) {
                remaining = binder.maxPerCategory
            }
            return remaining
        }
    }
}
