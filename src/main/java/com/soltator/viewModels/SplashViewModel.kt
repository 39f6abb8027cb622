/*
 * Performs app-start work when constructed, then starts routing. On creation it records the first
 * online launch, seeds the notification cutoff time, enqueues the language worker and refreshes
 * market settings. With a stored user id above zero it also loads user data, the subscription, the
 * median price, segments, the sync and signal types, and advances an audit counter. A launch
 * marked as upgrading in the SavedStateHandle goes straight to checkStartDestination; any other
 * sets the French-locale flag where it applies and triggers onboardingDone. Screens observe the
 * LiveData fields; navigateFromSplash and checkStartDestination use setValue and so need the main
 * thread.
 */
package com.soltator.viewModels

import android.content.SharedPreferences
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.work.workDataOf
import app.subscription.PlusSubscriptionRepositoryImpl
import com.soltator.CoreApplication
import com.soltator.retrofit.SoltatorGoRestInterface
import com.soltator.workers.ConnectedWorker
import com.soltator.workers.FetchUserSegmentsWorker
import com.soltator.workers.LoadBingSupportedLanguageWorker
import common.UserDataLoader
import app.jobs.UserStatsAuditJob
import com.birbit.android.jobqueue.JobManager
import sync.UserAdventureSyncJob
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.net.interceptors.SessionManager
import app.campaign.ActivityStateRegistry
import app.campaign.MarketSettingsManager
import app.campaign.SignalTypesCallback
import app.usecase.LoadSubscriptionJob
import app.usecase.SubscriptionStore
import app.analytics.EventTracker
import network.NetworkUtils
import androidx.work.ExistingWorkPolicy
import app.viewmodel.jobs.MedianBottlePriceCoroutine
import app.viewmodel.jobs.UpdateUserInfoCoroutine

