package id;

/**
 * Key under which the service components registered for a ServiceCollection are looked up.
 */
public class ServiceKey {
}
