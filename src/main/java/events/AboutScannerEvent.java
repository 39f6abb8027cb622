/*
 * Carries one Android Context, set by the constructor and kept in a public, non-final field.
 */
package events;

import android.content.Context;

public class AboutScannerEvent {
    public Context context;

    public AboutScannerEvent(Context context) {
        this.context = context;
    }
}
