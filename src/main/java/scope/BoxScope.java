package scope;

/**
 * A layout scope of the app's outlined compose helpers: measure gives the size a child takes
 * for the given available size and weight fraction.
 */
public interface BoxScope {
    int measure(int available, int fraction);
}
