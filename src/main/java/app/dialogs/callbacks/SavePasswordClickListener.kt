/*
 * Handles the save tap in the new-password dialog: it validates the two fields, queues a unique
 * password-change work request and watches that work to show its result. The LiveData and observer
 * are kept in fields so that a repeated tap detaches the previous watcher before attaching a new
 * one.
 */
package app.dialogs.callbacks

import android.view.View
import android.widget.Toast
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.work.workDataOf
import app.analytics.EventTracker
import com.soltator.SingleClickListener
import com.soltator.dialogfragments.CreateNewPasswordDialogFragment
import com.soltator.models.InputFieldErrorModel
import com.soltator.views.designcomponents.ErrorMessageType
import com.soltator.workers.ChangePasswordWorker
import com.soltator.workers.ConnectedWorker
import androidx.work.ExistingWorkPolicy
import androidx.work.WorkInfo
import soltator.web.app.R

class SavePasswordClickListener(private val fragment: CreateNewPasswordDialogFragment) : SingleClickListener() {
    private var workInfoLiveData: LiveData<List<WorkInfo>>? = null
    private var workInfoObserver: Observer<List<WorkInfo>?>? = null

    override fun onSingleClick(v: View?) {
        fragment.tracker.trackEvent(EventTracker.EventName.SISU_MAGIC_LINK_SAVE_PWD)

        // An empty password or a mismatch sets a blocker error and returns before any work is
        // queued.
        if (fragment.binding.passwordField.getText().isEmpty()) {
            fragment.binding.passwordField.enableErrorMessage(InputFieldErrorModel(ErrorMessageType.BLOCKER, fragment.getString(R.string.remember_password)))
            return
        }

        if (fragment.binding.repeatPasswordField.getText() != fragment.binding.passwordField.getText()) {
            fragment.binding.repeatPasswordField.enableErrorMessage(InputFieldErrorModel(ErrorMessageType.BLOCKER, fragment.getString(R.string.change_password_not_matching)))
            return
        }

        val password = fragment.binding.passwordField.getText()
        val changePasswordInputData = workDataOf(
            "password" to password
        )

        // With REPLACE, a pending run under the same unique name is replaced; the same name is
        // observed below.
        ConnectedWorker.enqueueWork("ChangePasswordWorker", changePasswordInputData, ChangePasswordWorker::class.java, ExistingWorkPolicy.REPLACE)

        workInfoObserver?.let { workInfoLiveData?.removeObserver(it) }
        val liveData = fragment.workManager.getWorkInfosForUniqueWorkLiveData("ChangePasswordWorker")
        // The first emission may be an older finished run, so a result is acted on only after an
        // unfinished state has been seen.
        var sawUnfinished = false
        val observer = Observer { list: List<WorkInfo>? ->
            if (!list.isNullOrEmpty() && !list[0].state.isFinished) {
                sawUnfinished = true
            }
            if (sawUnfinished && !list.isNullOrEmpty() && list[0].state.isFinished) {
                // The toast appears for any finished state; the dialog closes only on SUCCEEDED.
                Toast.makeText(fragment.activity, list[0].outputData.getString("WORKER_RESULT_DATA"), Toast.LENGTH_SHORT).show()
                if (list[0].state == WorkInfo.State.SUCCEEDED) {
                    fragment.dismiss()
                }
            }
        }
        workInfoLiveData = liveData
        workInfoObserver = observer
        // Tied to the view lifecycle, so the observer is removed when the dialog's view is
        // destroyed.
        liveData.observe(fragment.viewLifecycleOwner, observer)
    }

}
