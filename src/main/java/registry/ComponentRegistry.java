package registry;

import core.Component;

/**
 * Static holder of the app's registered component; null until one is registered.
 */
public final class ComponentRegistry {
    public static Component component;

    private ComponentRegistry() {
    }
}
