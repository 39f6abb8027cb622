package app.session;

import android.content.Context;
import android.content.ContextWrapper;

/**
 * The context session values are stored under; wraps the application context.
 */
public class SessionContext extends ContextWrapper {
    public SessionContext(Context base) {
        super(base);
    }
}
