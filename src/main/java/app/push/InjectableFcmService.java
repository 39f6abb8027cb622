package app.push;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.soltator.firebase.FcmListenerService;

import dagger.hilt.internal.GeneratedComponentManager;

import dagger.hilt.android.internal.managers.ServiceComponentManager;

/**
 * Base of {@link FcmListenerService} that injects it from its Hilt component when it is created.
 */
public abstract class InjectableFcmService extends FirebaseMessagingService implements GeneratedComponentManager {

    // Created lazily; gives access to the service's Hilt component.
    public volatile ServiceComponentManager componentManager;

    // Guards the creation of componentManager.
    public final Object lock = new Object();

    /**
     * Makes onCreate inject only once per instance. It needs no lock because the service lifecycle
     * calls onCreate on the main thread.
     */
    public boolean injected = false;

    @Override
    public final Object generatedComponent() {
        // Double-checked locking. The volatile field lets the unlocked read see a fully built
        // manager, and the second check stops two threads from each creating one.
        if (componentManager == null) {
            synchronized (lock) {
                if (componentManager == null) {
                    componentManager = new ServiceComponentManager(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }

    @Override
    public final void onCreate() {
        if (!injected) {
            injected = true;
            ((PushServiceInjector) generatedComponent()).inject((FcmListenerService) this);
        }
        // Dependencies are injected before super.onCreate, so they are in place before the base
        // class starts its own work.
        super.onCreate();
    }
}
