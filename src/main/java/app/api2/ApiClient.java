package app.api2;

import com.google.gson.Gson;
import com.soltator.retrofit.SoltatorGoRestInterface;

import java.util.concurrent.Semaphore;

import app.net.interceptors.SessionManager;
import json.GsonProvider;

/** The app's REST client: its service and the Gson it parses with. */
public final class ApiClient {

    public static final Gson gson = GsonProvider.gson;

    private static final ApiClient INSTANCE = new ApiClient();

    private ApiClient() {
    }

    public static ApiClient getInstance() {
        return INSTANCE;
    }

    public static SoltatorGoRestInterface getApi() {
        return SessionManager.getRestService();
    }

    /** A token refresh in progress; its lock is released when the refresh is done. */
    public static final class RefreshRequest {
        public final Semaphore refreshLock = new Semaphore(0);
    }
}
