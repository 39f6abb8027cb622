/*
 * Handler callback that returns false for every message, leaving each one to the Handler's own
 * handleMessage.
 */
package app.listeners2;

import android.os.Handler;
import android.os.Message;

public final class IgnoringMessageHandler implements Handler.Callback {
    @Override // android.os.Handler.Callback
    public final boolean handleMessage(Message it) {
        return false;
    }
}
