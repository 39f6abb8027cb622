package core;

/**
 * A component registered in the app's ComponentRegistry.
 */
public interface Component {
}
