package app.callback;

/**
 * Told the outcome of loading the content of a band or feed row: the loaded items, or that there
 * is nothing to show.
 */
public interface LoadCallback {
    void onLoaded(Object... results);

    void onError();
}
