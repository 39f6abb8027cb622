package app.callback;

import java.io.IOException;

/**
 * A band of a lazily loaded list: it fetches its content when its turn comes (load, off the main
 * thread, reporting to the callback), follows the screen's start and stop, and can be cancelled.
 */
public interface BinderLifecycle {

    void load(ResultCallback callback) throws IOException;

    void onStart();

    void onStop();

    void cancel();
}
