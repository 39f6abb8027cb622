/*
 * Requests one runtime permission through a result contract. When the permission is already held,
 * a synchronous true result skips the launch. Otherwise the request intent carries the permission
 * as a one-element array, and the returned grant codes are read back into a Boolean.
 */
package activity.result

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import androidx.core.content.ContextCompat

/**
 * Contract that requests a single permission and reports whether it was granted.
 */
class RequestPermissionContract : ResultContract<String, Boolean>() {
    override fun createIntent(context: Context, input: String): Intent {
        return Intent("androidx.activity.result.contract.action.REQUEST_PERMISSIONS")
            .putExtra("androidx.activity.result.contract.extra.PERMISSIONS", arrayOf(input))
    }

    override fun getSynchronousResult(
        context: Context,
        input: String
    ): ResultContract.SyncResult<Boolean>? {
        // Returning null rather than false means the request intent must still be launched.
        return if (ContextCompat.checkSelfPermission(context, input) == PackageManager.PERMISSION_GRANTED)
            ResultContract.SyncResult(true)
        else
            null
    }

    override fun parseResult(resultCode: Int, intent: Intent?): Boolean {
        // A cancelled request or a missing result intent counts as denied.
        if (intent == null || resultCode != Activity.RESULT_OK) return false
        val grantResults = intent.getIntArrayExtra("androidx.activity.result.contract.extra.PERMISSION_GRANT_RESULTS")
        return grantResults != null && grantResults.any { it == PackageManager.PERMISSION_GRANTED }
    }
}
