package id;

import java.util.Set;

/**
 * The set of registered service entries paired with the shared singleton.
 */
public class ServiceCollection {

    public final Set entries;
    public final ServiceSingleton singleton;

    public ServiceCollection(Set entries, ServiceSingleton singleton) {
        this.entries = entries;
        this.singleton = singleton;
    }
}
