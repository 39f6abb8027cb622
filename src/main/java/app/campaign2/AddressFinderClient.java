/*
 * Opens a websocket for address lookups and sends search requests over it, reporting send failures
 * to a listener. The constructor makes sure the shared session manager has an OkHttp client and
 * builds a Scarlet service on it with Gson message conversion. It keeps the service and the
 * callback. It then hands one task to a single-thread executor. searchAddress builds a request
 * with a fixed id of "1" and the search value, and sends it through that service.
 */
package app.campaign2;

import address.AddressFinderCallback;
import app.net.interceptors.AddressFinderService;
import app.net.interceptors.SessionManager;

import com.soltator.jsonModels.AddressWSPayload;
import com.soltator.jsonModels.WebSocketAddressFinderRequest;
import com.soltator.jsonModels.WebSocketAddressFinderRequestPayload;

import com.tinder.scarlet.Scarlet;
import com.tinder.scarlet.messageadapter.gson.GsonMessageAdapter;
import com.tinder.scarlet.websocket.okhttp.OkHttpClientWebSocketConnectionEstablisher;
import com.tinder.scarlet.websocket.okhttp.OkHttpWebSocket;

import java.util.List;

import okhttp3.OkHttpClient;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class AddressFinderClient {

    public final AddressFinderService socket;
    public final AddressFinderListener listener;

    public interface AddressFinderListener {
        void onAddresses(List<AddressWSPayload> addresses);
        void onError(String message);

    }

    public AddressFinderClient(String client, AddressFinderCallback callback) {
        SessionManager manager = SessionManager.getInstance();
        // The client is created only once and stored on the shared manager, so later instances
        // reuse it instead of building their own.
        if (manager.httpClient == null) {
            manager.httpClient = new OkHttpClient(new OkHttpClient.Builder());
        }

        com.facebook.appevents.ml.a_2 requestFactory = new com.facebook.appevents.ml.a_2(client, 28);
        Scarlet.Builder scarletBuilder = new Scarlet.Builder();
        scarletBuilder.webSocketFactory(new OkHttpWebSocket.Factory(new OkHttpClientWebSocketConnectionEstablisher(manager.httpClient, requestFactory)));
        scarletBuilder.addMessageAdapterFactory(new GsonMessageAdapter.Factory());

        AddressFinderService socket = scarletBuilder.build().create(AddressFinderService.class);

        this.listener = callback;
        this.socket = socket;


        ExecutorService executor = Executors.newSingleThreadExecutor();
        executor.execute(new androidx.activity.g_2(this, 28));
        // shutdown does not cancel the task already submitted; it only refuses new ones, so the
        // thread ends once that task finishes.
        executor.shutdown();
    }

    public final void searchAddress(String value, String addressType, String drillDownId) {
        try {
            WebSocketAddressFinderRequest request = new WebSocketAddressFinderRequest();
            request.id = "1";

            WebSocketAddressFinderRequestPayload payload = new WebSocketAddressFinderRequestPayload();
            payload.value = value;

            // A non-null address type wins and the drill-down id is then ignored, so only one of
            // the two fields is ever set on the payload.
            if (addressType != null) {
                payload.address_type = addressType;
            } else {
                payload.drilldown_id = drillDownId;
            }
            request.payload = payload;

            this.socket.sendAddressFinderRequest(request);
        } catch (Exception e) {
            this.listener.onError(e.toString());
        }
    }
}
