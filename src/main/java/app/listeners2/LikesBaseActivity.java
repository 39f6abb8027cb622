/*
 * Registers a context-available listener at construction that calls injectActivity, which injects
 * dependencies only on its first call because of the handled flag.
 */
package app.listeners2;

import com.soltator.activities.LikesActivity;

public abstract class LikesBaseActivity extends LikesListActivity {

    public boolean handled = false;

    public LikesBaseActivity() {
        addOnContextAvailableListener(new ContextAvailableListener2(this));
    }

    @Override
    public final void injectActivity() {
        if (!handled) {
            handled = true;
            ((LikesActivityInjector) generatedComponent()).inject((LikesActivity) this);
        }
    }

}
