/*
 * A Scarlet socket interface: sendAddressFinderRequest writes one request, and observeAddresses
 * streams every incoming response, with nothing matching an answer to its request.
 */
package app.net.interceptors;

import com.soltator.jsonModels.WebSocketAddressFinderRequest;
import com.soltator.jsonModels.WebSocketAddressFinderResponse;
import com.tinder.scarlet.Stream;
import com.tinder.scarlet.ws.Receive;
import com.tinder.scarlet.ws.Send;

/**
 * Address look-ups over the server's WebSocket.
 */
public interface AddressFinderService {

    @Send
    void sendAddressFinderRequest(WebSocketAddressFinderRequest request);

    @Receive
    Stream<WebSocketAddressFinderResponse> observeAddresses();
}
