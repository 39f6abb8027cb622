package app.net.interceptors;

import androidx.lifecycle.LifecycleOwner;

import com.soltator.CoreApplication;
import com.soltator.jsonModels.WebSocketSearchRequest;
import com.soltator.jsonModels.WebSocketSearchResponse;
import com.tinder.scarlet.Scarlet;
import com.tinder.scarlet.Stream;
import com.tinder.scarlet.lifecycle.android.AndroidLifecycle;
import com.tinder.scarlet.messageadapter.gson.GsonMessageAdapter;
import com.tinder.scarlet.websocket.okhttp.OkHttpClientUtils;
import com.tinder.scarlet.ws.Receive;
import com.tinder.scarlet.ws.Send;

import java.util.List;

import json.GsonProvider;
import okhttp3.OkHttpClient;

/**
 * The user search over the server's WebSocket: requests go out with sendSearchRequest, answers
 * come in on request().
 */
public interface SearchService {

    @Send
    void sendSearchRequest(WebSocketSearchRequest request);

    @Receive
    Stream<WebSocketSearchResponse> request();

    /**
     * Builds the service. Kept out of the interface's own methods: Scarlet takes every method the
     * interface declares for a socket call.
     */
    final class Factory {
        private Factory() {
        }

        /** Connected while owner is in the foreground; excluded users are left out of the answers. */
        public static SearchService create(OkHttpClient client, String baseUrl, List<Long> excludedUserIds, LifecycleOwner owner) {
            StringBuilder url = new StringBuilder(baseUrl.replaceFirst("^http", "ws")).append("v/9.0.0/users/_search");
            if (excludedUserIds != null && !excludedUserIds.isEmpty()) {
                url.append("?exclude_user_ids=");
                for (int i = 0; i < excludedUserIds.size(); i++) {
                    if (i > 0) url.append(',');
                    url.append(excludedUserIds.get(i));
                }
            }
            Scarlet.Builder builder = new Scarlet.Builder()
                    .webSocketFactory(OkHttpClientUtils.newWebSocketFactory(client, url.toString()))
                    .addMessageAdapterFactory(new GsonMessageAdapter.Factory(GsonProvider.gson));
            if (owner != null) builder.lifecycle(AndroidLifecycle.ofLifecycleOwnerForeground(CoreApplication.instance, owner));
            return builder.build().create(SearchService.class);
        }
    }
}
