package activity.result

import android.content.Context
import android.content.Intent
import androidx.activity.result.ActivityResult

/**
 * Contract that launches the given intent and wraps its result in an [ActivityResult].
 */
public class StartIntentContract : ResultContract<Intent, ActivityResult>() {
    /**
     * The caller's intent is launched as is. Every result code, including cancel, reaches
     * parseResult.
     */
    override fun createIntent(context: Context, input: Intent): Intent {
        return input
    }

    override fun parseResult(resultCode: Int, intent: Intent?): ActivityResult {
        return ActivityResult(resultCode, intent)
    }
}
