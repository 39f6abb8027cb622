package com.soltator.activities

import android.os.Bundle
import android.widget.Toast
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.o_2
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import account.DeviceIdProvider
import app.net.interceptors.SessionManager
import app.observers.LiveDataDispatcher
import app.ui.FindFriendsAdapter
import app.viewmodel.jobs.FollowersPageCoroutine
import app.viewmodel.jobs.FollowingPageCoroutine
import com.soltator.restmanager.vivinomodels.UserBackend
import com.soltator.viewModels.FriendsViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import soltator.web.app.R

/**
 * The people another user follows ("get_following_people") or the people following them
 * ("get_followers_people"), as told by task_name. Pages of 50 load as the list nears its end.
 */
class FriendsListActivity : BaseActivity() {
    lateinit var viewModel: FriendsViewModel
    lateinit var adapter: FindFriendsAdapter
    var userId: Long = 0L
    var taskName: String? = null
    /** Users shown so far: the offset of the next page. */
    var loadedCount = 0
    var requestInFlight = false
    var hasMore = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.recycler_view)
        taskName = intent.getStringExtra("task_name")
        userId = intent.getLongExtra("userId", 0L)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.title = intent.getStringExtra("user_name")

        adapter = FindFriendsAdapter(this)
        adapter.itemLayoutId = R.layout.find_friend_user_item_full_width
        val recyclerView = findViewById<RecyclerView>(android.R.id.list)!!
        val layoutManager = LinearLayoutManager(this)
        recyclerView.layoutManager = layoutManager
        recyclerView.adapter = adapter
        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(view: RecyclerView, dx: Int, dy: Int) {
                if (hasMore && !requestInFlight && layoutManager.findLastVisibleItemPosition() >= adapter.itemCount - 5) {
                    loadPage()
                }
            }
        })

        val api = SessionManager.getRestService()
        viewModel = ViewModelProvider(this, object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T = FriendsViewModel(api) as T
        }).get(FriendsViewModel::class.java)
        viewModel.friends.observe(this, LiveDataDispatcher(this, 14))
        viewModel.suggestions.observe(this, o_2(this, 12))
        viewModel.friendCount.observe(this) { requestInFlight = false }
        viewModel.text.observe(this) { message -> Toast.makeText(this, message, Toast.LENGTH_LONG).show() }
        loadPage()
    }

    /** Runs the loader of this list's kind for the next page on the IO dispatcher. */
    fun loadPage() {
        requestInFlight = true
        val offset = loadedCount
        viewModel.viewModelScope.launch(Dispatchers.IO) {
            if ("get_followers_people" == taskName) {
                FollowersPageCoroutine(viewModel, userId, offset, PAGE_SIZE, offset).invoke()
            } else {
                FollowingPageCoroutine(viewModel, userId, offset, PAGE_SIZE).invoke()
            }
        }
    }

    /**
     * Appends a loaded page. Following pages go on while full; followers pages while the view
     * model says more are loading.
     */
    fun showFriends(friends: List<UserBackend>?, following: Boolean) {
        requestInFlight = false
        val page = friends ?: emptyList()
        val start = adapter.items.size
        for (backend in page) {
            adapter.items.add(DeviceIdProvider.saveUser(backend))
        }
        loadedCount += page.size
        hasMore = if (following) page.size >= PAGE_SIZE else viewModel.isLoading
        adapter.notifyItemRangeInserted(start, page.size)
    }

    companion object {
        const val PAGE_SIZE = 50
    }
}
