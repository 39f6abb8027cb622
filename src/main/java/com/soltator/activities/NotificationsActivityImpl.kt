/*
 * Shows the user's notifications in a paged list, merging notifications about the same activity
 * into one entry. onCreate wires the view binding, the view model observers, scroll paging and
 * pull-to-refresh. It also deletes stored notifications older than 180 days, records the visit
 * time, resets the unread counter and then runs the first load behind a progress overlay. Loaded
 * lists pass through updateNotifications into the adapter's controller groups, which every writer
 * here changes inside a lock on the adapter. refreshEmptyState then picks the list view, the empty
 * view or the permission prompt, fetching notification settings from the server before it shows
 * either non-list view.
 */
package com.soltator.activities

import analytics.Analytics

import adapters.NotificationsController
import app.ui.NotificationsAdapter
import retrofit2.Call
import app.campaign2.Result
import app.analytics.EventTracker
import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import androidx.annotation.IntDef
import androidx.lifecycle.Observer
import androidx.lifecycle.viewModelScope
import app.viewmodel.jobs.NotificationsCallback2
import app.listeners2.NotificationsRefreshObserver
import com.soltator.CoreApplication
import com.soltator.databasemanager.vivinomodels.NotificationDao
import com.soltator.databasemanager.vivinomodels.NotificationStatus
import com.soltator.databasemanager.vivinomodels.NotificationStatusDao
import com.soltator.databasemanager.vivinomodels.UserNotification
import com.soltator.databasemanager.vivinomodels.UserNotificationDao
import com.soltator.settings.SettingsActivity
import com.soltator.viewModels.NotificationsViewModel
import com.soltator.views.AnimationUtils
import com.soltator.views.IdPagingScrollHelper
import com.soltator.views.PagingScrollHelper
import com.soltator.views.ViewUtils
import app.database.DatabaseHelper
import databinding.NotificationsBinding
import app.campaign2.VintageFlowHelper
import app.campaign2.ViewModelHelper
import java.util.Date
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import soltator.web.app.R

/**
 * Implements PagingScrollHelper.Callbacks so the IdPagingScrollHelper, added as the list's scroll
 * listener in onCreate, can request further pages through loadNextPage.
 */