class SplashViewModel(
    state: SavedStateHandle,
    private val sharedPreferences: SharedPreferences,
    jobManager: JobManager,
    val tracker: EventTracker,
    val api: SoltatorGoRestInterface
) : ViewModel() {
    /** The preferences under the name the router and UpdateUserInfoCoroutine read them by. */
    @JvmField val prefs: SharedPreferences = sharedPreferences
    @JvmField val startDestinationLiveData = MutableLiveData<StartDestination>()
    @JvmField val frenchLocaleFlag = MutableLiveData<Int>()
    /**
     * Void LiveData carries no value; only the emission matters, as with signUpFlowDone.
     */
    @JvmField val onboardingDone = MutableLiveData<Void>()
    @JvmField val signUpFlowDone = MutableLiveData<Void>()

    init {
        // With REPLACE, enqueuing a unique name whose work is still pending cancels the old work
        // and starts the new one; both enqueued workers below use it.
        val retrySpec = ExistingWorkPolicy.REPLACE

        // Offline launches leave the flag unset, so the first-launch event is sent on the first
        // launch that is online.
        if (NetworkUtils.isOnline()) {
            if (!sharedPreferences.getBoolean("GA_SplashScreen", false)) {
                tracker.trackCategoryAction(
                    "First launch",
                    "First launch"
                )
                sharedPreferences.edit().putBoolean("GA_SplashScreen", true).apply()
            }
        }

        // If the cutoff date is not set (0L), store the current time as cutoff
        if (sharedPreferences.getLong("notification_cutoff_date", 0L) == 0L) {
            sharedPreferences.edit().putLong("notification_cutoff_date", System.currentTimeMillis()).apply()
        }

        ConnectedWorker.enqueueUnique(
            "LoadBingSupportedLanguageWorker",
            LoadBingSupportedLanguageWorker::class.java,
            retrySpec
        )

        MarketSettingsManager.refreshMarketSettings()

        // Everything in this block needs a signed-in user, read as a stored userId above 0.
        if (sharedPreferences.getLong("userId", 0) > 0) {
            UserDataLoader.load(null)

            val subscriptionStore = SubscriptionStore(PlusSubscriptionRepositoryImpl(api), sharedPreferences)

            // This scope is not tied to the ViewModel, so the subscription load keeps running
            // after it is cleared, unlike the median price coroutine on viewModelScope.
            CoroutineScope(Dispatchers.IO).launch(
                block = { LoadSubscriptionJob(subscriptionStore, null).run() }
            )

            viewModelScope.launch(Dispatchers.IO, block = { MedianBottlePriceCoroutine(this@SplashViewModel)() })

            val workerData = workDataOf("user_id" to CoreApplication.getUserId())
            ConnectedWorker.enqueueWork(
                "queue_user_segments",
                workerData,
                FetchUserSegmentsWorker::class.java,
                retrySpec
            )

            jobManager.addJobInBackground(UserAdventureSyncJob())

            val activityStateRegistry = ActivityStateRegistry.getInstance()
            SessionManager.getInstance().goSoltatorRestInterface.getSignalTypes()
                .enqueue(SignalTypesCallback(activityStateRegistry))

            ActivityStateRegistry.getInstance().sync()

            // Counts launches with a user. Example: starting from 0, ten launches store 1 to 10;
            // the eleventh reads 10, queues the audit and resets the counter to 0.
            val integrityCheck = sharedPreferences.getInt("Integrity_check", 0)
            if (integrityCheck >= 10) {
                jobManager.addJobInBackground(UserStatsAuditJob())
                sharedPreferences.edit().putInt("Integrity_check", 0).apply()
            } else {
                sharedPreferences.edit().putInt("Integrity_check", integrityCheck + 1)
                    .apply()
            }
        }

        // A missing upgrade flag counts as false, and so does a missing REMOVE_DATA.
        if (state.get<Boolean>("SPLASH_UPGRADING") == true) {
            checkStartDestination(
                state.get<Boolean>("REMOVE_DATA") ?: false
            )
        } else {
            if (SessionManager.getLocale().let {
                    it.language.equals(
                        "fr",
                        ignoreCase = true
                    ) || it.country.equals("fr", ignoreCase = true)
                }) {
                // Observers react to the emission; for other locales the flag is never set.
                frenchLocaleFlag.value = 0
            }

            NetworkUtils.trigger(onboardingDone)
        }
    }

    /**
     * The start_main_activity key counts when present with any value. Otherwise removeData runs
     * UpdateUserInfoCoroutine on IO, and without removeData signUpFlowDone fires.
     */
    fun checkStartDestination(removeData: Boolean) {
        if (sharedPreferences.contains("start_main_activity")) {
            startDestinationLiveData.value = StartDestination.MainActivity
        } else {
            if (removeData) {
                viewModelScope.launch(Dispatchers.IO, block = { UpdateUserInfoCoroutine(this@SplashViewModel)() })
            } else {
                NetworkUtils.trigger(signUpFlowDone)
            }
        }
    }

    /**
     * Where a launch without the main-activity flag goes: an expired login to its dialog, no user
     * to onboarding, an unfinished registration to the profile step; a signed-in user has the user
     * settings loaded first.
     */
    fun navigateFromSplash(loginExpired: Boolean) {
        // The first matching case wins, so an expired login overrides everything, and a missing
        // registration_step counts as 4, finished. Example: userId 42 with step 2 gives
        // NewProfileActivity; userId 0 gives OOTBActivity whatever the step.
        startDestinationLiveData.value = when {
            loginExpired -> StartDestination.LoginExpiredDialog
            prefs.getLong("userId", 0) <= 0 -> StartDestination.OOTBActivity
            prefs.getInt("registration_step", 4) < 4 -> StartDestination.NewProfileActivity
            else -> StartDestination.LoadUserSettings
        }
    }

    /**
     * Of these, checkStartDestination assigns MainActivity; navigateFromSplash the others.
     */
    enum class StartDestination {
        OOTBActivity,
        SiSuActivity,
        NewProfileActivity,
        LoginExpiredDialog,
        LoadUserSettings,
        GetStartedWithApp,
        MainActivity,
        Nothing,
    }
}
