// Stands in for the Salesforce service SDK's live-agent client. There is no live-agent server here:
// every availability request is answered "no agents available".
package rendavan;

import availabilitystate.AvailabilityResult;
import network.ConnectionInfo;
import requests.RequestBuilder;
import requests.RequestCodec;
import requests.Route;

public final class RendaVanClient {

    public interface ResponseHandler {
        void onResponse(Object response);
    }

    /** A sent request; its handler gets the answer. */
    public static final class Pending {
        private final Object response;

        Pending(Object response) {
            this.response = response;
        }

        public Pending addHandler(ResponseHandler handler) {
            handler.onResponse(this.response);
            return this;
        }
    }

    public final class Transport {
        public Pending send(RequestBuilder request) {
            return new Pending(new AvailabilityResult(AvailabilityResult.UNAVAILABLE, RendaVanClient.this.buttonId));
        }
    }

    public final String buttonId;
    public final RequestCodec codec = new RequestCodec();
    public final Transport transport = new Transport();
    public final Object session = null;

    public RendaVanClient(String buttonId) {
        this.buttonId = buttonId;
    }

    public Route createRoute(ConnectionInfo connectionInfo, int attempt) {
        return new Route("https://" + connectionInfo.serverHost + "/chat/rest/Visitor/Availability", attempt);
    }
}
