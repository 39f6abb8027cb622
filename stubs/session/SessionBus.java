// Stands in for the Salesforce service SDK's session message bus: messages posted to it go to each
// registered listener.
package session;

import java.util.concurrent.CopyOnWriteArrayList;

public final class SessionBus {

    public interface Listener {
        void onMessage(Object message);
    }

    private final CopyOnWriteArrayList<Listener> listeners = new CopyOnWriteArrayList<>();

    public void register(Listener listener) {
        this.listeners.add(listener);
    }

    public void post(Object message) {
        for (Listener listener : this.listeners) {
            listener.onMessage(message);
        }
    }
}
