// Stands in for the push SDK's intent service (play-services-iid / firebase-messaging internals), which
// no registry here serves: there is no push channel, so an intent handed to it is only logged.
package messaging;

import android.content.Intent;
import android.util.Log;

public class IntentHandler {

    public static void handleIntent(Intent intent) {
        Log.d("IntentHandler", "push intent: " + (intent != null ? intent.getAction() : null));
    }
}
