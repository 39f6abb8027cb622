/*
 * Keeps a callback and a search service that SessionManager builds for the given lifecycle owner,
 * then starts a new thread running ActionRunnable2 with this holder and the value 3.
 */
package app.campaign2;

import app.net.interceptors.SearchService;
import app.net.interceptors.SessionManager;
import app.shopping.ActionRunnable2;

public final class ClientHolder {

    public final Callback callback;
    public SearchService client;

    public static final int FLAG_NONE = 0;

    public interface Callback {
    }

    public ClientHolder(Callback callback, androidx.lifecycle.LifecycleOwner owner) {
        this.callback = callback;
        client = SessionManager.getInstance().createSearchService(null, owner);
        new Thread(new ActionRunnable2(this, 3)).start();
    }

}
