/*
 * When called with true, makes the activity the Facebook callback holder's listener before
 * starting logIn on it. False does nothing.
 */
package app.listeners2

import com.soltator.activities.SiSuActivityImpl

class SiSuPromptHandler(private val activity: SiSuActivityImpl) : (Boolean) -> Unit {
    override fun invoke(updateSisu: Boolean) {
        if (updateSisu) {
            activity.facebookCallbackHolder.listener = activity
            activity.facebookCallbackHolder.logIn(activity, true)
        }
    }
}
