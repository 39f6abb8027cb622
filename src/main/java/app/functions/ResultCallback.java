package app.functions;

/**
 * Receives one result.
 */
public interface ResultCallback<T> {
    void invoke(T result);
}
