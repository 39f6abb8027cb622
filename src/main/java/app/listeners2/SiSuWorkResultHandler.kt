/*
 * Reacts to the list of WorkManager job states for sign-up work and acts only on the first entry.
 * On success with a positive user id, it signs out through the view model, runs the follow-up for
 * the chosen auth method and opens the main screen. On failure, it posts an error text and tracks
 * an error event. Finished work is pruned whenever the list is non-empty, whatever the state.
 */
package app.listeners2


import com.google.firebase.crashlytics.FirebaseCrashlytics
import androidx.work.WorkInfo
import com.google.android.gms.auth.api.credentials.Credential
import com.google.android.gms.auth.api.credentials.IdentityProviders
import com.soltator.CoreApplication
import com.soltator.activities.SiSuActivityImpl
import com.soltator.viewModels.AuthMethod
import account.DeviceIdProvider
import app.analytics.EventTracker.EventName
import app.campaign2.SmartLockManager
internal class SiSuWorkResultHandler(
    private val activity: SiSuActivityImpl
) : Function1<List<WorkInfo>?, Unit> {
    override fun invoke(workInfoList: List<WorkInfo>?) {
        // A null or empty list does nothing, not even pruning.
        workInfoList?.takeIf { it.isNotEmpty() }?.let {
            val workInfo = it[0]

            // SUCCEEDED with a user id of 0 or less matches neither branch. The same holds for
            // running or enqueued states, so only the prune happens.
            if (workInfo.state == WorkInfo.State.SUCCEEDED && CoreApplication.getUserId() > 0) {
                activity.siSuViewModel.signOut()
                when {
                    activity.siSuViewModel.getSiSuMethod() == AuthMethod.EMAIL -> {
                        SiSuActivityImpl.submitSignupAccount(activity)
                    }

                    activity.siSuViewModel.getSiSuMethod() == AuthMethod.FB -> {
                        SiSuActivityImpl.submitAccountLink(activity)
                    }

                    activity.siSuViewModel.getSiSuMethod() == AuthMethod.GP -> {
                        // The credential is saved only when the current user has an alias. The
                        // validated email serves as the id, the alias as the name, and the account
                        // type is Google.
                        val alias = DeviceIdProvider.currentUser()?.`alias`
                        alias?.let {
                            SmartLockManager.getInstance()
                            FirebaseCrashlytics.getInstance().setCustomKey("google smart lock", "facebook")
                            SmartLockManager.saveCredential(
                                activity,
                                Credential.Builder(activity.siSuViewModel.getValidatedUserEmail()).setName(alias)
                                    .setAccountType(IdentityProviders.GOOGLE).build(), activity
                            )
                        }
                    }
                }

                // Runs after any auth method, including one that matches none of the three
                // branches.
                SiSuActivityImpl.openMainAndQueueSegments(activity)
            } else if (workInfo.state == WorkInfo.State.FAILED) {
                // Shows the worker's "output_error" text if present, else the fixed
                // "SOMETHING_WENT_WRONG" key.
                if (workInfo.outputData.getString("output_error") != null) {
                    activity.siSuViewModel.text.postValue(workInfo.outputData.getString("output_error"))
                } else {
                    activity.siSuViewModel.text.postValue("SOMETHING_WENT_WRONG")
                }
                // Guests get the guest error event; everyone else gets the sign-up error event.
                activity.tracker.trackEvent(if (activity.siSuViewModel.isGuest) EventName.GUEST_SIGNUP_ERROR else EventName.SISU_SIGNUP_ERROR)
            }
            activity.workManager.pruneWork()
        }
    }
}
