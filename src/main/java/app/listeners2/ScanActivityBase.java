/*
 * Abstract scanning activity that registers a context-available listener when constructed and
 * injects its dependencies at most once, guarded by the injected flag. Injection casts the
 * instance to ScanningWineListImageActivity.
 */
package app.listeners2;

import com.soltator.activities.ScanningBaseActivity;
import com.soltator.activities.ScanningWineListImageActivity;

public abstract class ScanActivityBase extends ScanningBaseActivity {
    public boolean injected = false;

    public ScanActivityBase () {
        addOnContextAvailableListener(new ContextCallback2(this));
    }

    @Override
    public final void inject() {
        // Later calls to inject return without doing anything.
        if (!injected) {
            injected = true;
            ((ScanningListInjector) getInjector()).inject((ScanningWineListImageActivity)this);
        }
    }
}
