/*
 * Wraps one Android Context, supplied at construction, in a public field.
 */
package events;

import android.content.Context;

public class CompareWinesEvent {
    public Context context;

    public CompareWinesEvent(Context context) {
        this.context = context;
    }
}
