/*
 * Builds the screen for choosing a winery by search. onCreate inflates the layout, checks that the
 * progress bar, list and search view exist, and wires them together. Search results flow from
 * ChangeWineryViewModel.wineries into a SearchResultsHandler. The list's ResultsAdapter starts
 * from the user vintage whose id comes from the launching intent. The search view gets a
 * SearchHistoryAdapter for suggestions, plus query, click and menu listeners that all hold this
 * activity.
 */
package com.soltator.ralvatix.activities

import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.ProgressBar
import androidx.recyclerview.widget.RecyclerView
import app.campaign2.ListenerAdapter
import app.campaign2.ViewModelHelper
import app.database.DatabaseHelper
import com.soltator.activities.BaseActivity
import com.soltator.search.SoltatorSearchView
import com.soltator.ralvatix.R
import com.soltator.ralvatix.viewModels.ChangeWineryViewModel
import adapters.ResultsAdapter
import adapters.SearchHistoryAdapter
import elbevik.ui.ActionClickListener
import bindings.CapturePostPhotoBinding
import observers.LambdaObserver
import suggestions.SuggestionClickListener
import androidx.viewbinding.ViewBindings
import ralvatix.winery.QueryTextListener
import ralvatix.winery.SearchResultsHandler

open class ChangeWineryActivityImpl : BaseActivity() {

    companion object {
        const val DEFAULT_INDEX = 0
    }

    /**
     * Assigned only in onCreate, and only once all three child views are found; reading it earlier
     * throws UninitializedPropertyAccessException.
     */
    lateinit var binding: CapturePostPhotoBinding

    /**
     * Set in onCreate before its click listener is attached, so the later non-null assertion
     * holds.
     */
    var adapter: SearchHistoryAdapter? = null

    var searchQuery: String? = null

    /**
     * Created on first access, which in onCreate happens right after setContentView when the
     * wineries observer is registered.
     */
    val viewModel by lazy {
        ViewModelHelper.getViewModel(
            this,
            ChangeWineryViewModel::class.java
        ) as ChangeWineryViewModel
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Bind the layout's child views; a missing one is reported by its resource name
        val view = layoutInflater.inflate(R.layout.activity_change_winery, null, false)
        // missingId always holds the id being looked up, so if a lookup fails, the exception after
        // the nested ifs names that first missing view.
        var missingId = R.id.list_loadingProgress
        val loadingProgress = ViewBindings.findChildViewById<View>(view, missingId) as ProgressBar?
        if (loadingProgress != null) {
            missingId = R.id.recyclerview
            val recyclerView = ViewBindings.findChildViewById<View>(view, missingId) as RecyclerView?
            if (recyclerView != null) {
                missingId = R.id.searchView
                val searchView = ViewBindings.findChildViewById<View>(view, missingId) as SoltatorSearchView?
                if (searchView != null) {
                    // The root view is passed twice to the binding, once as its root and once as
                    // the last layout argument.
                    val rootLayout = view as FrameLayout
                    binding = CapturePostPhotoBinding(rootLayout, loadingProgress, recyclerView, searchView, rootLayout, 1)
                    setContentView(binding.root)
                    // The observer is tied to this activity's lifecycle, so results stop arriving
                    // once the activity is destroyed.
                    viewModel.wineries.observe(this, LambdaObserver(SearchResultsHandler(this), 7))

                    // If the intent has no LOCAL_USER_VINTAGE_ID extra, the id defaults to 0L and
                    // that value is passed to load unchanged.
                    binding.recyclerview.adapter = ResultsAdapter(
                        this,
                        DatabaseHelper.getUserVintageDao2().load(intent.getLongExtra("LOCAL_USER_VINTAGE_ID", 0L))
                    )

                    // Initialize the search view
                    adapter = SearchHistoryAdapter(this)
                    binding.searchView.setAdapter(adapter)
                    // The input field is looked up inside the search view and may be absent, so
                    // the click listener is only attached when it exists.
                    val userTextEditView = binding.searchView.findViewById<View>(R.id.editText_input)
                    userTextEditView?.setOnClickListener(ActionClickListener(this, 2))

                    adapter!!.b = SuggestionClickListener(this, 1)
                    binding.searchView.setOnQueryTextListener(QueryTextListener(this))
                    binding.searchView.setOnMenuClickListener(ListenerAdapter(this))
                    binding.searchView.e(false)
                    // Returning here skips the error path below, which is reached only when a
                    // required view is missing.
                    return
                }
            }
        }
        // getResourceName returns the full "package:type/entry" form, for example ending in
        // id/recyclerview, which makes the exception message readable.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }
}
