// Stands in for the Salesforce service SDK's one-shot async result: set once, handed to its subscribers.
package async;

import java.util.ArrayList;
import java.util.List;

public final class AsyncResult<T> {

    public interface Handler<T> {
        void onResult(AsyncResult<T> result, T value);
    }

    private final List<Handler<T>> handlers = new ArrayList<>();
    private boolean done;
    private T value;

    public static <T> AsyncResult<T> of(T value) {
        AsyncResult<T> result = new AsyncResult<>();
        result.complete(value);
        return result;
    }

    public synchronized void complete(T value) {
        if (this.done) {
            return;
        }
        this.done = true;
        this.value = value;
        for (Handler<T> handler : new ArrayList<>(this.handlers)) {
            handler.onResult(this, value);
        }
        this.handlers.clear();
    }

    public synchronized AsyncResult<T> subscribe(Handler<T> handler) {
        if (this.done) {
            handler.onResult(this, this.value);
        } else {
            this.handlers.add(handler);
        }
        return this;
    }
}
