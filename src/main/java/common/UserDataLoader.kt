package common

import android.content.Context
import com.soltator.CoreApplication
import com.soltator.workers.LoadUserSettingsWorker

/**
 * Loads the signed-in user's data (profile, roles and settings) in the background, as the start-up
 * does for a stored user.
 */
object UserDataLoader {

    /** A null context loads through the application. */
    @JvmStatic
    fun load(context: Context?) {
        LoadUserSettingsWorker.enqueueLoadUserSettings(context ?: CoreApplication.instance)
    }
}
