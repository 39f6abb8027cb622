package app.campaign2;

import com.soltator.CoreApplication;
import com.soltator.retrofit.SoltatorGoRestInterface;

import dagger.hilt.EntryPoints;
import di.RestComponent;
import org.greenrobot.eventbus.EventBus;

/**
 * Process-wide access to the REST interface and the event bus for code that is not injected.
 * The single instance is created lazily by its first user.
 */
public final class ServiceLocator {

    public static ServiceLocator instance;

    public static SoltatorGoRestInterface getRestClient() {
        return EntryPoints.get(CoreApplication.instance, RestComponent.class).getRestInterface();
    }

    public static void postEvent(Object event) {
        EventBus.getDefault().post(event);
    }
}
