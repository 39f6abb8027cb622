package compose.runtime;

/**
 * Holds one value for the app's outlined compose helpers.
 */
public class StateHolder<T> {

    public final T value;

    public StateHolder(T value) {
        this.value = value;
    }
}
