package app.push;

import com.soltator.firebase.FcmListenerService;

/**
 * Injects the dependencies of {@link FcmListenerService}.
 */
public interface PushServiceInjector {
    /**
     * Called at most once per service instance, from InjectableFcmService.onCreate.
     */
    void inject(FcmListenerService service);
}
