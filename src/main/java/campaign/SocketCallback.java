package campaign;

import app.campaign2.AddressFinderClient;

import com.soltator.jsonModels.WebSocketAddressFinderResponse;
import com.tinder.scarlet.Stream;

/**
 * Observes the address finder socket of one client and hands what arrives to its listener.
 */
public final class SocketCallback implements Stream.Observer<WebSocketAddressFinderResponse> {

    public final AddressFinderClient client;

    public SocketCallback(AddressFinderClient client) {
        this.client = client;
    }

    @Override
    public void onNext(WebSocketAddressFinderResponse response) {
        this.client.listener.onAddresses(response.payload);
    }

    @Override
    public void onError(Throwable error) {
        this.client.listener.onError(error.toString());
    }

    @Override
    public void onComplete() {
    }
}