open class NotificationsActivityImpl: BaseActivity(),
        PagingScrollHelper.Callbacks {
    private val logTag = "NotificationsActivity"
    /**
     * Holds the last value passed to loadNextPage; nothing else in this class reads it.
     */
    var currentPage = 0L
    val notificationsViewModel by lazy { ViewModelHelper.getViewModel(this,
            NotificationsViewModel::class.java) as NotificationsViewModel }
    lateinit var binding: NotificationsBinding
    lateinit var pagingScrollHelper: IdPagingScrollHelper

    var notificationsAdapter: NotificationsController? = null
    /**
     * Set true only as the last step of onCreate; onResume refreshes the empty state only once it
     * is set.
     */
    @JvmField var initialized = false
    /**
     * True only when the settings observer reports exactly false; a null value counts as not
     * denied.
     */
    var permissionDenied = false
    /**
     * Makes the first empty refresh fetch settings instead of picking a view; onResume clears it
     * so each resume fetches settings again.
     */
    private var settingsRequested = false

    /**
     * Records the page marker, queues a redraw and loads the page on the IO dispatcher inside the
     * view model's scope, so the load is cancelled with the view model rather than with this
     * activity.
     */
    override fun loadNextPage(spanSize: Long) {
        currentPage = spanSize

        // Posting runs the adapter refresh from the view's message queue on the UI thread rather
        // than inside the scroll callback.
        binding.notifications.post { notificationsAdapter?.notifyDataSetChanged() }

        val model = notificationsViewModel
        // The view model applies this to each loaded page, so notifications reach the list already
        // prepared with the activity's resources.
        val transform: (List<UserNotification>) -> List<UserNotification> = { notifications ->
            VintageFlowHelper.prepareNotifications(resources, notifications)
        }
        model.viewModelScope.launch(Dispatchers.IO) {
            model.loadNextPage(spanSize, transform)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = NotificationsBinding.inflate(layoutInflater)
        pagingScrollHelper = IdPagingScrollHelper(this, savedInstanceState)

        setContentView(binding.root)

        notificationsViewModel.userNotifications.observe(this, Observer(NotificationsRefreshObserver(this)))
        // The settings result arrives here after refreshEmptyState's request; calling
        // refreshEmptyState again then picks the empty view or the permission prompt, because
        // settingsRequested is already true.
        notificationsViewModel.notificationsSettings.observe(this, Observer { enabled: Boolean? ->
            permissionDenied = enabled == false
            refreshEmptyState()
        })

        binding.notifications.addOnScrollListener(pagingScrollHelper)
        binding.swipeRefreshLayout.setOnRefreshListener {
            // Passes firstRun = true, so refreshed results replace the existing groups instead of
            // being appended; the first lambda stops the refresh spinner.
            NotificationsViewModel.loadUserNotifications({ binding.swipeRefreshLayout.isRefreshing = false }) { notifications ->
                updateNotifications(notifications, true)
            }
        }
        supportActionBar?.run {
            ViewUtils.setActionBarTypeface(this@NotificationsActivityImpl)
        }

        //Delete old notifications
        val cutoffDate = Date(System.currentTimeMillis() - TimeUnit.DAYS
                .toMillis(180))
        // These deletes run synchronously on the main thread; with a 180-day window, a row created
        // 181 days ago is removed and one created 179 days ago is kept.
        val oldNotificationsQuery = DatabaseHelper.getDaoSession().notificationDao.queryBuilder()
        oldNotificationsQuery.where(NotificationDao.Properties.Created.lt(cutoffDate))
        oldNotificationsQuery.buildDelete().executeDeleteWithoutDetachingEntities()
        val oldUserNotificationsQuery = DatabaseHelper.getUserNotificationDao().queryBuilder()
        oldUserNotificationsQuery.where(UserNotificationDao.Properties.Created_at.lt(cutoffDate))
        oldUserNotificationsQuery.buildDelete().executeDeleteWithoutDetachingEntities()
        //Updating last visit
        val currentDate = System.currentTimeMillis()
        CoreApplication.instance.getWineListPreferences().edit().putLong(
                LAST_VISIT_TO_NOTIFICATIONS, currentDate).apply()
        //Clear unread notifications
        CoreApplication.instance.getWineListPreferences().edit().putInt(
                UNREAD_NOTIFICATIONS, 0).apply()
        //Set up the notifications list
        notificationsAdapter = NotificationsController(this, ProgressCallback(binding))

        binding.notifications.adapter = notificationsAdapter
        binding.askNotifications.enableNotifications.setOnClickListener {
            startActivity(Intent(this, SettingsActivity::class.java))
        }
        Analytics.trackEvent(
                EventTracker.EventName.NOTIFICATION_CENTER_SCREEN_SHOW)

        // Posted so the overlay is shown after the container has been laid out.
        binding.progress.progressBarContainer.post { showProgressOverlay() }

        initialized = true

        // The first callback hides the overlay and invalidates the menu, so onPrepareOptionsMenu
        // recounts unread rows after the initial load.
        NotificationsViewModel.loadUserNotifications({
            hideProgressOverlay()
            invalidateOptionsMenu()
        }) { myNotifications ->
            updateNotifications(myNotifications, false)
        }
    }

    private fun showProgressOverlay() {
        AnimationUtils.showView(binding.progress.progressBarContainer)
    }

    private fun hideProgressOverlay() {
        AnimationUtils.hideView(binding.progress.progressBarContainer)
    }


    /**
     * Groups the incoming notifications and adds them to the adapter's controller; a null list
     * skips straight to refreshEmptyState.
     */
    fun updateNotifications(template: List<UserNotification>?, firstRun: Boolean) {
        if (template != null) {
            val parts: MutableMap<Pair<Long, Any?>, MutableList<UserNotification>> = mutableMapOf()
            template.forEach {

                val parameters = it.notificationParameters

                // Notifications about the same activity are grouped together
                val activityId: Long = if (parameters != null && parameters.activity_id > 0) {
                    parameters.activity_id
                }
                else {
                    it.id
                }

                // The activity object is part of the key, so equal ids with different activity
                // values form separate groups. Example: two items with activity_id 42 and the same
                // activity share one group, while an item with activity_id 0 and id 7 is keyed by
                // (7, its activity).
                val key = Pair<Long, Any?>(activityId, parameters?.activity)

                // mutableMapOf keeps insertion order, so groups keep the order in which each key
                // first appears.
                parts.getOrPut(key, { mutableListOf() }).add(it)
            }


            val notifications: MutableList<List<UserNotification>> = mutableListOf()
            // Every key comes from parts itself, so each lookup finds its list.
            parts.keys.forEach {  notifications.add(parts[it]!!) }

            // On a full refresh, existing groups are cleared and their removal is reported before
            // the adapter is reattached.
            if (firstRun) {
                notificationsAdapter?.let { adapter ->
                    synchronized(adapter) {
                        val controller = adapter.controller
                        val size = controller.groups.size
                        controller.groups.clear()
                        controller.changeNotifier.notifyRemoved(controller, size)
                    }
                }
                binding.notifications.adapter = notificationsAdapter
            }
            // New groups are appended after the existing ones; with 3 groups present and 2 new,
            // notifyInserted gets start 3 and count 2.
            notificationsAdapter?.let { adapter ->
                synchronized(adapter) {
                    val controller = adapter.controller
                    val size = controller.groups.size
                    controller.groups.addAll(notifications)
                    controller.notifyInserted(size, notifications.size)
                }
            }

            // Shows the list even when no groups arrived; the refreshEmptyState call below
            // switches views when the adapter is empty.
            showNotificationView(SHOW_NOTIFICATIONS)
        }
        refreshEmptyState()
    }


    /**
     * Makes exactly one of the three views visible, matching the constant passed in.
     */
    fun showNotificationView(@NotificationView notificationView: Int) {
        binding.notifications.visibility = if (SHOW_NOTIFICATIONS == notificationView) View.VISIBLE else View.GONE
        binding.noNewNotifications.root.visibility = if (NO_NEW_NOTIFICATIONS == notificationView) View.VISIBLE else View.GONE
        binding.askNotifications.root.visibility = if (ASK_NOTIFICATIONS == notificationView) View.VISIBLE else View.GONE
    }


    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.notifications, menu)
        return true
    }

    override fun onOptionsItemSelected(menuItem: MenuItem): Boolean {
        val id = menuItem.itemId

        when(id) {
            R.id.action_settings -> {
                startActivity(Intent(this, SettingsActivity::class.java))
                Analytics.trackEvent(EventTracker.EventName.NOTIFICATION_CENTER_BUTTON_SETTINGS)
            }

            // Empties the list on screen, deletes every row in both notification tables, then
            // reloads, which shows the empty state.
            R.id.action_remove -> {
                notificationsAdapter?.let { adapter ->
                    synchronized(adapter) {
                        val controller = adapter.controller
                        val size = controller.groups.size
                        controller.groups.clear()
                        controller.changeNotifier.notifyRemoved(controller, size)
                    }
                }
                DatabaseHelper.getDaoSession().notificationDao.deleteAll()
                DatabaseHelper.getUserNotificationDao().deleteAll()
                DatabaseHelper.getUserNotificationDao().loadAll().isEmpty()
                NotificationsViewModel.loadUserNotifications({}) {
                    updateNotifications(it, false)
                }
            }

            R.id.action_markread -> {
                // Loads unread notifications through a join on their status rows, marks each one
                // read inside a single transaction, then refreshes the matching list items under
                // the adapter lock.
                notificationsAdapter?.let { adapter ->
                    val query = DatabaseHelper.getUserNotificationDao().queryBuilder()

                    query.join(UserNotificationDao.Properties.Id, NotificationStatus::class.java, NotificationStatusDao.Properties.Id).where(NotificationStatusDao.Properties.Read.eq(false))

                    val notifications = query.list()
                    DatabaseHelper.beginNonExclusiveTransaction()
                    try {
                        notifications.forEach {
                            it.notificationStatus.read = true
                            it.notificationStatus.update()
                            DatabaseHelper.getUserNotificationDao().detach(it)

                        }
                        DatabaseHelper.setTransactionSuccessful()
                    }
                    finally {
                        // Runs in finally so the transaction is always closed; it counts as
                        // successful only if every update finished first.
                        DatabaseHelper.endTransaction()

                    }

                    synchronized(adapter) {
                        adapter.controller.refreshMatching(notifications)
                    }
                }
                Analytics.trackEvent(EventTracker.EventName.NOTIFICATION_CENTER_BUTTON_MARK_ALL_AS_READ)
            }

            android.R.id.home -> {
                supportFinishAfterTransition()
            }
            else -> {
                return super.onOptionsItemSelected(menuItem)
            }
        }

        return true
    }

    override fun onPrepareOptionsMenu(menu: Menu): Boolean {
        val markReadItem = menu.findItem(R.id.action_markread)
        val query = DatabaseHelper.getUserNotificationDao().queryBuilder()
        query.join(UserNotificationDao.Properties.Id, NotificationStatus::class.java, NotificationStatusDao.Properties.Id).where(NotificationStatusDao.Properties.Read.eq(false))
        // Hides "mark all read" when no notification has an unread status row.
        markReadItem.isVisible = query.count() != 0L
        return super.onPrepareOptionsMenu(menu)
    }


    override fun onResume() {
        super.onResume()
        if (initialized) {
            // Reset so the next empty-state check on this resume fetches settings again.
            settingsRequested = false
            refreshEmptyState()
        }
    }

    @SuppressLint("MissingSuperCall")
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        pagingScrollHelper.onSaveInstanceState(outState)
    }

    override fun onStop() {
        super.onStop()
        // Hides the overlay on stop so it is not left showing if a load is still in progress.
        AnimationUtils.hideView(binding.progress.progressBarContainer)
    }

    companion object {
        /**
         * Preference keys written in onCreate: the unread count is set to 0 and the visit time to
         * the current milliseconds.
         */
        val UNREAD_NOTIFICATIONS = "unread_notifications"
        val LAST_VISIT_TO_NOTIFICATIONS = "last_visit_to_notifications"

        /**
         * Limits showNotificationView's argument to the three constants below at lint time only;
         * the annotation is not kept at runtime.
         */
        @IntDef(SHOW_NOTIFICATIONS, NO_NEW_NOTIFICATIONS, ASK_NOTIFICATIONS)
        @Retention(AnnotationRetention.SOURCE)
        annotation class NotificationView

        const val SHOW_NOTIFICATIONS = 1
        const val NO_NEW_NOTIFICATIONS = 2
        const val ASK_NOTIFICATIONS = 3
    }

    /**
     * For an empty adapter, the first call fetches notification settings and shows nothing new.
     * The second call, made by the settings observer, shows the permission prompt if notifications
     * are disabled and the empty view otherwise. A non-empty adapter always shows the list.
     */
    private fun refreshEmptyState() {
        if (notificationsAdapter?.itemCount == 0) {
            if (!settingsRequested) {
                settingsRequested = true
                val model = notificationsViewModel
                (model.api.getUserNotificationsSettings(CoreApplication.getUserId()) as Call<Any?>?)
                        ?.enqueue(NotificationsCallback2(model))
            } else {
                if (permissionDenied) {
                    showNotificationView(ASK_NOTIFICATIONS)
                } else {
                    showNotificationView(NO_NEW_NOTIFICATIONS)
                }
            }
        } else {
            showNotificationView(SHOW_NOTIFICATIONS)
        }
    }

    /**
     * Links adapter sync events to the progress overlay: it is hidden when items are selected and
     * shown again when they are dismissed.
     */
    class ProgressCallback(val binding: NotificationsBinding): NotificationsAdapter.SyncListener {
        override fun onItemsSelected() {
            AnimationUtils.hideView(binding.progress.progressBarContainer)
        }

        override fun onItemsDismissed() {
            AnimationUtils.showView(binding.progress.progressBarContainer)
        }
    }
}
