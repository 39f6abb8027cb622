// Stands in for the Salesforce chat SDK's handler of an availability answer: it completes the result,
// an answer of another type counting as an error.
package availability;

import async.AsyncResult;
import availabilitystate.AvailabilityResult;
import network.ConnectionInfo;
import rendavan.RendaVanClient;

public final class AvailabilityRequestHandler implements RendaVanClient.ResponseHandler {

    public final AvailabilityClient.Settings settings;
    public final AsyncResult result;
    public final ConnectionInfo connectionInfo;
    public final RendaVanClient client;

    public AvailabilityRequestHandler(AvailabilityClient.Settings settings, AsyncResult result, ConnectionInfo connectionInfo, RendaVanClient client) {
        this.settings = settings;
        this.result = result;
        this.connectionInfo = connectionInfo;
        this.client = client;
    }

    @Override
    public void onResponse(Object response) {
        this.result.complete(response instanceof AvailabilityResult ? response : new AvailabilityResult(AvailabilityResult.ERROR, this.settings.id));
    }
}
