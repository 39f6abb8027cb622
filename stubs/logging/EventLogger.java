// Stands in for the Salesforce chat SDK's event log: records named chat events to the Android log.
package logging;

import android.util.Log;

public final class EventLogger {

    public static void log(String event) {
        Log.i("ChatEvents", event);
    }
}
